/*
 * Provides typed access to the twelve views of the fragment_home layout: five TextViews, two
 * FrameLayouts, three ImageViews, a media3 PlayerView and a leanback VerticalGridView. inflate
 * creates the tree from the layout resource and passes its root to bind. bind resolves each view
 * by id in declaration order and gives them all to the private constructor in one call. The holder
 * is built only when all twelve lookups succeed; the first absent id stops the search and surfaces
 * as a NullPointerException naming that id. Each field is final, so the references stay fixed for
 * the holder's lifetime.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind relies on the layout root being that class
   * when it casts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout headerListaCanais;

  @NonNull
  public final TextView horarioProgAtualHome;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView loadingListaCanais;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final TextView progAtualHome;

  @NonNull
  public final ImageView progressLoadingHome;

  @NonNull
  public final VerticalGridView recyclerCanais;

  @NonNull
  public final TextView rodape;

  @NonNull
  public final TextView txtLabelListaCanais;

  /**
   * Private, so every instance comes from bind and carries twelve non-null views matching the
   * layout ids.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView channelName,
      @NonNull PlayerView exoPlayerView, @NonNull FrameLayout headerListaCanais,
      @NonNull TextView horarioProgAtualHome, @NonNull ImageView imageView7,
      @NonNull ImageView loadingListaCanais, @NonNull FrameLayout playerContainer,
      @NonNull TextView progAtualHome, @NonNull ImageView progressLoadingHome,
      @NonNull VerticalGridView recyclerCanais, @NonNull TextView rodape,
      @NonNull TextView txtLabelListaCanais) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.exoPlayerView = exoPlayerView;
    this.headerListaCanais = headerListaCanais;
    this.horarioProgAtualHome = horarioProgAtualHome;
    this.imageView7 = imageView7;
    this.loadingListaCanais = loadingListaCanais;
    this.playerContainer = playerContainer;
    this.progAtualHome = progAtualHome;
    this.progressLoadingHome = progressLoadingHome;
    this.recyclerCanais = recyclerCanais;
    this.rodape = rodape;
    this.txtLabelListaCanais = txtLabelListaCanais;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root; true would return
    // the parent, and bind would then look up children from the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When true, parent must not be null; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run top to bottom, and each break missingId jumps straight to the throw after this
    // block. Example: if channelName is found but exoPlayerView is not, id equals
    // R.id.exoPlayerView, and the ten later ids, headerListaCanais through txt_label_lista_canais,
    // are never searched.
    missingId: {
      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.headerListaCanais;
      FrameLayout headerListaCanais = ViewBindings.findChildViewById(rootView, id);
      if (headerListaCanais == null) {
        break missingId;
      }

      id = R.id.horario_prog_atual_home;
      TextView horarioProgAtualHome = ViewBindings.findChildViewById(rootView, id);
      if (horarioProgAtualHome == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.loadingListaCanais;
      ImageView loadingListaCanais = ViewBindings.findChildViewById(rootView, id);
      if (loadingListaCanais == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.prog_atual_home;
      TextView progAtualHome = ViewBindings.findChildViewById(rootView, id);
      if (progAtualHome == null) {
        break missingId;
      }

      id = R.id.progressLoadingHome;
      ImageView progressLoadingHome = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadingHome == null) {
        break missingId;
      }

      id = R.id.recyclerCanais;
      VerticalGridView recyclerCanais = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCanais == null) {
        break missingId;
      }

      id = R.id.rodape;
      TextView rodape = ViewBindings.findChildViewById(rootView, id);
      if (rodape == null) {
        break missingId;
      }

      id = R.id.txt_label_lista_canais;
      TextView txtLabelListaCanais = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelListaCanais == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, regardless of whether the twelve children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, channelName, exoPlayerView,
          headerListaCanais, horarioProgAtualHome, imageView7, loadingListaCanais, playerContainer,
          progAtualHome, progressLoadingHome, recyclerCanais, rodape, txtLabelListaCanais);
    }
    // getResourceName turns the int id back into package:type/entry form, e.g.
    // com.example.unitv:id/exoPlayerView, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
