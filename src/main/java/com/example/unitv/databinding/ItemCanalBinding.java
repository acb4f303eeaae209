/*
 * Binds one inflated R.layout.item_canal tree to typed fields: three ImageViews, three TextViews
 * and the root LinearLayout. inflate builds the tree and hands it to bind. bind looks up each
 * child by ID in turn and either returns a binding holding all of them or throws, naming the first
 * ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ItemCanalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPlayback;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView thumbImg;

  @NonNull
  public final TextView txtNumeroCanal;

  @NonNull
  public final TextView txtOnAir;

  @NonNull
  public final TextView txtPrograma;

  /**
   * Private; bind is the only caller, so every field is set from a lookup that succeeded.
   */
  private ItemCanalBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPlayback,
      @NonNull ImageView imageView27, @NonNull ImageView thumbImg,
      @NonNull TextView txtNumeroCanal, @NonNull TextView txtOnAir, @NonNull TextView txtPrograma) {
    this.rootView = rootView;
    this.iconPlayback = iconPlayback;
    this.imageView27 = imageView27;
    this.thumbImg = thumbImg;
    this.txtNumeroCanal = txtNumeroCanal;
    this.txtOnAir = txtOnAir;
    this.txtPrograma = txtPrograma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ sizes resolve against it; attaching is left
    // to the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_canal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanalBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id left at the failing ID, so checking stops at the first
    // gap.
    missingId: {
      // R.id values such as icon_playback and txtNumeroCanal are app-wide constants also used by
      // other bindings in this package; the search stays under rootView, so only views in this
      // tree can match.
      id = R.id.icon_playback;
      ImageView iconPlayback = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayback == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.thumb_img;
      ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbImg == null) {
        break missingId;
      }

      id = R.id.txtNumeroCanal;
      TextView txtNumeroCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroCanal == null) {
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

      // Casting rootView assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new ItemCanalBinding((LinearLayout) rootView, iconPlayback, imageView27, thumbImg,
          txtNumeroCanal, txtOnAir, txtPrograma);
    }
    // The numeric id is turned into its resource name for the message, for example
    // package:id/thumb_img when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
