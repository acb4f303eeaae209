/*
 * Holds typed references to the EPG programme-list layout: a LinearLayout root, a
 * VerticalGridView, two separator views and two TextViews. Both inflate overloads hand the new
 * view tree to bind, and callers can also call bind on a tree they already hold. bind looks up
 * every child in one pass and either returns a fully populated instance or throws. The fields are
 * final, so the references cannot change after construction.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ViewEpgProgramasTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalGridView recyclerEpgPrograms;

  @NonNull
  public final View separador;

  @NonNull
  public final View separador3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tituloListaEpg;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private ViewEpgProgramasTvBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalGridView recyclerEpgPrograms, @NonNull View separador,
      @NonNull View separador3, @NonNull TextView textView3, @NonNull TextView tituloListaEpg) {
    this.rootView = rootView;
    this.recyclerEpgPrograms = recyclerEpgPrograms;
    this.separador = separador;
    this.separador3 = separador3;
    this.textView3 = textView3;
    this.tituloListaEpg = tituloListaEpg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpgProgramasTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEpgProgramasTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use it for layout params without adding the
    // view. The add happens just below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_epg_programas_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEpgProgramasTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block exits at the first lookup that returns null, so only that first missing id
    // is reported. Reaching the return means all five lookups succeeded.
    missingId: {
      id = R.id.recycler_epg_programs;
      VerticalGridView recyclerEpgPrograms = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpgPrograms == null) {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.titulo_lista_epg;
      TextView tituloListaEpg = ViewBindings.findChildViewById(rootView, id);
      if (tituloListaEpg == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEpgProgramasTvBinding((LinearLayout) rootView, recyclerEpgPrograms, separador,
          separador3, textView3, tituloListaEpg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
