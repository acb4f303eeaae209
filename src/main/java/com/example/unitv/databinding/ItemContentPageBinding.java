/*
 * Wraps an inflated R.layout.item_content_page tree whose root is a ConstraintLayout holding one
 * VerticalGridView. inflate creates the tree and calls bind. bind resolves the grid by ID and
 * returns the binding, or throws naming that ID.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ItemContentPageBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings beside it, this root is a ConstraintLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView pageGridView;

  private ItemContentPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView pageGridView) {
    this.rootView = rootView;
    this.pageGridView = pageGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only builds with parent for LayoutParams; adding to parent happens afterwards, and only on
    // request.
    View root = inflater.inflate(R.layout.item_content_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_grid_view;
      // The grid is the leanback VerticalGridView; a view of another type under page_grid_view
      // fails with ClassCastException on this assignment.
      VerticalGridView pageGridView = ViewBindings.findChildViewById(rootView, id);
      if (pageGridView == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout.
      return new ItemContentPageBinding((ConstraintLayout) rootView, pageGridView);
    }
    // With one lookup, id can only be page_grid_view when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
