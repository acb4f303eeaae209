/*
 * Binds the page_indicator layout, which has no child views looked up by id. Its root LinearLayout
 * is the only view, exposed both through getRoot and as pageIndicatorContainer, and inflate
 * inflates the layout and hands it to bind.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.unitv.R;

public final class PageIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout pageIndicatorContainer;

  private PageIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageIndicatorContainer) {
    this.rootView = rootView;
    this.pageIndicatorContainer = pageIndicatorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, since casting null succeeds, and
    // the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout pageIndicatorContainer = (LinearLayout) rootView;

    return new PageIndicatorBinding((LinearLayout) rootView, pageIndicatorContainer);
  }
}
