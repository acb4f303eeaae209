/*
 * Binds the views of the fragment_kids layout to typed final fields, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_kids and hands its root to bind. bind looks up all 33 required child views by
 * id in a fixed order, and only then calls the private constructor. If any lookup comes back null,
 * bind throws a NullPointerException naming the first missing id, so a constructed instance holds
 * a non-null reference in every field. getRoot then returns the root view the instance was bound
 * to.
 */
package com.example.unitv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.unitv.R;
import com.example.unitv.ui.components.PageIndicator;

/**
 * Holds one reference per required view in the layout; instances come only from bind, because the
 * constructor is private.
 */
public final class FragmentKidsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six Guideline fields are ConstraintLayout positioning helpers that draw nothing, yet bind
   * still requires each of them to be present.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineH1;

  @NonNull
  public final Guideline guidelineH2;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView kidsImage2;

  @NonNull
  public final ImageView kidsImage3;

  @NonNull
  public final ImageView kidsImage4;

  @NonNull
  public final ImageView kidsImage5;

  @NonNull
  public final ImageView kidsImage6;

  @NonNull
  public final ImageView kidsImage7;

  @NonNull
  public final ImageView kidsImage8;

  /**
   * Custom type from the app's ui.components package; the view carrying this id must be a
   * PageIndicator, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PageIndicator kidsPageIndicator;

  /**
   * kidsPoster2 to kidsPoster8 are seven FrameLayout fields, numbered 2 to 8 like the kidsImage
   * and loadingAnimationPoster fields.
   */
  @NonNull
  public final FrameLayout kidsPoster2;

  @NonNull
  public final FrameLayout kidsPoster3;

  @NonNull
  public final FrameLayout kidsPoster4;

  @NonNull
  public final FrameLayout kidsPoster5;

  @NonNull
  public final FrameLayout kidsPoster6;

  @NonNull
  public final FrameLayout kidsPoster7;

  @NonNull
  public final FrameLayout kidsPoster8;

  /**
   * Only the ViewPager2 reference is kept; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 kidsSlider;

  @NonNull
  public final ConstraintLayout kidsSliderContainer;

  @NonNull
  public final ImageView loadingAnimationPoster2Kids;

  @NonNull
  public final ImageView loadingAnimationPoster3Kids;

  @NonNull
  public final ImageView loadingAnimationPoster4Kids;

  @NonNull
  public final ImageView loadingAnimationPoster5Kids;

  @NonNull
  public final ImageView loadingAnimationPoster6Kids;

  @NonNull
  public final ImageView loadingAnimationPoster7Kids;

  @NonNull
  public final ImageView loadingAnimationPoster8Kids;

  @NonNull
  public final ImageView loadingAnimationSliderKids;

  @NonNull
  public final TextView textView15;

  /**
   * Only stores the references and checks nothing itself, so the non-null guarantee rests on bind
   * having found every view first. The argument order must match the call in bind, since many
   * parameters share a type and a swapped pair would still compile but bind the wrong view.
   */
  private FragmentKidsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guidelineH1, @NonNull Guideline guidelineH2, @NonNull Guideline guidelineV1,
      @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3, @NonNull ImageView imageView31,
      @NonNull ImageView kidsImage2, @NonNull ImageView kidsImage3, @NonNull ImageView kidsImage4,
      @NonNull ImageView kidsImage5, @NonNull ImageView kidsImage6, @NonNull ImageView kidsImage7,
      @NonNull ImageView kidsImage8, @NonNull PageIndicator kidsPageIndicator,
      @NonNull FrameLayout kidsPoster2, @NonNull FrameLayout kidsPoster3, @NonNull FrameLayout kidsPoster4,
      @NonNull FrameLayout kidsPoster5, @NonNull FrameLayout kidsPoster6, @NonNull FrameLayout kidsPoster7,
      @NonNull FrameLayout kidsPoster8, @NonNull ViewPager2 kidsSlider,
      @NonNull ConstraintLayout kidsSliderContainer, @NonNull ImageView loadingAnimationPoster2Kids,
      @NonNull ImageView loadingAnimationPoster3Kids, @NonNull ImageView loadingAnimationPoster4Kids,
      @NonNull ImageView loadingAnimationPoster5Kids, @NonNull ImageView loadingAnimationPoster6Kids,
      @NonNull ImageView loadingAnimationPoster7Kids, @NonNull ImageView loadingAnimationPoster8Kids,
      @NonNull ImageView loadingAnimationSliderKids, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guidelineH1 = guidelineH1;
    this.guidelineH2 = guidelineH2;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.imageView31 = imageView31;
    this.kidsImage2 = kidsImage2;
    this.kidsImage3 = kidsImage3;
    this.kidsImage4 = kidsImage4;
    this.kidsImage5 = kidsImage5;
    this.kidsImage6 = kidsImage6;
    this.kidsImage7 = kidsImage7;
    this.kidsImage8 = kidsImage8;
    this.kidsPageIndicator = kidsPageIndicator;
    this.kidsPoster2 = kidsPoster2;
    this.kidsPoster3 = kidsPoster3;
    this.kidsPoster4 = kidsPoster4;
    this.kidsPoster5 = kidsPoster5;
    this.kidsPoster6 = kidsPoster6;
    this.kidsPoster7 = kidsPoster7;
    this.kidsPoster8 = kidsPoster8;
    this.kidsSlider = kidsSlider;
    this.kidsSliderContainer = kidsSliderContainer;
    this.loadingAnimationPoster2Kids = loadingAnimationPoster2Kids;
    this.loadingAnimationPoster3Kids = loadingAnimationPoster3Kids;
    this.loadingAnimationPoster4Kids = loadingAnimationPoster4Kids;
    this.loadingAnimationPoster5Kids = loadingAnimationPoster5Kids;
    this.loadingAnimationPoster6Kids = loadingAnimationPoster6Kids;
    this.loadingAnimationPoster7Kids = loadingAnimationPoster7Kids;
    this.loadingAnimationPoster8Kids = loadingAnimationPoster8Kids;
    this.loadingAnimationSliderKids = loadingAnimationSliderKids;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams; those come from wherever the caller later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. A non-null parent is still
    // used to build the root's LayoutParams, and the returned view is the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_kids, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; @Nullable only holds when attaching is off.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentKidsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it. A full
    // successful pass returns from inside the block and never reaches that path.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was just
      // searched for.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_h1;
      Guideline guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.guideline_h2;
      Guideline guidelineH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH2 == null) {
        break missingId;
      }

      id = R.id.guideline_v1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.guideline_v2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.guideline_v3;
      Guideline guidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV3 == null) {
        break missingId;
      }

      id = R.id.imageView31;
      ImageView imageView31 = ViewBindings.findChildViewById(rootView, id);
      if (imageView31 == null) {
        break missingId;
      }

      id = R.id.kids_image_2;
      ImageView kidsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage2 == null) {
        break missingId;
      }

      id = R.id.kids_image_3;
      ImageView kidsImage3 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage3 == null) {
        break missingId;
      }

      id = R.id.kids_image_4;
      ImageView kidsImage4 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage4 == null) {
        break missingId;
      }

      id = R.id.kids_image_5;
      ImageView kidsImage5 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage5 == null) {
        break missingId;
      }

      id = R.id.kids_image_6;
      ImageView kidsImage6 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage6 == null) {
        break missingId;
      }

      id = R.id.kids_image_7;
      ImageView kidsImage7 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage7 == null) {
        break missingId;
      }

      id = R.id.kids_image_8;
      ImageView kidsImage8 = ViewBindings.findChildViewById(rootView, id);
      if (kidsImage8 == null) {
        break missingId;
      }

      id = R.id.kids_page_indicator;
      PageIndicator kidsPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (kidsPageIndicator == null) {
        break missingId;
      }

      // For example, if kids_poster_2 is absent but every earlier view is found, the break leaves
      // id equal to R.id.kids_poster_2 and none of the later lookups run.
      id = R.id.kids_poster_2;
      FrameLayout kidsPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster2 == null) {
        break missingId;
      }

      id = R.id.kids_poster_3;
      FrameLayout kidsPoster3 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster3 == null) {
        break missingId;
      }

      id = R.id.kids_poster_4;
      FrameLayout kidsPoster4 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster4 == null) {
        break missingId;
      }

      id = R.id.kids_poster_5;
      FrameLayout kidsPoster5 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster5 == null) {
        break missingId;
      }

      id = R.id.kids_poster_6;
      FrameLayout kidsPoster6 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster6 == null) {
        break missingId;
      }

      id = R.id.kids_poster_7;
      FrameLayout kidsPoster7 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster7 == null) {
        break missingId;
      }

      id = R.id.kids_poster_8;
      FrameLayout kidsPoster8 = ViewBindings.findChildViewById(rootView, id);
      if (kidsPoster8 == null) {
        break missingId;
      }

      id = R.id.kids_slider;
      ViewPager2 kidsSlider = ViewBindings.findChildViewById(rootView, id);
      if (kidsSlider == null) {
        break missingId;
      }

      id = R.id.kids_slider_container;
      ConstraintLayout kidsSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (kidsSliderContainer == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster2_kids;
      ImageView loadingAnimationPoster2Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster2Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster3_kids;
      ImageView loadingAnimationPoster3Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster3Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster4_kids;
      ImageView loadingAnimationPoster4Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster4Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster5_kids;
      ImageView loadingAnimationPoster5Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster5Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster6_kids;
      ImageView loadingAnimationPoster6Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster6Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster7_kids;
      ImageView loadingAnimationPoster7Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster7Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_poster8_kids;
      ImageView loadingAnimationPoster8Kids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationPoster8Kids == null) {
        break missingId;
      }

      id = R.id.loading_animation_slider_kids;
      ImageView loadingAnimationSliderKids = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationSliderKids == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new FragmentKidsBinding((ConstraintLayout) rootView, guideline2, guidelineH1,
          guidelineH2, guidelineV1, guidelineV2, guidelineV3, imageView31, kidsImage2, kidsImage3,
          kidsImage4, kidsImage5, kidsImage6, kidsImage7, kidsImage8, kidsPageIndicator,
          kidsPoster2, kidsPoster3, kidsPoster4, kidsPoster5, kidsPoster6, kidsPoster7,
          kidsPoster8, kidsSlider, kidsSliderContainer, loadingAnimationPoster2Kids,
          loadingAnimationPoster3Kids, loadingAnimationPoster4Kids, loadingAnimationPoster5Kids,
          loadingAnimationPoster6Kids, loadingAnimationPoster7Kids, loadingAnimationPoster8Kids,
          loadingAnimationSliderKids, textView15);
    }
    // getResourceName turns the int id into package:type/entry form, so the message reads like
    // "Missing required view with ID: com.example.unitv:id/kids_poster_2".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
