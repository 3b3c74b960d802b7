/*
 * Gives typed access to sixteen views of the fragment_home layout under a NestedScrollView root:
 * eight CardView, three SegmentProgressSummaryView, two AppCompatTextView, and one each of
 * SegmentProgressBar, RoundLinearLayout and AppCompatSpinner. Inflating through either inflate
 * overload, or passing an existing tree to bind, gives one instance whose fields are all non-null.
 * bind resolves the IDs in a fixed order and throws for the first one it cannot find.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.CardView;
import com.welrolin.gsd.views.SegmentProgressBar;
import com.welrolin.gsd.views.SegmentProgressSummaryView;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

/**
 * Only bind builds instances, and every reference is final, so none is replaced after
 * construction.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each field matches an ID of the same name in snake case; for example roleVersionCode comes
   * from R.id.role_version_code.
   */
  @NonNull
  public final SegmentProgressSummaryView activitySummaryView;

  @NonNull
  public final CardView batteryInfo;

  @NonNull
  public final CardView launcherInfoCard;

  @NonNull
  public final SegmentProgressSummaryView permissionSummaryView;

  @NonNull
  public final CardView roleDefault;

  @NonNull
  public final CardView roleInstallation;

  @NonNull
  public final CardView roleQs;

  @NonNull
  public final CardView roleVersion;

  @NonNull
  public final CardView roleVersionCode;

  @NonNull
  public final AppCompatTextView scoringDeepsight;

  @NonNull
  public final AppCompatTextView scoringInfo;

  @NonNull
  public final SegmentProgressBar segmentBar;

  /**
   * Only this container is referenced; this class exposes no view inside it.
   */
  @NonNull
  public final RoundLinearLayout servicesRoot;

  @NonNull
  public final AppCompatSpinner servicesSpinner;

  @NonNull
  public final SegmentProgressSummaryView servicesSummaryView;

  @NonNull
  public final CardView userInfo;

  /**
   * Takes the views already found by bind in field order; the argument order must match the call
   * at the end of bind.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull SegmentProgressSummaryView activitySummaryView, @NonNull CardView batteryInfo,
      @NonNull CardView launcherInfoCard,
      @NonNull SegmentProgressSummaryView permissionSummaryView, @NonNull CardView roleDefault,
      @NonNull CardView roleInstallation, @NonNull CardView roleQs, @NonNull CardView roleVersion,
      @NonNull CardView roleVersionCode, @NonNull AppCompatTextView scoringDeepsight,
      @NonNull AppCompatTextView scoringInfo, @NonNull SegmentProgressBar segmentBar,
      @NonNull RoundLinearLayout servicesRoot, @NonNull AppCompatSpinner servicesSpinner,
      @NonNull SegmentProgressSummaryView servicesSummaryView, @NonNull CardView userInfo) {
    this.rootView = rootView;
    this.activitySummaryView = activitySummaryView;
    this.batteryInfo = batteryInfo;
    this.launcherInfoCard = launcherInfoCard;
    this.permissionSummaryView = permissionSummaryView;
    this.roleDefault = roleDefault;
    this.roleInstallation = roleInstallation;
    this.roleQs = roleQs;
    this.roleVersion = roleVersion;
    this.roleVersionCode = roleVersionCode;
    this.scoringDeepsight = scoringDeepsight;
    this.scoringInfo = scoringInfo;
    this.segmentBar = segmentBar;
    this.servicesRoot = servicesRoot;
    this.servicesSpinner = servicesSpinner;
    this.servicesSummaryView = servicesSummaryView;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Hands back the NestedScrollView that bind received; no view is created here.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params; attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after inflation means an inflated tree gets the same checks as any tree passed
    // straight to bind.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A null lookup breaks out of this block, skipping the return. id still holds the ID of the
    // failed lookup, and the code after the block uses it to report only that first missing view.
    missingId: {
      id = R.id.activity_summary_view;
      // findChildViewById is generic, so the assignment target fixes the cast. A view of another
      // class under this ID throws ClassCastException here instead of returning null.
      SegmentProgressSummaryView activitySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (activitySummaryView == null) {
        break missingId;
      }

      id = R.id.battery_info;
      CardView batteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.launcher_info_card;
      CardView launcherInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (launcherInfoCard == null) {
        break missingId;
      }

      id = R.id.permission_summary_view;
      SegmentProgressSummaryView permissionSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (permissionSummaryView == null) {
        break missingId;
      }

      id = R.id.role_default;
      CardView roleDefault = ViewBindings.findChildViewById(rootView, id);
      if (roleDefault == null) {
        break missingId;
      }

      id = R.id.role_installation;
      CardView roleInstallation = ViewBindings.findChildViewById(rootView, id);
      if (roleInstallation == null) {
        break missingId;
      }

      id = R.id.role_qs;
      CardView roleQs = ViewBindings.findChildViewById(rootView, id);
      if (roleQs == null) {
        break missingId;
      }

      id = R.id.role_version;
      CardView roleVersion = ViewBindings.findChildViewById(rootView, id);
      if (roleVersion == null) {
        break missingId;
      }

      id = R.id.role_version_code;
      CardView roleVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (roleVersionCode == null) {
        break missingId;
      }

      id = R.id.scoring_deepsight;
      AppCompatTextView scoringDeepsight = ViewBindings.findChildViewById(rootView, id);
      if (scoringDeepsight == null) {
        break missingId;
      }

      id = R.id.scoring_info;
      AppCompatTextView scoringInfo = ViewBindings.findChildViewById(rootView, id);
      if (scoringInfo == null) {
        break missingId;
      }

      id = R.id.segment_bar;
      SegmentProgressBar segmentBar = ViewBindings.findChildViewById(rootView, id);
      if (segmentBar == null) {
        break missingId;
      }

      id = R.id.services_root;
      RoundLinearLayout servicesRoot = ViewBindings.findChildViewById(rootView, id);
      if (servicesRoot == null) {
        break missingId;
      }

      id = R.id.services_spinner;
      AppCompatSpinner servicesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (servicesSpinner == null) {
        break missingId;
      }

      id = R.id.services_summary_view;
      SegmentProgressSummaryView servicesSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (servicesSummaryView == null) {
        break missingId;
      }

      id = R.id.user_info;
      CardView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws after all sixteen lookups
      // have passed.
      return new FragmentHomeBinding((NestedScrollView) rootView, activitySummaryView, batteryInfo,
          launcherInfoCard, permissionSummaryView, roleDefault, roleInstallation, roleQs,
          roleVersion, roleVersionCode, scoringDeepsight, scoringInfo, segmentBar, servicesRoot,
          servicesSpinner, servicesSummaryView, userInfo);
    }
    // Converts the failing numeric ID into its resource name, which the exception message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
