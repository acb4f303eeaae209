/*
 * Holds typed references to the views of the activity_tv_player layout, whose root is a
 * FrameLayout holding a media3 PlayerView, a ConstraintLayout progress container, two FrameLayouts
 * with their title, message and button TextViews, and an included side-menu layout that is wrapped
 * in its own binding. Callers can inflate the layout through either inflate method, or pass an
 * already inflated root to bind. Both paths end in bind, which looks up fifteen child ids in a
 * fixed order and builds the object only when every one of them is found. Every field is final and
 * is set once in the private constructor, so a binding always refers to a single inflated tree.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

/** ViewBinding para @layout/activity_tv_player. */
public final class ActivityTvPlayerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
   * receives to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancelarModalRemoval;

  @NonNull
  public final TextView btnConfirmarModalRemoval;

  @NonNull
  public final TextView btnNaoNotification;

  @NonNull
  public final TextView btnSimNotification;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final FrameLayout modalNotificationReservation;

  @NonNull
  public final FrameLayout modalRemoveReservation;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView textModalMessage;

  @NonNull
  public final TextView textModalTitle;

  @NonNull
  public final TextView textNotificationMessage;

  @NonNull
  public final TextView textNotificationTitle;

  @NonNull
  public final TextView textView28;

  /**
   * This field is not a View but the binding of the included side-menu layout. bind builds it from
   * the view found under tv_controls_view, and that layout's own views are reached through it.
   */
  @NonNull
  public final ViewMenuLateralTvBinding tvControlsView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor itself only stores the references.
   */
  private ActivityTvPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancelarModalRemoval, @NonNull TextView btnConfirmarModalRemoval,
      @NonNull TextView btnNaoNotification, @NonNull TextView btnSimNotification,
      @NonNull PlayerView exoPlayerView, @NonNull ImageView imageView29,
      @NonNull FrameLayout modalNotificationReservation,
      @NonNull FrameLayout modalRemoveReservation, @NonNull ConstraintLayout progressContainer,
      @NonNull TextView textModalMessage, @NonNull TextView textModalTitle,
      @NonNull TextView textNotificationMessage, @NonNull TextView textNotificationTitle,
      @NonNull TextView textView28, @NonNull ViewMenuLateralTvBinding tvControlsView) {
    this.rootView = rootView;
    this.btnCancelarModalRemoval = btnCancelarModalRemoval;
    this.btnConfirmarModalRemoval = btnConfirmarModalRemoval;
    this.btnNaoNotification = btnNaoNotification;
    this.btnSimNotification = btnSimNotification;
    this.exoPlayerView = exoPlayerView;
    this.imageView29 = imageView29;
    this.modalNotificationReservation = modalNotificationReservation;
    this.modalRemoveReservation = modalRemoveReservation;
    this.progressContainer = progressContainer;
    this.textModalMessage = textModalMessage;
    this.textModalTitle = textModalTitle;
    this.textNotificationMessage = textNotificationMessage;
    this.textNotificationTitle = textNotificationTitle;
    this.textView28 = textView28;
    this.tvControlsView = tvControlsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build the root's
    // layout params for that parent without adding the root to it. The add is done by hand below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept apart so that bind also works on a root inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityTvPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before testing the lookup, so a break carries the id of the
    // view that came back null. Views are checked in field order, so if btn_cancelar_modal_removal
    // and tv_controls_view are both missing, only btn_cancelar_modal_removal is reported.
    missingId: {
      id = R.id.btn_cancelar_modal_removal;
      TextView btnCancelarModalRemoval = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarModalRemoval == null) {
        break missingId;
      }

      id = R.id.btn_confirmar_modal_removal;
      TextView btnConfirmarModalRemoval = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmarModalRemoval == null) {
        break missingId;
      }

      id = R.id.btn_nao_notification;
      TextView btnNaoNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNaoNotification == null) {
        break missingId;
      }

      id = R.id.btn_sim_notification;
      TextView btnSimNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnSimNotification == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.modal_notification_reservation;
      FrameLayout modalNotificationReservation = ViewBindings.findChildViewById(rootView, id);
      if (modalNotificationReservation == null) {
        break missingId;
      }

      id = R.id.modal_remove_reservation;
      FrameLayout modalRemoveReservation = ViewBindings.findChildViewById(rootView, id);
      if (modalRemoveReservation == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.text_modal_message;
      TextView textModalMessage = ViewBindings.findChildViewById(rootView, id);
      if (textModalMessage == null) {
        break missingId;
      }

      id = R.id.text_modal_title;
      TextView textModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textModalTitle == null) {
        break missingId;
      }

      id = R.id.text_notification_message;
      TextView textNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationMessage == null) {
        break missingId;
      }

      id = R.id.text_notification_title;
      TextView textNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNotificationTitle == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout and is handed on to
      // that layout's binding, not used as a widget here.
      id = R.id.tv_controls_view;
      View tvControlsView = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Any
      // exception thrown by the nested bind leaves this method unchanged.
      ViewMenuLateralTvBinding binding_tvControlsView = ViewMenuLateralTvBinding.bind(tvControlsView);

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a FrameLayout.
      return new ActivityTvPlayerBinding((FrameLayout) rootView, btnCancelarModalRemoval,
          btnConfirmarModalRemoval, btnNaoNotification, btnSimNotification, exoPlayerView,
          imageView29, modalNotificationReservation, modalRemoveReservation, progressContainer,
          textModalMessage, textModalTitle, textNotificationMessage, textNotificationTitle,
          textView28, binding_tvControlsView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, so the exception message names the missing layout id instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
