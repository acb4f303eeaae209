/*
 * Binds the item_program_epg layout, a LinearLayout root with four children: an ImageView, a
 * ConstraintLayout and two TextViews. inflate builds the tree from the resource and delegates to
 * bind. bind finds each child by ID in field order and throws on the first one that is absent,
 * naming it. Every field here comes from a child lookup; no field aliases the root.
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

public final class ItemProgramEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPlayback;

  /**
   * A ConstraintLayout found by the ID linearLayout, not the root LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView txtOnAir;

  @NonNull
  public final TextView txtPrograma;

  private ItemProgramEpgBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPlayback,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView txtOnAir,
      @NonNull TextView txtPrograma) {
    this.rootView = rootView;
    this.iconPlayback = iconPlayback;
    this.linearLayout = linearLayout;
    this.txtOnAir = txtOnAir;
    this.txtPrograma = txtPrograma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent; attaching is
    // the separate step below.
    View root = inflater.inflate(R.layout.item_program_epg, parent, false);
    // attachToParent set to true with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramEpgBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the break skips the return and leaves id at the ID that failed.
    missingId: {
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

      // The root is cast to LinearLayout here, which is the first point where a root of another
      // type would fail.
      return new ItemProgramEpgBinding((LinearLayout) rootView, iconPlayback, linearLayout,
          txtOnAir, txtPrograma);
    }
    // For example, a layout missing txt_on_air breaks at the third check, and the message gives
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
