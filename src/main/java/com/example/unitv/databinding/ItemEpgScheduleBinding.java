/*
 * Gives typed access to an inflated R.layout.item_epg_schedule tree. It holds a root LinearLayout,
 * an ImageView, a ConstraintLayout, a plain View and two TextViews. inflate builds the tree and
 * always hands it to bind. bind looks up the five children in a fixed order and either returns the
 * binding or throws NullPointerException naming the first ID with no view.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ItemEpgScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPlayback;

  /**
   * A ConstraintLayout despite the name; the view under R.id.linearLayout must be of that type or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Typed as View, so any widget under separador2 satisfies the lookup.
   */
  @NonNull
  public final View separador2;

  @NonNull
  public final TextView txtOnAir;

  @NonNull
  public final TextView txtPrograma;

  private ItemEpgScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconPlayback, @NonNull ConstraintLayout linearLayout,
      @NonNull View separador2, @NonNull TextView txtOnAir, @NonNull TextView txtPrograma) {
    this.rootView = rootView;
    this.iconPlayback = iconPlayback;
    this.linearLayout = linearLayout;
    this.separador2 = separador2;
    this.txtOnAir = txtOnAir;
    this.txtPrograma = txtPrograma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachToParent true makes the next line call
    // addView on it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_epg_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error code with id at the failing ID, so, for example, a layout
    // lacking both txt_on_air and txt_programa reports only txt_on_air.
    missingId: {
      // These IDs are app-wide R constants also used by other bindings in this package, but the
      // search is limited to this rootView's subtree.
      id = R.id.icon_playback;
      ImageView iconPlayback = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayback == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.separador2;
      View separador2 = ViewBindings.findChildViewById(rootView, id);
      if (separador2 == null) {
        break missingId;
      }

      id = R.id.txt_on_air;
      TextView txtOnAir = ViewBindings.findChildViewById(rootView, id);
      if (txtOnAir == null) {
        break missingId;
      }

      id = R.id.txt_programa;
      TextView txtPrograma = ViewBindings.findChildViewById(rootView, id);
      if (txtPrograma == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast needs the layout's root to be a LinearLayout.
      return new ItemEpgScheduleBinding((LinearLayout) rootView, iconPlayback, linearLayout,
          separador2, txtOnAir, txtPrograma);
    }
    // The resource name, of the form package:id/entry, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
