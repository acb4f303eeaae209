/*
 * Binds an inflated R.layout.item_dia_epg tree: a root LinearLayout and two TextViews. inflate
 * builds the tree and calls bind. bind uses the root itself as itemDiaContainer, then looks up
 * txtNumeroCanal and txt_programa in that order and throws naming the first one that is absent.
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

public final class ItemDiaEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout itemDiaContainer;

  @NonNull
  public final TextView txtNumeroCanal;

  @NonNull
  public final TextView txtPrograma;

  private ItemDiaEpgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDiaContainer, @NonNull TextView txtNumeroCanal,
      @NonNull TextView txtPrograma) {
    this.rootView = rootView;
    this.itemDiaContainer = itemDiaContainer;
    this.txtNumeroCanal = txtNumeroCanal;
    this.txtPrograma = txtPrograma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only resolves the root's layout_ attributes, and attaching
    // is done below only on request.
    View root = inflater.inflate(R.layout.item_dia_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaEpgBinding bind(@NonNull View rootView) {
    // The root is cast rather than searched for, since findChildViewById looks only at views
    // beneath rootView; a root of another type throws ClassCastException here.
    LinearLayout itemDiaContainer = (LinearLayout) rootView;

    int id;
    // Each failed lookup breaks out with id left at its ID, so the exception reports the first
    // missing view.
    missingId: {
      id = R.id.txtNumeroCanal;
      TextView txtNumeroCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroCanal == null) {
        break missingId;
      }

      id = R.id.txt_programa;
      TextView txtPrograma = ViewBindings.findChildViewById(rootView, id);
      if (txtPrograma == null) {
        break missingId;
      }

      // Two constructor arguments are the same root object, one as rootView and one as
      // itemDiaContainer.
      return new ItemDiaEpgBinding((LinearLayout) rootView, itemDiaContainer, txtNumeroCanal,
          txtPrograma);
    }
    // Converts the failing numeric id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
