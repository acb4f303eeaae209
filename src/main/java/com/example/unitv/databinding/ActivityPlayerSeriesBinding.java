/*
 * Gives typed, non-null references to the views of the activity_player_series layout, so callers
 * don't have to look each one up by id. Callers get an instance from inflate, which inflates
 * R.layout.activity_player_series and passes the new view to bind, or they call bind directly on a
 * view that is already inflated. bind resolves every required id in a fixed order and wraps nine
 * of the found views in OptionsBtnBinding objects. Only after all lookups succeed does it call the
 * private constructor, so every public field of a returned instance is set. If any id is absent,
 * bind throws and no instance is created.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ActivityPlayerSeriesBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout there. getRoot returns it, so whatever holds this
   * binding can attach or display the whole hierarchy through it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the other two ImageView fields after it are found in bind through
   * R.id.arrow_left_player_movies2, 3 and 4. They are set only by the constructor and are final,
   * so they keep pointing at the same views for the life of the binding.
   */
  @NonNull
  public final ImageView arrowLeftPlayerMovies2;

  @NonNull
  public final ImageView arrowLeftPlayerMovies3;

  @NonNull
  public final ImageView arrowLeftPlayerMovies4;

  /**
   * Each Button field comes from its own id lookup in bind. bind declares the local as Button, so
   * a view of another type under that id fails the cast while bind is running.
   */
  @NonNull
  public final Button btnHoraLegendas;

  @NonNull
  public final Button btnHoraLegendas2;

  /**
   * Each OptionsBtnBinding field holds the result of OptionsBtnBinding.bind on the view found for
   * its id, not the raw View. Reach the view itself through that nested binding.
   */
  @NonNull
  public final OptionsBtnBinding configLanguageBtn;

  /**
   * The four configProporcaoBtn fields each come from a separate id, config_proporcao_btn_1 to _4,
   * and each gets its own OptionsBtnBinding instance.
   */
  @NonNull
  public final OptionsBtnBinding configProporcaoBtn1;

  @NonNull
  public final OptionsBtnBinding configProporcaoBtn2;

  @NonNull
  public final OptionsBtnBinding configProporcaoBtn3;

  @NonNull
  public final OptionsBtnBinding configProporcaoBtn4;

  @NonNull
  public final OptionsBtnBinding configReprodutorBtn1;

  @NonNull
  public final OptionsBtnBinding configReprodutorBtn2;

  @NonNull
  public final OptionsBtnBinding configResolucaoBtn1;

  @NonNull
  public final OptionsBtnBinding configResolucaoBtn2;

  /**
   * This field comes from R.id.container_do_player_movies. Like every layout field here, it is
   * typed as the concrete layout class that bind declares for its local.
   */
  @NonNull
  public final ConstraintLayout containerDoPlayerMovies;

  @NonNull
  public final LinearLayout ctrlsPlayerSeries;

  @NonNull
  public final ImageView exitPlayerMovies;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView9;

  /**
   * The four label fields are found by R.id.label_idioma, label_opt_reprodutor, label_proporcao
   * and label_resolução. The last id is spelled differently from its field, so search for the id,
   * not the field name, when matching it to layout XML.
   */
  @NonNull
  public final TextView labelIdioma;

  @NonNull
  public final TextView labelOptReprodutor;

  @NonNull
  public final TextView labelProporcao;

  @NonNull
  public final TextView labelResoluO;

  /**
   * This field comes from R.id.modal_idiomas_bg, and modalIdiomasList just below comes from
   * R.id.modal_idiomas_list. Both are found within the same rootView as the other fields.
   */
  @NonNull
  public final ConstraintLayout modalIdiomasBg;

  @NonNull
  public final LinearLayout modalIdiomasList;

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

  @NonNull
  public final LinearLayout playercontrolsContainerSeries;

  /**
   * This field is found by R.id.progressBar. Its field name matches the id exactly, unlike most
   * fields here, which are camel-cased from snake_case ids.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressPlayerSeries;

  @NonNull
  public final LinearLayout proporcaoBtns;

  /**
   * The RadioButton fields each map to one rb_ id. Nothing in this class groups them or keeps them
   * exclusive; any checked-state coordination must come from the layout or from callers.
   */
  @NonNull
  public final RadioButton rbEstiloAa;

  @NonNull
  public final RadioButton rbEstiloAaBlack;

  @NonNull
  public final RadioButton rbEstiloAaYellow;

  @NonNull
  public final RadioButton rbLegendaEn;

  @NonNull
  public final RadioButton rbLegendaOff;

  @NonNull
  public final RadioButton rbLegendaPt;

  /**
   * rbResoluOOff2 comes from R.id.rb_resolução_off2, while rbResolucaoOff3 below comes from
   * R.id.rb_resolucao_off3. The two ids are spelled differently, so don't rename one to match the
   * other without updating the layout.
   */
  @NonNull
  public final RadioButton rbResoluOOff2;

  @NonNull
  public final RadioButton rbResolucaoOff3;

  @NonNull
  public final RadioButton rbTamGrande;

  @NonNull
  public final RadioButton rbTamNormal;

  @NonNull
  public final RadioButton rbTamPequeno;

  @NonNull
  public final LinearLayout resolucaoBtns;

  /**
   * The textView fields come from ids textView10, textView2, textView3 and textView5 through
   * textView9. No textView4 lookup exists, so there is no such field.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView2;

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

  /**
   * This field comes from R.id.title_modal_idiomas. Like every field, it is non-null because bind
   * breaks out before construction when a lookup returns null.
   */
  @NonNull
  public final TextView titleModalIdiomas;

  /**
   * This field comes from R.id.txt_sub_0s. It is the last id bind resolves, so it is also the last
   * view a missing-id error can name.
   */
  @NonNull
  public final TextView txtSub0s;

  /**
   * The constructor is private, and in this class only bind calls it, after resolving every view.
   * It only stores its arguments and does no checks of its own, so the non-null guarantee depends
   * entirely on bind.
   */
  private ActivityPlayerSeriesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowLeftPlayerMovies2, @NonNull ImageView arrowLeftPlayerMovies3,
      @NonNull ImageView arrowLeftPlayerMovies4, @NonNull Button btnHoraLegendas,
      @NonNull Button btnHoraLegendas2, @NonNull OptionsBtnBinding configLanguageBtn,
      @NonNull OptionsBtnBinding configProporcaoBtn1, @NonNull OptionsBtnBinding configProporcaoBtn2,
      @NonNull OptionsBtnBinding configProporcaoBtn3, @NonNull OptionsBtnBinding configProporcaoBtn4,
      @NonNull OptionsBtnBinding configReprodutorBtn1, @NonNull OptionsBtnBinding configReprodutorBtn2,
      @NonNull OptionsBtnBinding configResolucaoBtn1, @NonNull OptionsBtnBinding configResolucaoBtn2,
      @NonNull ConstraintLayout containerDoPlayerMovies, @NonNull LinearLayout ctrlsPlayerSeries,
      @NonNull ImageView exitPlayerMovies, @NonNull ImageView imageView12,
      @NonNull ImageView imageView9, @NonNull TextView labelIdioma,
      @NonNull TextView labelOptReprodutor, @NonNull TextView labelProporcao,
      @NonNull TextView labelResoluO, @NonNull ConstraintLayout modalIdiomasBg,
      @NonNull LinearLayout modalIdiomasList, @NonNull ImageView okPlayerMovies,
      @NonNull LinearLayout optReprodutorBtns, @NonNull LinearLayout options1Container,
      @NonNull ConstraintLayout optionsContainer, @NonNull ConstraintLayout playerSeries,
      @NonNull LinearLayout playercontrolsContainerSeries, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressPlayerSeries, @NonNull LinearLayout proporcaoBtns,
      @NonNull RadioButton rbEstiloAa, @NonNull RadioButton rbEstiloAaBlack,
      @NonNull RadioButton rbEstiloAaYellow, @NonNull RadioButton rbLegendaEn,
      @NonNull RadioButton rbLegendaOff, @NonNull RadioButton rbLegendaPt,
      @NonNull RadioButton rbResoluOOff2, @NonNull RadioButton rbResolucaoOff3,
      @NonNull RadioButton rbTamGrande, @NonNull RadioButton rbTamNormal,
      @NonNull RadioButton rbTamPequeno, @NonNull LinearLayout resolucaoBtns,
      @NonNull TextView textView10, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView titleModalIdiomas,
      @NonNull TextView txtSub0s) {
    this.rootView = rootView;
    this.arrowLeftPlayerMovies2 = arrowLeftPlayerMovies2;
    this.arrowLeftPlayerMovies3 = arrowLeftPlayerMovies3;
    this.arrowLeftPlayerMovies4 = arrowLeftPlayerMovies4;
    this.btnHoraLegendas = btnHoraLegendas;
    this.btnHoraLegendas2 = btnHoraLegendas2;
    this.configLanguageBtn = configLanguageBtn;
    this.configProporcaoBtn1 = configProporcaoBtn1;
    this.configProporcaoBtn2 = configProporcaoBtn2;
    this.configProporcaoBtn3 = configProporcaoBtn3;
    this.configProporcaoBtn4 = configProporcaoBtn4;
    this.configReprodutorBtn1 = configReprodutorBtn1;
    this.configReprodutorBtn2 = configReprodutorBtn2;
    this.configResolucaoBtn1 = configResolucaoBtn1;
    this.configResolucaoBtn2 = configResolucaoBtn2;
    this.containerDoPlayerMovies = containerDoPlayerMovies;
    this.ctrlsPlayerSeries = ctrlsPlayerSeries;
    this.exitPlayerMovies = exitPlayerMovies;
    this.imageView12 = imageView12;
    this.imageView9 = imageView9;
    this.labelIdioma = labelIdioma;
    this.labelOptReprodutor = labelOptReprodutor;
    this.labelProporcao = labelProporcao;
    this.labelResoluO = labelResoluO;
    this.modalIdiomasBg = modalIdiomasBg;
    this.modalIdiomasList = modalIdiomasList;
    this.okPlayerMovies = okPlayerMovies;
    this.optReprodutorBtns = optReprodutorBtns;
    this.options1Container = options1Container;
    this.optionsContainer = optionsContainer;
    this.playerSeries = playerSeries;
    this.playercontrolsContainerSeries = playercontrolsContainerSeries;
    this.progressBar = progressBar;
    this.progressPlayerSeries = progressPlayerSeries;
    this.proporcaoBtns = proporcaoBtns;
    this.rbEstiloAa = rbEstiloAa;
    this.rbEstiloAaBlack = rbEstiloAaBlack;
    this.rbEstiloAaYellow = rbEstiloAaYellow;
    this.rbLegendaEn = rbLegendaEn;
    this.rbLegendaOff = rbLegendaOff;
    this.rbLegendaPt = rbLegendaPt;
    this.rbResoluOOff2 = rbResoluOOff2;
    this.rbResolucaoOff3 = rbResolucaoOff3;
    this.rbTamGrande = rbTamGrande;
    this.rbTamNormal = rbTamNormal;
    this.rbTamPequeno = rbTamPequeno;
    this.resolucaoBtns = resolucaoBtns;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titleModalIdiomas = titleModalIdiomas;
    this.txtSub0s = txtSub0s;
  }

  /**
   * This overrides ViewBinding.getRoot with the narrower FrameLayout return type. That is allowed
   * because bind casts rootView to FrameLayout before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and attachToParent false. The inflated root therefore has no
   * parent and no layout params derived from one, and the caller must add getRoot() to a container
   * or set it as content.
   */
  @NonNull
  public static ActivityPlayerSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false. With true, LayoutInflater.inflate returns the
    // parent rather than the inflated view, and bind must receive the layout's own root. Passing
    // parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_player_series, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing view therefore throws only after the root is already
    // in the parent, and the caller would have to remove it.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a FrameLayout containing all the ids listed
   * below. A different root type fails the FrameLayout cast at the end, and a missing id throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPlayerSeriesBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. Each
    // step assigns id before searching, so the id still holds the one that failed, and later ids
    // are not checked. The label and the later String of the same name don't clash, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      // The assignment comes before the lookup so that a break reports this id. If the order were
      // swapped, the error would name the previous view instead.
      id = R.id.arrow_left_player_movies2;
      // findChildViewById is generic, so the result is cast to the declared local type (ImageView
      // here). A view of another type under this id throws ClassCastException instead of reaching
      // the null check.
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

      id = R.id.btn_hora_legendas;
      Button btnHoraLegendas = ViewBindings.findChildViewById(rootView, id);
      if (btnHoraLegendas == null) {
        break missingId;
      }

      id = R.id.btn_hora_legendas2;
      Button btnHoraLegendas2 = ViewBindings.findChildViewById(rootView, id);
      if (btnHoraLegendas2 == null) {
        break missingId;
      }

      id = R.id.config_language_btn;
      // This lookup keeps the plain View type because the view is not stored directly. It is first
      // checked for null and then handed to OptionsBtnBinding.bind.
      View configLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (configLanguageBtn == null) {
        break missingId;
      }
      // The nested bind runs right after this view is found, before the next id is searched. So
      // any failure it raises surfaces ahead of checks for the later ids.
      OptionsBtnBinding binding_configLanguageBtn = OptionsBtnBinding.bind(configLanguageBtn);

      id = R.id.config_proporcao_btn_1;
      View configProporcaoBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (configProporcaoBtn1 == null) {
        break missingId;
      }
      // Same pattern as the language button: find config_proporcao_btn_1 as a View, break out on
      // null, then wrap it. The next three proporcao blocks repeat this for ids _2, _3 and _4.
      OptionsBtnBinding binding_configProporcaoBtn1 = OptionsBtnBinding.bind(configProporcaoBtn1);

      id = R.id.config_proporcao_btn_2;
      View configProporcaoBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (configProporcaoBtn2 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configProporcaoBtn2 = OptionsBtnBinding.bind(configProporcaoBtn2);

      id = R.id.config_proporcao_btn_3;
      View configProporcaoBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (configProporcaoBtn3 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configProporcaoBtn3 = OptionsBtnBinding.bind(configProporcaoBtn3);

      id = R.id.config_proporcao_btn_4;
      View configProporcaoBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (configProporcaoBtn4 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configProporcaoBtn4 = OptionsBtnBinding.bind(configProporcaoBtn4);

      id = R.id.config_reprodutor_btn_1;
      View configReprodutorBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (configReprodutorBtn1 == null) {
        break missingId;
      }
      // Reprodutor and resolucao buttons follow the same find, null-check and wrap steps. Each
      // gets a separate OptionsBtnBinding, even though all of them go through the same bind
      // method.
      OptionsBtnBinding binding_configReprodutorBtn1 = OptionsBtnBinding.bind(configReprodutorBtn1);

      id = R.id.config_reprodutor_btn_2;
      View configReprodutorBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (configReprodutorBtn2 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configReprodutorBtn2 = OptionsBtnBinding.bind(configReprodutorBtn2);

      id = R.id.config_resolucao_btn_1;
      View configResolucaoBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (configResolucaoBtn1 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configResolucaoBtn1 = OptionsBtnBinding.bind(configResolucaoBtn1);

      id = R.id.config_resolucao_btn_2;
      View configResolucaoBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (configResolucaoBtn2 == null) {
        break missingId;
      }
      OptionsBtnBinding binding_configResolucaoBtn2 = OptionsBtnBinding.bind(configResolucaoBtn2);

      // The lookups from here on store the found views directly, without any nested binding. Each
      // uses its field's concrete type as the cast target.
      id = R.id.container_do_player_movies;
      ConstraintLayout containerDoPlayerMovies = ViewBindings.findChildViewById(rootView, id);
      if (containerDoPlayerMovies == null) {
        break missingId;
      }

      id = R.id.ctrls_player_series;
      LinearLayout ctrlsPlayerSeries = ViewBindings.findChildViewById(rootView, id);
      if (ctrlsPlayerSeries == null) {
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

      // The id name contains non-ASCII letters while the field is labelResoluO. A missing-view
      // error will show the id as spelled in the resources, not the field name.
      id = R.id.label_resolução;
      TextView labelResoluO = ViewBindings.findChildViewById(rootView, id);
      if (labelResoluO == null) {
        break missingId;
      }

      id = R.id.modal_idiomas_bg;
      ConstraintLayout modalIdiomasBg = ViewBindings.findChildViewById(rootView, id);
      if (modalIdiomasBg == null) {
        break missingId;
      }

      id = R.id.modal_idiomas_list;
      LinearLayout modalIdiomasList = ViewBindings.findChildViewById(rootView, id);
      if (modalIdiomasList == null) {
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

      id = R.id.playercontrols_container_series;
      LinearLayout playercontrolsContainerSeries = ViewBindings.findChildViewById(rootView, id);
      if (playercontrolsContainerSeries == null) {
        break missingId;
      }

      // Fields are looked up in roughly alphabetical order of their ids. That order sets which
      // missing id is reported first when several are absent.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_player_series;
      LinearLayout progressPlayerSeries = ViewBindings.findChildViewById(rootView, id);
      if (progressPlayerSeries == null) {
        break missingId;
      }

      id = R.id.proporcao_btns;
      LinearLayout proporcaoBtns = ViewBindings.findChildViewById(rootView, id);
      if (proporcaoBtns == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa;
      RadioButton rbEstiloAa = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAa == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa_black;
      RadioButton rbEstiloAaBlack = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAaBlack == null) {
        break missingId;
      }

      id = R.id.rb_estilo_aa_yellow;
      RadioButton rbEstiloAaYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbEstiloAaYellow == null) {
        break missingId;
      }

      id = R.id.rb_legenda_en;
      RadioButton rbLegendaEn = ViewBindings.findChildViewById(rootView, id);
      if (rbLegendaEn == null) {
        break missingId;
      }

      id = R.id.rb_legenda_off;
      RadioButton rbLegendaOff = ViewBindings.findChildViewById(rootView, id);
      if (rbLegendaOff == null) {
        break missingId;
      }

      id = R.id.rb_legenda_pt;
      RadioButton rbLegendaPt = ViewBindings.findChildViewById(rootView, id);
      if (rbLegendaPt == null) {
        break missingId;
      }

      // Another id with non-ASCII letters. The next lookup uses the plain spelling
      // rb_resolucao_off3, so both spellings must exist in the layout for bind to succeed.
      id = R.id.rb_resolução_off2;
      RadioButton rbResoluOOff2 = ViewBindings.findChildViewById(rootView, id);
      if (rbResoluOOff2 == null) {
        break missingId;
      }

      id = R.id.rb_resolucao_off3;
      RadioButton rbResolucaoOff3 = ViewBindings.findChildViewById(rootView, id);
      if (rbResolucaoOff3 == null) {
        break missingId;
      }

      id = R.id.rb_tam_grande;
      RadioButton rbTamGrande = ViewBindings.findChildViewById(rootView, id);
      if (rbTamGrande == null) {
        break missingId;
      }

      id = R.id.rb_tam_normal;
      RadioButton rbTamNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbTamNormal == null) {
        break missingId;
      }

      id = R.id.rb_tam_pequeno;
      RadioButton rbTamPequeno = ViewBindings.findChildViewById(rootView, id);
      if (rbTamPequeno == null) {
        break missingId;
      }

      id = R.id.resolucao_btns;
      LinearLayout resolucaoBtns = ViewBindings.findChildViewById(rootView, id);
      if (resolucaoBtns == null) {
        break missingId;
      }

      // The textView ids are resolved in string order: textView10 comes before textView2 because
      // the names are sorted as text.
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

      id = R.id.title_modal_idiomas;
      TextView titleModalIdiomas = ViewBindings.findChildViewById(rootView, id);
      if (titleModalIdiomas == null) {
        break missingId;
      }

      // This is the final lookup. If it succeeds, every local is non-null and control reaches the
      // constructor call.
      id = R.id.txt_sub_0s;
      TextView txtSub0s = ViewBindings.findChildViewById(rootView, id);
      if (txtSub0s == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every id is found. A root of another type
      // therefore passes all lookups, then throws ClassCastException here rather than
      // NullPointerException.
      return new ActivityPlayerSeriesBinding((FrameLayout) rootView, arrowLeftPlayerMovies2,
          arrowLeftPlayerMovies3, arrowLeftPlayerMovies4, btnHoraLegendas, btnHoraLegendas2,
          binding_configLanguageBtn, binding_configProporcaoBtn1, binding_configProporcaoBtn2,
          binding_configProporcaoBtn3, binding_configProporcaoBtn4, binding_configReprodutorBtn1,
          binding_configReprodutorBtn2, binding_configResolucaoBtn1, binding_configResolucaoBtn2,
          containerDoPlayerMovies, ctrlsPlayerSeries, exitPlayerMovies, imageView12, imageView9,
          labelIdioma, labelOptReprodutor, labelProporcao, labelResoluO, modalIdiomasBg,
          modalIdiomasList, okPlayerMovies, optReprodutorBtns, options1Container, optionsContainer,
          playerSeries, playercontrolsContainerSeries, progressBar, progressPlayerSeries,
          proporcaoBtns, rbEstiloAa, rbEstiloAaBlack, rbEstiloAaYellow, rbLegendaEn, rbLegendaOff,
          rbLegendaPt, rbResoluOOff2, rbResolucaoOff3, rbTamGrande, rbTamNormal, rbTamPequeno,
          resolucaoBtns, textView10, textView2, textView3, textView5, textView6, textView7,
          textView8, textView9, titleModalIdiomas, txtSub0s);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null. getResourceName turns that int into the readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a custom exception, so callers
    // catching failures from bind should expect that type with the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
