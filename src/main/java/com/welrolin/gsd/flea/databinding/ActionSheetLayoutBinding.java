/*
 * Turns the action sheet layout into a typed holder for its rounded root, two text views and a
 * button toggle group. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id, then either builds the holder or throws, naming the first
 * child it could not find. The holder keeps no state beyond the final references that the private
 * constructor sets once.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

public final class ActionSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppCompatTextView actionSheetDesc;

  @NonNull
  public final AppCompatTextView actionSheetTitle;

  @NonNull
  public final MaterialButtonToggleGroup buttonGroup;

  private ActionSheetLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppCompatTextView actionSheetDesc, @NonNull AppCompatTextView actionSheetTitle,
      @NonNull MaterialButtonToggleGroup buttonGroup) {
    this.rootView = rootView;
    this.actionSheetDesc = actionSheetDesc;
    this.actionSheetTitle = actionSheetTitle;
    this.buttonGroup = buttonGroup;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. It also
    // makes inflate return the layout's own root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.action_sheet_layout, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so a failed bind still leaves the inflated
    // view attached.
    return bind(root);
  }

  @NonNull
  public static ActionSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_sheet_desc;
      AppCompatTextView actionSheetDesc = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetDesc == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      AppCompatTextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.button_group;
      MaterialButtonToggleGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a RoundLinearLayout.
      return new ActionSheetLayoutBinding((RoundLinearLayout) rootView, actionSheetDesc,
          actionSheetTitle, buttonGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
