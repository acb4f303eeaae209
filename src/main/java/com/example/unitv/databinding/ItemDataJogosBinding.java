/*
 * Binds an inflated R.layout.item_data_jogos tree: a root LinearLayout and two TextViews. inflate
 * creates the tree and calls bind. bind takes the root as linearLayout6 and looks up textView22
 * and then textView25, throwing with the name of the first one not found.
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

public final class ItemDataJogosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; the root view itself carries this ID, so it is exposed under two
   * fields.
   */
  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView25;

  private ItemDataJogosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout6, @NonNull TextView textView22,
      @NonNull TextView textView25) {
    this.rootView = rootView;
    this.linearLayout6 = linearLayout6;
    this.textView22 = textView22;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataJogosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the explicit addView below attaches when attachToParent
    // is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.item_data_jogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataJogosBinding bind(@NonNull View rootView) {
    // Taken by cast instead of lookup because findChildViewById searches only below rootView and
    // would never return the root itself; a non-LinearLayout root throws ClassCastException here,
    // before any lookup.
    LinearLayout linearLayout6 = (LinearLayout) rootView;

    int id;
    // A null lookup breaks out with id naming that view; textView22 is checked before textView25.
    missingId: {
      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // rootView and linearLayout6 are passed as the same reference under two parameters.
      return new ItemDataJogosBinding((LinearLayout) rootView, linearLayout6, textView22,
          textView25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
