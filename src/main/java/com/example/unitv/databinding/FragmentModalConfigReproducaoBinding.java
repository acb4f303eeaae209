/*
 * Binds the views of the fragment_modal_config_reproducao layout to typed final fields. The two
 * inflate overloads create the tree from that layout and pass its root to bind. bind looks up 14
 * required children by id in a fixed order before calling the private constructor. The first
 * lookup that returns null stops the search, and bind throws a NullPointerException carrying that
 * id's resource name, so no instance exists with a null field.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * All fields are final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for as long as it lives.
 */
public final class FragmentModalConfigReproducaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioContainer;

  @NonNull
  public final Button btnHoraLegendas;

  @NonNull
  public final Button btnHoraLegendas2;

  @NonNull
  public final LinearLayout legendaContainer;

  @NonNull
  public final ConstraintLayout modalIdiomasBg;

  @NonNull
  public final LinearLayout modalIdiomasList;

  /**
   * bind neither groups the six RadioButton fields nor reads their checked state; it only finds
   * them by id.
   */
  @NonNull
  public final RadioButton rbEstiloAa;

  @NonNull
  public final RadioButton rbEstiloAaBlack;

  @NonNull
  public final RadioButton rbEstiloAaYellow;

  @NonNull
  public final RadioButton rbTamGrande;

  @NonNull
  public final RadioButton rbTamNormal;

  @NonNull
  public final RadioButton rbTamPequeno;

  @NonNull
  public final TextView titleModalIdiomas;

  @NonNull
  public final TextView txtSub0s;

  /**
   * Parameter order must follow the call in bind. btnHoraLegendas and btnHoraLegendas2, and
   * likewise the six RadioButtons, share a type, so a swapped pair would compile and bind the
   * wrong view.
   */
  private FragmentModalConfigReproducaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioContainer, @NonNull Button btnHoraLegendas,
      @NonNull Button btnHoraLegendas2, @NonNull LinearLayout legendaContainer,
      @NonNull ConstraintLayout modalIdiomasBg, @NonNull LinearLayout modalIdiomasList,
      @NonNull RadioButton rbEstiloAa, @NonNull RadioButton rbEstiloAaBlack,
      @NonNull RadioButton rbEstiloAaYellow, @NonNull RadioButton rbTamGrande,
      @NonNull RadioButton rbTamNormal, @NonNull RadioButton rbTamPequeno,
      @NonNull TextView titleModalIdiomas, @NonNull TextView txtSub0s) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.btnHoraLegendas = btnHoraLegendas;
    this.btnHoraLegendas2 = btnHoraLegendas2;
    this.legendaContainer = legendaContainer;
    this.modalIdiomasBg = modalIdiomasBg;
    this.modalIdiomasList = modalIdiomasList;
    this.rbEstiloAa = rbEstiloAa;
    this.rbEstiloAaBlack = rbEstiloAaBlack;
    this.rbEstiloAaYellow = rbEstiloAaYellow;
    this.rbTamGrande = rbTamGrande;
    this.rbTamNormal = rbTamNormal;
    this.rbTamPequeno = rbTamPequeno;
    this.titleModalIdiomas = titleModalIdiomas;
    this.txtSub0s = txtSub0s;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalConfigReproducaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalConfigReproducaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view by hand below, so a given parent supplies LayoutParams
    // without the inflater attaching the root itself.
    View root = inflater.inflate(R.layout.fragment_modal_config_reproducao, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalConfigReproducaoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audio_container;
      LinearLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.btn_hora_legendas;
      Button btnHoraLegendas = ViewBindings.findChildViewById(rootView, id);
      if (btnHoraLegendas == null) {
        break missingId;
      }

      id = R.id.btn_hora_legendas2;
      Button btnHoraLegendas2 = ViewBindings.findChildViewById(rootView, id);
      if (btnHoraLegendas2 == null) {
        break missingId;
      }

      id = R.id.legenda_container;
      LinearLayout legendaContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendaContainer == null) {
        break missingId;
      }

      // If modal_idiomas_bg is absent while the five lookups before it succeed, id holds
      // R.id.modal_idiomas_bg at the break, and the error message names that id.
      id = R.id.modal_idiomas_bg;
      ConstraintLayout modalIdiomasBg = ViewBindings.findChildViewById(rootView, id);
      if (modalIdiomasBg == null) {
        break missingId;
      }

      id = R.id.modal_idiomas_list;
      LinearLayout modalIdiomasList = ViewBindings.findChildViewById(rootView, id);
      if (modalIdiomasList == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa;
      RadioButton rbEstiloAa = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAa == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa_black;
      RadioButton rbEstiloAaBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAaBlack == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa_yellow;
      RadioButton rbEstiloAaYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAaYellow == null) {
        break missingId;
      }

      id = R.id.rb_tam_grande;
      RadioButton rbTamGrande = ViewBindings.findChildViewById(rootView, id);
      if (rbTamGrande == null) {
        break missingId;
      }

      id = R.id.rb_tam_normal;
      RadioButton rbTamNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbTamNormal == null) {
        break missingId;
      }

      id = R.id.rb_tam_pequeno;
      RadioButton rbTamPequeno = ViewBindings.findChildViewById(rootView, id);
      if (rbTamPequeno == null) {
        break missingId;
      }

      id = R.id.title_modal_idiomas;
      TextView titleModalIdiomas = ViewBindings.findChildViewById(rootView, id);
      if (titleModalIdiomas == null) {
        break missingId;
      }

      id = R.id.txt_sub_0s;
      TextView txtSub0s = ViewBindings.findChildViewById(rootView, id);
      if (txtSub0s == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here after every child was found.
      return new FragmentModalConfigReproducaoBinding((ConstraintLayout) rootView, audioContainer,
          btnHoraLegendas, btnHoraLegendas2, legendaContainer, modalIdiomasBg, modalIdiomasList,
          rbEstiloAa, rbEstiloAaBlack, rbEstiloAaYellow, rbTamGrande, rbTamNormal, rbTamPequeno,
          titleModalIdiomas, txtSub0s);
    }
    // The resource name comes out as package:type/entry, which makes the failing view easy to find
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
