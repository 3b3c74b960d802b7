/*
 * Gives typed access to three CardView children of the fragment_overlay layout under a
 * NestedScrollView root. Either inflate overload inflates the layout and passes it to bind, which
 * finds magisk_card, role_qs and root_card in that order and throws on the first one missing.
 * Lookups search only the tree given to bind, so an ID name shared with another layout, such as
 * role_qs, resolves to this layout's view.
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

public final class FragmentOverlayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView magiskCard;

  @NonNull
  public final CardView roleQs;

  @NonNull
  public final CardView rootCard;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private FragmentOverlayBinding(@NonNull NestedScrollView rootView, @NonNull CardView magiskCard,
      @NonNull CardView roleQs, @NonNull CardView rootCard) {
    this.rootView = rootView;
    this.magiskCard = magiskCard;
    this.roleQs = roleQs;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the explicit addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The break skips the return, and id keeps the last ID tried, so the exception names the first
    // view that was not found.
    missingId: {
      id = R.id.magisk_card;
      CardView magiskCard = ViewBindings.findChildViewById(rootView, id);
      if (magiskCard == null) {
        break missingId;
      }

      id = R.id.role_qs;
      CardView roleQs = ViewBindings.findChildViewById(rootView, id);
      if (roleQs == null) {
        break missingId;
      }

      id = R.id.root_card;
      CardView rootCard = ViewBindings.findChildViewById(rootView, id);
      if (rootCard == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a NestedScrollView, even when all three
      // children were found.
      return new FragmentOverlayBinding((NestedScrollView) rootView, magiskCard, roleQs, rootCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
