/*
 * Binds each view of the activity_serie_especifica layout to a typed final field, so callers reach
 * views through the binding instead of looking up ids by hand. Both inflate methods build the view
 * tree and end in bind. A caller can also pass an existing tree straight to bind. bind looks up 46
 * required child ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it treats the root itself as a ConstraintLayout and passes every view to
 * the private constructor. The resulting object holds only view references and no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * Holds one final reference per required view. The fields are public and never reassigned, so
 * callers read them directly (for example binding.textSerieTitle) and never repeat a findViewById
 * call.
 */
public final class ActivitySerieEspecificaBinding implements ViewBinding {
  /**
   * Stored by the constructor from the root passed to bind. bind stores the same object in
   * rootLayoutSerie, so the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonFullscreenSerie;

  @NonNull
  public final LinearLayout buttonLanguageSerie;

  @NonNull
  public final LinearLayout buttonsLineSerie;

  /**
   * There are exactly three cast TextViews and three genre TextViews. A layout with more entries
   * needs new fields, constructor parameters and lookups in bind.
   */
  @NonNull
  public final TextView cast1lSerie;

  @NonNull
  public final TextView cast2lSerie;

  @NonNull
  public final TextView cast3lSerie;

  @NonNull
  public final TextView castLabellSerie;

  @NonNull
  public final LinearLayout castingContainerlSerie;

  @NonNull
  public final LinearLayout directorContainerSerie;

  @NonNull
  public final TextView directorLabelSerie;

  @NonNull
  public final TextView directorNamelSerie;

  /**
   * The binding only stores this RecyclerView. Its adapter and layout manager are left to whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView episodesRecyclerView;

  @NonNull
  public final LinearLayout favoritesButton;

  @NonNull
  public final ImageView favoritesIcon;

  @NonNull
  public final TextView favoritesText;

  @NonNull
  public final ImageView fullscreenIconSerie;

  @NonNull
  public final TextView fullscreenTextSerie;

  @NonNull
  public final LinearLayout genreContainerSerie;

  @NonNull
  public final TextView genreLabelSerie;

  /**
   * Fields are declared alphabetically by name, which is why genreThreeSerie comes before
   * genreTwoSerie. This order says nothing about where the views sit in the layout.
   */
  @NonNull
  public final TextView genreOneSerie;

  @NonNull
  public final TextView genreThreeSerie;

  @NonNull
  public final TextView genreTwoSerie;

  @NonNull
  public final ImageView languageIconSerie;

  @NonNull
  public final TextView languageTextSerie;

  @NonNull
  public final ImageView loadingAnimationMovie2;

  @NonNull
  public final ConstraintLayout playerContainerSerie;

  /**
   * A Media3 PlayerView. The binding attaches no player to it; that is left to the caller.
   */
  @NonNull
  public final PlayerView playerViewSerie;

  /**
   * A Leanback HorizontalGridView, which is a RecyclerView subclass. Like the episode list, it
   * gets no adapter here.
   */
  @NonNull
  public final HorizontalGridView relatedSeriesGrid;

  @NonNull
  public final LinearLayout resolutionButtonSerie;

  @NonNull
  public final ImageView resolutionIconSerie;

  @NonNull
  public final TextView resolutionTextSerie;

