/*
 * Binds the side-menu layout view_menu_lateral_tv to typed, final references, one for each
 * required view with an ID, plus nested bindings for two included sub-layouts. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by resource ID in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that ID. An instance is created only through bind, so every field it holds is non-null.
 * getRoot returns the root ConstraintLayout, which is the same object stored in mainContainer.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/**
 * Immutable holder: every field is final and assigned once by the private constructor, so callers
 * obtain instances only through inflate or bind and cannot swap views afterwards.
 */
public final class ViewMenuLateralTvBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to ConstraintLayout in bind; the same reference is also
   * exposed as mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atualLabel;

  @NonNull
  public final TextView atualProgramTime;

  @NonNull
  public final TextView atualProgramTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final ImageView btnComents;

  @NonNull
  public final ImageView btnFav;

  /**
   * Declared as a LinearLayout rather than an ImageView like the other btn fields, so bind
   * requires a LinearLayout under R.id.btn_hd.
   */
  @NonNull
  public final LinearLayout btnHd;

  @NonNull
  public final ImageView btnHdIcon;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnScreenSize;

  /**
   * A leanback VerticalGridView found by R.id.category_list; this binding only holds the reference
   * and sets no adapter or focus behaviour on it.
   */
  @NonNull
  public final VerticalGridView categoryList;

  @NonNull
  public final ImageView channelLogoTv;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView channelNumber;

  @NonNull
  public final LinearLayout containerAtualProximo;

  @NonNull
  public final LinearLayout containerInferior;

  @NonNull
  public final ConstraintLayout containerLateral;

  @NonNull
  public final ConstraintLayout containerListaCanais;

  @NonNull
  public final LinearLayout containerProgress;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView data4;

  @NonNull
  public final LinearLayout epgContainer;

  @NonNull
  public final LinearLayout epgDaysList;

  @NonNull
  public final LinearLayout favorites;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ImageView iconList;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imgCtrls;

  /**
   * Holds the nested binding for the layout included under R.id.include_channels, not the included
   * View itself; its inner views are reached through this object.
   */
  @NonNull
  public final ViewListaCanaisTvBinding includeChannels;

  /**
   * Nested binding for the include at R.id.include_search, built in bind from the included root
   * View.
   */
  @NonNull
  public final ViewBuscaTvPlayerBinding includeSearch;

  @NonNull
  public final ConstraintLayout infosContainer;

  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final LinearLayout menuCollapsed;

  @NonNull
  public final LinearLayout menuExpanded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView proximoLabel;

  @NonNull
  public final TextView proximoProgramTime;

  @NonNull
  public final TextView proximoProgramTitle;

  /**
   * Second VerticalGridView in the layout, found by R.id.recycler_days_epg; like categoryList it
   * is only referenced here.
   */
  @NonNull
  public final VerticalGridView recyclerDaysEpg;

  @NonNull
  public final LinearLayout schedule;

  @NonNull
  public final LinearLayout search;

  /**
   * A TextClock bound by R.id.textClock; this class only holds the reference and sets no format on
   * it.
   */
  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextView textListExpanded;

  @NonNull
  public final TextView textPlayback;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView txtHd;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtNormal;

  @NonNull
  public final TextView txtSelecao;

  /**
   * Private so that only bind can create instances, after every lookup has succeeded. Many
   * parameters share a type, so two TextViews or ImageViews swapped in the call in bind would
   * still compile but bind the wrong views; argument order must match this list exactly.
   */
  private ViewMenuLateralTvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView atualLabel,
      @NonNull TextView atualProgramTime, @NonNull TextView atualProgramTitle,
      @NonNull ImageView btnBack, @NonNull ImageView btnChange, @NonNull ImageView btnComents,
      @NonNull ImageView btnFav, @NonNull LinearLayout btnHd, @NonNull ImageView btnHdIcon,
      @NonNull ImageView btnLock, @NonNull ImageView btnScreenSize,
      @NonNull VerticalGridView categoryList, @NonNull ImageView channelLogoTv,
      @NonNull TextView channelName, @NonNull TextView channelNumber,
      @NonNull LinearLayout containerAtualProximo, @NonNull LinearLayout containerInferior,
      @NonNull ConstraintLayout containerLateral,
      @NonNull ConstraintLayout containerListaCanais,
      @NonNull LinearLayout containerProgress, @NonNull TextView data,
      @NonNull TextView data4, @NonNull LinearLayout epgContainer,
      @NonNull LinearLayout epgDaysList, @NonNull LinearLayout favorites,
      @NonNull ImageView iconClock, @NonNull ImageView iconList,
      @NonNull ImageView iconSearch, @NonNull ImageView iconStar, @NonNull ImageView imageView10,
      @NonNull ImageView imageView12, @NonNull ImageView imageView30,
      @NonNull ImageView imageView8, @NonNull ImageView imgCtrls,
      @NonNull ViewListaCanaisTvBinding includeChannels,
      @NonNull ViewBuscaTvPlayerBinding includeSearch,
      @NonNull ConstraintLayout infosContainer, @NonNull LinearLayout itemList,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout13, @NonNull LinearLayout linearLayout14,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout16,
      @NonNull ConstraintLayout mainContainer, @NonNull LinearLayout menuCollapsed,
      @NonNull LinearLayout menuExpanded, @NonNull ProgressBar progressBar,
      @NonNull TextView proximoLabel, @NonNull TextView proximoProgramTime,
      @NonNull TextView proximoProgramTitle, @NonNull VerticalGridView recyclerDaysEpg,
      @NonNull LinearLayout schedule, @NonNull LinearLayout search,
      @NonNull TextClock textClock, @NonNull TextView textListExpanded,
      @NonNull TextView textPlayback, @NonNull TextView textView15, @NonNull TextView txtHd,
      @NonNull TextView txtInfo, @NonNull TextView txtNormal, @NonNull TextView txtSelecao) {
    // Each argument is stored by reference, so the fields point at the live views in the inflated
    // tree and any change made through them shows on screen.
    this.rootView = rootView;
    this.atualLabel = atualLabel;
    this.atualProgramTime = atualProgramTime;
    this.atualProgramTitle = atualProgramTitle;
    this.btnBack = btnBack;
    this.btnChange = btnChange;
    this.btnComents = btnComents;
    this.btnFav = btnFav;
    this.btnHd = btnHd;
    this.btnHdIcon = btnHdIcon;
    this.btnLock = btnLock;
    this.btnScreenSize = btnScreenSize;
    this.categoryList = categoryList;
    this.channelLogoTv = channelLogoTv;
    this.channelName = channelName;
    this.channelNumber = channelNumber;
    this.containerAtualProximo = containerAtualProximo;
    this.containerInferior = containerInferior;
    this.containerLateral = containerLateral;
    this.containerListaCanais = containerListaCanais;
    this.containerProgress = containerProgress;
    this.data = data;
    this.data4 = data4;
    this.epgContainer = epgContainer;
    this.epgDaysList = epgDaysList;
    this.favorites = favorites;
    this.iconClock = iconClock;
    this.iconList = iconList;
    this.iconSearch = iconSearch;
    this.iconStar = iconStar;
    this.imageView10 = imageView10;
    this.imageView12 = imageView12;
    this.imageView30 = imageView30;
    this.imageView8 = imageView8;
    this.imgCtrls = imgCtrls;
    // Receives the nested binding already built in bind, not a raw View.
    this.includeChannels = includeChannels;
    this.includeSearch = includeSearch;
    this.infosContainer = infosContainer;
    this.itemList = itemList;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    // Receives the same root reference that was stored in rootView.
    this.mainContainer = mainContainer;
    this.menuCollapsed = menuCollapsed;
    this.menuExpanded = menuExpanded;
    this.progressBar = progressBar;
    this.proximoLabel = proximoLabel;
    this.proximoProgramTime = proximoProgramTime;
    this.proximoProgramTitle = proximoProgramTitle;
    this.recyclerDaysEpg = recyclerDaysEpg;
    this.schedule = schedule;
    this.search = search;
    this.textClock = textClock;
    this.textListExpanded = textListExpanded;
    this.textPlayback = textPlayback;
    this.textView15 = textView15;
    this.txtHd = txtHd;
    this.txtInfo = txtInfo;
    this.txtNormal = txtNormal;
    this.txtSelecao = txtSelecao;
  }

  /**
   * Satisfies the ViewBinding contract with the covariant ConstraintLayout type, so callers can
   * use ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuLateralTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater has no parent to build LayoutParams for the root
    // from its layout_ attributes; the caller must supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ViewMenuLateralTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the root is returned rather than the parent; the
    // parent, when given, is still used to build matching LayoutParams, and attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.view_menu_lateral_tv, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if a required view is missing the root is already
      // in parent when the exception is thrown.
      parent.addView(root);
    }
    // The single point where inflate hands over to bind; both inflate overloads end here.
    return bind(root);
  }

  /**
   * rootView must be the root of view_menu_lateral_tv and must be a ConstraintLayout, since it is
   * cast twice below; any other class fails with ClassCastException.
   */
  @NonNull
  public static ViewMenuLateralTvBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the ID that was not found
    // and the error path can name it.
    int id;
    // Labeled block used as a single failure exit: every failed lookup breaks out of it to the
    // error path, while full success returns from inside, so the code after the block runs only
    // when some required view is missing.
    missingId: {
      id = R.id.atual_label;
      // findChildViewById returns null when no view with this ID exists under the root; the null
      // check below turns that into the missing-view error instead of storing null.
      TextView atualLabel = ViewBindings.findChildViewById(rootView, id);
      if (atualLabel == null) {
        // Lookups run in a fixed order and stop at the first failure, so when several views are
        // missing the error names only the earliest in this sequence.
        break missingId;
      }

      id = R.id.atual_program_time;
      TextView atualProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (atualProgramTime == null) {
        break missingId;
      }

      id = R.id.atual_program_title;
      TextView atualProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (atualProgramTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_coments;
      ImageView btnComents = ViewBindings.findChildViewById(rootView, id);
      if (btnComents == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      ImageView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_hd;
      // The result's type comes from the assignment, so a view of another class under R.id.btn_hd
      // fails with ClassCastException here rather than taking the missing-view path.
      LinearLayout btnHd = ViewBindings.findChildViewById(rootView, id);
      if (btnHd == null) {
        break missingId;
      }

      id = R.id.btn_hd_icon;
      ImageView btnHdIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnHdIcon == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_screen_size;
      ImageView btnScreenSize = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenSize == null) {
        break missingId;
      }

      id = R.id.category_list;
      // The null check applies to leanback views too; a layout variant without this grid fails
      // binding instead of yielding a null field.
      VerticalGridView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.channel_logo_tv;
      ImageView channelLogoTv = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoTv == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channel_number;
      TextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      id = R.id.container_atual_proximo;
      LinearLayout containerAtualProximo = ViewBindings.findChildViewById(rootView, id);
      if (containerAtualProximo == null) {
        break missingId;
      }

      id = R.id.container_inferior;
      LinearLayout containerInferior = ViewBindings.findChildViewById(rootView, id);
      if (containerInferior == null) {
        break missingId;
      }

      id = R.id.container_lateral;
      ConstraintLayout containerLateral = ViewBindings.findChildViewById(rootView, id);
      if (containerLateral == null) {
        break missingId;
      }

      id = R.id.container_lista_canais;
      ConstraintLayout containerListaCanais = ViewBindings.findChildViewById(rootView, id);
      if (containerListaCanais == null) {
        break missingId;
      }

      id = R.id.container_progress;
      LinearLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.data4;
      TextView data4 = ViewBindings.findChildViewById(rootView, id);
      if (data4 == null) {
        break missingId;
      }

      id = R.id.epg_container;
      LinearLayout epgContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgContainer == null) {
        break missingId;
      }

      id = R.id.epg_days_list;
      LinearLayout epgDaysList = ViewBindings.findChildViewById(rootView, id);
      if (epgDaysList == null) {
        break missingId;
      }

      id = R.id.favorites;
      LinearLayout favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.icon_clock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      id = R.id.icon_list;
      ImageView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_ctrls;
      ImageView imgCtrls = ViewBindings.findChildViewById(rootView, id);
      if (imgCtrls == null) {
        break missingId;
      }

      id = R.id.include_channels;
      // Found as a plain View because only the nested binding is kept; the null check still guards
      // a missing include before wrapping it.
      View includeChannels = ViewBindings.findChildViewById(rootView, id);
      if (includeChannels == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding; the result, not the View, is what the
      // constructor stores.
      ViewListaCanaisTvBinding binding_includeChannels = ViewListaCanaisTvBinding.bind(includeChannels);

      id = R.id.include_search;
      View includeSearch = ViewBindings.findChildViewById(rootView, id);
      if (includeSearch == null) {
        break missingId;
      }
      // Same pattern for the second include: look up the included root, then wrap it with
      // ViewBuscaTvPlayerBinding.bind.
      ViewBuscaTvPlayerBinding binding_includeSearch = ViewBuscaTvPlayerBinding.bind(includeSearch);

      id = R.id.infos_container;
      ConstraintLayout infosContainer = ViewBindings.findChildViewById(rootView, id);
      if (infosContainer == null) {
        break missingId;
      }

      id = R.id.item_list;
      LinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes mainContainer, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.menu_collapsed;
      // Lookups resume for the remaining views after the root is taken as mainContainer.
      LinearLayout menuCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (menuCollapsed == null) {
        break missingId;
      }

      id = R.id.menu_expanded;
      LinearLayout menuExpanded = ViewBindings.findChildViewById(rootView, id);
      if (menuExpanded == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.proximo_label;
      TextView proximoLabel = ViewBindings.findChildViewById(rootView, id);
      if (proximoLabel == null) {
        break missingId;
      }

      id = R.id.proximo_program_time;
      TextView proximoProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (proximoProgramTime == null) {
        break missingId;
      }

      id = R.id.proximo_program_title;
      TextView proximoProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (proximoProgramTitle == null) {
        break missingId;
      }

      id = R.id.recycler_days_epg;
      VerticalGridView recyclerDaysEpg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDaysEpg == null) {
        break missingId;
      }

      id = R.id.schedule;
      LinearLayout schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.textClock;
      // The declared type is TextClock, so a plain TextView under this ID would fail the cast
      // rather than take the missing-view path.
      TextClock textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.text_list_expanded;
      TextView textListExpanded = ViewBindings.findChildViewById(rootView, id);
      if (textListExpanded == null) {
        break missingId;
      }

      id = R.id.text_playback;
      TextView textPlayback = ViewBindings.findChildViewById(rootView, id);
      if (textPlayback == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.txt_hd;
      TextView txtHd = ViewBindings.findChildViewById(rootView, id);
      if (txtHd == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_normal;
      TextView txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txt_selecao;
      // Last required lookup; reaching the return below means every required view and both nested
      // bindings exist.
      TextView txtSelecao = ViewBindings.findChildViewById(rootView, id);
      if (txtSelecao == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and mainContainer hold the same reference.
      return new ViewMenuLateralTvBinding((ConstraintLayout) rootView, atualLabel, atualProgramTime,
          atualProgramTitle, btnBack, btnChange, btnComents, btnFav, btnHd, btnHdIcon, btnLock,
          btnScreenSize, categoryList, channelLogoTv, channelName, channelNumber,
          containerAtualProximo, containerInferior, containerLateral, containerListaCanais,
          containerProgress, data, data4, epgContainer, epgDaysList, favorites, iconClock,
          iconList, iconSearch, iconStar, imageView10, imageView12, imageView30, imageView8,
          imgCtrls, binding_includeChannels, binding_includeSearch, infosContainer, itemList,
          linearLayout10, linearLayout11, linearLayout13, linearLayout14, linearLayout15,
          linearLayout16, mainContainer, menuCollapsed, menuExpanded, progressBar, proximoLabel,
          proximoProgramTime, proximoProgramTitle, recyclerDaysEpg, schedule, search, textClock,
          textListExpanded, textPlayback, textView15, txtHd, txtInfo, txtNormal, txtSelecao);
    }
    // Runs only after a break, with id holding the failed lookup. getResourceName gives the full
    // name in package:type/entry form; for example, a missing R.id.btn_back yields a message
    // ending in :id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers catching other exception types will not
    // intercept a failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
