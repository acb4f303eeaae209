/*
 * Gives typed, non-null access to the views of the view_busca_tv_player layout: a FrameLayout root
 * holding an EditText, image views, LinearLayout containers and many ConstraintLayout fields named
 * after letters, digits and editing actions. Control runs from either inflate overload, which
 * loads the layout and may add it to a parent, into bind. bind looks up each required child by id
 * in a fixed order and hands them all to the private constructor. Every field is final and set
 * once, so a binding never changes after creation, and a missing id makes bind throw instead of
 * returning a partial object.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * Holds view references only, with no listeners and no other state, so an instance is valid
 * exactly as long as the view tree it was bound to.
 */
public final class ViewBuscaTvPlayerBinding implements ViewBinding {
  /**
   * Same object as buscaTvPlayerTv, because bind passes the root it was given for both constructor
   * parameters; getRoot returns this one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every letter, digit and action field below, typed as ConstraintLayout and not a widget
   * class, so only layout and general View methods are reachable without a cast. If a view with
   * this id has another class, bind fails with a ClassCastException when assigning the lookup
   * result.
   */
  @NonNull
  public final ConstraintLayout aBtnTv;

  @NonNull
  public final ConstraintLayout bBtnTv;

  @NonNull
  public final ConstraintLayout backspaceBtnTv;

  /**
   * Not found by id but taken from the root itself, so it is always the very object getRoot
   * returns, and any change made through one is seen through the other.
   */
  @NonNull
  public final FrameLayout buscaTvPlayerTv;

  @NonNull
  public final ConstraintLayout cBtnTv;

  @NonNull
  public final LinearLayout categoriesFilterContainerTv;

  @NonNull
  public final ConstraintLayout dBtnTv;

  @NonNull
  public final ConstraintLayout eBtnTv;

  /**
   * The only EditText in the binding, bound from the id editTextText_tv.
   */
  @NonNull
  public final EditText editTextTextTv;

  @NonNull
  public final ConstraintLayout eightBtnTv;

  @NonNull
  public final ConstraintLayout fBtnTv;

  @NonNull
  public final ConstraintLayout fiveBtnTv;

  @NonNull
  public final ConstraintLayout fourBtnTv;

  @NonNull
  public final ConstraintLayout gBtnTv;

  @NonNull
  public final ConstraintLayout hBtnTv;

  @NonNull
  public final ConstraintLayout iBtnTv;

  /**
   * Its id imageView202 lacks the _tv ending that imageView20_tv and imageView21_tv carry, so this
   * field name follows the id as it stands.
   */
  @NonNull
  public final ImageView imageView202;

  @NonNull
  public final ImageView imageView20Tv;

  @NonNull
  public final ImageView imageView21Tv;

  @NonNull
  public final ConstraintLayout jBtnTv;

  @NonNull
  public final ConstraintLayout kBtnTv;

  /**
   * First of eight LinearLayout fields, keyLine0Tv through keyLine7Tv, each bound from the
   * matching key_line_N_tv id. bind checks each one separately, so a missing row is reported by
   * its own id and not by a neighbour's.
   */
  @NonNull
  public final LinearLayout keyLine0Tv;

  @NonNull
  public final LinearLayout keyLine1Tv;

  @NonNull
  public final LinearLayout keyLine2Tv;

  @NonNull
  public final LinearLayout keyLine3Tv;

  @NonNull
  public final LinearLayout keyLine4Tv;

  @NonNull
  public final LinearLayout keyLine5Tv;

  @NonNull
  public final LinearLayout keyLine6Tv;

  @NonNull
  public final LinearLayout keyLine7Tv;

  @NonNull
  public final ConstraintLayout lBtnTv;

  /**
   * Looked up from the root like every other field, so bind does not check whether the key rows or
   * buttons actually sit inside this container.
   */
  @NonNull
  public final LinearLayout lettersKeyboardTv;

  @NonNull
  public final ConstraintLayout mBtnTv;

  @NonNull
  public final ConstraintLayout nBtnTv;

  @NonNull
  public final ConstraintLayout nineBtnTv;

  @NonNull
  public final ConstraintLayout oBtnTv;

  @NonNull
  public final ConstraintLayout oneBtnTv;

  @NonNull
  public final ConstraintLayout pBtnTv;

  @NonNull
  public final ConstraintLayout qBtnTv;

  @NonNull
  public final ConstraintLayout rBtnTv;

  @NonNull
  public final ConstraintLayout sBtnTv;

  @NonNull
  public final ConstraintLayout sevenBtnTv;

