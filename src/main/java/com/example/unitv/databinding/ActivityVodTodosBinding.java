/*
 * Gives typed access to the views of the activity_vod_todos layout, whose root is a LinearLayout
 * holding LinearLayouts, a Leanback VerticalGridView, a ViewPager2, two ConstraintLayouts, and
 * several ImageViews and TextViews. The inflate methods create the tree and hand its root to bind,
 * and bind can also be called on a root inflated elsewhere. In either case the object exists only
 * after all fifteen ids resolve under the root. No child is wrapped in a nested binding, so every
 * field is a plain view set once by the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;

/** ViewBinding para @layout/activity_vod_todos. */
public final class ActivityVodTodosBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts the incoming view to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnFiltroFilmes;

  @NonNull
  public final LinearLayout categoriesFilterContainer;

  /**
   * Leanback grid used for TV-style lists. The binding only holds the reference and sets no
   * adapter, so filling it is up to the code that uses this binding.
   */
  @NonNull
  public final VerticalGridView categoriesListContainer;

  @NonNull
  public final ConstraintLayout categoryFilterResults;

  /**
   * Like the grid above, this pager is only referenced here; no adapter or page state is set by
   * the binding.
   */
  @NonNull
  public final ViewPager2 categoryResultsContainer;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView112;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final LinearLayout searchBtnTodos;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView132;

  @NonNull
  public final TextView textView28;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * view has passed its null check. It copies references and validates nothing itself.
   */
  private ActivityVodTodosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnFiltroFilmes, @NonNull LinearLayout categoriesFilterContainer,
      @NonNull VerticalGridView categoriesListContainer,
      @NonNull ConstraintLayout categoryFilterResults,
      @NonNull ViewPager2 categoryResultsContainer, @NonNull ImageView imageView11,
      @NonNull ImageView imageView112, @NonNull ImageView imageView29,
      @NonNull ConstraintLayout progressContainer, @NonNull LinearLayout searchBtnTodos,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView132, @NonNull TextView textView28) {
    this.rootView = rootView;
    this.btnFiltroFilmes = btnFiltroFilmes;
    this.categoriesFilterContainer = categoriesFilterContainer;
    this.categoriesListContainer = categoriesListContainer;
    this.categoryFilterResults = categoryFilterResults;
    this.categoryResultsContainer = categoryResultsContainer;
    this.imageView11 = imageView11;
    this.imageView112 = imageView112;
    this.imageView29 = imageView29;
    this.progressContainer = progressContainer;
    this.searchBtnTodos = searchBtnTodos;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView132 = textView132;
    this.textView28 = textView28;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodTodosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodTodosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachment
    // happens by hand below. attachToParent set to true with a null parent therefore cannot work.
    View root = inflater.inflate(R.layout.activity_vod_todos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodTodosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is assigned before each lookup, so whichever lookup first returns null leaves its id
    // behind for the message. For example, if category_results_container and textView28 are both
    // absent, the exception names category_results_container because it is checked earlier.
    missingId: {
      id = R.id.btn_filtro_filmes;
      LinearLayout btnFiltroFilmes = ViewBindings.findChildViewById(rootView, id);
      if (btnFiltroFilmes == null) {
        break missingId;
      }

      id = R.id.categories_filter_container;
      LinearLayout categoriesFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesFilterContainer == null) {
        break missingId;
      }

      id = R.id.categories_list_container;
      VerticalGridView categoriesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListContainer == null) {
        break missingId;
      }

      id = R.id.category_filter_results;
      ConstraintLayout categoryFilterResults = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterResults == null) {
        break missingId;
      }

      id = R.id.category_results_container;
      ViewPager2 categoryResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryResultsContainer == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView112;
      ImageView imageView112 = ViewBindings.findChildViewById(rootView, id);
      if (imageView112 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.search_btn_todos;
      LinearLayout searchBtnTodos = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnTodos == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView132;
      TextView textView132 = ViewBindings.findChildViewById(rootView, id);
      if (textView132 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      // Reached only after every lookup passed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityVodTodosBinding((LinearLayout) rootView, btnFiltroFilmes,
          categoriesFilterContainer, categoriesListContainer, categoryFilterResults,
          categoryResultsContainer, imageView11, imageView112, imageView29, progressContainer,
          searchBtnTodos, textView11, textView12, textView13, textView132, textView28);
    }
    // Only breaks land here. The numeric id is turned into its resource name so the
    // NullPointerException message says which layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
