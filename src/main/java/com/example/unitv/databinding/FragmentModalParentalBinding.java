/*
 * Gives typed, final references to the views of the fragment_modal_parental layout, so callers
 * need no findViewById calls of their own. Control enters through either inflate overload, which
 * ends in bind, or straight through bind when a caller already holds an inflated view. bind looks
 * up all twelve required child ids in a fixed order and, if every one is found, passes them with
 * the root to the private constructor. The first absent id stops the lookups and ends in a
 * NullPointerException naming that id. After construction the object only hands out the references
 * captured at bind time and never looks them up again.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class FragmentModalParentalBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so callers cannot
   * replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNaoModalParental;

  @NonNull
  public final TextView btnSimModalParental;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final EditText editTextText2;

  @NonNull
  public final EditText editTextText3;

  @NonNull
  public final EditText editTextText4;

  @NonNull
  public final EditText editTextText5;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  private FragmentModalParentalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNaoModalParental, @NonNull TextView btnSimModalParental,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4,
      @NonNull EditText editTextText2, @NonNull EditText editTextText3,
      @NonNull EditText editTextText4, @NonNull EditText editTextText5,
      @NonNull ImageView imageView28, @NonNull LinearLayout linearLayout12,
      @NonNull TextView textView29, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.btnNaoModalParental = btnNaoModalParental;
    this.btnSimModalParental = btnSimModalParental;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.editTextText2 = editTextText2;
    this.editTextText3 = editTextText3;
    this.editTextText4 = editTextText4;
    this.editTextText5 = editTextText5;
    this.imageView28 = imageView28;
    this.linearLayout12 = linearLayout12;
    this.textView29 = textView29;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalParentalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root and attaches it nowhere, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent's type without adding the root; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_modal_parental, parent, false);
    if (attachToParent) {
      // parent is used directly here, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentModalParentalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups follow declaration order; if both btn_nao_modal_parental and textView30 were
      // absent, only btn_nao_modal_parental would be named in the exception.
      id = R.id.btn_nao_modal_parental;
      TextView btnNaoModalParental = ViewBindings.findChildViewById(rootView, id);
      if (btnNaoModalParental == null) {
        break missingId;
      }

      id = R.id.btn_sim_modal_parental;
      TextView btnSimModalParental = ViewBindings.findChildViewById(rootView, id);
      if (btnSimModalParental == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.editTextText2;
      EditText editTextText2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText2 == null) {
        break missingId;
      }

      id = R.id.editTextText3;
      EditText editTextText3 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText3 == null) {
        break missingId;
      }

      id = R.id.editTextText4;
      EditText editTextText4 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText4 == null) {
        break missingId;
      }

      id = R.id.editTextText5;
      EditText editTextText5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText5 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type passed
      // to bind throws ClassCastException here, after all twelve lookups have succeeded.
      return new FragmentModalParentalBinding((ConstraintLayout) rootView, btnNaoModalParental,
          btnSimModalParental, constraintLayout3, constraintLayout4, editTextText2, editTextText3,
          editTextText4, editTextText5, imageView28, linearLayout12, textView29, textView30);
    }
    // Turns the numeric id left by the break into its full resource name, so the message shows a
    // readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
