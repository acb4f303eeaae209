/*
 * Binds the fragment_jogos layout to seven typed fields: a VerticalGridView, four ImageViews, a
 * LinearLayout and a TextView. inflate creates the view tree and hands its root to bind. bind
 * finds each child by id and constructs the holder only after all seven are found; otherwise it
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class FragmentJogosBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView gamesGridView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView14;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private FragmentJogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView gamesGridView, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull LinearLayout linearLayout2, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.gamesGridView = gamesGridView;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.linearLayout2 = linearLayout2;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJogosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root itself rather than the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_jogos, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJogosBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first null lookup breaks out to the throw, so the lookup order decides which id is
    // reported. Example: with gamesGridView and imageView13 present and imageView14 absent, the
    // message names imageView14, and imageView18 onward are skipped.
    missingId: {
      id = R.id.gamesGridView;
      VerticalGridView gamesGridView = ViewBindings.findChildViewById(rootView, id);
      if (gamesGridView == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ConstraintLayout.
      return new FragmentJogosBinding((ConstraintLayout) rootView, gamesGridView, imageView13,
          imageView14, imageView18, imageView19, linearLayout2, textView14);
    }
    // The name has the form com.example.unitv:id/textView14 when the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
