/*
 * Gives typed references to the views of the activity_player_vod layout so callers can reach them
 * without repeated lookups. A caller gets an instance either from inflate, which builds the view
 * tree from the layout and then hands its root to bind, or from bind on a tree that is already
 * inflated. bind searches the tree for every required id in a fixed order and wraps three of the
 * found views in their own OptionsBtnBinding. Only when all lookups succeed does it call the
 * private constructor, so a returned object never holds a null reference. If any id is absent it
 * throws instead. Every field is final, so the references stay tied to the tree that was bound.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot. Instances can only come from the static inflate and bind factories.
 */
public final class ActivityPlayerVodBinding implements ViewBinding {
  /**
   * The root of the bound tree, typed FrameLayout because bind casts whatever root it receives to
   * that class. It is private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowLeftPlayerMovies2;

  @NonNull
  public final ImageView arrowLeftPlayerMovies3;

  @NonNull
  public final ImageView arrowLeftPlayerMovies4;

  /**
   * This field and the two configReprodutorBtn fields below are nested bindings rather than bare
   * views. bind wraps each found view with OptionsBtnBinding.bind, so the children of these
   * buttons are reached through these objects instead of through findViewById on this root.
   */
  @NonNull
  public final OptionsBtnBinding configLanguageBtn;

  @NonNull
  public final OptionsBtnBinding configReprodutorBtn1;

  @NonNull
  public final OptionsBtnBinding configReprodutorBtn2;

  @NonNull
  public final LinearLayout ctrlsPlayerSeries;

  @NonNull
  public final HorizontalGridView episodesBtns;

  @NonNull
  public final ImageView exitPlayerMovies;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView labelIdioma;

  @NonNull
  public final TextView labelOptReprodutor;

  @NonNull
  public final TextView labelProporcao;

  @NonNull
  public final TextView labelResoluO;

  @NonNull
  public final ImageView okPlayerMovies;

  @NonNull
  public final LinearLayout optReprodutorBtns;

  @NonNull
  public final LinearLayout options1Container;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final ConstraintLayout playerSeries;

