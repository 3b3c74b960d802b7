/*
 * Wraps the chooser layout in a holder that exposes its linear root, a LaunchersListView and a
 * role-switch button. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the two children in a fixed order and throws on the first one that is absent, so a
 * returned holder always has both set.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.LaunchersListView;

public final class ActivityChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LaunchersListView launcherList;

  @NonNull
  public final AppCompatButton switchRoleButton;

  private ActivityChooserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LaunchersListView launcherList, @NonNull AppCompatButton switchRoleButton) {
    this.rootView = rootView;
    this.launcherList = launcherList;
    this.switchRoleButton = switchRoleButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout parameters; it is
    // neither attached nor given parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // launcher_list is searched first, so when both children are absent the exception names
    // launcher_list, not switch_role_button.
    missingId: {
      id = R.id.launcher_list;
      LaunchersListView launcherList = ViewBindings.findChildViewById(rootView, id);
      if (launcherList == null) {
        break missingId;
      }

      id = R.id.switch_role_button;
      AppCompatButton switchRoleButton = ViewBindings.findChildViewById(rootView, id);
      if (switchRoleButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when both
      // children were found.
      return new ActivityChooserBinding((LinearLayoutCompat) rootView, launcherList,
          switchRoleButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
