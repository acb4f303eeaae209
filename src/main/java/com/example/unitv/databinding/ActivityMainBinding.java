/*
 * Binds the activity_main layout: one FrameLayout plus two nested bindings, for the included
 * menuSuperior and modal_parental views. The inflate methods pass the inflated root to bind. bind
 * finds each child in order and, for the two included views, hands the found view to that layout's
 * own bind method. The first id not found ends bind with a NullPointerException that names it.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds a nested binding rather than a View, so the menu's child views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutMenuSuperiorBinding menuSuperior;

  @NonNull
  public final FragmentModalParentalBinding modalParental;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LayoutMenuSuperiorBinding menuSuperior,
      @NonNull FragmentModalParentalBinding modalParental) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.menuSuperior = menuSuperior;
    this.modalParental = modalParental;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, since the inflater would otherwise return the parent
    // rather than the root; adding by hand below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Say menuSuperior is missing: fragmentContainer is found, id becomes menuSuperior, and the
    // message names it, while modal_parental is never checked.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.menuSuperior;
      View menuSuperior = ViewBindings.findChildViewById(rootView, id);
      if (menuSuperior == null) {
        break missingId;
      }
      // The menu binding is built before modal_parental is checked, so it is created even when the
      // modal lookup then fails and no outer binding is returned.
      LayoutMenuSuperiorBinding binding_menuSuperior = LayoutMenuSuperiorBinding.bind(menuSuperior);

      id = R.id.modal_parental;
      View modalParental = ViewBindings.findChildViewById(rootView, id);
      if (modalParental == null) {
        break missingId;
      }
      FragmentModalParentalBinding binding_modalParental = FragmentModalParentalBinding.bind(modalParental);

      return new ActivityMainBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_menuSuperior, binding_modalParental);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
