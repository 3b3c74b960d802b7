/*
 * Holds typed references to the fragment_discovery layout's views: a NestedScrollView root, one
 * RoundLinearLayout, four text views and one DiscoveryView. The inflate overloads build the view
 * tree and pass it to bind. bind finds the six required ids under the root, in order, and
 * constructs the binding only when all of them exist; otherwise it throws with the name of the
 * first id it did not find.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.DiscoveryView;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

/**
 * A private constructor and public final fields fix the set of views once bind returns, and bind
 * is the only way to get an instance.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RoundLinearLayout discoveryCard;

  @NonNull
  public final AppCompatTextView discoveryDesc;

  @NonNull
  public final AppCompatTextView discoveryGithub;

  @NonNull
  public final AppCompatTextView discoveryLicense;

  @NonNull
  public final AppCompatTextView discoveryLimits;

  @NonNull
  public final DiscoveryView discoveryView;

  private FragmentDiscoveryBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundLinearLayout discoveryCard, @NonNull AppCompatTextView discoveryDesc,
      @NonNull AppCompatTextView discoveryGithub, @NonNull AppCompatTextView discoveryLicense,
      @NonNull AppCompatTextView discoveryLimits, @NonNull DiscoveryView discoveryView) {
    this.rootView = rootView;
    this.discoveryCard = discoveryCard;
    this.discoveryDesc = discoveryDesc;
    this.discoveryGithub = discoveryGithub;
    this.discoveryLicense = discoveryLicense;
    this.discoveryLimits = discoveryLimits;
    this.discoveryView = discoveryView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout params; attachment happens afterwards
   * through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Any break skips the return and lands on the throw with id set to the failed lookup: if
    // discovery_card and discovery_desc are found but discovery_github is not, the message names
    // discovery_github and the last three ids are never looked up.
    missingId: {
      id = R.id.discovery_card;
      RoundLinearLayout discoveryCard = ViewBindings.findChildViewById(rootView, id);
      if (discoveryCard == null) {
        break missingId;
      }

      id = R.id.discovery_desc;
      AppCompatTextView discoveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDesc == null) {
        break missingId;
      }

      id = R.id.discovery_github;
      AppCompatTextView discoveryGithub = ViewBindings.findChildViewById(rootView, id);
      if (discoveryGithub == null) {
        break missingId;
      }

      id = R.id.discovery_license;
      AppCompatTextView discoveryLicense = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLicense == null) {
        break missingId;
      }

      id = R.id.discovery_limits;
      AppCompatTextView discoveryLimits = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLimits == null) {
        break missingId;
      }

      id = R.id.discovery_view;
      DiscoveryView discoveryView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryView == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView happens only after all six lookups succeed, so a
      // wrong root type shows up as a ClassCastException and not as a missing-view error.
      return new FragmentDiscoveryBinding((NestedScrollView) rootView, discoveryCard, discoveryDesc,
          discoveryGithub, discoveryLicense, discoveryLimits, discoveryView);
    }
    // The resource name is resolved only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
