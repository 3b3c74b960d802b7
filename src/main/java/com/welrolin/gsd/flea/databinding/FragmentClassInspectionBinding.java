/*
 * Binds the class inspection screen, rooted in a scroll view, to typed references. These cover one
 * card, five checkbox layouts, two round containers and one horizontal progress view. inflate
 * creates the tree and passes its root to bind, which checks the nine children in field order.
 * bind either builds the holder or throws, naming the first absent id. Every lookup must succeed
 * before the constructor runs, so any holder returned has the root and all nine children set.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.CheckboxLayout;
import com.welrolin.gsd.views.HorizontalProgressView;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

public final class FragmentClassInspectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView activityCard;

  @NonNull
  public final CheckboxLayout basedOnAospCheckbox;

  @NonNull
  public final CheckboxLayout basedOnLawnchairCheckbox;

  @NonNull
  public final RoundLinearLayout classHolder;

  @NonNull
  public final CheckboxLayout cloneLawnchairCheckbox;

  @NonNull
  public final CheckboxLayout cloneRootlessCheckbox;

  /**
   * Uses the same R.id.reference_class_holder constant as the field of that name in the categorize
   * binding. The id is resolved only within whichever root is passed to bind.
   */
  @NonNull
  public final RoundLinearLayout referenceClassHolder;

  @NonNull
  public final HorizontalProgressView referenceClassView;

  @NonNull
  public final CheckboxLayout sesameCheckbox;

  /**
   * Five arguments share the CheckboxLayout type and two share RoundLinearLayout, so their order
   * must match the fields. The compiler cannot catch a swap between them.
   */
  private FragmentClassInspectionBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView activityCard, @NonNull CheckboxLayout basedOnAospCheckbox,
      @NonNull CheckboxLayout basedOnLawnchairCheckbox, @NonNull RoundLinearLayout classHolder,
      @NonNull CheckboxLayout cloneLawnchairCheckbox, @NonNull CheckboxLayout cloneRootlessCheckbox,
      @NonNull RoundLinearLayout referenceClassHolder,
      @NonNull HorizontalProgressView referenceClassView, @NonNull CheckboxLayout sesameCheckbox) {
    this.rootView = rootView;
    this.activityCard = activityCard;
    this.basedOnAospCheckbox = basedOnAospCheckbox;
    this.basedOnLawnchairCheckbox = basedOnLawnchairCheckbox;
    this.classHolder = classHolder;
    this.cloneLawnchairCheckbox = cloneLawnchairCheckbox;
    this.cloneRootlessCheckbox = cloneRootlessCheckbox;
    this.referenceClassHolder = referenceClassHolder;
    this.referenceClassView = referenceClassView;
    this.sesameCheckbox = sesameCheckbox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching returns the NestedScrollView itself and gives it layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_class_inspection, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassInspectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in this order: activity_card, the two based_on boxes, class_holder, the two clone
    // boxes, reference_class_holder, reference_class_view, then sesame_checkbox. The first null
    // decides the message.
    missingId: {
      id = R.id.activity_card;
      CardView activityCard = ViewBindings.findChildViewById(rootView, id);
      if (activityCard == null) {
        break missingId;
      }

      id = R.id.based_on_aosp_checkbox;
      CheckboxLayout basedOnAospCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (basedOnAospCheckbox == null) {
        break missingId;
      }

      id = R.id.based_on_lawnchair_checkbox;
      CheckboxLayout basedOnLawnchairCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (basedOnLawnchairCheckbox == null) {
        break missingId;
      }

      id = R.id.class_holder;
      RoundLinearLayout classHolder = ViewBindings.findChildViewById(rootView, id);
      if (classHolder == null) {
        break missingId;
      }

      id = R.id.clone_lawnchair_checkbox;
      CheckboxLayout cloneLawnchairCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cloneLawnchairCheckbox == null) {
        break missingId;
      }

      id = R.id.clone_rootless_checkbox;
      CheckboxLayout cloneRootlessCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cloneRootlessCheckbox == null) {
        break missingId;
      }

      id = R.id.reference_class_holder;
      RoundLinearLayout referenceClassHolder = ViewBindings.findChildViewById(rootView, id);
      if (referenceClassHolder == null) {
        break missingId;
      }

      id = R.id.reference_class_view;
      // A view found under this id but of the wrong class fails with ClassCastException at this
      // assignment, instead of producing the missing-view error.
      HorizontalProgressView referenceClassView = ViewBindings.findChildViewById(rootView, id);
      if (referenceClassView == null) {
        break missingId;
      }

      id = R.id.sesame_checkbox;
      CheckboxLayout sesameCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sesameCheckbox == null) {
        break missingId;
      }

      // The root is cast last, only after all nine lookups pass. A root that is not a
      // NestedScrollView throws ClassCastException here.
      return new FragmentClassInspectionBinding((NestedScrollView) rootView, activityCard,
          basedOnAospCheckbox, basedOnLawnchairCheckbox, classHolder, cloneLawnchairCheckbox,
          cloneRootlessCheckbox, referenceClassHolder, referenceClassView, sesameCheckbox);
    }
    // Reached only through a break. getResourceName resolves the saved id to a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
