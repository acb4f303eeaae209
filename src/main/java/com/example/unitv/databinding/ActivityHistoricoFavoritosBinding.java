/*
 * Binds the views of the activity_historico_favoritos layout to typed final fields, including one
 * nested binding for the included modal_parental view. The inflate methods inflate the layout
 * without letting the inflater attach it, then pass the root to bind. bind can also be used on a
 * root inflated elsewhere. It checks eighteen ids in a fixed order, and the first missing one ends
 * the search with a NullPointerException that names it. For modal_parental, bind finds the subview
 * first and hands it to FragmentModalParentalBinding.bind, whose result is stored instead of the
 * view.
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

public final class ActivityHistoricoFavoritosBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the root to ConstraintLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout categoriesFilterContainerAgenda;

  @NonNull
  public final ConstraintLayout categoryFilterResultsAgenda;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final VerticalGridView historyGridView;

  @NonNull
  public final ImageView imageView11Agenda;

  @NonNull
  public final ImageView imageView29Agenda;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * Holds a binding, not a View, so the modal's own child views are reached through this object's
   * fields; it is built from the view found under modal_parental, not from this layout's root.
   */
  @NonNull
  public final FragmentModalParentalBinding modalParental;

  @NonNull
  public final ConstraintLayout progressContainerAgenda;

  @NonNull
  public final TextView textView12Agenda;

  @NonNull
  public final TextView textView13Agenda;

  @NonNull
  public final TextView textView15Agenda;

  @NonNull
  public final TextView textView16Agenda;

  @NonNull
  public final TextView textView18Agenda;

  @NonNull
  public final TextView textView28Agenda;

  @NonNull
  public final TextView textView31;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityHistoricoFavoritosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout categoriesFilterContainerAgenda,
      @NonNull ConstraintLayout categoryFilterResultsAgenda,
      @NonNull ConstraintLayout constraintLayout5, @NonNull VerticalGridView historyGridView,
      @NonNull ImageView imageView11Agenda, @NonNull ImageView imageView29Agenda,
      @NonNull ImageView imageView34, @NonNull ImageView imageView35,
      @NonNull LinearLayout mainContent, @NonNull FragmentModalParentalBinding modalParental,
      @NonNull ConstraintLayout progressContainerAgenda, @NonNull TextView textView12Agenda,
      @NonNull TextView textView13Agenda, @NonNull TextView textView15Agenda,
      @NonNull TextView textView16Agenda, @NonNull TextView textView18Agenda,
      @NonNull TextView textView28Agenda, @NonNull TextView textView31) {
    this.rootView = rootView;
    this.categoriesFilterContainerAgenda = categoriesFilterContainerAgenda;
    this.categoryFilterResultsAgenda = categoryFilterResultsAgenda;
    this.constraintLayout5 = constraintLayout5;
    this.historyGridView = historyGridView;
    this.imageView11Agenda = imageView11Agenda;
    this.imageView29Agenda = imageView29Agenda;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.mainContent = mainContent;
    this.modalParental = modalParental;
    this.progressContainerAgenda = progressContainerAgenda;
    this.textView12Agenda = textView12Agenda;
    this.textView13Agenda = textView13Agenda;
    this.textView15Agenda = textView15Agenda;
    this.textView16Agenda = textView16Agenda;
    this.textView18Agenda = textView18Agenda;
    this.textView28Agenda = textView28Agenda;
    this.textView31 = textView31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricoFavoritosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricoFavoritosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because attaching through the inflater
    // would return the parent rather than the layout root; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_historico_favoritos, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricoFavoritosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Say imageView34 and textView31 are both absent: the lookups up to imageView29_agenda
    // succeed, id then becomes imageView34, its null check breaks out, and the message names
    // imageView34 while textView31 is never reached.
    missingId: {
      id = R.id.categories_filter_container_agenda;
      LinearLayout categoriesFilterContainerAgenda = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFilterContainerAgenda == null) {
        break missingId;
      }

      id = R.id.category_filter_results_agenda;
      ConstraintLayout categoryFilterResultsAgenda = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterResultsAgenda == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.history_grid_view;
      VerticalGridView historyGridView = ViewBindings.findChildViewById(rootView, id);
      if (historyGridView == null) {
        break missingId;
      }

      id = R.id.imageView11_agenda;
      ImageView imageView11Agenda = ViewBindings.findChildViewById(rootView, id);
      if (imageView11Agenda == null) {
        break missingId;
      }

      id = R.id.imageView29_agenda;
      ImageView imageView29Agenda = ViewBindings.findChildViewById(rootView, id);
      if (imageView29Agenda == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.imageView35;
      ImageView imageView35 = ViewBindings.findChildViewById(rootView, id);
      if (imageView35 == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The modal is fetched as a plain View because only the nested binding is kept. The null
      // check comes before the nested bind call, so a missing modal is reported under
      // modal_parental.
      id = R.id.modal_parental;
      View modalParental = ViewBindings.findChildViewById(rootView, id);
      if (modalParental == null) {
        break missingId;
      }
      // The nested binding is created partway through the outer lookups, so it is built even when
      // a later view, such as progress_container_agenda, is missing and the outer binding is never
      // returned.
      FragmentModalParentalBinding binding_modalParental = FragmentModalParentalBinding.bind(modalParental);

      id = R.id.progress_container_agenda;
      ConstraintLayout progressContainerAgenda = ViewBindings.findChildViewById(rootView, id);
      if (progressContainerAgenda == null) {
        break missingId;
      }

      id = R.id.textView12_agenda;
      TextView textView12Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView12Agenda == null) {
        break missingId;
      }

      id = R.id.textView13_agenda;
      TextView textView13Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView13Agenda == null) {
        break missingId;
      }

      id = R.id.textView15_agenda;
      TextView textView15Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView15Agenda == null) {
        break missingId;
      }

      id = R.id.textView16_agenda;
      TextView textView16Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView16Agenda == null) {
        break missingId;
      }

      id = R.id.textView18_agenda;
      TextView textView18Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView18Agenda == null) {
        break missingId;
      }

      id = R.id.textView28_agenda;
      TextView textView28Agenda = ViewBindings.findChildViewById(rootView, id);
      if (textView28Agenda == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the modal argument is the nested
      // binding, not the view that was found.
      return new ActivityHistoricoFavoritosBinding((ConstraintLayout) rootView,
          categoriesFilterContainerAgenda, categoryFilterResultsAgenda, constraintLayout5,
          historyGridView, imageView11Agenda, imageView29Agenda, imageView34, imageView35,
          mainContent, binding_modalParental, progressContainerAgenda, textView12Agenda,
          textView13Agenda, textView15Agenda, textView16Agenda, textView18Agenda,
          textView28Agenda, textView31);
    }
    // Turns the numeric id left in id into its resource name, such as one ending in id/textView31,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
