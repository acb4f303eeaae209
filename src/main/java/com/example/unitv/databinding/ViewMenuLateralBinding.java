/*
 * Holds typed references to the side-menu layout: a FrameLayout root holding four icon ImageViews
 * and two LinearLayouts, one for the collapsed menu and one for the expanded menu. Inflating hands
 * the new tree to bind, which looks up the six children by id in order. bind returns an instance
 * only when all six are present, and otherwise throws with the name of the first one missing.
 * menuLateralRoot is the root view itself, so it and getRoot refer to one object.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ViewMenuLateralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconAgendar;

  @NonNull
  public final ImageView iconBuscar;

  @NonNull
  public final ImageView iconFavoritos;

  @NonNull
  public final ImageView iconLista;

  @NonNull
  public final LinearLayout menuCollapsed;

  @NonNull
  public final LinearLayout menuExpanded;

  @NonNull
  public final FrameLayout menuLateralRoot;

  /**
   * Private, so construction goes through bind, which checks every child before calling it.
   */
  private ViewMenuLateralBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconAgendar,
      @NonNull ImageView iconBuscar, @NonNull ImageView iconFavoritos, @NonNull ImageView iconLista,
      @NonNull LinearLayout menuCollapsed, @NonNull LinearLayout menuExpanded,
      @NonNull FrameLayout menuLateralRoot) {
    this.rootView = rootView;
    this.iconAgendar = iconAgendar;
    this.iconBuscar = iconBuscar;
    this.iconFavoritos = iconFavoritos;
    this.iconLista = iconLista;
    this.menuCollapsed = menuCollapsed;
    this.menuExpanded = menuExpanded;
    this.menuLateralRoot = menuLateralRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuLateralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuLateralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done explicitly
    // next, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_menu_lateral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuLateralBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Suppose all four icons are found but menuCollapsed is missing. The break leaves id at
    // R.id.menuCollapsed, menuExpanded is never checked, and the error names menuCollapsed.
    missingId: {
      id = R.id.iconAgendar;
      ImageView iconAgendar = ViewBindings.findChildViewById(rootView, id);
      if (iconAgendar == null) {
        break missingId;
      }

      id = R.id.iconBuscar;
      ImageView iconBuscar = ViewBindings.findChildViewById(rootView, id);
      if (iconBuscar == null) {
        break missingId;
      }

      id = R.id.iconFavoritos;
      ImageView iconFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (iconFavoritos == null) {
        break missingId;
      }

      id = R.id.iconLista;
      ImageView iconLista = ViewBindings.findChildViewById(rootView, id);
      if (iconLista == null) {
        break missingId;
      }

      id = R.id.menuCollapsed;
      LinearLayout menuCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsed == null) {
        break missingId;
      }

      id = R.id.menuExpanded;
      LinearLayout menuExpanded = ViewBindings.findChildViewById(rootView, id);
      if (menuExpanded == null) {
        break missingId;
      }

      // The root is taken as is instead of looked up, and this cast comes after all six lookups. A
      // non-FrameLayout root therefore throws ClassCastException only after every child was found;
      // a missing child is reported first.
      FrameLayout menuLateralRoot = (FrameLayout) rootView;

      return new ViewMenuLateralBinding((FrameLayout) rootView, iconAgendar, iconBuscar,
          iconFavoritos, iconLista, menuCollapsed, menuExpanded, menuLateralRoot);
    }
    // Turns the int id into its package:type/entry resource name so the exception message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
