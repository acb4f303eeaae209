/*
 * Binds an inflated R.layout.item_category_tv tree: the root LinearLayout, an ImageView under
 * img_adult_lock and a TextView under txt_category_name. inflate builds the tree and passes it to
 * bind, which looks up both children and returns the binding, or throws naming the missing ID.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ItemCategoryTvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAdultLock;

  @NonNull
  public final TextView txtCategoryName;

  /**
   * Private; reached only from bind once both lookups are non-null.
   */
  private ItemCategoryTvBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAdultLock,
      @NonNull TextView txtCategoryName) {
    this.rootView = rootView;
    this.imgAdultLock = imgAdultLock;
    this.txtCategoryName = txtCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true value with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_category_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryTvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then text; a break leaves id at the one that failed, so when both
    // are absent only img_adult_lock is reported.
    missingId: {
      id = R.id.img_adult_lock;
      ImageView imgAdultLock = ViewBindings.findChildViewById(rootView, id);
      if (imgAdultLock == null) {
        break missingId;
      }

      id = R.id.txt_category_name;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root element throws ClassCastException.
      return new ItemCategoryTvBinding((LinearLayout) rootView, imgAdultLock, txtCategoryName);
    }
    // The numeric id becomes a package:id/entry name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
