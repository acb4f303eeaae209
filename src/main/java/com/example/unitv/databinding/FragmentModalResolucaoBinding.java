/*
 * Binds the fragment_modal_resolucao layout to six typed, final view references: a Button, a
 * LinearLayout, a ConstraintLayout, two RadioButtons and a TextView. The inflate overloads inflate
 * the layout, optionally attach it, then delegate to bind. bind checks each id in turn and either
 * builds the binding or throws a NullPointerException carrying the name of the first absent id.
 * The binding stores references only and holds no other state.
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

public final class FragmentModalResolucaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHoraLegendas3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout modalIdiomasBg;

  @NonNull
  public final RadioButton rbResoluOOff2;

  @NonNull
  public final RadioButton rbResolucaoOff3;

  @NonNull
  public final TextView textView4;

  /**
   * Reached only from bind, after every argument has been found, so no field here is ever null.
   */
  private FragmentModalResolucaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHoraLegendas3, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout modalIdiomasBg, @NonNull RadioButton rbResoluOOff2,
      @NonNull RadioButton rbResolucaoOff3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnHoraLegendas3 = btnHoraLegendas3;
    this.linearLayout3 = linearLayout3;
    this.modalIdiomasBg = modalIdiomasBg;
    this.rbResoluOOff2 = rbResoluOOff2;
    this.rbResolucaoOff3 = rbResolucaoOff3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalResolucaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach; the root comes back
    // detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalResolucaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_modal_resolucao, parent, false);
    // Attaching is done by hand after inflating rather than by the inflater, and it needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalResolucaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // A view of the wrong class under an id fails at the assignment, because the generic result
      // is cast to the declared type, e.g. Button here; that failure is a ClassCastException, not
      // the missing-view exception.
      id = R.id.btn_hora_legendas3;
      Button btnHoraLegendas3 = ViewBindings.findChildViewById(rootView, id);
      if (btnHoraLegendas3 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.modal_idiomas_bg;
      ConstraintLayout modalIdiomasBg = ViewBindings.findChildViewById(rootView, id);
      if (modalIdiomasBg == null) {
        break missingId;
      }

      // The id name is used exactly as it appears in R.id, and the field name below is derived
      // from it.
      id = R.id.rb_resolução_off2;
      RadioButton rbResoluOOff2 = ViewBindings.findChildViewById(rootView, id);
      if (rbResoluOOff2 == null) {
        break missingId;
      }

      id = R.id.rb_resolucao_off3;
      RadioButton rbResolucaoOff3 = ViewBindings.findChildViewById(rootView, id);
      if (rbResolucaoOff3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; a different root would
      // throw ClassCastException here.
      return new FragmentModalResolucaoBinding((ConstraintLayout) rootView, btnHoraLegendas3,
          linearLayout3, modalIdiomasBg, rbResoluOOff2, rbResolucaoOff3, textView4);
    }
    // Only reached by a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
