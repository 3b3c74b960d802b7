/*
 * Binds the main screen layout, whose root is a drawer layout, to typed references for its
 * progress bar, drawer list and main content frame. inflate builds the tree and bind resolves the
 * children by id, throwing on the first that is missing. The root is exposed twice: through
 * getRoot and through the drawerLayout field, which both point to the same object.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;

import dev.zalnovan.oneui.layout.DrawerLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final SeslProgressBar contentProgress;

  /**
   * Holds the same object as rootView, because it is the layout's root and not one of its
   * children.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView drawerListView;

  @NonNull
  public final FrameLayout mainContent;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull SeslProgressBar contentProgress, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView drawerListView, @NonNull FrameLayout mainContent) {
    this.rootView = rootView;
    this.contentProgress = contentProgress;
    this.drawerLayout = drawerLayout;
    this.drawerListView = drawerListView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the inflated root instead of the
    // parent, so bind receives the DrawerLayout it casts.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_progress;
      SeslProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is taken by cast rather than by a child lookup.
      // findChildViewById searches only below the root and would not find it, which is why this
      // step has no missing-id branch.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawer_list_view;
      RecyclerView drawerListView = ViewBindings.findChildViewById(rootView, id);
      if (drawerListView == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root cast is repeated here, so rootView and drawerLayout end up as the same reference.
      // A non-DrawerLayout root would already have failed at the earlier cast.
      return new ActivityMainBinding((DrawerLayout) rootView, contentProgress, drawerLayout,
          drawerListView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
