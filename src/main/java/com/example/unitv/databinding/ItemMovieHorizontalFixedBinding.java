/*
 * Binds the item_movie_horizontal_fixed layout to typed fields; it has the same children as the
 * item_movie_horizontal binding except the delete icon. bind looks up five children by ID in order
 * and throws naming the first one absent, and linearLayout9 reuses the root view. Both inflate
 * overloads build the tree and delegate to bind.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ItemMovieHorizontalFixedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgContainer;

  /**
   * Alias of rootView, filled in bind by a cast of the root.
   */
  @NonNull
  public final ConstraintLayout linearLayout9;

  @NonNull
  public final ImageView moviePoster;

  @NonNull
  public final TextView movieRating;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final ConstraintLayout ratingContainer;

  private ItemMovieHorizontalFixedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgContainer, @NonNull ConstraintLayout linearLayout9,
      @NonNull ImageView moviePoster, @NonNull TextView movieRating, @NonNull TextView movieTitle,
      @NonNull ConstraintLayout ratingContainer) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.linearLayout9 = linearLayout9;
    this.moviePoster = moviePoster;
    this.movieRating = movieRating;
    this.movieTitle = movieTitle;
    this.ratingContainer = ratingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieHorizontalFixedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_ attributes on the root, since it has no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHorizontalFixedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_movie_horizontal_fixed, parent, false);
    // Throws if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHorizontalFixedBinding bind(@NonNull View rootView) {
    // Last ID attempted; it is read after the labeled block to build the error message.
    int id;
    missingId: {
      id = R.id.img_container;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // The root needs no lookup; this cast expects the layout root to be a ConstraintLayout.
      ConstraintLayout linearLayout9 = (ConstraintLayout) rootView;

      id = R.id.movie_poster;
      ImageView moviePoster = ViewBindings.findChildViewById(rootView, id);
      if (moviePoster == null) {
        break missingId;
      }

      id = R.id.movie_rating;
      TextView movieRating = ViewBindings.findChildViewById(rootView, id);
      if (movieRating == null) {
        break missingId;
      }

      id = R.id.movie_title;
      TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.rating_container;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // All five children were found, so every field is non-null as annotated.
      return new ItemMovieHorizontalFixedBinding((ConstraintLayout) rootView, imgContainer,
          linearLayout9, moviePoster, movieRating, movieTitle, ratingContainer);
    }
    // Example: if only rating_container is absent, four checks pass and the fifth breaks with id
    // set to it, so the message names rating_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
