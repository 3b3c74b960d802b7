/*
 * Holds typed references to the views of the fragment_deepsight layout: a NestedScrollView root
 * plus four CheckboxLayouts, five text views, four HorizontalProgressViews and one RelatedCard,
 * all final and set once. Callers either inflate the layout, which then hands the new view tree to
 * bind, or call bind directly on a tree they already have. bind looks up every required id under
 * the root in a fixed order. It builds the object only if all of them are found, and otherwise
 * throws naming the first id that is absent.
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
import com.welrolin.gsd.views.CheckboxLayout;
import com.welrolin.gsd.views.HorizontalProgressView;

import dev.zalnovan.oneui.widget.RelatedCard;

/**
 * Instances come only from bind because the constructor is private, so adding a view to the layout
 * here means adding a field, a constructor parameter and a lookup in bind together.
 */
public final class FragmentDeepsightBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrowed NestedScrollView type
   * instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckboxLayout adsCheckbox;

  @NonNull
  public final AppCompatTextView applicationInfo;

  @NonNull
  public final AppCompatTextView batteryInfo;

  @NonNull
  public final CheckboxLayout billingCheckbox;

  @NonNull
  public final RelatedCard launcherRelated;

  @NonNull
  public final HorizontalProgressView permissionSeekbar;

  @NonNull
  public final AppCompatTextView playstoreInfo;

  @NonNull
  public final HorizontalProgressView providersSeekbar;

  @NonNull
  public final CheckboxLayout queryCheckbox;

  @NonNull
  public final HorizontalProgressView receiversSeekbar;

  @NonNull
  public final CheckboxLayout sdkCheckbox;

  @NonNull
  public final HorizontalProgressView servicesSeekbar;

  @NonNull
  public final AppCompatTextView statsInfo;

  @NonNull
  public final AppCompatTextView uninstallInfo;

  private FragmentDeepsightBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckboxLayout adsCheckbox, @NonNull AppCompatTextView applicationInfo,
      @NonNull AppCompatTextView batteryInfo, @NonNull CheckboxLayout billingCheckbox,
      @NonNull RelatedCard launcherRelated, @NonNull HorizontalProgressView permissionSeekbar,
      @NonNull AppCompatTextView playstoreInfo, @NonNull HorizontalProgressView providersSeekbar,
      @NonNull CheckboxLayout queryCheckbox, @NonNull HorizontalProgressView receiversSeekbar,
      @NonNull CheckboxLayout sdkCheckbox, @NonNull HorizontalProgressView servicesSeekbar,
      @NonNull AppCompatTextView statsInfo, @NonNull AppCompatTextView uninstallInfo) {
    this.rootView = rootView;
    this.adsCheckbox = adsCheckbox;
    this.applicationInfo = applicationInfo;
    this.batteryInfo = batteryInfo;
    this.billingCheckbox = billingCheckbox;
    this.launcherRelated = launcherRelated;
    this.permissionSeekbar = permissionSeekbar;
    this.playstoreInfo = playstoreInfo;
    this.providersSeekbar = providersSeekbar;
    this.queryCheckbox = queryCheckbox;
    this.receiversSeekbar = receiversSeekbar;
    this.sdkCheckbox = sdkCheckbox;
    this.servicesSeekbar = servicesSeekbar;
    this.statsInfo = statsInfo;
    this.uninstallInfo = uninstallInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentDeepsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build the root's layout params, with
   * attachToRoot false; attaching is done afterwards by addView, so attachToParent true needs a
   * non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDeepsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deepsight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepsightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block is left normally only through the return, which needs every lookup to
    // succeed; any break jumps past that return to the throw below, with id still holding the
    // value of the lookup that failed.
    missingId: {
      // Lookups run in field order: if ads_checkbox and application_info are found but
      // battery_info is not, id stays at R.id.battery_info and the later ids are never checked, so
      // a single error names a single view even when several are absent.
      id = R.id.ads_checkbox;
      CheckboxLayout adsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (adsCheckbox == null) {
        break missingId;
      }

      id = R.id.application_info;
      AppCompatTextView applicationInfo = ViewBindings.findChildViewById(rootView, id);
      if (applicationInfo == null) {
        break missingId;
      }

      id = R.id.battery_info;
      AppCompatTextView batteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.billing_checkbox;
      CheckboxLayout billingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (billingCheckbox == null) {
        break missingId;
      }

      id = R.id.launcher_related;
      RelatedCard launcherRelated = ViewBindings.findChildViewById(rootView, id);
      if (launcherRelated == null) {
        break missingId;
      }

      id = R.id.permission_seekbar;
      HorizontalProgressView permissionSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (permissionSeekbar == null) {
        break missingId;
      }

      id = R.id.playstore_info;
      AppCompatTextView playstoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (playstoreInfo == null) {
        break missingId;
      }

      id = R.id.providers_seekbar;
      HorizontalProgressView providersSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (providersSeekbar == null) {
        break missingId;
      }

      id = R.id.query_checkbox;
      CheckboxLayout queryCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (queryCheckbox == null) {
        break missingId;
      }

      id = R.id.receivers_seekbar;
      HorizontalProgressView receiversSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (receiversSeekbar == null) {
        break missingId;
      }

      id = R.id.sdk_checkbox;
      CheckboxLayout sdkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sdkCheckbox == null) {
        break missingId;
      }

      id = R.id.services_seekbar;
      HorizontalProgressView servicesSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (servicesSeekbar == null) {
        break missingId;
      }

      id = R.id.stats_info;
      AppCompatTextView statsInfo = ViewBindings.findChildViewById(rootView, id);
      if (statsInfo == null) {
        break missingId;
      }

      id = R.id.uninstall_info;
      AppCompatTextView uninstallInfo = ViewBindings.findChildViewById(rootView, id);
      if (uninstallInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here, and only after all fourteen lookups have passed.
      return new FragmentDeepsightBinding((NestedScrollView) rootView, adsCheckbox, applicationInfo,
          batteryInfo, billingCheckbox, launcherRelated, permissionSeekbar, playstoreInfo,
          providersSeekbar, queryCheckbox, receiversSeekbar, sdkCheckbox, servicesSeekbar, statsInfo,
          uninstallInfo);
    }
    // getResourceName returns the full package:type/entry name of the id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
