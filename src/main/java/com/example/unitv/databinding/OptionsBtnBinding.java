/*
 * Binds the options_btn layout, whose root LinearLayout is exposed both as the root and as
 * btnOptions, and looks up one TextView beneath it. Both inflate methods inflate the layout and
 * pass it to bind, which throws a NullPointerException naming the id if the TextView is absent.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class OptionsBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnOptions;

  @NonNull
  public final TextView txtNomeCanal;

  private OptionsBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnOptions,
      @NonNull TextView txtNomeCanal) {
    this.rootView = rootView;
    this.btnOptions = btnOptions;
    this.txtNomeCanal = txtNomeCanal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the returned view the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.options_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBtnBinding bind(@NonNull View rootView) {
    // btnOptions is the root itself, so a root that is not a LinearLayout fails here with
    // ClassCastException before any lookup.
    LinearLayout btnOptions = (LinearLayout) rootView;

    int id = R.id.txtNomeCanal;
    // Searched among the root's descendants.
    TextView txtNomeCanal = ViewBindings.findChildViewById(rootView, id);
    if (txtNomeCanal == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OptionsBtnBinding((LinearLayout) rootView, btnOptions, txtNomeCanal);
  }
}
