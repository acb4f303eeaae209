/*
 * Binds an inflated R.layout.item_episode tree: a root LinearLayout, a TextView under
 * episode_number and an ImageView under play_icon_episode. inflate creates the tree and passes it
 * to bind. bind looks up both children and returns the binding, or throws naming the first missing
 * ID.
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

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeNumber;

  @NonNull
  public final ImageView playIconEpisode;

  /**
   * Private; only bind calls it, after both lookups return non-null.
   */
  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView episodeNumber,
      @NonNull ImageView playIconEpisode) {
    this.rootView = rootView;
    this.episodeNumber = episodeNumber;
    this.playIconEpisode = playIconEpisode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is used for LayoutParams, and addView below runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // episode_number is checked before play_icon_episode; a break leaves id at whichever failed
    // first.
    missingId: {
      id = R.id.episode_number;
      TextView episodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumber == null) {
        break missingId;
      }

      id = R.id.play_icon_episode;
      ImageView playIconEpisode = ViewBindings.findChildViewById(rootView, id);
      if (playIconEpisode == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ItemEpisodeBinding((LinearLayout) rootView, episodeNumber, playIconEpisode);
    }
    // The failing numeric id is turned into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
