/*
 * Binds the views of the layout R.layout.activity_splash_backup to final fields, so callers reach
 * each view through a typed field instead of searching for it by id. Control runs from the
 * one-argument inflate to the three-argument inflate, then to bind, and bind alone calls the
 * private constructor. bind can also be called directly on a view tree that is already inflated.
 * bind looks up all 65 required ids in a fixed order and stops at the first one it cannot find,
 * throwing NullPointerException with that id's resource name. If every lookup succeeds, bind casts
 * the root to FrameLayout and passes it and every found view to the constructor, which stores them
 * unchanged.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ActivitySplashBackupBinding implements ViewBinding {
    /**
     * The root is reachable only through getRoot. Its type is FrameLayout because bind casts the
     * root to FrameLayout before building the object, so a layout whose top-level element is
     * another type cannot produce a binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every field marked NonNull can rely on it, because bind calls the constructor only after
     * each lookup has returned a non-null view. This field is typed as ConstraintLayout, not
     * Button, so code that reacts to it must use View-level calls such as setOnClickListener.
     */
    @NonNull
    public final ConstraintLayout aBtnSplash;

    /**
     * A LinearLayout with the id authentication_panel; bind requires it, and the panel's child
     * views are fields of their own.
     */
    @NonNull
    public final LinearLayout authenticationPanel;

    @NonNull
    public final ConstraintLayout bBtnSplash;

    @NonNull
    public final ConstraintLayout backspaceBtnSplash;

    /**
     * Like the fields ending in BtnSplash, this field and btnCancel are ConstraintLayout
     * containers, so any text or icon they show lives in child views that this class does not
     * expose.
     */
    @NonNull
    public final ConstraintLayout btnAuthenticate;

    @NonNull
    public final ConstraintLayout btnCancel;

    @NonNull
    public final ConstraintLayout cBtnSplash;

    @NonNull
    public final ConstraintLayout clearBtnSplash;

    @NonNull
    public final ConstraintLayout dBtnSplash;

    @NonNull
    public final ConstraintLayout eBtnSplash;

    @NonNull
    public final ConstraintLayout eightBtnSplash;

    /**
     * This is the first of four EditText fields, the others being etMacAddress, etPassword and
     * etUsername. Their contents are read through getText() on the stored reference, which always
     * points at the live view and never at a copy of its text.
     */
    @NonNull
    public final EditText etActivationCode;

    @NonNull
    public final EditText etMacAddress;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final ConstraintLayout fBtnSplash;

    @NonNull
    public final ConstraintLayout fiveBtnSplash;

    @NonNull
    public final ConstraintLayout fourBtnSplash;

    @NonNull
    public final ConstraintLayout gBtnSplash;

    /**
     * The layout must declare a view with the id guideline4 even though code may never touch it.
     * If the layout no longer has that id, bind throws before any other field can be used.
     */
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ConstraintLayout hBtnSplash;

    @NonNull
    public final ConstraintLayout iBtnSplash;

    @NonNull
    public final ConstraintLayout jBtnSplash;

    @NonNull
    public final ConstraintLayout kBtnSplash;

    /**
     * There are seven key-line LinearLayout fields, numbered 1 to 7. bind looks each one up
     * separately, so removing any of the seven from the layout breaks binding as a whole.
     */
    @NonNull
    public final LinearLayout keyLine1Splash;

    @NonNull
    public final LinearLayout keyLine2Splash;

    @NonNull
    public final LinearLayout keyLine3Splash;

    @NonNull
    public final LinearLayout keyLine4Splash;

    @NonNull
    public final LinearLayout keyLine5Splash;

    @NonNull
    public final LinearLayout keyLine6Splash;

    @NonNull
    public final LinearLayout keyLine7Splash;

    @NonNull
    public final ConstraintLayout lBtnSplash;

    /**
     * A LinearLayout container with the id letters_keyboard_splash; like every other field, it is
     * resolved once in bind and never re-queried.
     */
    @NonNull
    public final LinearLayout lettersKeyboardSplash;

    /**
     * The five linearLayout fields are the containers with the ids linear_layout_activation_code,
     * linear_layout_buttons, linear_layout_mac_address, linear_layout_password and
     * linear_layout_username.
     */
    @NonNull
    public final LinearLayout linearLayoutActivationCode;

    @NonNull
    public final LinearLayout linearLayoutButtons;

    @NonNull
    public final LinearLayout linearLayoutMacAddress;

    @NonNull
    public final LinearLayout linearLayoutPassword;

    @NonNull
    public final LinearLayout linearLayoutUsername;

    @NonNull
    public final ConstraintLayout mBtnSplash;

    @NonNull
    public final ConstraintLayout nBtnSplash;

    @NonNull
    public final ConstraintLayout nineBtnSplash;

    @NonNull
    public final ConstraintLayout oBtnSplash;

    @NonNull
    public final ConstraintLayout oneBtnSplash;

    @NonNull
    public final ConstraintLayout pBtnSplash;

    @NonNull
    public final ConstraintLayout qBtnSplash;

    @NonNull
    public final ConstraintLayout rBtnSplash;

    @NonNull
    public final ConstraintLayout sBtnSplash;

    @NonNull
    public final ConstraintLayout sevenBtnSplash;

    @NonNull
    public final ConstraintLayout sixBtnSplash;

    @NonNull
    public final ConstraintLayout spaceBtnSplash;

    @NonNull
    public final ConstraintLayout tBtnSplash;

    /**
     * The fields textView16, textView17, textView26 and textView27 take their names straight from
     * the layout ids. If an id is renamed in the XML, the field is renamed with it, and any code
     * that refers to the old name stops compiling.
     */
    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final ConstraintLayout threeBtnSplash;

    /**
     * A TextView with the id tv_authentication_title; because it is a TextView, its text can be
     * changed at run time through setText.
     */
    @NonNull
    public final TextView tvAuthenticationTitle;

    @NonNull
    public final ConstraintLayout twoBtnSplash;

    @NonNull
    public final ConstraintLayout uBtnSplash;

    @NonNull
    public final ConstraintLayout vBtnSplash;

    @NonNull
    public final ConstraintLayout wBtnSplash;

    @NonNull
    public final ConstraintLayout xBtnSplash;

    @NonNull
    public final ConstraintLayout yBtnSplash;

    @NonNull
    public final ConstraintLayout zBtnSplash;

    /**
     * This is the last field, and it matches the last lookup in bind; the fields and the lookups
     * follow the same id order.
     */
    @NonNull
    public final ConstraintLayout zeroBtnSplash;

    /**
     * Only bind calls this constructor. The order of its parameters must match the order of the
     * arguments in bind's return statement. Most parameters share the type ConstraintLayout, so
     * two swapped arguments would still compile and would silently bind the wrong view to a field.
     */
    private ActivitySplashBackupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout aBtnSplash,
                                       @NonNull LinearLayout authenticationPanel,
                                       @NonNull ConstraintLayout bBtnSplash,
                                       @NonNull ConstraintLayout backspaceBtnSplash,
                                       @NonNull ConstraintLayout btnAuthenticate,
                                       @NonNull ConstraintLayout btnCancel,
                                       @NonNull ConstraintLayout cBtnSplash,
                                       @NonNull ConstraintLayout clearBtnSplash,
                                       @NonNull ConstraintLayout dBtnSplash,
                                       @NonNull ConstraintLayout eBtnSplash,
                                       @NonNull ConstraintLayout eightBtnSplash,
                                       @NonNull EditText etActivationCode,
                                       @NonNull EditText etMacAddress, @NonNull EditText etPassword,
                                       @NonNull EditText etUsername, @NonNull ConstraintLayout fBtnSplash,
                                       @NonNull ConstraintLayout fiveBtnSplash,
                                       @NonNull ConstraintLayout fourBtnSplash,
                                       @NonNull ConstraintLayout gBtnSplash,
                                       @NonNull Guideline guideline4,
                                       @NonNull ConstraintLayout hBtnSplash,
                                       @NonNull ConstraintLayout iBtnSplash,
                                       @NonNull ConstraintLayout jBtnSplash,
                                       @NonNull ConstraintLayout kBtnSplash,
                                       @NonNull LinearLayout keyLine1Splash,
                                       @NonNull LinearLayout keyLine2Splash,
                                       @NonNull LinearLayout keyLine3Splash,
                                       @NonNull LinearLayout keyLine4Splash,
                                       @NonNull LinearLayout keyLine5Splash,
                                       @NonNull LinearLayout keyLine6Splash,
                                       @NonNull LinearLayout keyLine7Splash,
                                       @NonNull ConstraintLayout lBtnSplash,
                                       @NonNull LinearLayout lettersKeyboardSplash,
                                       @NonNull LinearLayout linearLayoutActivationCode,
                                       @NonNull LinearLayout linearLayoutButtons,
                                       @NonNull LinearLayout linearLayoutMacAddress,
                                       @NonNull LinearLayout linearLayoutPassword,
                                       @NonNull LinearLayout linearLayoutUsername,
                                       @NonNull ConstraintLayout mBtnSplash,
                                       @NonNull ConstraintLayout nBtnSplash,
                                       @NonNull ConstraintLayout nineBtnSplash,
                                       @NonNull ConstraintLayout oBtnSplash,
                                       @NonNull ConstraintLayout oneBtnSplash,
                                       @NonNull ConstraintLayout pBtnSplash,
                                       @NonNull ConstraintLayout qBtnSplash,
                                       @NonNull ConstraintLayout rBtnSplash,
                                       @NonNull ConstraintLayout sBtnSplash,
                                       @NonNull ConstraintLayout sevenBtnSplash,
                                       @NonNull ConstraintLayout sixBtnSplash,
                                       @NonNull ConstraintLayout spaceBtnSplash,
                                       @NonNull ConstraintLayout tBtnSplash, @NonNull TextView textView16,
                                       @NonNull TextView textView17, @NonNull TextView textView26,
                                       @NonNull TextView textView27,
                                       @NonNull ConstraintLayout threeBtnSplash,
                                       @NonNull TextView tvAuthenticationTitle,
                                       @NonNull ConstraintLayout twoBtnSplash,
                                       @NonNull ConstraintLayout uBtnSplash,
                                       @NonNull ConstraintLayout vBtnSplash,
                                       @NonNull ConstraintLayout wBtnSplash,
                                       @NonNull ConstraintLayout xBtnSplash,
                                       @NonNull ConstraintLayout yBtnSplash,
                                       @NonNull ConstraintLayout zBtnSplash,
                                       @NonNull ConstraintLayout zeroBtnSplash) {
        // Each assignment stores the reference it receives. No view is copied or wrapped, so
        // changes made through a field act directly on the view in the displayed hierarchy.
        this.rootView = rootView;
        this.aBtnSplash = aBtnSplash;
        this.authenticationPanel = authenticationPanel;
        this.bBtnSplash = bBtnSplash;
        this.backspaceBtnSplash = backspaceBtnSplash;
        this.btnAuthenticate = btnAuthenticate;
        this.btnCancel = btnCancel;
        this.cBtnSplash = cBtnSplash;
        this.clearBtnSplash = clearBtnSplash;
        this.dBtnSplash = dBtnSplash;
        this.eBtnSplash = eBtnSplash;
        this.eightBtnSplash = eightBtnSplash;
        this.etActivationCode = etActivationCode;
        this.etMacAddress = etMacAddress;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.fBtnSplash = fBtnSplash;
        this.fiveBtnSplash = fiveBtnSplash;
        this.fourBtnSplash = fourBtnSplash;
        this.gBtnSplash = gBtnSplash;
        this.guideline4 = guideline4;
        this.hBtnSplash = hBtnSplash;
        this.iBtnSplash = iBtnSplash;
        this.jBtnSplash = jBtnSplash;
        this.kBtnSplash = kBtnSplash;
        this.keyLine1Splash = keyLine1Splash;
        this.keyLine2Splash = keyLine2Splash;
        this.keyLine3Splash = keyLine3Splash;
        this.keyLine4Splash = keyLine4Splash;
        this.keyLine5Splash = keyLine5Splash;
        this.keyLine6Splash = keyLine6Splash;
        this.keyLine7Splash = keyLine7Splash;
        this.lBtnSplash = lBtnSplash;
        this.lettersKeyboardSplash = lettersKeyboardSplash;
        this.linearLayoutActivationCode = linearLayoutActivationCode;
        this.linearLayoutButtons = linearLayoutButtons;
        this.linearLayoutMacAddress = linearLayoutMacAddress;
        this.linearLayoutPassword = linearLayoutPassword;
        this.linearLayoutUsername = linearLayoutUsername;
        this.mBtnSplash = mBtnSplash;
        this.nBtnSplash = nBtnSplash;
        this.nineBtnSplash = nineBtnSplash;
        this.oBtnSplash = oBtnSplash;
        this.oneBtnSplash = oneBtnSplash;
        this.pBtnSplash = pBtnSplash;
        this.qBtnSplash = qBtnSplash;
        this.rBtnSplash = rBtnSplash;
        this.sBtnSplash = sBtnSplash;
        this.sevenBtnSplash = sevenBtnSplash;
        this.sixBtnSplash = sixBtnSplash;
        this.spaceBtnSplash = spaceBtnSplash;
        this.tBtnSplash = tBtnSplash;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.threeBtnSplash = threeBtnSplash;
        this.tvAuthenticationTitle = tvAuthenticationTitle;
        this.twoBtnSplash = twoBtnSplash;
        this.uBtnSplash = uBtnSplash;
        this.vBtnSplash = vBtnSplash;
        this.wBtnSplash = wBtnSplash;
        this.xBtnSplash = xBtnSplash;
        this.yBtnSplash = yBtnSplash;
        this.zBtnSplash = zBtnSplash;
        this.zeroBtnSplash = zeroBtnSplash;
    }

    /**
     * Implements ViewBinding. It returns the same view that was passed to bind, which after
     * inflate is the top-level view of the inflated layout, whether or not it was attached to a
     * parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the LayoutInflater cannot build LayoutParams from a
        // parent, so the layout_ attributes on the XML root are not applied until some later
        // addView supplies params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. The parent supplies LayoutParams for the root even when
     * attachToParent is false, which lets an adapter or fragment create views that the framework
     * will attach later.
     */
    @NonNull
    public static ActivitySplashBackupBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false for attaching. With true, inflate would return the
        // parent instead of the new root, and bind would then search the wrong tree and could pick
        // up views outside this layout.
        View root = inflater.inflate(R.layout.activity_splash_backup, parent, false);
        // If attachToParent is true, parent must not be null, because the addView call would then
        // throw a NullPointerException.
        if (attachToParent) {
            // The root is attached before bind runs. If bind then throws because of a missing id,
            // the half-usable root stays in the parent.
            parent.addView(root);
        }
        // Binding happens last, so the inflated tree is complete before any lookup runs.
        return bind(root);
    }

    /**
     * Works on any view tree that contains every required id, not only one produced by inflate
     * here. ViewBindings.findChildViewById searches the descendants of rootView, not rootView
     * itself, so each required view must sit below the root.
     */
    @NonNull
    public static ActivitySplashBackupBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so that, after a break, it still holds the
        // id whose lookup failed, and the error path can name that id.
        int id;
        // The labeled block allows only two exits. Either every lookup succeeds and the block
        // returns a new binding, or a break jumps to the error code that follows the block.
        missingId:
        {
            // Lookups run in alphabetical order of the id names, so the error names the first
            // missing id in that order. For example, if both et_password and zero_btn_splash are
            // missing, the message names et_password and never reaches zero_btn_splash.
            id = R.id.a_btn_splash;
            // The result type of findChildViewById is inferred from this variable. If a view with
            // this id exists but is not a ConstraintLayout, the assignment throws
            // ClassCastException rather than taking the missing-id path.
            ConstraintLayout aBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (aBtnSplash == null) {
                break missingId;
            }

            id = R.id.authentication_panel;
            LinearLayout authenticationPanel = ViewBindings.findChildViewById(rootView, id);
            if (authenticationPanel == null) {
                break missingId;
            }

            id = R.id.b_btn_splash;
            ConstraintLayout bBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (bBtnSplash == null) {
                break missingId;
            }

            id = R.id.backspace_btn_splash;
            ConstraintLayout backspaceBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (backspaceBtnSplash == null) {
                break missingId;
            }

            id = R.id.btn_authenticate;
            ConstraintLayout btnAuthenticate = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthenticate == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.c_btn_splash;
            ConstraintLayout cBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (cBtnSplash == null) {
                break missingId;
            }

            id = R.id.clear_btn_splash;
            ConstraintLayout clearBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (clearBtnSplash == null) {
                break missingId;
            }

            id = R.id.d_btn_splash;
            ConstraintLayout dBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (dBtnSplash == null) {
                break missingId;
            }

            id = R.id.e_btn_splash;
            ConstraintLayout eBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (eBtnSplash == null) {
                break missingId;
            }

            id = R.id.eight_btn_splash;
            ConstraintLayout eightBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (eightBtnSplash == null) {
                break missingId;
            }

            // The required type here is EditText, so a plain TextView carrying this id in the
            // layout would fail the cast instead of being reported as missing.
            id = R.id.et_activation_code;
            EditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (etActivationCode == null) {
                break missingId;
            }

            id = R.id.et_mac_address;
            EditText etMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (etMacAddress == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.f_btn_splash;
            ConstraintLayout fBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (fBtnSplash == null) {
                break missingId;
            }

            id = R.id.five_btn_splash;
            ConstraintLayout fiveBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (fiveBtnSplash == null) {
                break missingId;
            }

            id = R.id.four_btn_splash;
            ConstraintLayout fourBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (fourBtnSplash == null) {
                break missingId;
            }

            id = R.id.g_btn_splash;
            ConstraintLayout gBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (gBtnSplash == null) {
                break missingId;
            }

            // Guideline is a ConstraintLayout helper view, but its lookup follows the same rule as
            // the others: a null result aborts the whole binding.
            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.h_btn_splash;
            ConstraintLayout hBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (hBtnSplash == null) {
                break missingId;
            }

            id = R.id.i_btn_splash;
            ConstraintLayout iBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (iBtnSplash == null) {
                break missingId;
            }

            id = R.id.j_btn_splash;
            ConstraintLayout jBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (jBtnSplash == null) {
                break missingId;
            }

            id = R.id.k_btn_splash;
            ConstraintLayout kBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (kBtnSplash == null) {
                break missingId;
            }

            // The seven key-line lookups come one after another because their ids sort together;
            // each is checked on its own, and the first absent one ends the search.
            id = R.id.key_line_1_splash;
            LinearLayout keyLine1Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine1Splash == null) {
                break missingId;
            }

            id = R.id.key_line_2_splash;
            LinearLayout keyLine2Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine2Splash == null) {
                break missingId;
            }

            id = R.id.key_line_3_splash;
            LinearLayout keyLine3Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine3Splash == null) {
                break missingId;
            }

            id = R.id.key_line_4_splash;
            LinearLayout keyLine4Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine4Splash == null) {
                break missingId;
            }

            id = R.id.key_line_5_splash;
            LinearLayout keyLine5Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine5Splash == null) {
                break missingId;
            }

            id = R.id.key_line_6_splash;
            LinearLayout keyLine6Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine6Splash == null) {
                break missingId;
            }

            id = R.id.key_line_7_splash;
            LinearLayout keyLine7Splash = ViewBindings.findChildViewById(rootView, id);
            if (keyLine7Splash == null) {
                break missingId;
            }

            id = R.id.l_btn_splash;
            ConstraintLayout lBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (lBtnSplash == null) {
                break missingId;
            }

            // The keyboard container is required as well, even though its children are already
            // bound individually through their own ids.
            id = R.id.letters_keyboard_splash;
            LinearLayout lettersKeyboardSplash = ViewBindings.findChildViewById(rootView, id);
            if (lettersKeyboardSplash == null) {
                break missingId;
            }

            id = R.id.linear_layout_activation_code;
            LinearLayout linearLayoutActivationCode = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutActivationCode == null) {
                break missingId;
            }

            id = R.id.linear_layout_buttons;
            LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutButtons == null) {
                break missingId;
            }

            id = R.id.linear_layout_mac_address;
            LinearLayout linearLayoutMacAddress = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutMacAddress == null) {
                break missingId;
            }

            id = R.id.linear_layout_password;
            LinearLayout linearLayoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutPassword == null) {
                break missingId;
            }

            id = R.id.linear_layout_username;
            LinearLayout linearLayoutUsername = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutUsername == null) {
                break missingId;
            }

            id = R.id.m_btn_splash;
            ConstraintLayout mBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (mBtnSplash == null) {
                break missingId;
            }

            id = R.id.n_btn_splash;
            ConstraintLayout nBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (nBtnSplash == null) {
                break missingId;
            }

            id = R.id.nine_btn_splash;
            ConstraintLayout nineBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (nineBtnSplash == null) {
                break missingId;
            }

            id = R.id.o_btn_splash;
            ConstraintLayout oBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (oBtnSplash == null) {
                break missingId;
            }

            id = R.id.one_btn_splash;
            ConstraintLayout oneBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (oneBtnSplash == null) {
                break missingId;
            }

            id = R.id.p_btn_splash;
            ConstraintLayout pBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (pBtnSplash == null) {
                break missingId;
            }

            id = R.id.q_btn_splash;
            ConstraintLayout qBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (qBtnSplash == null) {
                break missingId;
            }

            id = R.id.r_btn_splash;
            ConstraintLayout rBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (rBtnSplash == null) {
                break missingId;
            }

            id = R.id.s_btn_splash;
            ConstraintLayout sBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (sBtnSplash == null) {
                break missingId;
            }

            id = R.id.seven_btn_splash;
            ConstraintLayout sevenBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (sevenBtnSplash == null) {
                break missingId;
            }

            id = R.id.six_btn_splash;
            ConstraintLayout sixBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (sixBtnSplash == null) {
                break missingId;
            }

            id = R.id.space_btn_splash;
            ConstraintLayout spaceBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (spaceBtnSplash == null) {
                break missingId;
            }

            id = R.id.t_btn_splash;
            ConstraintLayout tBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (tBtnSplash == null) {
                break missingId;
            }

            // The ids beginning with textView sort after t_btn_splash, because the underscore
            // character comes before the letter e, so this lookup runs after tBtnSplash and before
            // threeBtnSplash.
            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.three_btn_splash;
            ConstraintLayout threeBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (threeBtnSplash == null) {
                break missingId;
            }

            id = R.id.tv_authentication_title;
            TextView tvAuthenticationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthenticationTitle == null) {
                break missingId;
            }

            id = R.id.two_btn_splash;
            ConstraintLayout twoBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (twoBtnSplash == null) {
                break missingId;
            }

            id = R.id.u_btn_splash;
            ConstraintLayout uBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (uBtnSplash == null) {
                break missingId;
            }

            id = R.id.v_btn_splash;
            ConstraintLayout vBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (vBtnSplash == null) {
                break missingId;
            }

            id = R.id.w_btn_splash;
            ConstraintLayout wBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (wBtnSplash == null) {
                break missingId;
            }

            id = R.id.x_btn_splash;
            ConstraintLayout xBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (xBtnSplash == null) {
                break missingId;
            }

            id = R.id.y_btn_splash;
            ConstraintLayout yBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (yBtnSplash == null) {
                break missingId;
            }

            id = R.id.z_btn_splash;
            ConstraintLayout zBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (zBtnSplash == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the code below it means all 65 required views were
            // found.
            id = R.id.zero_btn_splash;
            ConstraintLayout zeroBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (zeroBtnSplash == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only here, after every lookup has succeeded. So a
            // root that is not a FrameLayout but holds every id throws ClassCastException, not the
            // missing-id NullPointerException.
            return new ActivitySplashBackupBinding((FrameLayout) rootView, aBtnSplash,
                    authenticationPanel, bBtnSplash, backspaceBtnSplash, btnAuthenticate, btnCancel,
                    cBtnSplash, clearBtnSplash, dBtnSplash, eBtnSplash, eightBtnSplash,
                    etActivationCode, etMacAddress, etPassword, etUsername, fBtnSplash, fiveBtnSplash,
                    fourBtnSplash, gBtnSplash, guideline4, hBtnSplash, iBtnSplash, jBtnSplash,
                    kBtnSplash, keyLine1Splash, keyLine2Splash, keyLine3Splash, keyLine4Splash,
                    keyLine5Splash, keyLine6Splash, keyLine7Splash, lBtnSplash, lettersKeyboardSplash,
                    linearLayoutActivationCode, linearLayoutButtons, linearLayoutMacAddress,
                    linearLayoutPassword, linearLayoutUsername, mBtnSplash, nBtnSplash, nineBtnSplash,
                    oBtnSplash, oneBtnSplash, pBtnSplash, qBtnSplash, rBtnSplash, sBtnSplash,
                    sevenBtnSplash, sixBtnSplash, spaceBtnSplash, tBtnSplash, textView16, textView17,
                    textView26, textView27, threeBtnSplash, tvAuthenticationTitle, twoBtnSplash,
                    uBtnSplash, vBtnSplash, wBtnSplash, xBtnSplash, yBtnSplash, zBtnSplash,
                    zeroBtnSplash);
        }
        // Reached only through a break. getResourceName turns the failing id into the
        // package:type/entry form, so a missing et_password yields a name ending in
        // id/et_password.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException with the resource name in its message, so
        // a caller that wants to recover from a layout missing an id must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
