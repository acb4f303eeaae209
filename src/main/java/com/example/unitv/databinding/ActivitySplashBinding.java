/*
 * Turns the activity_splash layout into one object that holds typed, non-null references to its
 * views. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up each required view by id beneath that root and, only if every lookup succeeds, hands
 * them all to the private constructor. bind can also be called on its own with a tree inflated
 * elsewhere, provided that tree has a FrameLayout root and contains every id. Each instance is
 * fixed once built and shares no state with other instances, and its fields all point into the one
 * tree returned by getRoot.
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

/**
 * Instances hold direct references into a single view tree, so while a binding stays reachable,
 * every view in that tree stays reachable too.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Stored as FrameLayout because bind casts the root it receives to that type before
     * construction. getRoot returns this same object, and every other field was found by searching
     * beneath it.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * Like every public field below, this is set once in the constructor from a lookup in bind
     * that has already rejected null. Readers therefore need no null check for as long as the
     * binding exists.
     */
    @NonNull public final ConstraintLayout aBtnSplash;

    @NonNull public final LinearLayout authenticationPanel;

    @NonNull public final ConstraintLayout bBtnSplash;

    @NonNull public final ConstraintLayout backspaceBtnSplash;

    @NonNull public final ConstraintLayout btnAuthenticate;

    @NonNull public final ConstraintLayout btnCancel;

    @NonNull public final ConstraintLayout cBtnSplash;

    @NonNull public final ConstraintLayout dBtnSplash;

    @NonNull public final ConstraintLayout eBtnSplash;

    @NonNull public final ConstraintLayout eightBtnSplash;

    /**
     * The four EditText fields hold the views, not their text. Read the current contents through
     * getText at the moment they are needed, because the text changes while the reference stays
     * the same.
     */
    @NonNull public final EditText etActivationCode;

    @NonNull public final EditText etMacAddress;

    @NonNull public final EditText etPassword;

    @NonNull public final EditText etUsername;

    @NonNull public final ConstraintLayout fBtnSplash;

    @NonNull public final ConstraintLayout fiveBtnSplash;

    @NonNull public final ConstraintLayout fourBtnSplash;

    @NonNull public final ConstraintLayout gBtnSplash;

    /**
     * A ConstraintLayout Guideline draws nothing itself; moving it shifts whichever views are
     * constrained to it. It is still a required view, so bind fails if the layout lacks it.
     */
    @NonNull public final Guideline guideline4;

    @NonNull public final ConstraintLayout hBtnSplash;

    @NonNull public final ConstraintLayout iBtnSplash;

    @NonNull public final ConstraintLayout jBtnSplash;

    @NonNull public final ConstraintLayout kBtnSplash;

    /**
     * Each keyLine container and each view inside it is checked by its own lookup in bind. Finding
     * a container therefore says nothing about whether its children are present; they pass or fail
     * separately.
     */
    @NonNull public final LinearLayout keyLine1Splash;

    @NonNull public final LinearLayout keyLine2Splash;

    @NonNull public final LinearLayout keyLine3Splash;

    @NonNull public final LinearLayout keyLine4Splash;

    @NonNull public final LinearLayout keyLine5Splash;

    @NonNull public final LinearLayout keyLine6Splash;

    @NonNull public final ConstraintLayout lBtnSplash;

    @NonNull public final LinearLayout lettersKeyboardSplash;

    @NonNull public final LinearLayout linearLayoutActivationCode;

    @NonNull public final LinearLayout linearLayoutButtons;

    @NonNull public final LinearLayout linearLayoutMacAddress;

    @NonNull public final LinearLayout linearLayoutPassword;

    @NonNull public final LinearLayout linearLayoutUsername;

    @NonNull public final ConstraintLayout mBtnSplash;

    @NonNull public final ConstraintLayout nBtnSplash;

    @NonNull public final ConstraintLayout nineBtnSplash;

    @NonNull public final ConstraintLayout oBtnSplash;

    @NonNull public final ConstraintLayout oneBtnSplash;

    @NonNull public final ConstraintLayout pBtnSplash;

    @NonNull public final ConstraintLayout qBtnSplash;

    @NonNull public final ConstraintLayout rBtnSplash;

    @NonNull public final ConstraintLayout sBtnSplash;

    @NonNull public final ConstraintLayout sevenBtnSplash;

    @NonNull public final ConstraintLayout sixBtnSplash;

    @NonNull public final ConstraintLayout tBtnSplash;

    /**
     * These three TextView ids say nothing about their role. What each one shows depends on the
     * layout resource and on any code that later sets its text.
     */
    @NonNull public final TextView textView16;

    @NonNull public final TextView textView17;

    @NonNull public final TextView textView27;

    @NonNull public final ConstraintLayout threeBtnSplash;

    @NonNull public final TextView tvAuthenticationTitle;

    @NonNull public final ConstraintLayout twoBtnSplash;

    @NonNull public final ConstraintLayout uBtnSplash;

    @NonNull public final ConstraintLayout vBtnSplash;

    @NonNull public final ConstraintLayout wBtnSplash;

    @NonNull public final ConstraintLayout xBtnSplash;

    @NonNull public final ConstraintLayout yBtnSplash;

    @NonNull public final ConstraintLayout zBtnSplash;

    @NonNull public final ConstraintLayout zeroBtnSplash;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. Many neighbouring parameters share a type, such as the long runs of ConstraintLayout.
     * Swapping two arguments in the call from bind would still compile but would silently wire
     * fields to the wrong views, so the argument order there must match this list exactly.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout aBtnSplash, @NonNull LinearLayout authenticationPanel,
            @NonNull ConstraintLayout bBtnSplash, @NonNull ConstraintLayout backspaceBtnSplash,
            @NonNull ConstraintLayout btnAuthenticate, @NonNull ConstraintLayout btnCancel,
            @NonNull ConstraintLayout cBtnSplash, @NonNull ConstraintLayout dBtnSplash,
            @NonNull ConstraintLayout eBtnSplash, @NonNull ConstraintLayout eightBtnSplash,
            @NonNull EditText etActivationCode, @NonNull EditText etMacAddress,
            @NonNull EditText etPassword, @NonNull EditText etUsername,
            @NonNull ConstraintLayout fBtnSplash, @NonNull ConstraintLayout fiveBtnSplash,
            @NonNull ConstraintLayout fourBtnSplash, @NonNull ConstraintLayout gBtnSplash,
            @NonNull Guideline guideline4, @NonNull ConstraintLayout hBtnSplash,
            @NonNull ConstraintLayout iBtnSplash, @NonNull ConstraintLayout jBtnSplash,
            @NonNull ConstraintLayout kBtnSplash, @NonNull LinearLayout keyLine1Splash,
            @NonNull LinearLayout keyLine2Splash, @NonNull LinearLayout keyLine3Splash,
            @NonNull LinearLayout keyLine4Splash, @NonNull LinearLayout keyLine5Splash,
            @NonNull LinearLayout keyLine6Splash, @NonNull ConstraintLayout lBtnSplash,
            @NonNull LinearLayout lettersKeyboardSplash,
            @NonNull LinearLayout linearLayoutActivationCode,
            @NonNull LinearLayout linearLayoutButtons, @NonNull LinearLayout linearLayoutMacAddress,
            @NonNull LinearLayout linearLayoutPassword, @NonNull LinearLayout linearLayoutUsername,
            @NonNull ConstraintLayout mBtnSplash, @NonNull ConstraintLayout nBtnSplash,
            @NonNull ConstraintLayout nineBtnSplash, @NonNull ConstraintLayout oBtnSplash,
            @NonNull ConstraintLayout oneBtnSplash, @NonNull ConstraintLayout pBtnSplash,
            @NonNull ConstraintLayout qBtnSplash, @NonNull ConstraintLayout rBtnSplash,
            @NonNull ConstraintLayout sBtnSplash, @NonNull ConstraintLayout sevenBtnSplash,
            @NonNull ConstraintLayout sixBtnSplash, @NonNull ConstraintLayout tBtnSplash,
            @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView27,
            @NonNull ConstraintLayout threeBtnSplash, @NonNull TextView tvAuthenticationTitle,
            @NonNull ConstraintLayout twoBtnSplash, @NonNull ConstraintLayout uBtnSplash,
            @NonNull ConstraintLayout vBtnSplash, @NonNull ConstraintLayout wBtnSplash,
            @NonNull ConstraintLayout xBtnSplash, @NonNull ConstraintLayout yBtnSplash,
            @NonNull ConstraintLayout zBtnSplash, @NonNull ConstraintLayout zeroBtnSplash) {
        // Plain assignments with no checks: bind is the only caller and has already rejected every
        // null. The NonNull annotations document that guarantee; they do not enforce it at
        // runtime.
        this.rootView = rootView;
        this.aBtnSplash = aBtnSplash;
        this.authenticationPanel = authenticationPanel;
        this.bBtnSplash = bBtnSplash;
        this.backspaceBtnSplash = backspaceBtnSplash;
        this.btnAuthenticate = btnAuthenticate;
        this.btnCancel = btnCancel;
        this.cBtnSplash = cBtnSplash;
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
        this.tBtnSplash = tBtnSplash;
        this.textView16 = textView16;
        this.textView17 = textView17;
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
     * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use
     * FrameLayout methods on the result without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false. LayoutInflater then builds no parent
        // LayoutParams from the root element's layout attributes, and the returned tree is
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced for
     * addView. When parent is non-null but attachToParent is false, parent only supplies
     * LayoutParams for the root, and the tree is not added to it.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. With
        // true, LayoutInflater would return the parent rather than the layout's own root, and bind
        // would then search the wrong view and cast the parent to FrameLayout.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        // Attaching is done by hand after inflation, so the root keeps the LayoutParams that
        // parent generated during inflate. The value bound below is still the layout root, not
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here. If the layout resource lacks any required id, the
        // exception from bind surfaces from inflate, and no binding is returned.
        return bind(root);
    }

    /**
     * Performs exactly 61 lookups in a fixed order, each storing its id before searching so a
     * failure can report it. findChildViewById is generic, so each result takes the type of the
     * variable it is assigned to. If a view with the right id has the wrong class, the failure is
     * a ClassCastException at that assignment rather than the missing-view path below. The root
     * itself is not one of the lookups; its type is checked only by the cast at construction.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be named in the exception.
        int id;
        // The labeled block has two exits. A successful run returns from inside it. Any break
        // skips the return and falls through to the throw after the block, so the code after the
        // block runs only when some view was not found.
        missingId: {
            // Lookup order decides which id is reported when several are absent: only the first
            // missing one is named. For example, if both authentication_panel and btn_cancel are
            // missing, the break happens while id still holds R.id.authentication_panel, so only
            // that name appears in the message.
            id = R.id.a_btn_splash;
            ConstraintLayout aBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (aBtnSplash == null) {
                break missingId;
            }

            // Containers such as this LinearLayout are checked like leaf views. Finding one does
            // not skip the lookups for the views placed inside it.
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

            // The EditText lookups follow the same rule as the rest. An id that exists but belongs
            // to a view that is not an EditText fails with a cast error at this assignment, not
            // with the missing-view exception.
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

            // The Guideline must exist like every other view here, even though it draws nothing.
            // If it is removed from the layout, its field and this lookup must go as well, or bind
            // fails for every caller.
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

            // Each of the six key line containers is checked separately, in numeric order. If
            // several are missing, the lowest-numbered one is the one reported.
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

            id = R.id.l_btn_splash;
            ConstraintLayout lBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (lBtnSplash == null) {
                break missingId;
            }

            // Found by searching beneath rootView just like the views it may contain. Its presence
            // does not stand in for any of the individual button lookups.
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

            id = R.id.t_btn_splash;
            ConstraintLayout tBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (tBtnSplash == null) {
                break missingId;
            }

            // These TextView lookups use ids with a different naming style from the rest, but the
            // rule is the same: the id must resolve to a TextView, or a subclass of one, somewhere
            // under the root.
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

            // Last lookup in the chain. Reaching the return below means all 61 views were found,
            // so every constructor argument except the cast root is known to be non-null.
            id = R.id.zero_btn_splash;
            ConstraintLayout zeroBtnSplash = ViewBindings.findChildViewById(rootView, id);
            if (zeroBtnSplash == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after all lookups succeed. A root of another
            // type therefore passes every id check and then fails here with a ClassCastException
            // instead of the missing-view exception. The argument order must match the
            // constructor's parameter list one for one.
            return new ActivitySplashBinding((FrameLayout) rootView, aBtnSplash,
                    authenticationPanel, bBtnSplash, backspaceBtnSplash, btnAuthenticate, btnCancel,
                    cBtnSplash, dBtnSplash, eBtnSplash, eightBtnSplash, etActivationCode,
                    etMacAddress, etPassword, etUsername, fBtnSplash, fiveBtnSplash, fourBtnSplash,
                    gBtnSplash, guideline4, hBtnSplash, iBtnSplash, jBtnSplash, kBtnSplash,
                    keyLine1Splash, keyLine2Splash, keyLine3Splash, keyLine4Splash, keyLine5Splash,
                    keyLine6Splash, lBtnSplash, lettersKeyboardSplash, linearLayoutActivationCode,
                    linearLayoutButtons, linearLayoutMacAddress, linearLayoutPassword,
                    linearLayoutUsername, mBtnSplash, nBtnSplash, nineBtnSplash, oBtnSplash,
                    oneBtnSplash, pBtnSplash, qBtnSplash, rBtnSplash, sBtnSplash, sevenBtnSplash,
                    sixBtnSplash, tBtnSplash, textView16, textView17, textView27, threeBtnSplash,
                    tvAuthenticationTitle, twoBtnSplash, uBtnSplash, vBtnSplash, wBtnSplash,
                    xBtnSplash, yBtnSplash, zBtnSplash, zeroBtnSplash);
        }
        // Converts the numeric id saved before the failed lookup into its resource name, in
        // package:type/entry form, so the message names the view that was not found instead of an
        // opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break in the block above. Failing here, instead of building a
        // binding with a null field, keeps the NonNull contract of every field true for any
        // instance that exists.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
