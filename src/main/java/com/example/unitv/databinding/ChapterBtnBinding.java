/*
 * Binds the chapter_btn layout, a LinearLayout root with one ImageView and one TextView. Inflation
 * and lookup follow the same path as the other bindings: inflate creates the tree, and bind builds
 * the object only if both ids are found under the root.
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

/** ViewBinding para @layout/chapter_btn. */
public final class ChapterBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView txtNomeCanal;

  /**
   * Private, so only bind creates instances, after both views are known to be non-null.
   */
  private ChapterBtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView10,
      @NonNull TextView txtNomeCanal) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.txtNomeCanal = txtNomeCanal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params for that container without attaching it.
    // attachToParent set to true then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // imageView10 is checked first, so if both views are absent the message names imageView10.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.txtNomeCanal;
      TextView txtNomeCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeCanal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ChapterBtnBinding((LinearLayout) rootView, imageView10, txtNomeCanal);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
