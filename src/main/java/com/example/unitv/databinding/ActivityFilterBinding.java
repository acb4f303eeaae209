/*
 * Binds the views of the activity_filter layout to typed final fields, so callers reach each view
 * without doing their own lookups. Both inflate methods inflate the layout and hand the root to
 * bind. bind can also be called directly on a root inflated elsewhere. It looks up ten child views
 * by id in a fixed order and builds the binding only when all of them are found; otherwise it
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ActivityFilterBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the root to ConstraintLayout, so the layout's
   * top element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView anoGridView;

  @NonNull
  public final VerticalGridView filterResultsContainer;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final HorizontalGridView generoGridView;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final HorizontalGridView tipoGridView;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView anoGridView, @NonNull VerticalGridView filterResultsContainer,
      @NonNull LinearLayout filtersContainer, @NonNull HorizontalGridView generoGridView,
      @NonNull ImageView loadingAnimation, @NonNull TextView loadingText,
      @NonNull LinearLayout mainContent, @NonNull TextView noResults,
      @NonNull ConstraintLayout progressContainer, @NonNull HorizontalGridView tipoGridView) {
    this.rootView = rootView;
    this.anoGridView = anoGridView;
    this.filterResultsContainer = filterResultsContainer;
    this.filtersContainer = filtersContainer;
    this.generoGridView = generoGridView;
    this.loadingAnimation = loadingAnimation;
    this.loadingText = loadingText;
    this.mainContent = mainContent;
    this.noResults = noResults;
    this.progressContainer = progressContainer;
    this.tipoGridView = tipoGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because attaching through the inflater
    // would return the parent instead of the layout root; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Say filter_results_container and loading_text are both absent: ano_grid_view is found, id
    // then becomes filter_results_container, its null check breaks out, and only that name reaches
    // the message while loading_text is never checked.
    missingId: {
      id = R.id.ano_grid_view;
      HorizontalGridView anoGridView = ViewBindings.findChildViewById(rootView, id);
      if (anoGridView == null) {
        break missingId;
      }

      id = R.id.filter_results_container;
      VerticalGridView filterResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterResultsContainer == null) {
        break missingId;
      }

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.genero_grid_view;
      HorizontalGridView generoGridView = ViewBindings.findChildViewById(rootView, id);
      if (generoGridView == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      ImageView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.no_results;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tipo_grid_view;
      HorizontalGridView tipoGridView = ViewBindings.findChildViewById(rootView, id);
      if (tipoGridView == null) {
        break missingId;
      }

      return new ActivityFilterBinding((ConstraintLayout) rootView, anoGridView,
          filterResultsContainer, filtersContainer, generoGridView, loadingAnimation, loadingText,
          mainContent, noResults, progressContainer, tipoGridView);
    }
    // Turns the numeric id left in id into its resource name, ending in id/ and the entry, such as
    // id/filter_results_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
