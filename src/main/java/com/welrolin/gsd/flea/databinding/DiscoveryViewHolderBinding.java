/*
 * Gives a list item layout, rooted in a linear layout, typed references to its label, description,
 * icon and menu image. A caller can inflate it against a parent without attaching it. bind then
 * checks the four children in a set order and throws before any holder exists, naming the first
 * missing id.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;

public final class DiscoveryViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView discoveryDesc;

  @NonNull
  public final AppCompatImageView discoveryIcon;

  @NonNull
  public final AppCompatTextView discoveryLabel;

  @NonNull
  public final AppCompatImageView discoveryMenu;

  private DiscoveryViewHolderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView discoveryDesc, @NonNull AppCompatImageView discoveryIcon,
      @NonNull AppCompatTextView discoveryLabel, @NonNull AppCompatImageView discoveryMenu) {
    this.rootView = rootView;
    this.discoveryDesc = discoveryDesc;
    this.discoveryIcon = discoveryIcon;
    this.discoveryLabel = discoveryLabel;
    this.discoveryMenu = discoveryMenu;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies the parent's layout parameter type to the root without
    // adding it. It also keeps root pointing at the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.discovery_view_holder, parent, false);
    // A true flag needs a non-null parent. The view is added after inflation, at the end of the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is desc, icon, label, menu. A layout missing both icon and menu produces an error
    // naming discovery_icon.
    missingId: {
      id = R.id.discovery_desc;
      AppCompatTextView discoveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDesc == null) {
        break missingId;
      }

      id = R.id.discovery_icon;
      AppCompatImageView discoveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoveryIcon == null) {
        break missingId;
      }

      id = R.id.discovery_label;
      AppCompatTextView discoveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (discoveryLabel == null) {
        break missingId;
      }

      id = R.id.discovery_menu;
      AppCompatImageView discoveryMenu = ViewBindings.findChildViewById(rootView, id);
      if (discoveryMenu == null) {
        break missingId;
      }

      // All four lookups succeeded here. The cast throws ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new DiscoveryViewHolderBinding((LinearLayoutCompat) rootView, discoveryDesc,
          discoveryIcon, discoveryLabel, discoveryMenu);
    }
    // Reached only through a break. The failure surfaces as a NullPointerException carrying the
    // full resource name, not as a resources error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
