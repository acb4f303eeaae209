/*
 * Wraps the fragment_highlights layout in a holder that exposes four ConstraintLayout regions and
 * four ImageView children as final fields. Either inflate overload creates the tree from the
 * layout resource and forwards its root to bind. bind finds each child by id, in the order the
 * fields are declared, and builds the holder only when all eight exist. Any absent child makes
 * bind throw a NullPointerException carrying that child's resource name rather than return a
 * partial holder.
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

public final class FragmentHighlightsBinding implements ViewBinding {
  /**
   * Only reachable via getRoot; every public field below was found by searching beneath this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout highlightBottomRight;

  @NonNull
  public final ConstraintLayout highlightCenter;

  @NonNull
  public final ConstraintLayout highlightLeft;

  @NonNull
  public final ConstraintLayout highlightTopRight;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees all eight
   * arguments are non-null.
   */
  private FragmentHighlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout highlightBottomRight,
      @NonNull ConstraintLayout highlightCenter, @NonNull ConstraintLayout highlightLeft,
      @NonNull ConstraintLayout highlightTopRight, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.highlightBottomRight = highlightBottomRight;
    this.highlightCenter = highlightCenter;
    this.highlightLeft = highlightLeft;
    this.highlightTopRight = highlightTopRight;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted, because with true LayoutInflater returns
    // the parent instead of the new root and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_highlights, parent, false);
    // Callers asking to attach must pass a non-null parent; otherwise this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighlightsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break missingId skips the return and lands on the throw below, leaving id set to the last
    // id tried. Example: if highlight_bottom_right and highlight_center are found but
    // highlight_left is absent, the error names highlight_left, and imageView through imageView4
    // are never looked up.
    missingId: {
      id = R.id.highlight_bottom_right;
      ConstraintLayout highlightBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (highlightBottomRight == null) {
        break missingId;
      }

      id = R.id.highlight_center;
      ConstraintLayout highlightCenter = ViewBindings.findChildViewById(rootView, id);
      if (highlightCenter == null) {
        break missingId;
      }

      id = R.id.highlight_left;
      ConstraintLayout highlightLeft = ViewBindings.findChildViewById(rootView, id);
      if (highlightLeft == null) {
        break missingId;
      }

      id = R.id.highlight_top_right;
      ConstraintLayout highlightTopRight = ViewBindings.findChildViewById(rootView, id);
      if (highlightTopRight == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is some other ViewGroup.
      return new FragmentHighlightsBinding((ConstraintLayout) rootView, highlightBottomRight,
          highlightCenter, highlightLeft, highlightTopRight, imageView, imageView2, imageView3,
          imageView4);
    }
    // The message ends with the full resource name, for example
    // com.example.unitv:id/highlight_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
