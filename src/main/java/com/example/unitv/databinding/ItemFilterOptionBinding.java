/*
 * Gives typed access to the item_filter_option layout, whose root is itself a TextView, so getRoot
 * and filterOptionText return the same object; both inflate overloads end in bind.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.unitv.R;

public final class ItemFilterOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterOptionText;

  private ItemFilterOptionBinding(@NonNull TextView rootView, @NonNull TextView filterOptionText) {
    this.rootView = rootView;
    this.filterOptionText = filterOptionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_filter_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterOptionBinding bind(@NonNull View rootView) {
    // The annotation does not block a null root at runtime, so the check is explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView filterOptionText = (TextView) rootView;

    return new ItemFilterOptionBinding((TextView) rootView, filterOptionText);
  }
}
