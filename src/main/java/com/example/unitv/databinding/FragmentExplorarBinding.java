/*
 * Turns the fragment_explorar layout into a holder of typed view references. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up four
 * ConstraintLayout and four ImageView children by id and hands them to the private constructor.
 * That constructor is reached only after every lookup succeeds, so a holder never exists with a
 * missing view; a failed lookup ends in a NullPointerException naming the absent id. Code that
 * already has an inflated root can call bind directly.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class FragmentExplorarBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its type is ConstraintLayout because bind casts the
   * root to that class before building the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout explorarLeft1;

  @NonNull
  public final ConstraintLayout explorarLeft333;

  @NonNull
  public final ConstraintLayout explorarRight1;

  @NonNull
  public final ConstraintLayout explorarRight2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView111;

  @NonNull
  public final ImageView imageView222;

  @NonNull
  public final ImageView imageView444;

  private FragmentExplorarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout explorarLeft1, @NonNull ConstraintLayout explorarLeft333,
      @NonNull ConstraintLayout explorarRight1, @NonNull ConstraintLayout explorarRight2,
      @NonNull ImageView imageView, @NonNull ImageView imageView111, @NonNull ImageView imageView222,
      @NonNull ImageView imageView444) {
    this.rootView = rootView;
    this.explorarLeft1 = explorarLeft1;
    this.explorarLeft333 = explorarLeft333;
    this.explorarRight1 = explorarRight1;
    this.explorarRight2 = explorarRight2;
    this.imageView = imageView;
    this.imageView111 = imageView111;
    this.imageView222 = imageView222;
    this.imageView444 = imageView444;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExplorarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplorarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent, if any, only supplies layout params; with
    // true, LayoutInflater would return the parent itself and bind would search the wrong view, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_explorar, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplorarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each break missingId jumps past the return to the throw after this block, so lookups stop at
    // the first absent view and later ids go unchecked. Example: if explorar_left_1 is found but
    // explorar_left_333 is not, id still holds R.id.explorar_left_333 when the throw runs.
    missingId: {
      id = R.id.explorar_left_1;
      ConstraintLayout explorarLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (explorarLeft1 == null) {
        break missingId;
      }

      id = R.id.explorar_left_333;
      ConstraintLayout explorarLeft333 = ViewBindings.findChildViewById(rootView, id);
      if (explorarLeft333 == null) {
        break missingId;
      }

      id = R.id.explorar_right_1;
      ConstraintLayout explorarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (explorarRight1 == null) {
        break missingId;
      }

      id = R.id.explorar_right_2;
      ConstraintLayout explorarRight2 = ViewBindings.findChildViewById(rootView, id);
      if (explorarRight2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView111;
      ImageView imageView111 = ViewBindings.findChildViewById(rootView, id);
      if (imageView111 == null) {
        break missingId;
      }

      id = R.id.imageView222;
      ImageView imageView222 = ViewBindings.findChildViewById(rootView, id);
      if (imageView222 == null) {
        break missingId;
      }

      id = R.id.imageView444;
      ImageView imageView444 = ViewBindings.findChildViewById(rootView, id);
      if (imageView444 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // eight children were found.
      return new FragmentExplorarBinding((ConstraintLayout) rootView, explorarLeft1,
          explorarLeft333, explorarRight1, explorarRight2, imageView, imageView111, imageView222,
          imageView444);
    }
    // getResourceName yields the package:type/entry form, so a failed last lookup reports
    // com.example.unitv:id/imageView444.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
