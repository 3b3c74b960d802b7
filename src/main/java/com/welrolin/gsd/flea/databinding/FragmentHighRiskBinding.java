/*
 * Gives typed access to the seventeen CheckboxLayout children of the fragment_high_risk layout,
 * whose root is a NestedScrollView. Both inflate overloads end in bind, and bind can also take a
 * view tree the caller already has. bind looks up every child by ID before it calls the private
 * constructor, so a finished instance has no null field and needs no later lookups. A missing
 * child stops construction with a NullPointerException that names the resource.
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
import com.welrolin.gsd.views.CheckboxLayout;

/**
 * Only bind calls the constructor, and every field is final, so the view references are fixed for
 * the life of the binding.
 */
public final class FragmentHighRiskBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is private and reached only through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is the descendant whose ID is its name in snake case; for example
   * adminCheckbox comes from R.id.admin_checkbox and suCheckbox from R.id.su_checkbox.
   */
  @NonNull
  public final CheckboxLayout adminCheckbox;

  @NonNull
  public final CheckboxLayout calendarCheckbox;

  @NonNull
  public final CheckboxLayout cameraCheckbox;

  @NonNull
  public final CheckboxLayout contactsCheckbox;

  @NonNull
  public final CheckboxLayout deletionCheckbox;

  @NonNull
  public final CheckboxLayout installationCheckbox;

  @NonNull
  public final CheckboxLayout locationCheckbox;

  @NonNull
  public final CheckboxLayout messagingCheckbox;

  @NonNull
  public final CheckboxLayout micCheckbox;

  @NonNull
  public final CheckboxLayout phoneCheckbox;

  @NonNull
  public final CheckboxLayout policyCheckbox;

  @NonNull
  public final CheckboxLayout readStorageCheckbox;

  @NonNull
  public final CheckboxLayout sensorsCheckbox;

  @NonNull
  public final CheckboxLayout sourcesCheckbox;

  @NonNull
  public final CheckboxLayout statsCheckbox;

  @NonNull
  public final CheckboxLayout suCheckbox;

  @NonNull
  public final CheckboxLayout writeStorageCheckbox;

  /**
   * Private, so every instance comes from bind, which has already rejected any null argument.
   */
  private FragmentHighRiskBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckboxLayout adminCheckbox, @NonNull CheckboxLayout calendarCheckbox,
      @NonNull CheckboxLayout cameraCheckbox, @NonNull CheckboxLayout contactsCheckbox,
      @NonNull CheckboxLayout deletionCheckbox, @NonNull CheckboxLayout installationCheckbox,
      @NonNull CheckboxLayout locationCheckbox, @NonNull CheckboxLayout messagingCheckbox,
      @NonNull CheckboxLayout micCheckbox, @NonNull CheckboxLayout phoneCheckbox,
      @NonNull CheckboxLayout policyCheckbox, @NonNull CheckboxLayout readStorageCheckbox,
      @NonNull CheckboxLayout sensorsCheckbox, @NonNull CheckboxLayout sourcesCheckbox,
      @NonNull CheckboxLayout statsCheckbox, @NonNull CheckboxLayout suCheckbox,
      @NonNull CheckboxLayout writeStorageCheckbox) {
    this.rootView = rootView;
    this.adminCheckbox = adminCheckbox;
    this.calendarCheckbox = calendarCheckbox;
    this.cameraCheckbox = cameraCheckbox;
    this.contactsCheckbox = contactsCheckbox;
    this.deletionCheckbox = deletionCheckbox;
    this.installationCheckbox = installationCheckbox;
    this.locationCheckbox = locationCheckbox;
    this.messagingCheckbox = messagingCheckbox;
    this.micCheckbox = micCheckbox;
    this.phoneCheckbox = phoneCheckbox;
    this.policyCheckbox = policyCheckbox;
    this.readStorageCheckbox = readStorageCheckbox;
    this.sensorsCheckbox = sensorsCheckbox;
    this.sourcesCheckbox = sourcesCheckbox;
    this.statsCheckbox = statsCheckbox;
    this.suCheckbox = suCheckbox;
    this.writeStorageCheckbox = writeStorageCheckbox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object that bind cast from its argument; no view is created or copied here.
    return rootView;
  }

  @NonNull
  public static FragmentHighRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent and leaves attaching to the explicit addView below. A null parent gives a root with
    // no such params.
    View root = inflater.inflate(R.layout.fragment_high_risk, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path goes through bind, so inflated and existing trees get the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentHighRiskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block acts as a forward jump. Any null lookup breaks out past the return, and
    // because id is assigned before each lookup it still holds the failing ID when control reaches
    // the error code. For example, if both calendar_checkbox and su_checkbox are absent, the
    // search stops at the second lookup and only calendar_checkbox is reported.
    missingId: {
      id = R.id.admin_checkbox;
      // findChildViewById searches through rootView's children, so rootView itself never matches.
      // If rootView is not a ViewGroup it has no children, and this first lookup already fails.
      CheckboxLayout adminCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (adminCheckbox == null) {
        break missingId;
      }

      id = R.id.calendar_checkbox;
      CheckboxLayout calendarCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (calendarCheckbox == null) {
        break missingId;
      }

      id = R.id.camera_checkbox;
      CheckboxLayout cameraCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cameraCheckbox == null) {
        break missingId;
      }

      id = R.id.contacts_checkbox;
      CheckboxLayout contactsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (contactsCheckbox == null) {
        break missingId;
      }

      id = R.id.deletion_checkbox;
      CheckboxLayout deletionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deletionCheckbox == null) {
        break missingId;
      }

      id = R.id.installation_checkbox;
      CheckboxLayout installationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (installationCheckbox == null) {
        break missingId;
      }

      id = R.id.location_checkbox;
      CheckboxLayout locationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (locationCheckbox == null) {
        break missingId;
      }

      id = R.id.messaging_checkbox;
      CheckboxLayout messagingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (messagingCheckbox == null) {
        break missingId;
      }

      id = R.id.mic_checkbox;
      CheckboxLayout micCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (micCheckbox == null) {
        break missingId;
      }

      id = R.id.phone_checkbox;
      CheckboxLayout phoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (phoneCheckbox == null) {
        break missingId;
      }

      id = R.id.policy_checkbox;
      CheckboxLayout policyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckbox == null) {
        break missingId;
      }

      id = R.id.read_storage_checkbox;
      CheckboxLayout readStorageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (readStorageCheckbox == null) {
        break missingId;
      }

      id = R.id.sensors_checkbox;
      CheckboxLayout sensorsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sensorsCheckbox == null) {
        break missingId;
      }

      id = R.id.sources_checkbox;
      CheckboxLayout sourcesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sourcesCheckbox == null) {
        break missingId;
      }

      id = R.id.stats_checkbox;
      CheckboxLayout statsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (statsCheckbox == null) {
        break missingId;
      }

      id = R.id.su_checkbox;
      CheckboxLayout suCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (suCheckbox == null) {
        break missingId;
      }

      id = R.id.write_storage_checkbox;
      CheckboxLayout writeStorageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (writeStorageCheckbox == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. Any other root type throws
      // ClassCastException here, after all seventeen lookups have succeeded.
      return new FragmentHighRiskBinding((NestedScrollView) rootView, adminCheckbox,
          calendarCheckbox, cameraCheckbox, contactsCheckbox, deletionCheckbox,
          installationCheckbox, locationCheckbox, messagingCheckbox, micCheckbox, phoneCheckbox,
          policyCheckbox, readStorageCheckbox, sensorsCheckbox, sourcesCheckbox, statsCheckbox,
          suCheckbox, writeStorageCheckbox);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
