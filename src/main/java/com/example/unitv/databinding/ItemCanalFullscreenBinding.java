/*
 * Gives typed access to the views of an inflated R.layout.item_canal_fullscreen tree. It holds
 * three ImageViews, three TextViews, a ConstraintLayout, a nested LinearLayout, a plain View and
 * the root. inflate creates the tree and always delegates to bind. bind resolves nine IDs in a
 * fixed order and throws NullPointerException, naming the first ID that has no view. Once built,
 * the object only returns the references it stored.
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

public final class ItemCanalFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPlayback;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imgLogoCanal;

  /**
   * Typed ConstraintLayout despite its name; bind assigns the lookup to that type, so the view
   * under R.id.linearLayout must be a ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout17;

  /**
   * Held as a plain View, so whatever widget the layout places under separador2 satisfies the
   * lookup.
   */
  @NonNull
  public final View separador2;

  @NonNull
  public final TextView txtNumeroCanal;

  @NonNull
  public final TextView txtOnAir;

  @NonNull
  public final TextView txtPrograma;

  private ItemCanalFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconPlayback, @NonNull ImageView imageView31,
      @NonNull ImageView imgLogoCanal, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout17, @NonNull View separador2,
      @NonNull TextView txtNumeroCanal, @NonNull TextView txtOnAir, @NonNull TextView txtPrograma) {
    this.rootView = rootView;
    this.iconPlayback = iconPlayback;
    this.imageView31 = imageView31;
    this.imgLogoCanal = imgLogoCanal;
    this.linearLayout = linearLayout;
    this.linearLayout17 = linearLayout17;
    this.separador2 = separador2;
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
  public static ItemCanalFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanalFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides LayoutParams here; attachToParent true requires a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_canal_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanalFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step jumps past the return with id still set to that step's ID, which
    // the error code below reports.
    missingId: {
      id = R.id.icon_playback;
      ImageView iconPlayback = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayback == null) {
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = ViewBindings.findChildViewById(rootView, id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.imgLogoCanal;
      ImageView imgLogoCanal = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoCanal == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // findChildViewById casts without checking, so a view of another type under this ID surfaces
      // as ClassCastException on this line rather than as a missing view.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.separador2;
      View separador2 = ViewBindings.findChildViewById(rootView, id);
      if (separador2 == null) {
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

      // All nine lookups succeeded; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new ItemCanalFullscreenBinding((LinearLayout) rootView, iconPlayback, imageView31,
          imgLogoCanal, linearLayout, linearLayout17, separador2, txtNumeroCanal, txtOnAir,
          txtPrograma);
    }
    // getResourceName maps the int back to a readable package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
