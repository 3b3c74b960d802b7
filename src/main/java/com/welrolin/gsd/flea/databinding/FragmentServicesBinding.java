/*
 * Gives typed access to three views of the fragment_services layout: a RoundLinearLayout and two
 * CardView, under a NestedScrollView root. The inflate overloads build the tree and call bind, and
 * bind also accepts a tree the caller already has. bind finds payment_root, quick_tile_card and
 * system_role in that order, stops at the first ID with no match and throws with its resource
 * name. Otherwise it returns an instance whose fields are all non-null and final.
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

import dev.zalnovan.oneui.widget.RoundLinearLayout;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Only the container itself is held; this class exposes none of the views inside it.
   */
  @NonNull
  public final RoundLinearLayout paymentRoot;

  @NonNull
  public final CardView quickTileCard;

  @NonNull
  public final CardView systemRole;

  private FragmentServicesBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundLinearLayout paymentRoot, @NonNull CardView quickTileCard,
      @NonNull CardView systemRole) {
    this.rootView = rootView;
    this.paymentRoot = paymentRoot;
    this.quickTileCard = quickTileCard;
    this.systemRole = systemRole;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows parent for layout params; attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A failed lookup breaks out past the return, and id is left at the ID that failed, which the
    // code after the block reports.
    missingId: {
      id = R.id.payment_root;
      RoundLinearLayout paymentRoot = ViewBindings.findChildViewById(rootView, id);
      if (paymentRoot == null) {
        break missingId;
      }

      id = R.id.quick_tile_card;
      CardView quickTileCard = ViewBindings.findChildViewById(rootView, id);
      if (quickTileCard == null) {
        break missingId;
      }

      id = R.id.system_role;
      CardView systemRole = ViewBindings.findChildViewById(rootView, id);
      if (systemRole == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView for this cast to succeed; the child checks do
      // not test the root's type.
      return new FragmentServicesBinding((NestedScrollView) rootView, paymentRoot, quickTileCard,
          systemRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
