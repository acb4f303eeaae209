/*
 * Holds typed references to the full-screen channel-list layout, whose root is a ConstraintLayout.
 * Its children are two ImageViews, an inner LinearLayout, a VerticalGridView, two separators and
 * three TextViews. Inflating routes the new tree through bind, which looks up each child by id in
 * a fixed order. It builds the instance only when every lookup succeeds; otherwise it throws
 * naming the first id that was not found. linearLayout5 is not a separate child but the root
 * itself, so it and getRoot return the same object.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ViewListaCanaisTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final VerticalGridView recyclerListaCanaisFullscreen;

  @NonNull
  public final View separador;

  @NonNull
  public final View separador3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tituloListaCanais;

  @NonNull
  public final TextView tituloListaCanais2;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private ViewListaCanaisTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView24, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout linearLayout5, @NonNull LinearLayout linearLayout8,
      @NonNull VerticalGridView recyclerListaCanaisFullscreen, @NonNull View separador,
      @NonNull View separador3, @NonNull TextView textView, @NonNull TextView tituloListaCanais,
      @NonNull TextView tituloListaCanais2) {
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.imageView9 = imageView9;
    this.linearLayout5 = linearLayout5;
    this.linearLayout8 = linearLayout8;
    this.recyclerListaCanaisFullscreen = recyclerListaCanaisFullscreen;
    this.separador = separador;
    this.separador3 = separador3;
    this.textView = textView;
    this.tituloListaCanais = tituloListaCanais;
    this.tituloListaCanais2 = tituloListaCanais2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListaCanaisTvBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListaCanaisTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the explicit addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_lista_canais_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListaCanaisTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Suppose imageView24 and imageView9 are found but linearLayout8 is not. Then id still holds
    // R.id.linearLayout8 when the break runs, the later lookups are skipped, and the message names
    // linearLayout8.
    missingId: {
      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so this entry can never cause the
      // missing-view error. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException once both image lookups have succeeded.
      ConstraintLayout linearLayout5 = (ConstraintLayout) rootView;

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.recycler_lista_canais_fullscreen;
      VerticalGridView recyclerListaCanaisFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerListaCanaisFullscreen == null) {
        break missingId;
      }

      id = R.id.separador;
      View separador = ViewBindings.findChildViewById(rootView, id);
      if (separador == null) {
        break missingId;
      }

      id = R.id.separador3;
      View separador3 = ViewBindings.findChildViewById(rootView, id);
      if (separador3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titulo_lista_canais;
      TextView tituloListaCanais = ViewBindings.findChildViewById(rootView, id);
      if (tituloListaCanais == null) {
        break missingId;
      }

      id = R.id.titulo_lista_canais2;
      TextView tituloListaCanais2 = ViewBindings.findChildViewById(rootView, id);
      if (tituloListaCanais2 == null) {
        break missingId;
      }

      return new ViewListaCanaisTvBinding((ConstraintLayout) rootView, imageView24, imageView9,
          linearLayout5, linearLayout8, recyclerListaCanaisFullscreen, separador, separador3,
          textView, tituloListaCanais, tituloListaCanais2);
    }
    // getResourceName returns the package:type/entry form, so the message names the view by its
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
