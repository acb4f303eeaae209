/*
 * Binds the thumb layout: a LinearLayout root holding two ConstraintLayouts, two ImageViews and
 * two TextViews, all resolved by id in bind and kept in final fields. Both inflate methods inflate
 * the layout and end in bind, so every path checks the same six ids. A binding exists only when
 * all six are present; otherwise bind throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout imgContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView thumbImg;

  @NonNull
  public final TextView txtNomeCanal;

  /**
   * Private so the only way to build one is through bind, after each child has been found.
   */
  private ThumbBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView8, @NonNull ConstraintLayout imgContainer,
      @NonNull TextView textView, @NonNull ImageView thumbImg, @NonNull TextView txtNomeCanal) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageView8 = imageView8;
    this.imgContainer = imgContainer;
    this.textView = textView;
    this.thumbImg = thumbImg;
    this.txtNomeCanal = txtNomeCanal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached so the inflater returns the thumb root rather than the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // Order matters only for the error: constraintLayout is checked first and txtNomeCanal last,
    // and the first missing one is the id reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.img_container;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.thumb_img;
      ImageView thumbImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbImg == null) {
        break missingId;
      }

      id = R.id.txtNomeCanal;
      TextView txtNomeCanal = ViewBindings.findChildViewById(rootView, id);
      if (txtNomeCanal == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ThumbBinding((LinearLayout) rootView, constraintLayout, imageView8, imgContainer,
          textView, thumbImg, txtNomeCanal);
    }
    // id holds the id whose lookup failed; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
