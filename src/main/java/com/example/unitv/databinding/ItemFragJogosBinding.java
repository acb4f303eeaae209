/*
 * Binds the item_frag_jogos layout, a ConstraintLayout root holding image and text views, to one
 * object with a field per view. inflate builds the view tree from the layout resource and hands it
 * to bind. bind looks up each required child by ID in a fixed order and fails on the first one
 * absent. The root itself also fills linearLayout6, so that field and getRoot return the same
 * view.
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

public final class ItemFragJogosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView horaDoJogo;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  /**
   * Not a separate child: bind assigns the root view here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ImageView time2Img;

  @NonNull
  public final TextView time2Label;

  private ItemFragJogosBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clockIcon,
      @NonNull TextView horaDoJogo, @NonNull ImageView imageView22,
      @NonNull ImageView imageView23, @NonNull ConstraintLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView23, @NonNull ImageView time2Img, @NonNull TextView time2Label) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.horaDoJogo = horaDoJogo;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView23 = textView23;
    this.time2Img = time2Img;
    this.time2Label = time2Label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragJogosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater has no container from which to derive layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragJogosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frag_jogos, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragJogosBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error code below; the
    // return inside runs only when all ten lookups succeed.
    missingId: {
      id = R.id.clock_icon;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.hora_do_jogo;
      TextView horaDoJogo = ViewBindings.findChildViewById(rootView, id);
      if (horaDoJogo == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      // The root needs no ID lookup; it is cast directly, and the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout linearLayout6 = (ConstraintLayout) rootView;

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.time2_img;
      ImageView time2Img = ViewBindings.findChildViewById(rootView, id);
      if (time2Img == null) {
        break missingId;
      }

      id = R.id.time2_label;
      TextView time2Label = ViewBindings.findChildViewById(rootView, id);
      if (time2Label == null) {
        break missingId;
      }

      return new ItemFragJogosBinding((ConstraintLayout) rootView, clockIcon, horaDoJogo,
          imageView22, imageView23, linearLayout6, linearLayout7, textView19, textView20, textView23,
          time2Img, time2Label);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if clock_icon
    // and hora_do_jogo are found but imageView22 is not, id still holds R.id.imageView22 and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
