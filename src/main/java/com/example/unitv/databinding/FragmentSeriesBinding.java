/*
 * Binds the fragment_series layout to sixteen typed, final view references, including a
 * ViewPager2, a PageIndicator, a Guideline and several ImageViews and ConstraintLayouts. Several
 * ids, such as banner_top, the filter_*_movies ids, guideline and poster_right_2, are the same
 * R.id constants the movies binding uses. Lookups are confined to this binding's rootView, so
 * sharing those ids across layouts causes no clash. Control runs from inflate into bind, or into
 * bind directly, which checks each id in order and either builds the binding or throws a
 * NullPointerException naming the first id not found. Once built, the binding holds only these
 * references.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.ui.components.PageIndicator;

public final class FragmentSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerTop;

  /**
   * Named after the shared filter_ano_movies id it is bound from, not after this layout.
   */
  @NonNull
  public final ImageView filterAnoMovies;

  @NonNull
  public final ImageView filterCinemaMovies;

  @NonNull
  public final ImageView filterGeneroMovies;

  @NonNull
  public final ImageView filterTodosMovies;

  @NonNull
  public final ConstraintLayout filtersRow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView loadingAnimationBannerSeries;

  @NonNull
  public final ImageView loadingAnimationPoster1Series;

  @NonNull
  public final ImageView loadingAnimationPoster2Series;

  @NonNull
  public final ConstraintLayout posterRight1Series;

  @NonNull
  public final ConstraintLayout posterRight2;

  @NonNull
  public final PageIndicator seriesPageIndicator;

  @NonNull
  public final ViewPager2 seriesSlider;

  /**
   * Private; only bind constructs it, passing sixteen views that have each been null-checked.
   */
  private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerTop, @NonNull ImageView filterAnoMovies,
      @NonNull ImageView filterCinemaMovies, @NonNull ImageView filterGeneroMovies,
      @NonNull ImageView filterTodosMovies, @NonNull ConstraintLayout filtersRow,
      @NonNull Guideline guideline, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView loadingAnimationBannerSeries,
      @NonNull ImageView loadingAnimationPoster1Series,
      @NonNull ImageView loadingAnimationPoster2Series,
      @NonNull ConstraintLayout posterRight1Series, @NonNull ConstraintLayout posterRight2,
      @NonNull PageIndicator seriesPageIndicator, @NonNull ViewPager2 seriesSlider) {
    this.rootView = rootView;
    this.bannerTop = bannerTop;
    this.filterAnoMovies = filterAnoMovies;
    this.filterCinemaMovies = filterCinemaMovies;
    this.filterGeneroMovies = filterGeneroMovies;
    this.filterTodosMovies = filterTodosMovies;
    this.filtersRow = filtersRow;
    this.guideline = guideline;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.loadingAnimationBannerSeries = loadingAnimationBannerSeries;
    this.loadingAnimationPoster1Series = loadingAnimationPoster1Series;
    this.loadingAnimationPoster2Series = loadingAnimationPoster2Series;
    this.posterRight1Series = posterRight1Series;
    this.posterRight2 = posterRight2;
    this.seriesPageIndicator = seriesPageIndicator;
    this.seriesSlider = seriesSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured at bind time; the binding holds no other way to reach the tree.
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup still leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // banner_top is the same R.id constant used by the movies binding; the search is scoped to
      // rootView, so only this tree is examined.
      id = R.id.banner_top;
      ConstraintLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.filter_ano_movies;
      ImageView filterAnoMovies = ViewBindings.findChildViewById(rootView, id);
      if (filterAnoMovies == null) {
        break missingId;
      }

      id = R.id.filter_cinema_movies;
      ImageView filterCinemaMovies = ViewBindings.findChildViewById(rootView, id);
      if (filterCinemaMovies == null) {
        break missingId;
      }

      id = R.id.filter_genero_movies;
      ImageView filterGeneroMovies = ViewBindings.findChildViewById(rootView, id);
      if (filterGeneroMovies == null) {
        break missingId;
      }

      id = R.id.filter_todos_movies;
      ImageView filterTodosMovies = ViewBindings.findChildViewById(rootView, id);
      if (filterTodosMovies == null) {
        break missingId;
      }

      id = R.id.filters_row;
      ConstraintLayout filtersRow = ViewBindings.findChildViewById(rootView, id);
      if (filtersRow == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The generic result is cast to Guideline on this assignment; a view of another class under
      // guideline throws ClassCastException, not the missing-view exception.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Unlike the shared filter ids, the loading-animation ids from here on carry a _series
      // suffix, so this layout needs its own copies of them.
      id = R.id.loading_animation_banner_series;
      ImageView loadingAnimationBannerSeries = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationBannerSeries == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster1_series;
      ImageView loadingAnimationPoster1Series = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster1Series == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster2_series;
      ImageView loadingAnimationPoster2Series = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster2Series == null) {
        break missingId;
      }

      id = R.id.poster_right_1_series;
      ConstraintLayout posterRight1Series = ViewBindings.findChildViewById(rootView, id);
      if (posterRight1Series == null) {
        break missingId;
      }

      id = R.id.poster_right_2;
      ConstraintLayout posterRight2 = ViewBindings.findChildViewById(rootView, id);
      if (posterRight2 == null) {
        break missingId;
      }

      id = R.id.series_page_indicator;
      // Must be the project's PageIndicator or a subclass, or the assignment throws
      // ClassCastException.
      PageIndicator seriesPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (seriesPageIndicator == null) {
        break missingId;
      }

      id = R.id.series_slider;
      ViewPager2 seriesSlider = ViewBindings.findChildViewById(rootView, id);
      if (seriesSlider == null) {
        break missingId;
      }

      // Built only after all sixteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentSeriesBinding((ConstraintLayout) rootView, bannerTop, filterAnoMovies,
          filterCinemaMovies, filterGeneroMovies, filterTodosMovies, filtersRow, guideline,
          imageView5, imageView6, loadingAnimationBannerSeries, loadingAnimationPoster1Series,
          loadingAnimationPoster2Series, posterRight1Series, posterRight2, seriesPageIndicator,
          seriesSlider);
    }
    // Reached only by a break, so id names the first missing view; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