  @NonNull
  public final ConstraintLayout sixBtnTv;

  @NonNull
  public final ConstraintLayout spaceBtnTv;

  @NonNull
  public final ConstraintLayout spacerkbtvTv;

  @NonNull
  public final ConstraintLayout tBtnTv;

  @NonNull
  public final ConstraintLayout threeBtnTv;

  @NonNull
  public final ConstraintLayout trashBtnTv;

  @NonNull
  public final ConstraintLayout twoBtnTv;

  @NonNull
  public final ConstraintLayout uBtnTv;

  @NonNull
  public final ConstraintLayout vBtnTv;

  @NonNull
  public final ConstraintLayout wBtnTv;

  @NonNull
  public final ConstraintLayout xBtnTv;

  @NonNull
  public final ConstraintLayout yBtnTv;

  @NonNull
  public final ConstraintLayout zBtnTv;

  @NonNull
  public final ConstraintLayout zeroBtnTv;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded. The 56 parameters are positional and most share the type ConstraintLayout,
   * so reordering them here or in the call inside bind would still compile but would wire fields
   * to the wrong views.
   */
  private ViewBuscaTvPlayerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout aBtnTv,
      @NonNull ConstraintLayout bBtnTv, @NonNull ConstraintLayout backspaceBtnTv,
      @NonNull FrameLayout buscaTvPlayerTv, @NonNull ConstraintLayout cBtnTv,
      @NonNull LinearLayout categoriesFilterContainerTv, @NonNull ConstraintLayout dBtnTv,
      @NonNull ConstraintLayout eBtnTv, @NonNull EditText editTextTextTv,
      @NonNull ConstraintLayout eightBtnTv, @NonNull ConstraintLayout fBtnTv,
      @NonNull ConstraintLayout fiveBtnTv, @NonNull ConstraintLayout fourBtnTv,
      @NonNull ConstraintLayout gBtnTv, @NonNull ConstraintLayout hBtnTv,
      @NonNull ConstraintLayout iBtnTv, @NonNull ImageView imageView202,
      @NonNull ImageView imageView20Tv, @NonNull ImageView imageView21Tv,
      @NonNull ConstraintLayout jBtnTv, @NonNull ConstraintLayout kBtnTv,
      @NonNull LinearLayout keyLine0Tv, @NonNull LinearLayout keyLine1Tv,
      @NonNull LinearLayout keyLine2Tv, @NonNull LinearLayout keyLine3Tv,
      @NonNull LinearLayout keyLine4Tv, @NonNull LinearLayout keyLine5Tv,
      @NonNull LinearLayout keyLine6Tv, @NonNull LinearLayout keyLine7Tv,
      @NonNull ConstraintLayout lBtnTv, @NonNull LinearLayout lettersKeyboardTv,
      @NonNull ConstraintLayout mBtnTv, @NonNull ConstraintLayout nBtnTv,
      @NonNull ConstraintLayout nineBtnTv, @NonNull ConstraintLayout oBtnTv,
      @NonNull ConstraintLayout oneBtnTv, @NonNull ConstraintLayout pBtnTv,
      @NonNull ConstraintLayout qBtnTv, @NonNull ConstraintLayout rBtnTv,
      @NonNull ConstraintLayout sBtnTv, @NonNull ConstraintLayout sevenBtnTv,
      @NonNull ConstraintLayout sixBtnTv, @NonNull ConstraintLayout spaceBtnTv,
      @NonNull ConstraintLayout spacerkbtvTv, @NonNull ConstraintLayout tBtnTv,
      @NonNull ConstraintLayout threeBtnTv, @NonNull ConstraintLayout trashBtnTv,
      @NonNull ConstraintLayout twoBtnTv, @NonNull ConstraintLayout uBtnTv,
      @NonNull ConstraintLayout vBtnTv, @NonNull ConstraintLayout wBtnTv,
      @NonNull ConstraintLayout xBtnTv, @NonNull ConstraintLayout yBtnTv,
      @NonNull ConstraintLayout zBtnTv, @NonNull ConstraintLayout zeroBtnTv) {
    this.rootView = rootView;
    this.aBtnTv = aBtnTv;
    this.bBtnTv = bBtnTv;
    this.backspaceBtnTv = backspaceBtnTv;
    this.buscaTvPlayerTv = buscaTvPlayerTv;
    this.cBtnTv = cBtnTv;
    this.categoriesFilterContainerTv = categoriesFilterContainerTv;
    this.dBtnTv = dBtnTv;
    this.eBtnTv = eBtnTv;
    this.editTextTextTv = editTextTextTv;
    this.eightBtnTv = eightBtnTv;
    this.fBtnTv = fBtnTv;
    this.fiveBtnTv = fiveBtnTv;
    this.fourBtnTv = fourBtnTv;
    this.gBtnTv = gBtnTv;
    this.hBtnTv = hBtnTv;
    this.iBtnTv = iBtnTv;
    this.imageView202 = imageView202;
    this.imageView20Tv = imageView20Tv;
    this.imageView21Tv = imageView21Tv;
    this.jBtnTv = jBtnTv;
    this.kBtnTv = kBtnTv;
    this.keyLine0Tv = keyLine0Tv;
    this.keyLine1Tv = keyLine1Tv;
    this.keyLine2Tv = keyLine2Tv;
    this.keyLine3Tv = keyLine3Tv;
    this.keyLine4Tv = keyLine4Tv;
    this.keyLine5Tv = keyLine5Tv;
    this.keyLine6Tv = keyLine6Tv;
    this.keyLine7Tv = keyLine7Tv;
    this.lBtnTv = lBtnTv;
    this.lettersKeyboardTv = lettersKeyboardTv;
    this.mBtnTv = mBtnTv;
    this.nBtnTv = nBtnTv;
    this.nineBtnTv = nineBtnTv;
    this.oBtnTv = oBtnTv;
    this.oneBtnTv = oneBtnTv;
    this.pBtnTv = pBtnTv;
    this.qBtnTv = qBtnTv;
    this.rBtnTv = rBtnTv;
    this.sBtnTv = sBtnTv;
    this.sevenBtnTv = sevenBtnTv;
    this.sixBtnTv = sixBtnTv;
    this.spaceBtnTv = spaceBtnTv;
    this.spacerkbtvTv = spacerkbtvTv;
    this.tBtnTv = tBtnTv;
    this.threeBtnTv = threeBtnTv;
    this.trashBtnTv = trashBtnTv;
    this.twoBtnTv = twoBtnTv;
    this.uBtnTv = uBtnTv;
    this.vBtnTv = vBtnTv;
    this.wBtnTv = wBtnTv;
    this.xBtnTv = xBtnTv;
    this.yBtnTv = yBtnTv;
    this.zBtnTv = zBtnTv;
    this.zeroBtnTv = zeroBtnTv;
  }

  /**
   * Returns the FrameLayout bind received; after inflate with attachToParent true this is still
   * the layout's own root, not the parent it was added to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is attached nowhere and the caller must add it to a
   * container itself. With no parent, LayoutInflater builds no LayoutParams from the root
   * element's layout attributes.
   */
  @NonNull
  public static ViewBuscaTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for LayoutParams and attaches afterwards, so the returned
   * binding always wraps the layout root whichever way attachToParent is set.
   */
  @NonNull
  public static ViewBuscaTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here because LayoutInflater returns the parent, not the inflated root,
    // when asked to attach; bind would then look for the ids under the wrong view and cast the
    // parent to FrameLayout.
    View root = inflater.inflate(R.layout.view_busca_tv_player, parent, false);
    // Precondition: attachToParent true needs a non-null parent, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so when the layout is attached, a failing lookup in bind throws with
    // the view already added to the parent.
    return bind(root);
  }

  /**
   * Needs a rootView that is a FrameLayout and has every listed id somewhere beneath it. Lookups
   * run in source order and stop at the first failure, so only one missing id is reported per call
   * even if several are absent.
   */
  @NonNull
  public static ViewBuscaTvPlayerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error below.
    int id;
    // The block has no normal fall-through: success leaves through the return at its end, and
    // every other exit is a break, so the code after the block runs only when a view was not
    // found.
    missingId: {
      id = R.id.a_btn_tv;
      // The lookup searches below rootView and returns a generic View type; assigning it to a
      // ConstraintLayout variable inserts a cast, so a wrong view class fails here with
      // ClassCastException, while an absent id gives null and takes the break.
      ConstraintLayout aBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (aBtnTv == null) {
        break missingId;
      }

      id = R.id.b_btn_tv;
      ConstraintLayout bBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (bBtnTv == null) {
        break missingId;
      }

      id = R.id.backspace_btn_tv;
      ConstraintLayout backspaceBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (backspaceBtnTv == null) {
        break missingId;
      }

      // The root itself is used, not a child lookup. The cast runs only after the first three
      // lookups pass, so a non-FrameLayout root with those ids present fails here with
      // ClassCastException; if one of them is absent, the missing-view error comes first.
      FrameLayout buscaTvPlayerTv = (FrameLayout) rootView;

      id = R.id.c_btn_tv;
      ConstraintLayout cBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (cBtnTv == null) {
        break missingId;
      }

      id = R.id.categories_filter_container_tv;
      LinearLayout categoriesFilterContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFilterContainerTv == null) {
        break missingId;
      }

      id = R.id.d_btn_tv;
      ConstraintLayout dBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (dBtnTv == null) {
        break missingId;
      }

      id = R.id.e_btn_tv;
      ConstraintLayout eBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (eBtnTv == null) {
        break missingId;
      }

      id = R.id.editTextText_tv;
      EditText editTextTextTv = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextTv == null) {
        break missingId;
      }

      id = R.id.eight_btn_tv;
      ConstraintLayout eightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (eightBtnTv == null) {
        break missingId;
      }

      id = R.id.f_btn_tv;
      ConstraintLayout fBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (fBtnTv == null) {
        break missingId;
      }

      id = R.id.five_btn_tv;
      ConstraintLayout fiveBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (fiveBtnTv == null) {
        break missingId;
      }

      id = R.id.four_btn_tv;
      ConstraintLayout fourBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (fourBtnTv == null) {
        break missingId;
      }

      id = R.id.g_btn_tv;
      ConstraintLayout gBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (gBtnTv == null) {
        break missingId;
      }

      id = R.id.h_btn_tv;
      ConstraintLayout hBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (hBtnTv == null) {
        break missingId;
      }

      id = R.id.i_btn_tv;
      ConstraintLayout iBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (iBtnTv == null) {
        break missingId;
      }

      id = R.id.imageView202;
      ImageView imageView202 = ViewBindings.findChildViewById(rootView, id);
      if (imageView202 == null) {
        break missingId;
      }

      id = R.id.imageView20_tv;
      ImageView imageView20Tv = ViewBindings.findChildViewById(rootView, id);
      if (imageView20Tv == null) {
        break missingId;
      }

      id = R.id.imageView21_tv;
      ImageView imageView21Tv = ViewBindings.findChildViewById(rootView, id);
      if (imageView21Tv == null) {
        break missingId;
      }

      id = R.id.j_btn_tv;
      ConstraintLayout jBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (jBtnTv == null) {
        break missingId;
      }

      id = R.id.k_btn_tv;
      ConstraintLayout kBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (kBtnTv == null) {
        break missingId;
      }

      // The eight key rows are checked in numeric order 0 to 7; if, for example, key_line_3_tv is
      // absent, rows 0 to 2 were found and rows 4 to 7 are never looked up.
      id = R.id.key_line_0_tv;
      LinearLayout keyLine0Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine0Tv == null) {
        break missingId;
      }

      id = R.id.key_line_1_tv;
      LinearLayout keyLine1Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine1Tv == null) {
        break missingId;
      }

      id = R.id.key_line_2_tv;
      LinearLayout keyLine2Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine2Tv == null) {
        break missingId;
      }

      id = R.id.key_line_3_tv;
      LinearLayout keyLine3Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine3Tv == null) {
        break missingId;
      }

      id = R.id.key_line_4_tv;
      LinearLayout keyLine4Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine4Tv == null) {
        break missingId;
      }

      id = R.id.key_line_5_tv;
      LinearLayout keyLine5Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine5Tv == null) {
        break missingId;
      }

      id = R.id.key_line_6_tv;
      LinearLayout keyLine6Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine6Tv == null) {
        break missingId;
      }

      id = R.id.key_line_7_tv;
      LinearLayout keyLine7Tv = ViewBindings.findChildViewById(rootView, id);
      if (keyLine7Tv == null) {
        break missingId;
      }

      id = R.id.l_btn_tv;
      ConstraintLayout lBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (lBtnTv == null) {
        break missingId;
      }

      id = R.id.letters_keyboard_tv;
      LinearLayout lettersKeyboardTv = ViewBindings.findChildViewById(rootView, id);
      if (lettersKeyboardTv == null) {
        break missingId;
      }

      id = R.id.m_btn_tv;
      ConstraintLayout mBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (mBtnTv == null) {
        break missingId;
      }

      id = R.id.n_btn_tv;
      ConstraintLayout nBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (nBtnTv == null) {
        break missingId;
      }

      id = R.id.nine_btn_tv;
      ConstraintLayout nineBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (nineBtnTv == null) {
        break missingId;
      }

      id = R.id.o_btn_tv;
      ConstraintLayout oBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (oBtnTv == null) {
        break missingId;
      }

      id = R.id.one_btn_tv;
      ConstraintLayout oneBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (oneBtnTv == null) {
        break missingId;
      }

      id = R.id.p_btn_tv;
      ConstraintLayout pBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (pBtnTv == null) {
        break missingId;
      }

      id = R.id.q_btn_tv;
      ConstraintLayout qBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (qBtnTv == null) {
        break missingId;
      }

      id = R.id.r_btn_tv;
      ConstraintLayout rBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (rBtnTv == null) {
        break missingId;
      }

      id = R.id.s_btn_tv;
      ConstraintLayout sBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (sBtnTv == null) {
        break missingId;
      }

      id = R.id.seven_btn_tv;
      ConstraintLayout sevenBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (sevenBtnTv == null) {
        break missingId;
      }

      id = R.id.six_btn_tv;
      ConstraintLayout sixBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (sixBtnTv == null) {
        break missingId;
      }

      id = R.id.space_btn_tv;
      ConstraintLayout spaceBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (spaceBtnTv == null) {
        break missingId;
      }

      id = R.id.spacerkbtv_tv;
      ConstraintLayout spacerkbtvTv = ViewBindings.findChildViewById(rootView, id);
      if (spacerkbtvTv == null) {
        break missingId;
      }

      id = R.id.t_btn_tv;
      ConstraintLayout tBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (tBtnTv == null) {
        break missingId;
      }

      id = R.id.three_btn_tv;
      ConstraintLayout threeBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (threeBtnTv == null) {
        break missingId;
      }

      id = R.id.trash_btn_tv;
      ConstraintLayout trashBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (trashBtnTv == null) {
        break missingId;
      }

      id = R.id.two_btn_tv;
      ConstraintLayout twoBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnTv == null) {
        break missingId;
      }

      id = R.id.u_btn_tv;
      ConstraintLayout uBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (uBtnTv == null) {
        break missingId;
      }

      id = R.id.v_btn_tv;
      ConstraintLayout vBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (vBtnTv == null) {
        break missingId;
      }

      id = R.id.w_btn_tv;
      ConstraintLayout wBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (wBtnTv == null) {
        break missingId;
      }

      id = R.id.x_btn_tv;
      ConstraintLayout xBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (xBtnTv == null) {
        break missingId;
      }

      id = R.id.y_btn_tv;
      ConstraintLayout yBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (yBtnTv == null) {
        break missingId;
      }

      id = R.id.z_btn_tv;
      ConstraintLayout zBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (zBtnTv == null) {
        break missingId;
      }

      // Last lookup in the chain; only when this one is also non-null does control reach the
      // constructor call.
      id = R.id.zero_btn_tv;
      ConstraintLayout zeroBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (zeroBtnTv == null) {
        break missingId;
      }

      // The root goes in twice, first as rootView and again through buscaTvPlayerTv, which is why
      // the two fields always hold one object. The argument order must match the constructor
      // parameter by parameter.
      return new ViewBuscaTvPlayerBinding((FrameLayout) rootView, aBtnTv, bBtnTv, backspaceBtnTv,
          buscaTvPlayerTv, cBtnTv, categoriesFilterContainerTv, dBtnTv, eBtnTv, editTextTextTv,
          eightBtnTv, fBtnTv, fiveBtnTv, fourBtnTv, gBtnTv, hBtnTv, iBtnTv, imageView202,
          imageView20Tv, imageView21Tv, jBtnTv, kBtnTv, keyLine0Tv, keyLine1Tv, keyLine2Tv,
          keyLine3Tv, keyLine4Tv, keyLine5Tv, keyLine6Tv, keyLine7Tv, lBtnTv, lettersKeyboardTv,
          mBtnTv, nBtnTv, nineBtnTv, oBtnTv, oneBtnTv, pBtnTv, qBtnTv, rBtnTv, sBtnTv, sevenBtnTv,
          sixBtnTv, spaceBtnTv, spacerkbtvTv, tBtnTv, threeBtnTv, trashBtnTv, twoBtnTv, uBtnTv,
          vBtnTv, wBtnTv, xBtnTv, yBtnTv, zBtnTv, zeroBtnTv);
    }
    // Turns the int id kept from the failed step back into its full resource name, for example a
    // missing v_btn_tv gives a name ending in :id/v_btn_tv, which is more useful in the message
    // than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause, and
    // a missing view fails at binding time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
