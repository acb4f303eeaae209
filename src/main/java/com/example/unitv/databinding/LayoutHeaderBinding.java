/*
 * Binds the layout_header layout, a LinearLayout root with eight ImageViews, a TextView and a
 * TextClock, to typed fields. inflate builds the tree from the resource and passes it to bind.
 * bind looks up all ten children by ID in field order and throws on the first one absent. The root
 * is cast only at the end, so a missing child is reported before a root of the wrong type would
 * be.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView filterIconHome;

  @NonNull
  public final ImageView filterIconHome2;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView nitificationIconHome;

  @NonNull
  public final ImageView profileIconHome;

  @NonNull
  public final ImageView searchIconHome;

  @NonNull
  public final TextView textView24;

  /**
   * Typed as TextClock; assigning the lookup result throws ClassCastException if the view with
   * this ID is of another type.
   */
  @NonNull
  public final TextClock tvHora;

  @NonNull
  public final ImageView wifiIndicator;

  private LayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView filterIconHome,
      @NonNull ImageView filterIconHome2, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView nitificationIconHome,
      @NonNull ImageView profileIconHome, @NonNull ImageView searchIconHome,
      @NonNull TextView textView24, @NonNull TextClock tvHora, @NonNull ImageView wifiIndicator) {
    this.rootView = rootView;
    this.filterIconHome = filterIconHome;
    this.filterIconHome2 = filterIconHome2;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.nitificationIconHome = nitificationIconHome;
    this.profileIconHome = profileIconHome;
    this.searchIconHome = searchIconHome;
    this.textView24 = textView24;
    this.tvHora = tvHora;
    this.wifiIndicator = wifiIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the inflater cannot build layout params for the root from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    // Calling with attachToParent set to true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that after a break it names the missing view.
    int id;
    // Ten sequential lookups; the first null jumps past the return to the error path.
    missingId: {
      id = R.id.filter_icon_home;
      ImageView filterIconHome = ViewBindings.findChildViewById(rootView, id);
      if (filterIconHome == null) {
        break missingId;
      }

      id = R.id.filter_icon_home2;
      ImageView filterIconHome2 = ViewBindings.findChildViewById(rootView, id);
      if (filterIconHome2 == null) {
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

      id = R.id.nitification_icon_home;
      ImageView nitificationIconHome = ViewBindings.findChildViewById(rootView, id);
      if (nitificationIconHome == null) {
        break missingId;
      }

      id = R.id.profile_icon_home;
      ImageView profileIconHome = ViewBindings.findChildViewById(rootView, id);
      if (profileIconHome == null) {
        break missingId;
      }

      id = R.id.search_icon_home;
      ImageView searchIconHome = ViewBindings.findChildViewById(rootView, id);
      if (searchIconHome == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tvHora;
      TextClock tvHora = ViewBindings.findChildViewById(rootView, id);
      if (tvHora == null) {
        break missingId;
      }

      id = R.id.wifi_indicator;
      ImageView wifiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wifiIndicator == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after every child was found.
      return new LayoutHeaderBinding((LinearLayout) rootView, filterIconHome, filterIconHome2,
          imageView13, imageView14, nitificationIconHome, profileIconHome, searchIconHome,
          textView24, tvHora, wifiIndicator);
    }
    // getResourceName gives the full package, type and entry name. For example, with the first
    // four icons found but nitification_icon_home absent, id holds R.id.nitification_icon_home and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
