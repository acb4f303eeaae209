/*
 * Binds the views of the activity_jogos layout to typed final fields. The inflate methods inflate
 * the layout and pass its root to bind. bind looks up six child views by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The linearLayout4 field is
 * not looked up: it is the root itself, so it and getRoot return the same object.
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
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.unitv.R;

public final class ActivityJogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final VerticalGridView listDate;

  @NonNull
  public final VerticalGridView listGames;

  @NonNull
  public final TextView textView21;

  private ActivityJogosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView25,
      @NonNull ImageView imageView26, @NonNull ConstraintLayout linearLayout4,
      @NonNull VerticalGridView listDate, @NonNull VerticalGridView listGames,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.linearLayout4 = linearLayout4;
    this.listDate = listDate;
    this.listGames = listGames;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJogosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container, and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, since the inflater would otherwise return the parent
    // instead of the layout root; attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_jogos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJogosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Say list_date is absent: constraintLayout2, imageView25 and imageView26 are found, id
    // becomes list_date, and its null check breaks out with that name.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      // No lookup or null check happens here, so this field can never be the one named in the
      // exception; the cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.list_date;
      VerticalGridView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      id = R.id.list_games;
      VerticalGridView listGames = ViewBindings.findChildViewById(rootView, id);
      if (listGames == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      return new ActivityJogosBinding((ConstraintLayout) rootView, constraintLayout2, imageView25,
          imageView26, linearLayout4, listDate, listGames, textView21);
    }
    // Turns the numeric id left in id into its resource name, such as one ending in id/list_date,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
