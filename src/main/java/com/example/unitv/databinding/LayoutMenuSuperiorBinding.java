/*
 * Wraps the inflated layout_menu_superior tree in an object whose final fields hold its root
 * LinearLayout and seven menu entries: six TextViews and one ImageView. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass a view they
 * already hold to bind. bind resolves every child by id once, so later code reads the fields
 * instead of searching the tree again.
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

public final class LayoutMenuSuperiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuDestaques;

  @NonNull
  public final TextView menuExplorar;

  @NonNull
  public final TextView menuFilmes;

  @NonNull
  public final TextView menuJogos;

  @NonNull
  public final ImageView menuKids;

  @NonNull
  public final TextView menuSeries;

  @NonNull
  public final TextView menuTv;

  /**
   * Private so instances come only from bind, after every argument has been found and is non-null.
   */
  private LayoutMenuSuperiorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuDestaques, @NonNull TextView menuExplorar, @NonNull TextView menuFilmes,
      @NonNull TextView menuJogos, @NonNull ImageView menuKids, @NonNull TextView menuSeries,
      @NonNull TextView menuTv) {
    this.rootView = rootView;
    this.menuDestaques = menuDestaques;
    this.menuExplorar = menuExplorar;
    this.menuFilmes = menuFilmes;
    this.menuJogos = menuJogos;
    this.menuKids = menuKids;
    this.menuSeries = menuSeries;
    this.menuTv = menuTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuSuperiorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuSuperiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // rather than the parent, which bind needs. The parent still supplies layout parameters.
    // Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_superior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuSuperiorBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in field order, and the first missing id ends the search, so only that id is
    // reported even if later ones are also absent.
    missingId: {
      id = R.id.menu_destaques;
      TextView menuDestaques = ViewBindings.findChildViewById(rootView, id);
      if (menuDestaques == null) {
        break missingId;
      }

      id = R.id.menu_explorar;
      TextView menuExplorar = ViewBindings.findChildViewById(rootView, id);
      if (menuExplorar == null) {
        break missingId;
      }

      id = R.id.menu_filmes;
      TextView menuFilmes = ViewBindings.findChildViewById(rootView, id);
      if (menuFilmes == null) {
        break missingId;
      }

      id = R.id.menu_jogos;
      TextView menuJogos = ViewBindings.findChildViewById(rootView, id);
      if (menuJogos == null) {
        break missingId;
      }

      id = R.id.menu_kids;
      ImageView menuKids = ViewBindings.findChildViewById(rootView, id);
      if (menuKids == null) {
        break missingId;
      }

      id = R.id.menu_series;
      TextView menuSeries = ViewBindings.findChildViewById(rootView, id);
      if (menuSeries == null) {
        break missingId;
      }

      id = R.id.menu_tv;
      TextView menuTv = ViewBindings.findChildViewById(rootView, id);
      if (menuTv == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutMenuSuperiorBinding((LinearLayout) rootView, menuDestaques, menuExplorar,
          menuFilmes, menuJogos, menuKids, menuSeries, menuTv);
    }
    // Reached only through break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
