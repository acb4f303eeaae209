/*
 * Binds the fragment_movies layout to sixteen typed, final view references, among them a
 * ViewPager2, a project-defined PageIndicator, a Guideline and several ImageViews and
 * ConstraintLayouts. Either inflate overload inflates the layout, attaches it if asked, and hands
 * the root to bind, which callers may also call directly on an already-inflated view. bind
 * resolves each id in a fixed sequence under rootView and builds the binding only when all sixteen
 * are present; otherwise it throws a NullPointerException naming the first missing id. The binding
 * only stores these references, so any wiring between views, such as slider and indicator, is left
 * to its users.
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

public final class FragmentMoviesBinding implements ViewBinding {
  /**
   * Root passed to bind, already cast to ConstraintLayout; getRoot returns this same instance
   * every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerTop;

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

  /**
   * A Guideline is an ordinary View in the tree, so it is looked up and required like the other
   * views even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView loadingAnimationBanner;

  @NonNull
  public final ImageView loadingAnimationPoster1;

  @NonNull
  public final ImageView loadingAnimationPoster2;

  /**
   * Typed as the project's PageIndicator class, so the view under this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PageIndicator moviePageIndicator;

  @NonNull
  public final ViewPager2 movieSlider;

  @NonNull
  public final ConstraintLayout posterRight1Movies;

  @NonNull
  public final ConstraintLayout posterRight2;

  /**
   * Private; bind is the only caller and supplies all sixteen views already checked for null.
   */
  private FragmentMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerTop, @NonNull ImageView filterAnoMovies,
      @NonNull ImageView filterCinemaMovies, @NonNull ImageView filterGeneroMovies,
      @NonNull ImageView filterTodosMovies, @NonNull ConstraintLayout filtersRow,
      @NonNull Guideline guideline, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView loadingAnimationBanner, @NonNull ImageView loadingAnimationPoster1,
      @NonNull ImageView loadingAnimationPoster2, @NonNull PageIndicator moviePageIndicator,
      @NonNull ViewPager2 movieSlider, @NonNull ConstraintLayout posterRight1Movies,
      @NonNull ConstraintLayout posterRight2) {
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
    this.loadingAnimationBanner = loadingAnimationBanner;
    this.loadingAnimationPoster1 = loadingAnimationPoster1;
    this.loadingAnimationPoster2 = loadingAnimationPoster2;
    this.moviePageIndicator = moviePageIndicator;
    this.movieSlider = movieSlider;
    this.posterRight1Movies = posterRight1Movies;
    this.posterRight2 = posterRight2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the type of the root's layout params, while attaching is held back so it can
    // be done explicitly below.
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in parent, because attaching comes first.
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, which is why id names the failing view once
      // the block is left.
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
      // findChildViewById returns a generic result, so the cast to Guideline happens on this
      // assignment; a different view class under guideline throws ClassCastException here rather
      // than the missing-view exception.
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

      id = R.id.loading_animation_banner;
      ImageView loadingAnimationBanner = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationBanner == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster1;
      ImageView loadingAnimationPoster1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster1 == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster2;
      ImageView loadingAnimationPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster2 == null) {
        break missingId;
      }

      id = R.id.movie_page_indicator;
      PageIndicator moviePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moviePageIndicator == null) {
        break missingId;
      }

      id = R.id.movie_slider;
      ViewPager2 movieSlider = ViewBindings.findChildViewById(rootView, id);
      if (movieSlider == null) {
        break missingId;
      }

      id = R.id.poster_right_1_movies;
      ConstraintLayout posterRight1Movies = ViewBindings.findChildViewById(rootView, id);
      if (posterRight1Movies == null) {
        break missingId;
      }

      id = R.id.poster_right_2;
      ConstraintLayout posterRight2 = ViewBindings.findChildViewById(rootView, id);
      if (posterRight2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, bannerTop, filterAnoMovies,
          filterCinemaMovies, filterGeneroMovies, filterTodosMovies, filtersRow, guideline,
          imageView5, imageView6, loadingAnimationBanner, loadingAnimationPoster1,
          loadingAnimationPoster2, moviePageIndicator, movieSlider, posterRight1Movies,
          posterRight2);
    }
    // Converts the integer id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
