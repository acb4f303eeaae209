/*
 * Ties each widget of the activity_movie_especifica layout to a typed final field, so callers
 * reach every widget without repeating id lookups. Callers either use inflate, which inflates the
 * layout resource and passes the root to bind, or call bind on a view tree that is already
 * inflated. bind looks up every child by its R.id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes every view to the
 * private constructor. An instance holds nothing but these references, and getRoot returns the
 * top-level ConstraintLayout, which is also exposed as mainRootLayout.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * Implements ViewBinding, so getRoot must return the top of the inflated tree. Every field is
 * final and marked NonNull because bind only builds an instance after all lookups succeed.
 */
public final class ActivityMovieEspecificaBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as mainRootLayout, because bind passes the cast rootView
   * for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonFullscreenMovie;

  @NonNull
  public final LinearLayout buttonLanguageMovie;

  @NonNull
  public final LinearLayout buttonsLineMovie;

  @NonNull
  public final TextView cast1lMovie;

  @NonNull
  public final TextView cast2lMovie;

  @NonNull
  public final TextView cast3lMovie;

  @NonNull
  public final TextView castLabellMovie;

  @NonNull
  public final LinearLayout castingContainerlMovie;

  @NonNull
  public final LinearLayout directorContainerMovie;

  @NonNull
  public final TextView directorLabelMovie;

  @NonNull
  public final TextView directorNamelMovie;

  /**
   * Media3 PlayerView; the binding only holds the reference, and attaching a player to it is left
   * to the caller.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final LinearLayout favoritesButtonMovies;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final TextView favoritesText;

  @NonNull
  public final ImageView fullscreenIconMovie;

  @NonNull
  public final TextView fullscreenTextMovie;

  @NonNull
  public final LinearLayout genreContainerMovie;

  @NonNull
  public final TextView genreLabelMovie;

  @NonNull
  public final TextView genreOneMovie;

  @NonNull
  public final TextView genreThreeMovie;

  @NonNull
  public final TextView genreTwoMovie;

  @NonNull
  public final ImageView languageIconMovie;

  @NonNull
  public final TextView languageTextMovie;

  @NonNull
  public final ImageView loadingAnimationMovie;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout mainRootLayout;

  @NonNull
  public final LinearLayout movieInfoList;

  @NonNull
  public final LinearLayout movieTitleContainer;

  @NonNull
  public final ConstraintLayout playerContainerMovie;

  /**
   * Leanback HorizontalGridView; it is exposed as found, with no adapter or settings applied here.
   */
  @NonNull
  public final HorizontalGridView relatedMoviesGrid;

  @NonNull
  public final LinearLayout resolutionButtonMovie;

  @NonNull
  public final ImageView resolutionIconMovie;

  @NonNull
  public final TextView resolutionTextMovie;

  @NonNull
  public final LinearLayout sinopseContainerlMovie;

  @NonNull
  public final TextView sinopseLabellMovie;

  @NonNull
  public final TextView sinopseTxtlMovie;

  @NonNull
  public final TextView textMovieRank;

  @NonNull
  public final TextView textMovieSubtitle;

  @NonNull
  public final TextView textMovieTitle;

  @NonNull
  public final TextView textMovieTitle4;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate. It does
   * no checks of its own and relies on bind having rejected every null lookup first.
   */
  private ActivityMovieEspecificaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonFullscreenMovie, @NonNull LinearLayout buttonLanguageMovie,
      @NonNull LinearLayout buttonsLineMovie, @NonNull TextView cast1lMovie,
      @NonNull TextView cast2lMovie, @NonNull TextView cast3lMovie,
      @NonNull TextView castLabellMovie, @NonNull LinearLayout castingContainerlMovie,
      @NonNull LinearLayout directorContainerMovie, @NonNull TextView directorLabelMovie,
      @NonNull TextView directorNamelMovie, @NonNull PlayerView exoPlayerView,
      @NonNull LinearLayout favoritesButtonMovies, @NonNull ImageView favoritesIcon,
      @NonNull TextView favoritesText, @NonNull ImageView fullscreenIconMovie,
      @NonNull TextView fullscreenTextMovie, @NonNull LinearLayout genreContainerMovie,
      @NonNull TextView genreLabelMovie, @NonNull TextView genreOneMovie,
      @NonNull TextView genreThreeMovie, @NonNull TextView genreTwoMovie,
      @NonNull ImageView languageIconMovie, @NonNull TextView languageTextMovie,
      @NonNull ImageView loadingAnimationMovie, @NonNull ConstraintLayout mainRootLayout,
      @NonNull LinearLayout movieInfoList, @NonNull LinearLayout movieTitleContainer,
      @NonNull ConstraintLayout playerContainerMovie, @NonNull HorizontalGridView relatedMoviesGrid,
      @NonNull LinearLayout resolutionButtonMovie, @NonNull ImageView resolutionIconMovie,
      @NonNull TextView resolutionTextMovie, @NonNull LinearLayout sinopseContainerlMovie,
      @NonNull TextView sinopseLabellMovie, @NonNull TextView sinopseTxtlMovie,
      @NonNull TextView textMovieRank, @NonNull TextView textMovieSubtitle,
      @NonNull TextView textMovieTitle, @NonNull TextView textMovieTitle4) {
    // Assignments follow the parameter order, which must match the argument order in bind's return
    // statement; two same-typed arguments swapped there would compile but wire fields to the wrong
    // widgets.
    this.rootView = rootView;
    this.buttonFullscreenMovie = buttonFullscreenMovie;
    this.buttonLanguageMovie = buttonLanguageMovie;
    this.buttonsLineMovie = buttonsLineMovie;
    this.cast1lMovie = cast1lMovie;
    this.cast2lMovie = cast2lMovie;
    this.cast3lMovie = cast3lMovie;
    this.castLabellMovie = castLabellMovie;
    this.castingContainerlMovie = castingContainerlMovie;
    this.directorContainerMovie = directorContainerMovie;
    this.directorLabelMovie = directorLabelMovie;
    this.directorNamelMovie = directorNamelMovie;
    this.exoPlayerView = exoPlayerView;
    this.favoritesButtonMovies = favoritesButtonMovies;
    this.favoritesIcon = favoritesIcon;
    this.favoritesText = favoritesText;
    this.fullscreenIconMovie = fullscreenIconMovie;
    this.fullscreenTextMovie = fullscreenTextMovie;
    this.genreContainerMovie = genreContainerMovie;
    this.genreLabelMovie = genreLabelMovie;
    this.genreOneMovie = genreOneMovie;
    this.genreThreeMovie = genreThreeMovie;
    this.genreTwoMovie = genreTwoMovie;
    this.languageIconMovie = languageIconMovie;
    this.languageTextMovie = languageTextMovie;
    this.loadingAnimationMovie = loadingAnimationMovie;
    this.mainRootLayout = mainRootLayout;
    this.movieInfoList = movieInfoList;
    this.movieTitleContainer = movieTitleContainer;
    this.playerContainerMovie = playerContainerMovie;
    this.relatedMoviesGrid = relatedMoviesGrid;
    this.resolutionButtonMovie = resolutionButtonMovie;
    this.resolutionIconMovie = resolutionIconMovie;
    this.resolutionTextMovie = resolutionTextMovie;
    this.sinopseContainerlMovie = sinopseContainerlMovie;
    this.sinopseLabellMovie = sinopseLabellMovie;
    this.sinopseTxtlMovie = sinopseTxtlMovie;
    this.textMovieRank = textMovieRank;
    this.textMovieSubtitle = textMovieSubtitle;
    this.textMovieTitle = textMovieTitle;
    this.textMovieTitle4 = textMovieTitle4;
  }

  /**
   * Returns the stored root, narrowed from View to ConstraintLayout, so callers can pass it
   * straight to setContentView or use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater does not apply
   * the layout_* attributes of the layout's root element, which suits inflating a whole activity
   * screen.
   */
  @NonNull
  public static ActivityMovieEspecificaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * to add the root; with false, parent may be null and only serves to build layout params.
   */
  @NonNull
  public static ActivityMovieEspecificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout's own root
    // rather than the parent. That root is what bind expects and what gets cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_movie_especifica, parent, false);
    if (attachToParent) {
      // Adding the view by hand keeps the layout params generated from parent while still
      // returning the inflated root.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view exception can leave the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView. ViewBindings.findChildViewById searches the
   * subtrees of rootView's children, not rootView itself, which is why the root is taken by cast
   * instead of by id. It fails on the first missing id, so later ids are never checked once one is
   * absent.
   */
  @NonNull
  public static ActivityMovieEspecificaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block on the first missing view,
    // leaving its id in "id" for the error message below.
    int id;
    missingId: {
      // Each step sets id before the lookup, so after a break id names exactly the view that was
      // missing; moving an assignment below its lookup would report the wrong name.
      id = R.id.button_fullscreen_movie;
      // The returned view is assigned to the declared widget type without a visible check, so an
      // id reused on a widget of a different type would fail at that assignment rather than reach
      // the missing-id message.
      LinearLayout buttonFullscreenMovie = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullscreenMovie == null) {
        break missingId;
      }

      id = R.id.button_language_movie;
      LinearLayout buttonLanguageMovie = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageMovie == null) {
        break missingId;
      }

      id = R.id.buttons_line_movie;
      LinearLayout buttonsLineMovie = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLineMovie == null) {
        break missingId;
      }

      id = R.id.cast1l_movie;
      TextView cast1lMovie = ViewBindings.findChildViewById(rootView, id);
      if (cast1lMovie == null) {
        break missingId;
      }

      id = R.id.cast2l_movie;
      TextView cast2lMovie = ViewBindings.findChildViewById(rootView, id);
      if (cast2lMovie == null) {
        break missingId;
      }

      id = R.id.cast3l_movie;
      TextView cast3lMovie = ViewBindings.findChildViewById(rootView, id);
      if (cast3lMovie == null) {
        break missingId;
      }

      id = R.id.cast_labell_movie;
      TextView castLabellMovie = ViewBindings.findChildViewById(rootView, id);
      if (castLabellMovie == null) {
        break missingId;
      }

      id = R.id.casting_containerl_movie;
      LinearLayout castingContainerlMovie = ViewBindings.findChildViewById(rootView, id);
      if (castingContainerlMovie == null) {
        break missingId;
      }

      id = R.id.director_container_movie;
      LinearLayout directorContainerMovie = ViewBindings.findChildViewById(rootView, id);
      if (directorContainerMovie == null) {
        break missingId;
      }

      id = R.id.director_label_movie;
      TextView directorLabelMovie = ViewBindings.findChildViewById(rootView, id);
      if (directorLabelMovie == null) {
        break missingId;
      }

      id = R.id.director_namel_movie;
      TextView directorNamelMovie = ViewBindings.findChildViewById(rootView, id);
      if (directorNamelMovie == null) {
        break missingId;
      }

      // Lookups run in the order listed, not in layout order, so when several views are missing
      // only the first in this sequence is reported.
      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.favorites_button_movies;
      LinearLayout favoritesButtonMovies = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButtonMovies == null) {
        break missingId;
      }

      id = R.id.favorites_icon;
      ImageView favoritesIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIcon == null) {
        break missingId;
      }

      id = R.id.favorites_text;
      TextView favoritesText = ViewBindings.findChildViewById(rootView, id);
      if (favoritesText == null) {
        break missingId;
      }

      id = R.id.fullscreen_icon_movie;
      ImageView fullscreenIconMovie = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIconMovie == null) {
        break missingId;
      }

      id = R.id.fullscreen_text_movie;
      TextView fullscreenTextMovie = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTextMovie == null) {
        break missingId;
      }

      id = R.id.genre_container_movie;
      LinearLayout genreContainerMovie = ViewBindings.findChildViewById(rootView, id);
      if (genreContainerMovie == null) {
        break missingId;
      }

      id = R.id.genre_label_movie;
      TextView genreLabelMovie = ViewBindings.findChildViewById(rootView, id);
      if (genreLabelMovie == null) {
        break missingId;
      }

      id = R.id.genre_one_movie;
      TextView genreOneMovie = ViewBindings.findChildViewById(rootView, id);
      if (genreOneMovie == null) {
        break missingId;
      }

      id = R.id.genre_three_movie;
      TextView genreThreeMovie = ViewBindings.findChildViewById(rootView, id);
      if (genreThreeMovie == null) {
        break missingId;
      }

      id = R.id.genre_two_movie;
      TextView genreTwoMovie = ViewBindings.findChildViewById(rootView, id);
      if (genreTwoMovie == null) {
        break missingId;
      }

      id = R.id.language_icon_movie;
      ImageView languageIconMovie = ViewBindings.findChildViewById(rootView, id);
      if (languageIconMovie == null) {
        break missingId;
      }

      id = R.id.language_text_movie;
      TextView languageTextMovie = ViewBindings.findChildViewById(rootView, id);
      if (languageTextMovie == null) {
        break missingId;
      }

      id = R.id.loading_animation_movie;
      ImageView loadingAnimationMovie = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationMovie == null) {
        break missingId;
      }

      // No lookup and no break: rootView is cast directly. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error, and id still holds the
      // previous lookup's value, which is never used on this path.
      ConstraintLayout mainRootLayout = (ConstraintLayout) rootView;

      id = R.id.movie_info_list;
      LinearLayout movieInfoList = ViewBindings.findChildViewById(rootView, id);
      if (movieInfoList == null) {
        break missingId;
      }

      id = R.id.movie_title_container;
      LinearLayout movieTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (movieTitleContainer == null) {
        break missingId;
      }

      // A ConstraintLayout nested under the root, found by id like the others; it is separate from
      // mainRootLayout.
      id = R.id.player_container_movie;
      ConstraintLayout playerContainerMovie = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerMovie == null) {
        break missingId;
      }

      id = R.id.related_movies_grid;
      HorizontalGridView relatedMoviesGrid = ViewBindings.findChildViewById(rootView, id);
      if (relatedMoviesGrid == null) {
        break missingId;
      }

      id = R.id.resolution_button_movie;
      LinearLayout resolutionButtonMovie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionButtonMovie == null) {
        break missingId;
      }

      id = R.id.resolution_icon_movie;
      ImageView resolutionIconMovie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionIconMovie == null) {
        break missingId;
      }

      id = R.id.resolution_text_movie;
      TextView resolutionTextMovie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextMovie == null) {
        break missingId;
      }

      id = R.id.sinopse_containerl_movie;
      LinearLayout sinopseContainerlMovie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseContainerlMovie == null) {
        break missingId;
      }

      id = R.id.sinopse_labell_movie;
      TextView sinopseLabellMovie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseLabellMovie == null) {
        break missingId;
      }

      id = R.id.sinopse_txtl_movie;
      TextView sinopseTxtlMovie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseTxtlMovie == null) {
        break missingId;
      }

      id = R.id.text_movie_rank;
      TextView textMovieRank = ViewBindings.findChildViewById(rootView, id);
      if (textMovieRank == null) {
        break missingId;
      }

      id = R.id.text_movie_subtitle;
      TextView textMovieSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textMovieSubtitle == null) {
        break missingId;
      }

      id = R.id.text_movie_title;
      TextView textMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTitle == null) {
        break missingId;
      }

      id = R.id.text_movie_title4;
      TextView textMovieTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textMovieTitle4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // argument, yielding the same object already held in mainRootLayout, and the argument order
      // must mirror the constructor's parameter list.
      return new ActivityMovieEspecificaBinding((ConstraintLayout) rootView, buttonFullscreenMovie,
          buttonLanguageMovie, buttonsLineMovie, cast1lMovie, cast2lMovie, cast3lMovie,
          castLabellMovie, castingContainerlMovie, directorContainerMovie, directorLabelMovie,
          directorNamelMovie, exoPlayerView, favoritesButtonMovies, favoritesIcon, favoritesText,
          fullscreenIconMovie, fullscreenTextMovie, genreContainerMovie, genreLabelMovie,
          genreOneMovie, genreThreeMovie, genreTwoMovie, languageIconMovie, languageTextMovie,
          loadingAnimationMovie, mainRootLayout, movieInfoList, movieTitleContainer,
          playerContainerMovie, relatedMoviesGrid, resolutionButtonMovie, resolutionIconMovie,
          resolutionTextMovie, sinopseContainerlMovie, sinopseLabellMovie, sinopseTxtlMovie,
          textMovieRank, textMovieSubtitle, textMovieTitle, textMovieTitle4);
    }
    // Reached only through a break, since the block otherwise returns. getResourceName turns the
    // numeric id into its full resource name. For example, if favorites_icon is absent but the
    // views looked up before it exist, id holds R.id.favorites_icon and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required view as a NullPointerException at bind time, before
    // any field could hold null; the caller of inflate or bind gets it unwrapped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
