/*
 * Maps the activity_search_home layout onto one object of typed, final view references, so callers
 * never look views up by id themselves. inflate builds the view tree and hands it to bind. bind
 * looks up each required id under the root in a fixed order. It either passes all sixty-seven
 * views to the private constructor or stops at the first id it cannot find and throws. Callers
 * that already hold an inflated tree can call bind directly. The object keeps no state beyond
 * these references and the root, which getRoot returns to the caller.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * Generated binding (ViewBinding). Provides {@link #inflate} / {@link #bind} helpers plus public
 * references to every view id in {@code activity_search_home.xml}—keyboard rows, categories, results grid,
 * and chrome.
 */
public final class ActivitySearchHomeBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, and reached only through getRoot. It is the same object
     * passed to bind, cast to LinearLayout. The layout's top element must therefore be a
     * LinearLayout, or bind throws ClassCastException after all of its lookups have already
     * succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and set once in the constructor. Only bind calls the
     * constructor, and it does so after null-checking every lookup, so callers can use any field
     * without a null check for the life of this binding.
     */
    @NonNull
    public final ConstraintLayout aBtn;

    @NonNull
    public final ConstraintLayout bBtn;

    @NonNull
    public final ConstraintLayout backspaceBtn;

    @NonNull
    public final ConstraintLayout buscarBtn;

    @NonNull
    public final ConstraintLayout cBtn;

    /**
     * Declared as LinearLayout, and bind assigns the found view to this type. Changing the element
     * type in the layout without changing this field makes binding fail with a ClassCastException,
     * not with the missing-id error.
     */
    @NonNull
    public final LinearLayout categoriesFilterContainer;

    @NonNull
    public final ConstraintLayout categoryFilterResults;

    @NonNull
    public final ConstraintLayout charBtn;

    @NonNull
    public final ConstraintLayout dBtn;

    @NonNull
    public final ConstraintLayout eBtn;

    /**
     * Keeps the id exactly as written, editTextText, while most fields are derived from snake_case
     * ids. For example, a_btn becomes aBtn and key_line_0 becomes keyLine0; renaming an id
     * therefore renames the field that callers use.
     */
    @NonNull
    public final EditText editTextText;

    @NonNull
    public final ConstraintLayout eightBtn;

    @NonNull
    public final ConstraintLayout fBtn;

    @NonNull
    public final ConstraintLayout fiveBtn;

    @NonNull
    public final ConstraintLayout fourBtn;

    @NonNull
    public final ConstraintLayout gBtn;

    @NonNull
    public final ConstraintLayout hBtn;

    @NonNull
    public final ConstraintLayout iBtn;

    /**
     * An ImageView, unlike the ConstraintLayout fields around it; bind looks it up by
     * icon_keyboard_changer like any other required id.
     */
    @NonNull
    public final ImageView iconKeyboardChanger;

    /**
     * The numeric suffixes of imageView15, imageView152 and the other image fields are copied
     * verbatim from their ids, so imageView152 is bound from the id imageView152.
     */
    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ImageView imageView152;

    @NonNull
    public final ImageView imageView16;

    @NonNull
    public final ImageView imageView162;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final ImageView imageView172;

    @NonNull
    public final ImageView imageView20;

    @NonNull
    public final ImageView imageView21;

    @NonNull
    public final ConstraintLayout jBtn;

    @NonNull
    public final ConstraintLayout kBtn;

    /**
     * Seven LinearLayout rows, keyLine0 through keyLine6, bound from key_line_0 through
     * key_line_6. The trailing digit of each id becomes the trailing digit of the field name.
     */
    @NonNull
    public final LinearLayout keyLine0;

    @NonNull
    public final LinearLayout keyLine1;

    @NonNull
    public final LinearLayout keyLine2;

    @NonNull
    public final LinearLayout keyLine3;

    @NonNull
    public final LinearLayout keyLine4;

    @NonNull
    public final LinearLayout keyLine5;

    @NonNull
    public final LinearLayout keyLine6;

    @NonNull
    public final ConstraintLayout lBtn;

    /**
     * Bound independently of the key rows. The binding records no parent-child relation between
     * views, so which rows sit inside which container is fixed only by the layout.
     */
    @NonNull
    public final LinearLayout lettersKeyboard;

    @NonNull
    public final ConstraintLayout mBtn;

    @NonNull
    public final ConstraintLayout nBtn;

    @NonNull
    public final ConstraintLayout nineBtn;

    /**
     * Looked up like every other id, so this container must be present in the layout even when it
     * is hidden. A missing view here fails the whole binding.
     */
    @NonNull
    public final LinearLayout numbersKeyboard;

    @NonNull
    public final ConstraintLayout oBtn;

    @NonNull
    public final ConstraintLayout oneBtn;

    @NonNull
    public final ConstraintLayout pBtn;

    /**
     * The name follows the id placeholde1_btn exactly, as placeholde2Btn follows placeholde2_btn.
     * Changing either id changes the field name and every caller that uses it.
     */
    @NonNull
    public final ConstraintLayout placeholde1Btn;

    @NonNull
    public final ConstraintLayout placeholde2Btn;

    @NonNull
    public final ConstraintLayout qBtn;

    @NonNull
    public final ConstraintLayout rBtn;

    /**
     * The only Leanback view in this binding. It is typed as VerticalGridView, so the element with
     * id results_container must be that class or a subclass of it.
     */
    @NonNull
    public final VerticalGridView resultsContainer;

    @NonNull
    public final ConstraintLayout sBtn;

    @NonNull
    public final ConstraintLayout sevenBtn;

    @NonNull
    public final ConstraintLayout sixBtn;

    @NonNull
    public final ConstraintLayout spaceBtn;

    /**
     * Bound from its own id, space_numbers_btn, so it is a separate view object from spaceBtn,
     * which comes from space_btn.
     */
    @NonNull
    public final ConstraintLayout spaceNumbersBtn;

    @NonNull
    public final ConstraintLayout tBtn;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final ConstraintLayout threeBtn;

    @NonNull
    public final ConstraintLayout trashBtn;

    @NonNull
    public final ConstraintLayout twoBtn;

    @NonNull
    public final ConstraintLayout uBtn;

    @NonNull
    public final ConstraintLayout vBtn;

    @NonNull
    public final ConstraintLayout wBtn;

    @NonNull
    public final ConstraintLayout xBtn;

    @NonNull
    public final ConstraintLayout yBtn;

    @NonNull
    public final ConstraintLayout zBtn;

    @NonNull
    public final ConstraintLayout zeroBtn;

    /**
     * Private, so the only way to get an instance is through bind, which ensures every argument is
     * non-null before the call. bind passes arguments by position, and most of them share the type
     * ConstraintLayout. Swapping two such parameters would still compile but would silently attach
     * each field to the wrong view.
     */
    private ActivitySearchHomeBinding(
        @NonNull LinearLayout rootView,
        @NonNull ConstraintLayout aBtn,
        @NonNull ConstraintLayout bBtn,
        @NonNull ConstraintLayout backspaceBtn,
        @NonNull ConstraintLayout buscarBtn,
        @NonNull ConstraintLayout cBtn,
        @NonNull LinearLayout categoriesFilterContainer,
        @NonNull ConstraintLayout categoryFilterResults,
        @NonNull ConstraintLayout charBtn,
        @NonNull ConstraintLayout dBtn,
        @NonNull ConstraintLayout eBtn,
        @NonNull EditText editTextText,
        @NonNull ConstraintLayout eightBtn,
        @NonNull ConstraintLayout fBtn,
        @NonNull ConstraintLayout fiveBtn,
        @NonNull ConstraintLayout fourBtn,
        @NonNull ConstraintLayout gBtn,
        @NonNull ConstraintLayout hBtn,
        @NonNull ConstraintLayout iBtn,
        @NonNull ImageView iconKeyboardChanger,
        @NonNull ImageView imageView15,
        @NonNull ImageView imageView152,
        @NonNull ImageView imageView16,
        @NonNull ImageView imageView162,
        @NonNull ImageView imageView17,
        @NonNull ImageView imageView172,
        @NonNull ImageView imageView20,
        @NonNull ImageView imageView21,
        @NonNull ConstraintLayout jBtn,
        @NonNull ConstraintLayout kBtn,
        @NonNull LinearLayout keyLine0,
        @NonNull LinearLayout keyLine1,
        @NonNull LinearLayout keyLine2,
        @NonNull LinearLayout keyLine3,
        @NonNull LinearLayout keyLine4,
        @NonNull LinearLayout keyLine5,
        @NonNull LinearLayout keyLine6,
        @NonNull ConstraintLayout lBtn,
        @NonNull LinearLayout lettersKeyboard,
        @NonNull ConstraintLayout mBtn,
        @NonNull ConstraintLayout nBtn,
        @NonNull ConstraintLayout nineBtn,
        @NonNull LinearLayout numbersKeyboard,
        @NonNull ConstraintLayout oBtn,
        @NonNull ConstraintLayout oneBtn,
        @NonNull ConstraintLayout pBtn,
        @NonNull ConstraintLayout placeholde1Btn,
        @NonNull ConstraintLayout placeholde2Btn,
        @NonNull ConstraintLayout qBtn,
        @NonNull ConstraintLayout rBtn,
        @NonNull VerticalGridView resultsContainer,
        @NonNull ConstraintLayout sBtn,
        @NonNull ConstraintLayout sevenBtn,
        @NonNull ConstraintLayout sixBtn,
        @NonNull ConstraintLayout spaceBtn,
        @NonNull ConstraintLayout spaceNumbersBtn,
        @NonNull ConstraintLayout tBtn,
        @NonNull TextView textView12,
        @NonNull ConstraintLayout threeBtn,
        @NonNull ConstraintLayout trashBtn,
        @NonNull ConstraintLayout twoBtn,
        @NonNull ConstraintLayout uBtn,
        @NonNull ConstraintLayout vBtn,
        @NonNull ConstraintLayout wBtn,
        @NonNull ConstraintLayout xBtn,
        @NonNull ConstraintLayout yBtn,
        @NonNull ConstraintLayout zBtn,
        @NonNull ConstraintLayout zeroBtn) {
        // Plain assignments with no checks; the NonNull contract is met by bind beforehand, not
        // enforced here.
        this.rootView = rootView;
        this.aBtn = aBtn;
        this.bBtn = bBtn;
        this.backspaceBtn = backspaceBtn;
        this.buscarBtn = buscarBtn;
        this.cBtn = cBtn;
        this.categoriesFilterContainer = categoriesFilterContainer;
        this.categoryFilterResults = categoryFilterResults;
        this.charBtn = charBtn;
        this.dBtn = dBtn;
        this.eBtn = eBtn;
        this.editTextText = editTextText;
        this.eightBtn = eightBtn;
        this.fBtn = fBtn;
        this.fiveBtn = fiveBtn;
        this.fourBtn = fourBtn;
        this.gBtn = gBtn;
        this.hBtn = hBtn;
        this.iBtn = iBtn;
        this.iconKeyboardChanger = iconKeyboardChanger;
        this.imageView15 = imageView15;
        this.imageView152 = imageView152;
        this.imageView16 = imageView16;
        this.imageView162 = imageView162;
        this.imageView17 = imageView17;
        this.imageView172 = imageView172;
        this.imageView20 = imageView20;
        this.imageView21 = imageView21;
        this.jBtn = jBtn;
        this.kBtn = kBtn;
        this.keyLine0 = keyLine0;
        this.keyLine1 = keyLine1;
        this.keyLine2 = keyLine2;
        this.keyLine3 = keyLine3;
        this.keyLine4 = keyLine4;
        this.keyLine5 = keyLine5;
        this.keyLine6 = keyLine6;
        this.lBtn = lBtn;
        this.lettersKeyboard = lettersKeyboard;
        this.mBtn = mBtn;
        this.nBtn = nBtn;
        this.nineBtn = nineBtn;
        this.numbersKeyboard = numbersKeyboard;
        this.oBtn = oBtn;
        this.oneBtn = oneBtn;
        this.pBtn = pBtn;
        this.placeholde1Btn = placeholde1Btn;
        this.placeholde2Btn = placeholde2Btn;
        this.qBtn = qBtn;
        this.rBtn = rBtn;
        this.resultsContainer = resultsContainer;
        this.sBtn = sBtn;
        this.sevenBtn = sevenBtn;
        this.sixBtn = sixBtn;
        this.spaceBtn = spaceBtn;
        this.spaceNumbersBtn = spaceNumbersBtn;
        this.tBtn = tBtn;
        this.textView12 = textView12;
        this.threeBtn = threeBtn;
        this.trashBtn = trashBtn;
        this.twoBtn = twoBtn;
        this.uBtn = uBtn;
        this.vBtn = vBtn;
        this.wBtn = wBtn;
        this.xBtn = xBtn;
        this.yBtn = yBtn;
        this.zBtn = zBtn;
        this.zeroBtn = zeroBtn;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params from a parent and
        // stays detached for the caller to place.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced to add the root.
     */
    @NonNull
    public static ActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. With a non-null
        // parent, LayoutInflater uses the parent only to build matching layout params and returns
        // the inflated root itself. Passing true would return the parent instead, and bind would
        // then take the parent as the root.
        View root = inflater.inflate(R.layout.activity_search_home, parent, false);
        if (attachToParent) {
            // The view is added before bind runs. If bind then throws for a missing id, the root
            // has already been added to the parent.
            parent.addView(root);
        }
        // All lookups and the missing-id error come from bind; inflate adds no validation of its
        // own.
        return bind(root);
    }

    /**
     * Resolves the required ids one at a time and returns a binding only when every one of them is
     * found. Every lookup in this method ends in the same break, so no view is optional and any
     * missing id is fatal.
     */
    @NonNull
    public static ActivitySearchHomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break. Before each
        // lookup it is set to the id about to be searched, so after a break it names exactly the
        // view that was not found.
        int id;
        // A labeled block used as the single exit for all failed lookups: a break jumps past the
        // return to the error path below. The String declared after the block may share the
        // label's name, because Java keeps labels and variables in separate namespaces.
        missingId: {
            id = R.id.a_btn;
            // findChildViewById searches the descendants of rootView and skips rootView itself, so
            // the root's own id is never matched. A view of another class under this id throws
            // ClassCastException on assignment instead of taking the missing-id path.
            ConstraintLayout aBtn = ViewBindings.findChildViewById(rootView, id);
            // Example: if a_btn is absent, id still holds R.id.a_btn at the break, and the message
            // names a_btn. Later ids are not searched at all, so only the first missing view in
            // this order is reported.
            if (aBtn == null) {
                break missingId;
            }

            id = R.id.b_btn;
            ConstraintLayout bBtn = ViewBindings.findChildViewById(rootView, id);
            if (bBtn == null) {
                break missingId;
            }

            id = R.id.backspace_btn;
            ConstraintLayout backspaceBtn = ViewBindings.findChildViewById(rootView, id);
            if (backspaceBtn == null) {
                break missingId;
            }

            id = R.id.buscar_btn;
            ConstraintLayout buscarBtn = ViewBindings.findChildViewById(rootView, id);
            if (buscarBtn == null) {
                break missingId;
            }

            id = R.id.c_btn;
            ConstraintLayout cBtn = ViewBindings.findChildViewById(rootView, id);
            if (cBtn == null) {
                break missingId;
            }

            id = R.id.categories_filter_container;
            LinearLayout categoriesFilterContainer = ViewBindings.findChildViewById(rootView, id);
            if (categoriesFilterContainer == null) {
                break missingId;
            }

            id = R.id.category_filter_results;
            ConstraintLayout categoryFilterResults = ViewBindings.findChildViewById(rootView, id);
            if (categoryFilterResults == null) {
                break missingId;
            }

            id = R.id.char_btn;
            ConstraintLayout charBtn = ViewBindings.findChildViewById(rootView, id);
            if (charBtn == null) {
                break missingId;
            }

            id = R.id.d_btn;
            ConstraintLayout dBtn = ViewBindings.findChildViewById(rootView, id);
            if (dBtn == null) {
                break missingId;
            }

            id = R.id.e_btn;
            ConstraintLayout eBtn = ViewBindings.findChildViewById(rootView, id);
            if (eBtn == null) {
                break missingId;
            }

            id = R.id.editTextText;
            EditText editTextText = ViewBindings.findChildViewById(rootView, id);
            if (editTextText == null) {
                break missingId;
            }

            id = R.id.eight_btn;
            ConstraintLayout eightBtn = ViewBindings.findChildViewById(rootView, id);
            if (eightBtn == null) {
                break missingId;
            }

            id = R.id.f_btn;
            ConstraintLayout fBtn = ViewBindings.findChildViewById(rootView, id);
            if (fBtn == null) {
                break missingId;
            }

            id = R.id.five_btn;
            ConstraintLayout fiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (fiveBtn == null) {
                break missingId;
            }

            id = R.id.four_btn;
            ConstraintLayout fourBtn = ViewBindings.findChildViewById(rootView, id);
            if (fourBtn == null) {
                break missingId;
            }

            id = R.id.g_btn;
            ConstraintLayout gBtn = ViewBindings.findChildViewById(rootView, id);
            if (gBtn == null) {
                break missingId;
            }

            id = R.id.h_btn;
            ConstraintLayout hBtn = ViewBindings.findChildViewById(rootView, id);
            if (hBtn == null) {
                break missingId;
            }

            id = R.id.i_btn;
            ConstraintLayout iBtn = ViewBindings.findChildViewById(rootView, id);
            if (iBtn == null) {
                break missingId;
            }

            id = R.id.icon_keyboard_changer;
            ImageView iconKeyboardChanger = ViewBindings.findChildViewById(rootView, id);
            if (iconKeyboardChanger == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.imageView152;
            ImageView imageView152 = ViewBindings.findChildViewById(rootView, id);
            if (imageView152 == null) {
                break missingId;
            }

            id = R.id.imageView16;
            ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
            if (imageView16 == null) {
                break missingId;
            }

            id = R.id.imageView162;
            ImageView imageView162 = ViewBindings.findChildViewById(rootView, id);
            if (imageView162 == null) {
                break missingId;
            }

            id = R.id.imageView17;
            ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
            if (imageView17 == null) {
                break missingId;
            }

            id = R.id.imageView172;
            ImageView imageView172 = ViewBindings.findChildViewById(rootView, id);
            if (imageView172 == null) {
                break missingId;
            }

            id = R.id.imageView20;
            ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
            if (imageView20 == null) {
                break missingId;
            }

            id = R.id.imageView21;
            ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
            if (imageView21 == null) {
                break missingId;
            }

            id = R.id.j_btn;
            ConstraintLayout jBtn = ViewBindings.findChildViewById(rootView, id);
            if (jBtn == null) {
                break missingId;
            }

            id = R.id.k_btn;
            ConstraintLayout kBtn = ViewBindings.findChildViewById(rootView, id);
            if (kBtn == null) {
                break missingId;
            }

            id = R.id.key_line_0;
            LinearLayout keyLine0 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine0 == null) {
                break missingId;
            }

            id = R.id.key_line_1;
            LinearLayout keyLine1 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine1 == null) {
                break missingId;
            }

            id = R.id.key_line_2;
            LinearLayout keyLine2 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine2 == null) {
                break missingId;
            }

            id = R.id.key_line_3;
            LinearLayout keyLine3 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine3 == null) {
                break missingId;
            }

            id = R.id.key_line_4;
            LinearLayout keyLine4 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine4 == null) {
                break missingId;
            }

            id = R.id.key_line_5;
            LinearLayout keyLine5 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine5 == null) {
                break missingId;
            }

            id = R.id.key_line_6;
            LinearLayout keyLine6 = ViewBindings.findChildViewById(rootView, id);
            if (keyLine6 == null) {
                break missingId;
            }

            id = R.id.l_btn;
            ConstraintLayout lBtn = ViewBindings.findChildViewById(rootView, id);
            if (lBtn == null) {
                break missingId;
            }

            id = R.id.letters_keyboard;
            LinearLayout lettersKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (lettersKeyboard == null) {
                break missingId;
            }

            id = R.id.m_btn;
            ConstraintLayout mBtn = ViewBindings.findChildViewById(rootView, id);
            if (mBtn == null) {
                break missingId;
            }

            id = R.id.n_btn;
            ConstraintLayout nBtn = ViewBindings.findChildViewById(rootView, id);
            if (nBtn == null) {
                break missingId;
            }

            id = R.id.nine_btn;
            ConstraintLayout nineBtn = ViewBindings.findChildViewById(rootView, id);
            if (nineBtn == null) {
                break missingId;
            }

            id = R.id.numbers_keyboard;
            LinearLayout numbersKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (numbersKeyboard == null) {
                break missingId;
            }

            id = R.id.o_btn;
            ConstraintLayout oBtn = ViewBindings.findChildViewById(rootView, id);
            if (oBtn == null) {
                break missingId;
            }

            id = R.id.one_btn;
            ConstraintLayout oneBtn = ViewBindings.findChildViewById(rootView, id);
            if (oneBtn == null) {
                break missingId;
            }

            id = R.id.p_btn;
            ConstraintLayout pBtn = ViewBindings.findChildViewById(rootView, id);
            if (pBtn == null) {
                break missingId;
            }

            id = R.id.placeholde1_btn;
            ConstraintLayout placeholde1Btn = ViewBindings.findChildViewById(rootView, id);
            if (placeholde1Btn == null) {
                break missingId;
            }

            id = R.id.placeholde2_btn;
            ConstraintLayout placeholde2Btn = ViewBindings.findChildViewById(rootView, id);
            if (placeholde2Btn == null) {
                break missingId;
            }

            id = R.id.q_btn;
            ConstraintLayout qBtn = ViewBindings.findChildViewById(rootView, id);
            if (qBtn == null) {
                break missingId;
            }

            id = R.id.r_btn;
            ConstraintLayout rBtn = ViewBindings.findChildViewById(rootView, id);
            if (rBtn == null) {
                break missingId;
            }

            // Checked like any other id: if results_container is absent the whole binding fails,
            // even though every view looked up before it was found.
            id = R.id.results_container;
            VerticalGridView resultsContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultsContainer == null) {
                break missingId;
            }

            id = R.id.s_btn;
            ConstraintLayout sBtn = ViewBindings.findChildViewById(rootView, id);
            if (sBtn == null) {
                break missingId;
            }

            id = R.id.seven_btn;
            ConstraintLayout sevenBtn = ViewBindings.findChildViewById(rootView, id);
            if (sevenBtn == null) {
                break missingId;
            }

            id = R.id.six_btn;
            ConstraintLayout sixBtn = ViewBindings.findChildViewById(rootView, id);
            if (sixBtn == null) {
                break missingId;
            }

            id = R.id.space_btn;
            ConstraintLayout spaceBtn = ViewBindings.findChildViewById(rootView, id);
            if (spaceBtn == null) {
                break missingId;
            }

            id = R.id.space_numbers_btn;
            ConstraintLayout spaceNumbersBtn = ViewBindings.findChildViewById(rootView, id);
            if (spaceNumbersBtn == null) {
                break missingId;
            }

            id = R.id.t_btn;
            ConstraintLayout tBtn = ViewBindings.findChildViewById(rootView, id);
            if (tBtn == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.three_btn;
            ConstraintLayout threeBtn = ViewBindings.findChildViewById(rootView, id);
            if (threeBtn == null) {
                break missingId;
            }

            id = R.id.trash_btn;
            ConstraintLayout trashBtn = ViewBindings.findChildViewById(rootView, id);
            if (trashBtn == null) {
                break missingId;
            }

            id = R.id.two_btn;
            ConstraintLayout twoBtn = ViewBindings.findChildViewById(rootView, id);
            if (twoBtn == null) {
                break missingId;
            }

            id = R.id.u_btn;
            ConstraintLayout uBtn = ViewBindings.findChildViewById(rootView, id);
            if (uBtn == null) {
                break missingId;
            }

            id = R.id.v_btn;
            ConstraintLayout vBtn = ViewBindings.findChildViewById(rootView, id);
            if (vBtn == null) {
                break missingId;
            }

            id = R.id.w_btn;
            ConstraintLayout wBtn = ViewBindings.findChildViewById(rootView, id);
            if (wBtn == null) {
                break missingId;
            }

            id = R.id.x_btn;
            ConstraintLayout xBtn = ViewBindings.findChildViewById(rootView, id);
            if (xBtn == null) {
                break missingId;
            }

            id = R.id.y_btn;
            ConstraintLayout yBtn = ViewBindings.findChildViewById(rootView, id);
            if (yBtn == null) {
                break missingId;
            }

            id = R.id.z_btn;
            ConstraintLayout zBtn = ViewBindings.findChildViewById(rootView, id);
            if (zBtn == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means every id resolved and every local
            // is non-null.
            id = R.id.zero_btn;
            ConstraintLayout zeroBtn = ViewBindings.findChildViewById(rootView, id);
            if (zeroBtn == null) {
                break missingId;
            }

            // The cast is the only check that the root is a LinearLayout, and it runs only after
            // every lookup has passed. The arguments are positional and must stay in the
            // constructor's parameter order.
            return new ActivitySearchHomeBinding((LinearLayout) rootView, aBtn, bBtn, backspaceBtn,
                    buscarBtn, cBtn, categoriesFilterContainer, categoryFilterResults, charBtn, dBtn,
                    eBtn, editTextText, eightBtn, fBtn, fiveBtn, fourBtn, gBtn, hBtn, iBtn,
                    iconKeyboardChanger, imageView15, imageView152, imageView16, imageView162,
                    imageView17, imageView172, imageView20, imageView21, jBtn, kBtn, keyLine0,
                    keyLine1, keyLine2, keyLine3, keyLine4, keyLine5, keyLine6, lBtn, lettersKeyboard,
                    mBtn, nBtn, nineBtn, numbersKeyboard, oBtn, oneBtn, pBtn, placeholde1Btn,
                    placeholde2Btn, qBtn, rBtn, resultsContainer, sBtn, sevenBtn, sixBtn, spaceBtn,
                    spaceNumbersBtn, tBtn, textView12, threeBtn, trashBtn, twoBtn, uBtn, vBtn, wBtn,
                    xBtn, yBtn, zBtn, zeroBtn);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form. The message therefore names the layout id instead of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so neither bind nor inflate declares it, and inflate lets it pass unchanged
        // to its caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
