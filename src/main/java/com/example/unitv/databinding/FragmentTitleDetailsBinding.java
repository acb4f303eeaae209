/*
 * Holds typed references to the views of the inflated R.layout.fragment_title_details tree: the
 * root LinearLayout and nine TextViews. Callers either call inflate, which builds the tree and
 * passes it to bind, or call bind on a tree that is already inflated. bind resolves every view
 * once, in a fixed order. The resulting object then only hands back those stored references. The
 * private constructor means bind is the only way to get an instance.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class FragmentTitleDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires; its
   * LinearLayout type depends on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleCast;

  @NonNull
  public final TextView titleCastLabel;

  @NonNull
  public final TextView titleDirection;

  @NonNull
  public final TextView titleDirectionLabel;

  @NonNull
  public final TextView titleInfo;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleRating;

  @NonNull
  public final TextView titleRatingIcon;

  @NonNull
  public final TextView titleSynopsis;

  private FragmentTitleDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleCast,
      @NonNull TextView titleCastLabel, @NonNull TextView titleDirection,
      @NonNull TextView titleDirectionLabel, @NonNull TextView titleInfo,
      @NonNull TextView titleMain, @NonNull TextView titleRating,
      @NonNull TextView titleRatingIcon, @NonNull TextView titleSynopsis) {
    this.rootView = rootView;
    this.titleCast = titleCast;
    this.titleCastLabel = titleCastLabel;
    this.titleDirection = titleDirection;
    this.titleDirectionLabel = titleDirectionLabel;
    this.titleInfo = titleInfo;
    this.titleMain = titleMain;
    this.titleRating = titleRating;
    this.titleRatingIcon = titleRatingIcon;
    this.titleSynopsis = titleSynopsis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTitleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTitleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies LayoutParams;
    // attaching happens by hand below, and attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_title_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTitleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it while id still holds
    // the ID being searched, so the exception names the first missing view in this order.
    missingId: {
      id = R.id.title_cast;
      // findChildViewById searches the views below rootView; a match that is not a TextView fails
      // with ClassCastException at this assignment instead of yielding null.
      TextView titleCast = ViewBindings.findChildViewById(rootView, id);
      if (titleCast == null) {
        break missingId;
      }

      id = R.id.title_cast_label;
      TextView titleCastLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleCastLabel == null) {
        break missingId;
      }

      id = R.id.title_direction;
      TextView titleDirection = ViewBindings.findChildViewById(rootView, id);
      if (titleDirection == null) {
        break missingId;
      }

      id = R.id.title_direction_label;
      TextView titleDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleDirectionLabel == null) {
        break missingId;
      }

      id = R.id.title_info;
      TextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.title_main;
      TextView titleMain = ViewBindings.findChildViewById(rootView, id);
      if (titleMain == null) {
        break missingId;
      }

      id = R.id.title_rating;
      TextView titleRating = ViewBindings.findChildViewById(rootView, id);
      if (titleRating == null) {
        break missingId;
      }

      id = R.id.title_rating_icon;
      TextView titleRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleRatingIcon == null) {
        break missingId;
      }

      id = R.id.title_synopsis;
      TextView titleSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (titleSynopsis == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTitleDetailsBinding((LinearLayout) rootView, titleCast, titleCastLabel,
          titleDirection, titleDirectionLabel, titleInfo, titleMain, titleRating, titleRatingIcon,
          titleSynopsis);
    }
    // getResourceName turns the numeric id into a name of the form package:id/title_cast, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
