/*
 * Binds the categorize screen layout, rooted in a scroll view, to typed references. These cover
 * two cards, one round container and twelve horizontal progress views. inflate builds the tree and
 * hands its root to bind, which resolves all fifteen children one at a time in field order and
 * stops at the first missing one. A successful bind yields a holder whose root and fifteen child
 * fields are non-null and final. A failed bind throws before any holder is created, so callers
 * never see a partial set.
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
import com.welrolin.gsd.views.HorizontalProgressView;

import dev.zalnovan.oneui.widget.RoundLinearLayout;

public final class FragmentCategorizeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView licenseCard;

  @NonNull
  public final CardView permissionCard;

  @NonNull
  public final HorizontalProgressView referenceAudio;

  @NonNull
  public final HorizontalProgressView referenceCalendar;

  @NonNull
  public final HorizontalProgressView referenceCallLogs;

  @NonNull
  public final HorizontalProgressView referenceCamera;

  /**
   * The only reference_ field that is a container rather than a HorizontalProgressView. Its lookup
   * in bind sits between camera and contacts.
   */
  @NonNull
  public final RoundLinearLayout referenceClassHolder;

  @NonNull
  public final HorizontalProgressView referenceContacts;

  @NonNull
  public final HorizontalProgressView referenceLocation;

  @NonNull
  public final HorizontalProgressView referenceMedia;

  @NonNull
  public final HorizontalProgressView referenceMicrophone;

  @NonNull
  public final HorizontalProgressView referenceNearby;

  @NonNull
  public final HorizontalProgressView referencePhone;

  @NonNull
  public final HorizontalProgressView referencePhysical;

  @NonNull
  public final HorizontalProgressView referenceSms;

  /**
   * Takes the root plus fifteen children in the same order bind finds them. Twelve of them share
   * the HorizontalProgressView type, so swapping two arguments would still compile but bind the
   * wrong views.
   */
  private FragmentCategorizeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView licenseCard, @NonNull CardView permissionCard,
      @NonNull HorizontalProgressView referenceAudio,
      @NonNull HorizontalProgressView referenceCalendar,
      @NonNull HorizontalProgressView referenceCallLogs,
      @NonNull HorizontalProgressView referenceCamera,
      @NonNull RoundLinearLayout referenceClassHolder,
      @NonNull HorizontalProgressView referenceContacts,
      @NonNull HorizontalProgressView referenceLocation,
      @NonNull HorizontalProgressView referenceMedia,
      @NonNull HorizontalProgressView referenceMicrophone,
      @NonNull HorizontalProgressView referenceNearby,
      @NonNull HorizontalProgressView referencePhone,
      @NonNull HorizontalProgressView referencePhysical,
      @NonNull HorizontalProgressView referenceSms) {
    // Each field is final and assigned once here, so a holder always reflects the views found at
    // bind time.
    this.rootView = rootView;
    this.licenseCard = licenseCard;
    this.permissionCard = permissionCard;
    this.referenceAudio = referenceAudio;
    this.referenceCalendar = referenceCalendar;
    this.referenceCallLogs = referenceCallLogs;
    this.referenceCamera = referenceCamera;
    this.referenceClassHolder = referenceClassHolder;
    this.referenceContacts = referenceContacts;
    this.referenceLocation = referenceLocation;
    this.referenceMedia = referenceMedia;
    this.referenceMicrophone = referenceMicrophone;
    this.referenceNearby = referenceNearby;
    this.referencePhone = referencePhone;
    this.referencePhysical = referencePhysical;
    this.referenceSms = referenceSms;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-derived layout
    // parameters while still returning the scroll view, not the parent.
    View root = inflater.inflate(R.layout.fragment_categorize, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The fifteen lookups run in field order from license_card to reference_sms. A layout missing
    // both reference_media and reference_sms reports reference_media, because the break leaves at
    // the first null.
    missingId: {
      id = R.id.license_card;
      CardView licenseCard = ViewBindings.findChildViewById(rootView, id);
      if (licenseCard == null) {
        break missingId;
      }

      id = R.id.permission_card;
      CardView permissionCard = ViewBindings.findChildViewById(rootView, id);
      if (permissionCard == null) {
        break missingId;
      }

      // Each remaining lookup follows this pattern and updates id before the search, so the
      // exception reports the name of the view being sought.
      id = R.id.reference_audio;
      HorizontalProgressView referenceAudio = ViewBindings.findChildViewById(rootView, id);
      if (referenceAudio == null) {
        break missingId;
      }

      id = R.id.reference_calendar;
      HorizontalProgressView referenceCalendar = ViewBindings.findChildViewById(rootView, id);
      if (referenceCalendar == null) {
        break missingId;
      }

      id = R.id.reference_call_logs;
      HorizontalProgressView referenceCallLogs = ViewBindings.findChildViewById(rootView, id);
      if (referenceCallLogs == null) {
        break missingId;
      }

      id = R.id.reference_camera;
      HorizontalProgressView referenceCamera = ViewBindings.findChildViewById(rootView, id);
      if (referenceCamera == null) {
        break missingId;
      }

      // Looked up as a RoundLinearLayout. If the view with this id is some other type, the
      // assignment fails with ClassCastException rather than the missing-view error.
      id = R.id.reference_class_holder;
      RoundLinearLayout referenceClassHolder = ViewBindings.findChildViewById(rootView, id);
      if (referenceClassHolder == null) {
        break missingId;
      }

      id = R.id.reference_contacts;
      HorizontalProgressView referenceContacts = ViewBindings.findChildViewById(rootView, id);
      if (referenceContacts == null) {
        break missingId;
      }

      id = R.id.reference_location;
      HorizontalProgressView referenceLocation = ViewBindings.findChildViewById(rootView, id);
      if (referenceLocation == null) {
        break missingId;
      }

      id = R.id.reference_media;
      HorizontalProgressView referenceMedia = ViewBindings.findChildViewById(rootView, id);
      if (referenceMedia == null) {
        break missingId;
      }

      id = R.id.reference_microphone;
      HorizontalProgressView referenceMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (referenceMicrophone == null) {
        break missingId;
      }

      id = R.id.reference_nearby;
      HorizontalProgressView referenceNearby = ViewBindings.findChildViewById(rootView, id);
      if (referenceNearby == null) {
        break missingId;
      }

      id = R.id.reference_phone;
      HorizontalProgressView referencePhone = ViewBindings.findChildViewById(rootView, id);
      if (referencePhone == null) {
        break missingId;
      }

      id = R.id.reference_physical;
      HorizontalProgressView referencePhysical = ViewBindings.findChildViewById(rootView, id);
      if (referencePhysical == null) {
        break missingId;
      }

      id = R.id.reference_sms;
      HorizontalProgressView referenceSms = ViewBindings.findChildViewById(rootView, id);
      if (referenceSms == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's top element is not a NestedScrollView.
      return new FragmentCategorizeBinding((NestedScrollView) rootView, licenseCard,
          permissionCard, referenceAudio, referenceCalendar, referenceCallLogs, referenceCamera,
          referenceClassHolder, referenceContacts, referenceLocation, referenceMedia,
          referenceMicrophone, referenceNearby, referencePhone, referencePhysical, referenceSms);
    }
    // Converts the integer id kept from the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
