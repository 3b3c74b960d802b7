/*
 * Binds the about screen, a scrolling root that holds two CardView children, to typed references.
 * inflate creates the tree and bind looks up both cards by id. bind returns a holder, or throws a
 * NullPointerException naming the first card not found.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView aboutCard;

  @NonNull
  public final CardView devCard;

  private FragmentAboutBinding(@NonNull NestedScrollView rootView, @NonNull CardView aboutCard,
      @NonNull CardView devCard) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.devCard = devCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the scroll view itself, which is the view bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // about_card is checked before dev_card, so if both are absent the message names about_card.
    missingId: {
      id = R.id.about_card;
      CardView aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.dev_card;
      CardView devCard = ViewBindings.findChildViewById(rootView, id);
      if (devCard == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise the cast throws ClassCastException after
      // both cards were found.
      return new FragmentAboutBinding((NestedScrollView) rootView, aboutCard, devCard);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