  /**
   * Not found by id: bind casts the root view itself into this field. It is therefore the same
   * object as rootView and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayoutSerie;

  @NonNull
  public final TextView scrollTitleSerie;

  @NonNull
  public final LinearLayout seasonOptionsContainer;

  @NonNull
  public final ImageView seasonSelectorArrow;

  @NonNull
  public final LinearLayout seasonSelectorMain;

  @NonNull
  public final TextView seasonSelectorText;

  @NonNull
  public final LinearLayout serieInfoList;

  @NonNull
  public final LinearLayout serieTitleContainer;

  @NonNull
  public final LinearLayout sinopseContainerlSerie;

  @NonNull
  public final TextView sinopseLabellSerie;

  @NonNull
  public final TextView sinopseTxtlSerie;

  @NonNull
  public final LinearLayout temporadasEpisodiosContainer;

  @NonNull
  public final TextView textSerieRank;

  @NonNull
  public final TextView textSerieSubtitle;

  @NonNull
  public final TextView textSerieTitle;

  @NonNull
  public final TextView txtTemporadas;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * argument is null. The parameters are positional and many share a type. Reordering them here,
   * or in the call inside bind, still compiles but wires views into the wrong fields.
   */
  private ActivitySerieEspecificaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonFullscreenSerie, @NonNull LinearLayout buttonLanguageSerie,
      @NonNull LinearLayout buttonsLineSerie, @NonNull TextView cast1lSerie,
      @NonNull TextView cast2lSerie, @NonNull TextView cast3lSerie,
      @NonNull TextView castLabellSerie, @NonNull LinearLayout castingContainerlSerie,
      @NonNull LinearLayout directorContainerSerie, @NonNull TextView directorLabelSerie,
      @NonNull TextView directorNamelSerie, @NonNull RecyclerView episodesRecyclerView,
      @NonNull LinearLayout favoritesButton, @NonNull ImageView favoritesIcon,
      @NonNull TextView favoritesText, @NonNull ImageView fullscreenIconSerie,
      @NonNull TextView fullscreenTextSerie, @NonNull LinearLayout genreContainerSerie,
      @NonNull TextView genreLabelSerie, @NonNull TextView genreOneSerie,
      @NonNull TextView genreThreeSerie, @NonNull TextView genreTwoSerie,
      @NonNull ImageView languageIconSerie, @NonNull TextView languageTextSerie,
      @NonNull ImageView loadingAnimationMovie2, @NonNull ConstraintLayout playerContainerSerie,
      @NonNull PlayerView playerViewSerie, @NonNull HorizontalGridView relatedSeriesGrid,
      @NonNull LinearLayout resolutionButtonSerie, @NonNull ImageView resolutionIconSerie,
      @NonNull TextView resolutionTextSerie, @NonNull ConstraintLayout rootLayoutSerie,
      @NonNull TextView scrollTitleSerie, @NonNull LinearLayout seasonOptionsContainer,
      @NonNull ImageView seasonSelectorArrow, @NonNull LinearLayout seasonSelectorMain,
      @NonNull TextView seasonSelectorText, @NonNull LinearLayout serieInfoList,
      @NonNull LinearLayout serieTitleContainer, @NonNull LinearLayout sinopseContainerlSerie,
      @NonNull TextView sinopseLabellSerie, @NonNull TextView sinopseTxtlSerie,
      @NonNull LinearLayout temporadasEpisodiosContainer, @NonNull TextView textSerieRank,
      @NonNull TextView textSerieSubtitle, @NonNull TextView textSerieTitle,
      @NonNull TextView txtTemporadas) {
    // Plain reference copies with no checks. Every field is final, so the views fixed here are the
    // ones callers see for the binding's whole life.
    this.rootView = rootView;
    this.buttonFullscreenSerie = buttonFullscreenSerie;
    this.buttonLanguageSerie = buttonLanguageSerie;
    this.buttonsLineSerie = buttonsLineSerie;
    this.cast1lSerie = cast1lSerie;
    this.cast2lSerie = cast2lSerie;
    this.cast3lSerie = cast3lSerie;
    this.castLabellSerie = castLabellSerie;
    this.castingContainerlSerie = castingContainerlSerie;
    this.directorContainerSerie = directorContainerSerie;
    this.directorLabelSerie = directorLabelSerie;
    this.directorNamelSerie = directorNamelSerie;
    this.episodesRecyclerView = episodesRecyclerView;
    this.favoritesButton = favoritesButton;
    this.favoritesIcon = favoritesIcon;
    this.favoritesText = favoritesText;
    this.fullscreenIconSerie = fullscreenIconSerie;
    this.fullscreenTextSerie = fullscreenTextSerie;
    this.genreContainerSerie = genreContainerSerie;
    this.genreLabelSerie = genreLabelSerie;
    this.genreOneSerie = genreOneSerie;
    this.genreThreeSerie = genreThreeSerie;
    this.genreTwoSerie = genreTwoSerie;
    this.languageIconSerie = languageIconSerie;
    this.languageTextSerie = languageTextSerie;
    this.loadingAnimationMovie2 = loadingAnimationMovie2;
    this.playerContainerSerie = playerContainerSerie;
    this.playerViewSerie = playerViewSerie;
    this.relatedSeriesGrid = relatedSeriesGrid;
    this.resolutionButtonSerie = resolutionButtonSerie;
    this.resolutionIconSerie = resolutionIconSerie;
    this.resolutionTextSerie = resolutionTextSerie;
    this.rootLayoutSerie = rootLayoutSerie;
    this.scrollTitleSerie = scrollTitleSerie;
    this.seasonOptionsContainer = seasonOptionsContainer;
    this.seasonSelectorArrow = seasonSelectorArrow;
    this.seasonSelectorMain = seasonSelectorMain;
    this.seasonSelectorText = seasonSelectorText;
    this.serieInfoList = serieInfoList;
    this.serieTitleContainer = serieTitleContainer;
    this.sinopseContainerlSerie = sinopseContainerlSerie;
    this.sinopseLabellSerie = sinopseLabellSerie;
    this.sinopseTxtlSerie = sinopseTxtlSerie;
    this.temporadasEpisodiosContainer = temporadasEpisodiosContainer;
    this.textSerieRank = textSerieRank;
    this.textSerieSubtitle = textSerieSubtitle;
    this.textSerieTitle = textSerieTitle;
    this.txtTemporadas = txtTemporadas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind. Passing it to setContentView shows the whole
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivitySerieEspecificaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching. With a null
    // parent, the inflater creates no LayoutParams from the root's layout_ attributes, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise parent.addView is
   * called on it.
   */
  @NonNull
  public static ActivitySerieEspecificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout's own root rather than parent. A
    // non-null parent is then used only to build matching LayoutParams for that root. Attaching is
    // done by hand below, which keeps the View given to bind the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_serie_especifica, parent, false);
    // addView runs before bind. If bind then throws for a missing view, the inflated tree stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate adds nothing beyond building the tree; all view lookups happen in bind.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids with these view types, not only one produced by
   * inflate. rootView itself must be a ConstraintLayout, because it is cast to that type twice
   * below.
   */
  @NonNull
  public static ActivitySerieEspecificaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // A labeled block, not a loop. break missingId jumps past the closing brace and skips the
    // return. Reaching the return therefore means every lookup found its view.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // Lookups run in the fixed order below, so only the first missing id is ever reported, even
      // when several are absent.
      id = R.id.button_fullscreen_serie;
      // findChildViewById returns null when nothing matches, which drives the break. The view type
      // comes from the generic return, so a view with this id but another class fails here with a
      // ClassCastException, not with the missing-id message.
      LinearLayout buttonFullscreenSerie = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullscreenSerie == null) {
        break missingId;
      }

      id = R.id.button_language_serie;
      LinearLayout buttonLanguageSerie = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguageSerie == null) {
        break missingId;
      }

      id = R.id.buttons_line_serie;
      LinearLayout buttonsLineSerie = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLineSerie == null) {
        break missingId;
      }

      id = R.id.cast1l_serie;
      TextView cast1lSerie = ViewBindings.findChildViewById(rootView, id);
      if (cast1lSerie == null) {
        break missingId;
      }

      id = R.id.cast2l_serie;
      TextView cast2lSerie = ViewBindings.findChildViewById(rootView, id);
      if (cast2lSerie == null) {
        break missingId;
      }

      id = R.id.cast3l_serie;
      TextView cast3lSerie = ViewBindings.findChildViewById(rootView, id);
      if (cast3lSerie == null) {
        break missingId;
      }

      id = R.id.cast_labell_serie;
      TextView castLabellSerie = ViewBindings.findChildViewById(rootView, id);
      if (castLabellSerie == null) {
        break missingId;
      }

      id = R.id.casting_containerl_serie;
      LinearLayout castingContainerlSerie = ViewBindings.findChildViewById(rootView, id);
      if (castingContainerlSerie == null) {
        break missingId;
      }

      id = R.id.director_container_serie;
      LinearLayout directorContainerSerie = ViewBindings.findChildViewById(rootView, id);
      if (directorContainerSerie == null) {
        break missingId;
      }

      id = R.id.director_label_serie;
      TextView directorLabelSerie = ViewBindings.findChildViewById(rootView, id);
      if (directorLabelSerie == null) {
        break missingId;
      }

      id = R.id.director_namel_serie;
      TextView directorNamelSerie = ViewBindings.findChildViewById(rootView, id);
      if (directorNamelSerie == null) {
        break missingId;
      }

      // The lookups only check that each view exists; none of them sets up content, listeners or
      // adapters.
      id = R.id.episodes_recycler_view;
      RecyclerView episodesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorites_button;
      LinearLayout favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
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

      id = R.id.fullscreen_icon_serie;
      ImageView fullscreenIconSerie = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIconSerie == null) {
        break missingId;
      }

      id = R.id.fullscreen_text_serie;
      TextView fullscreenTextSerie = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTextSerie == null) {
        break missingId;
      }

      id = R.id.genre_container_serie;
      LinearLayout genreContainerSerie = ViewBindings.findChildViewById(rootView, id);
      if (genreContainerSerie == null) {
        break missingId;
      }

      id = R.id.genre_label_serie;
      TextView genreLabelSerie = ViewBindings.findChildViewById(rootView, id);
      if (genreLabelSerie == null) {
        break missingId;
      }

      id = R.id.genre_one_serie;
      TextView genreOneSerie = ViewBindings.findChildViewById(rootView, id);
      if (genreOneSerie == null) {
        break missingId;
      }

      id = R.id.genre_three_serie;
      TextView genreThreeSerie = ViewBindings.findChildViewById(rootView, id);
      if (genreThreeSerie == null) {
        break missingId;
      }

      id = R.id.genre_two_serie;
      TextView genreTwoSerie = ViewBindings.findChildViewById(rootView, id);
      if (genreTwoSerie == null) {
        break missingId;
      }

      id = R.id.language_icon_serie;
      ImageView languageIconSerie = ViewBindings.findChildViewById(rootView, id);
      if (languageIconSerie == null) {
        break missingId;
      }

      id = R.id.language_text_serie;
      TextView languageTextSerie = ViewBindings.findChildViewById(rootView, id);
      if (languageTextSerie == null) {
        break missingId;
      }

      // Each check follows the same pattern as the first lookup. For example, if this view is
      // absent, id keeps R.id.loading_animation_movie2 when the block is left, and every later
      // lookup is skipped.
      id = R.id.loading_animation_movie2;
      ImageView loadingAnimationMovie2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationMovie2 == null) {
        break missingId;
      }

      id = R.id.player_container_serie;
      ConstraintLayout playerContainerSerie = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerSerie == null) {
        break missingId;
      }

      // The declared PlayerView type must match the class used in the layout, or the assignment
      // fails with a ClassCastException before any null check.
      id = R.id.player_view_serie;
      PlayerView playerViewSerie = ViewBindings.findChildViewById(rootView, id);
      if (playerViewSerie == null) {
        break missingId;
      }

      id = R.id.related_series_grid;
      HorizontalGridView relatedSeriesGrid = ViewBindings.findChildViewById(rootView, id);
      if (relatedSeriesGrid == null) {
        break missingId;
      }

      id = R.id.resolution_button_serie;
      LinearLayout resolutionButtonSerie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionButtonSerie == null) {
        break missingId;
      }

      id = R.id.resolution_icon_serie;
      ImageView resolutionIconSerie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionIconSerie == null) {
        break missingId;
      }

      // Last lookup before the root cast. A missing view up to this point is reported before the
      // root's type is ever checked.
      id = R.id.resolution_text_serie;
      TextView resolutionTextSerie = ViewBindings.findChildViewById(rootView, id);
      if (resolutionTextSerie == null) {
        break missingId;
      }

      // The root is cast rather than searched for an id, and the cast throws a ClassCastException
      // if rootView is not a ConstraintLayout. It sits here because the steps follow the
      // alphabetical field order, where rootLayoutSerie falls between resolutionTextSerie and
      // scrollTitleSerie.
      ConstraintLayout rootLayoutSerie = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, still in field-name order.
      id = R.id.scroll_title_serie;
      TextView scrollTitleSerie = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitleSerie == null) {
        break missingId;
      }

      id = R.id.season_options_container;
      LinearLayout seasonOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seasonOptionsContainer == null) {
        break missingId;
      }

      id = R.id.season_selector_arrow;
      ImageView seasonSelectorArrow = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorArrow == null) {
        break missingId;
      }

      id = R.id.season_selector_main;
      LinearLayout seasonSelectorMain = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorMain == null) {
        break missingId;
      }

      id = R.id.season_selector_text;
      TextView seasonSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelectorText == null) {
        break missingId;
      }

      id = R.id.serie_info_list;
      LinearLayout serieInfoList = ViewBindings.findChildViewById(rootView, id);
      if (serieInfoList == null) {
        break missingId;
      }

      id = R.id.serie_title_container;
      LinearLayout serieTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (serieTitleContainer == null) {
        break missingId;
      }

      id = R.id.sinopse_containerl_serie;
      LinearLayout sinopseContainerlSerie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseContainerlSerie == null) {
        break missingId;
      }

      id = R.id.sinopse_labell_serie;
      TextView sinopseLabellSerie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseLabellSerie == null) {
        break missingId;
      }

      id = R.id.sinopse_txtl_serie;
      TextView sinopseTxtlSerie = ViewBindings.findChildViewById(rootView, id);
      if (sinopseTxtlSerie == null) {
        break missingId;
      }

      id = R.id.temporadas_episodios_container;
      LinearLayout temporadasEpisodiosContainer = ViewBindings.findChildViewById(rootView, id);
      if (temporadasEpisodiosContainer == null) {
        break missingId;
      }

      id = R.id.text_serie_rank;
      TextView textSerieRank = ViewBindings.findChildViewById(rootView, id);
      if (textSerieRank == null) {
        break missingId;
      }

      id = R.id.text_serie_subtitle;
      TextView textSerieSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSerieSubtitle == null) {
        break missingId;
      }

      id = R.id.text_serie_title;
      TextView textSerieTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSerieTitle == null) {
        break missingId;
      }

      // Final lookup. Once it passes, no break can happen, and control reaches the return.
      id = R.id.txt_temporadas;
      TextView txtTemporadas = ViewBindings.findChildViewById(rootView, id);
      if (txtTemporadas == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It is the same object already held in
      // rootLayoutSerie, so getRoot and rootLayoutSerie agree.
      return new ActivitySerieEspecificaBinding((ConstraintLayout) rootView,
          buttonFullscreenSerie, buttonLanguageSerie, buttonsLineSerie, cast1lSerie, cast2lSerie,
          cast3lSerie, castLabellSerie, castingContainerlSerie, directorContainerSerie,
          directorLabelSerie, directorNamelSerie, episodesRecyclerView, favoritesButton,
          favoritesIcon, favoritesText, fullscreenIconSerie, fullscreenTextSerie,
          genreContainerSerie, genreLabelSerie, genreOneSerie, genreThreeSerie, genreTwoSerie,
          languageIconSerie, languageTextSerie, loadingAnimationMovie2, playerContainerSerie,
          playerViewSerie, relatedSeriesGrid, resolutionButtonSerie, resolutionIconSerie,
          resolutionTextSerie, rootLayoutSerie, scrollTitleSerie, seasonOptionsContainer,
          seasonSelectorArrow, seasonSelectorMain, seasonSelectorText, serieInfoList,
          serieTitleContainer, sinopseContainerlSerie, sinopseLabellSerie, sinopseTxtlSerie,
          temporadasEpisodiosContainer, textSerieRank, textSerieSubtitle, textSerieTitle,
          txtTemporadas);
    }
    // Reached only through a break, with id holding the first view not found. getResourceName
    // turns that integer into package:type/entry form, so a missing favorites_icon gives a name of
    // the form package:id/favorites_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to handle a missing view must
    // catch that type. Views found before the failure are dropped, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
