/*
 * Binds the item_movie_horizontal layout to a ConstraintLayout root and six child views reached
 * through public fields, deleteIcon among them. inflate reads the layout resource and passes the
 * tree to bind. bind resolves each child by ID in field order and throws on the first one that is
 * missing. linearLayout9 is the root itself, so only six IDs are looked up.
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

public final class ItemMovieHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ConstraintLayout imgContainer;

  /**
   * Same object as rootView; bind fills it from the root rather than from a child lookup.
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

  private ItemMovieHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ConstraintLayout imgContainer,
      @NonNull ConstraintLayout linearLayout9, @NonNull ImageView moviePoster,
      @NonNull TextView movieRating, @NonNull TextView movieTitle,
      @NonNull ConstraintLayout ratingContainer) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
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
  public static ItemMovieHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when parent is given, so the parent only supplies
    // layout params here and attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_movie_horizontal, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the throw after it, with id left at the failing ID.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.img_container;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // A direct cast of the root, not a lookup; a root of another type fails here with
      // ClassCastException.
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

      // Reached only when all six lookups returned a view.
      return new ItemMovieHorizontalBinding((ConstraintLayout) rootView, deleteIcon, imgContainer,
          linearLayout9, moviePoster, movieRating, movieTitle, ratingContainer);
    }
    // Example: a layout lacking movie_rating passes the first three checks and breaks with id
    // equal to R.id.movie_rating, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