  /**
   * Holds the Media3 PlayerView found in the layout. This class only stores the reference and
   * never sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout playercontrolsContainerSeries;

  @NonNull
  public final ProgressBar progressBarVod;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final LinearLayout progressPlayerSeries;

  @NonNull
  public final HorizontalGridView proporcaoBtns;

  @NonNull
  public final HorizontalGridView resolucaoBtns;

  @NonNull
  public final TextView selectEpsodeLabel;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private ActivityPlayerVodBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowLeftPlayerMovies2, @NonNull ImageView arrowLeftPlayerMovies3,
      @NonNull ImageView arrowLeftPlayerMovies4, @NonNull OptionsBtnBinding configLanguageBtn,
      @NonNull OptionsBtnBinding configReprodutorBtn1,
      @NonNull OptionsBtnBinding configReprodutorBtn2,
      @NonNull LinearLayout ctrlsPlayerSeries, @NonNull HorizontalGridView episodesBtns,
      @NonNull ImageView exitPlayerMovies, @NonNull ImageView imageView12,
      @NonNull ImageView imageView29, @NonNull ImageView imageView9, @NonNull TextView labelIdioma,
      @NonNull TextView labelOptReprodutor, @NonNull TextView labelProporcao,
      @NonNull TextView labelResoluO, @NonNull ImageView okPlayerMovies,
      @NonNull LinearLayout optReprodutorBtns, @NonNull LinearLayout options1Container,
      @NonNull ConstraintLayout optionsContainer, @NonNull ConstraintLayout playerSeries,
      @NonNull PlayerView playerView, @NonNull LinearLayout playercontrolsContainerSeries,
      @NonNull ProgressBar progressBarVod, @NonNull ConstraintLayout progressContainer,
      @NonNull LinearLayout progressPlayerSeries, @NonNull HorizontalGridView proporcaoBtns,
      @NonNull HorizontalGridView resolucaoBtns, @NonNull TextView selectEpsodeLabel,
      @NonNull TextView textView10, @NonNull TextView textView2, @NonNull TextView textView28,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.arrowLeftPlayerMovies2 = arrowLeftPlayerMovies2;
    this.arrowLeftPlayerMovies3 = arrowLeftPlayerMovies3;
    this.arrowLeftPlayerMovies4 = arrowLeftPlayerMovies4;
    this.configLanguageBtn = configLanguageBtn;
    this.configReprodutorBtn1 = configReprodutorBtn1;
    this.configReprodutorBtn2 = configReprodutorBtn2;
    this.ctrlsPlayerSeries = ctrlsPlayerSeries;
    this.episodesBtns = episodesBtns;
    this.exitPlayerMovies = exitPlayerMovies;
    this.imageView12 = imageView12;
    this.imageView29 = imageView29;
    this.imageView9 = imageView9;
    this.labelIdioma = labelIdioma;
    this.labelOptReprodutor = labelOptReprodutor;
    this.labelProporcao = labelProporcao;
    this.labelResoluO = labelResoluO;
    this.okPlayerMovies = okPlayerMovies;
    this.optReprodutorBtns = optReprodutorBtns;
    this.options1Container = options1Container;
    this.optionsContainer = optionsContainer;
    this.playerSeries = playerSeries;
    this.playerView = playerView;
    this.playercontrolsContainerSeries = playercontrolsContainerSeries;
    this.progressBarVod = progressBarVod;
    this.progressContainer = progressContainer;
    this.progressPlayerSeries = progressPlayerSeries;
    this.proporcaoBtns = proporcaoBtns;
    this.resolucaoBtns = resolucaoBtns;
    this.selectEpsodeLabel = selectEpsodeLabel;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView28 = textView28;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, so the override can narrow the return type
    // from View to FrameLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPlayerVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root's layout parameters are
    // therefore not generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root and
    // not the parent. bind must receive that root, because its lookups and its FrameLayout cast
    // both apply to it.
    View root = inflater.inflate(R.layout.activity_player_vod, parent, false);
    // Attaching is done by hand after inflation. The precondition is that parent is non-null
    // whenever attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a missing id in the layout file surfaces as the
    // exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerVodBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the id of the first view that was not found.
    int id;
    // Each step first stores the id and then searches, so when a lookup fails id still names the
    // failing view. For example, if arrow_left_player_movies2 is found but
    // arrow_left_player_movies3 is not, the break leaves id equal to
    // R.id.arrow_left_player_movies3 and none of the later ids are searched.
    missingId: {
      id = R.id.arrow_left_player_movies2;
      // findChildViewById walks the descendants of rootView for a view with this id. Its generic
      // return type lets the result be assigned to ImageView without a written cast. If a view of
      // an unrelated class carries the id, the hidden cast fails with ClassCastException and not
      // with the missing-view error.
      ImageView arrowLeftPlayerMovies2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftPlayerMovies2 == null) {
        break missingId;
      }

      id = R.id.arrow_left_player_movies3;
      ImageView arrowLeftPlayerMovies3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftPlayerMovies3 == null) {
        break missingId;
      }

      id = R.id.arrow_left_player_movies4;
      ImageView arrowLeftPlayerMovies4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftPlayerMovies4 == null) {
        break missingId;
      }

      id = R.id.config_language_btn;
      View configLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (configLanguageBtn == null) {
        break missingId;
      }
      // The nested binding is built at once, before the next lookup. If that button lacks one of
      // its own required children, OptionsBtnBinding.bind fails at this point and the rest of this
      // method does not run.
      OptionsBtnBinding binding_configLanguageBtn = OptionsBtnBinding.bind(configLanguageBtn);

      id = R.id.config_reprodutor_btn_1;
      View configReprodutorBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (configReprodutorBtn1 == null) {
        break missingId;
      }
      // Same wrapping as the language button. Each of the three nested bindings is bound against
      // its own found view, so they do not share children even though they use one binding class.
      OptionsBtnBinding binding_configReprodutorBtn1 = OptionsBtnBinding.bind(configReprodutorBtn1);

      id = R.id.config_reprodutor_btn_2;
      View configReprodutorBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (configReprodutorBtn2 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configReprodutorBtn2 = OptionsBtnBinding.bind(configReprodutorBtn2);

      id = R.id.ctrls_player_series;
      LinearLayout ctrlsPlayerSeries = ViewBindings.findChildViewById(rootView, id);
      if (ctrlsPlayerSeries == null) {
        break missingId;
      }

      id = R.id.episodes_btns;
      HorizontalGridView episodesBtns = ViewBindings.findChildViewById(rootView, id);
      if (episodesBtns == null) {
        break missingId;
      }

      id = R.id.exit_player_movies;
      ImageView exitPlayerMovies = ViewBindings.findChildViewById(rootView, id);
      if (exitPlayerMovies == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.label_idioma;
      TextView labelIdioma = ViewBindings.findChildViewById(rootView, id);
      if (labelIdioma == null) {
        break missingId;
      }

      id = R.id.label_opt_reprodutor;
      TextView labelOptReprodutor = ViewBindings.findChildViewById(rootView, id);
      if (labelOptReprodutor == null) {
        break missingId;
      }

      id = R.id.label_proporcao;
      TextView labelProporcao = ViewBindings.findChildViewById(rootView, id);
      if (labelProporcao == null) {
        break missingId;
      }

      id = R.id.label_resolução;
      TextView labelResoluO = ViewBindings.findChildViewById(rootView, id);
      if (labelResoluO == null) {
        break missingId;
      }

      id = R.id.ok_player_movies;
      ImageView okPlayerMovies = ViewBindings.findChildViewById(rootView, id);
      if (okPlayerMovies == null) {
        break missingId;
      }

      id = R.id.opt_reprodutor_btns;
      LinearLayout optReprodutorBtns = ViewBindings.findChildViewById(rootView, id);
      if (optReprodutorBtns == null) {
        break missingId;
      }

      id = R.id.options1_container;
      LinearLayout options1Container = ViewBindings.findChildViewById(rootView, id);
      if (options1Container == null) {
        break missingId;
      }

      id = R.id.options_container;
      ConstraintLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.player_series;
      ConstraintLayout playerSeries = ViewBindings.findChildViewById(rootView, id);
      if (playerSeries == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Looked up like every other view. A layout whose player_view is some other class fails with
      // ClassCastException at this assignment.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playercontrols_container_series;
      LinearLayout playercontrolsContainerSeries = ViewBindings.findChildViewById(rootView, id);
      if (playercontrolsContainerSeries == null) {
        break missingId;
      }

      id = R.id.progressBar_vod;
      ProgressBar progressBarVod = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVod == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_player_series;
      LinearLayout progressPlayerSeries = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayerSeries == null) {
        break missingId;
      }

      id = R.id.proporcao_btns;
      HorizontalGridView proporcaoBtns = ViewBindings.findChildViewById(rootView, id);
      if (proporcaoBtns == null) {
        break missingId;
      }

      id = R.id.resolucao_btns;
      HorizontalGridView resolucaoBtns = ViewBindings.findChildViewById(rootView, id);
      if (resolucaoBtns == null) {
        break missingId;
      }

      id = R.id.select_epsode_label;
      TextView selectEpsodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectEpsodeLabel == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups have succeeded. The cast of rootView to FrameLayout
      // happens here, so a wrong root class is detected only after the full search.
      return new ActivityPlayerVodBinding((FrameLayout) rootView, arrowLeftPlayerMovies2,
          arrowLeftPlayerMovies3, arrowLeftPlayerMovies4, binding_configLanguageBtn,
          binding_configReprodutorBtn1, binding_configReprodutorBtn2, ctrlsPlayerSeries,
          episodesBtns, exitPlayerMovies, imageView12, imageView29, imageView9, labelIdioma,
          labelOptReprodutor, labelProporcao, labelResoluO, okPlayerMovies, optReprodutorBtns,
          options1Container, optionsContainer, playerSeries, playerView,
          playercontrolsContainerSeries, progressBarVod, progressContainer, progressPlayerSeries,
          proporcaoBtns, resolucaoBtns, selectEpsodeLabel, textView10, textView2, textView28,
          textView3, textView5, textView6, textView7, textView8, textView9);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, so the
    // message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException carrying that name, so callers see which view
    // was missing. No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
