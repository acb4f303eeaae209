/*
 * Binds the item_series_horizontal layout, a ConstraintLayout root with image, text and container
 * children, to typed fields. Both inflate overloads build the tree and delegate to bind. bind
 * looks up five children by ID in order and throws on the first missing one. linearLayout92 is the
 * root itself and is taken without a lookup.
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

public final class ItemSeriesHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imgContainer;

  /**
   * Alias of rootView rather than a child view.
   */
  @NonNull
  public final ConstraintLayout linearLayout92;

  @NonNull
  public final ConstraintLayout ratingContainer;

  @NonNull
  public final ImageView seriesPoster;

  @NonNull
  public final TextView seriesRating;

  @NonNull
  public final TextView seriesTitle;

  private ItemSeriesHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imgContainer, @NonNull ConstraintLayout linearLayout92,
      @NonNull ConstraintLayout ratingContainer, @NonNull ImageView seriesPoster,
      @NonNull TextView seriesRating, @NonNull TextView seriesTitle) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.linearLayout92 = linearLayout92;
    this.ratingContainer = ratingContainer;
    this.seriesPoster = seriesPoster;
    this.seriesRating = seriesRating;
    this.seriesTitle = seriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the layout_ attributes on the root because there is no
    // container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_series_horizontal, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesHorizontalBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the view that was not found when a break occurs.
    int id;
    missingId: {
      id = R.id.img_container;
      ConstraintLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // A cast, not a lookup: it fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout linearLayout92 = (ConstraintLayout) rootView;

      id = R.id.rating_container;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.series_poster;
      ImageView seriesPoster = ViewBindings.findChildViewById(rootView, id);
      if (seriesPoster == null) {
        break missingId;
      }

      id = R.id.series_rating;
      TextView seriesRating = ViewBindings.findChildViewById(rootView, id);
      if (seriesRating == null) {
        break missingId;
      }

      id = R.id.series_title;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemSeriesHorizontalBinding((ConstraintLayout) rootView, imgContainer,
          linearLayout92, ratingContainer, seriesPoster, seriesRating, seriesTitle);
    }
    // Example: with img_container and rating_container found but series_poster absent, the third
    // check breaks with id at R.id.series_poster, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
