/*
 * Holds typed references to the fragment_final_grade layout's eighteen views under a
 * NestedScrollView root: fourteen CardViews, three SegmentProgressSummaryViews and one
 * SegmentProgressBar. Both inflate overloads create the tree from that layout and hand it to bind,
 * which is also the entry point for a tree that already exists. bind resolves every id in a fixed
 * order and either returns a fully populated binding or throws naming the first id it could not
 * find. Because of this, a caller never receives a partly filled object.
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
import com.welrolin.gsd.views.SegmentProgressBar;
import com.welrolin.gsd.views.SegmentProgressSummaryView;

/**
 * CardView here is the type imported from the app's own views package, so every card field and
 * lookup is typed to that class.
 */
public final class FragmentFinalGradeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView accessCard;

  @NonNull
  public final CardView actCard;

  @NonNull
  public final CardView adminCard;

  @NonNull
  public final CardView adsCard;

  @NonNull
  public final SegmentProgressSummaryView awarenessSummaryView;

  @NonNull
  public final CardView cloneCard;

  @NonNull
  public final CardView dataCard;

  @NonNull
  public final SegmentProgressSummaryView exposureSummaryView;

  @NonNull
  public final CardView launcherInfoCard;

  @NonNull
  public final CardView permCard;

  @NonNull
  public final CardView purchasesCard;

  @NonNull
  public final SegmentProgressSummaryView qualitySummaryView;

  @NonNull
  public final CardView scoreInfoCard;

  @NonNull
  public final SegmentProgressBar scoringSegmentBar;

  @NonNull
  public final CardView sdkCard;

  @NonNull
  public final CardView statsCard;

  @NonNull
  public final CardView threateningPermCard;

  @NonNull
  public final CardView titleCard;

  /**
   * Assigns the nineteen references unchecked; bind is the sole caller and passes only lookups it
   * has already verified as non-null.
   */
  private FragmentFinalGradeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView accessCard, @NonNull CardView actCard, @NonNull CardView adminCard,
      @NonNull CardView adsCard, @NonNull SegmentProgressSummaryView awarenessSummaryView,
      @NonNull CardView cloneCard, @NonNull CardView dataCard,
      @NonNull SegmentProgressSummaryView exposureSummaryView, @NonNull CardView launcherInfoCard,
      @NonNull CardView permCard, @NonNull CardView purchasesCard,
      @NonNull SegmentProgressSummaryView qualitySummaryView, @NonNull CardView scoreInfoCard,
      @NonNull SegmentProgressBar scoringSegmentBar, @NonNull CardView sdkCard,
      @NonNull CardView statsCard, @NonNull CardView threateningPermCard,
      @NonNull CardView titleCard) {
    this.rootView = rootView;
    this.accessCard = accessCard;
    this.actCard = actCard;
    this.adminCard = adminCard;
    this.adsCard = adsCard;
    this.awarenessSummaryView = awarenessSummaryView;
    this.cloneCard = cloneCard;
    this.dataCard = dataCard;
    this.exposureSummaryView = exposureSummaryView;
    this.launcherInfoCard = launcherInfoCard;
    this.permCard = permCard;
    this.purchasesCard = purchasesCard;
    this.qualitySummaryView = qualitySummaryView;
    this.scoreInfoCard = scoreInfoCard;
    this.scoringSegmentBar = scoringSegmentBar;
    this.sdkCard = sdkCard;
    this.statsCard = statsCard;
    this.threateningPermCard = threateningPermCard;
    this.titleCard = titleCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is returned detached.
   */
  @NonNull
  public static FragmentFinalGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, with attachToRoot false; when
   * attachToParent is true, addView attaches the root afterwards, which requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentFinalGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_final_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalGradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break from any check skips the return and reaches the throw, with id left at the value of
    // the failing lookup, since each step overwrites it before searching.
    missingId: {
      // Order matters for the error: if access_card, act_card and admin_card are found but
      // ads_card is not, the message names ads_card and the remaining fourteen lookups never run.
      id = R.id.access_card;
      CardView accessCard = ViewBindings.findChildViewById(rootView, id);
      if (accessCard == null) {
        break missingId;
      }

      id = R.id.act_card;
      CardView actCard = ViewBindings.findChildViewById(rootView, id);
      if (actCard == null) {
        break missingId;
      }

      id = R.id.admin_card;
      CardView adminCard = ViewBindings.findChildViewById(rootView, id);
      if (adminCard == null) {
        break missingId;
      }

      id = R.id.ads_card;
      CardView adsCard = ViewBindings.findChildViewById(rootView, id);
      if (adsCard == null) {
        break missingId;
      }

      id = R.id.awareness_summary_view;
      // findChildViewById is generic, so its result type comes from this variable; a view that has
      // the id but a different class throws ClassCastException here and does not count as missing.
      SegmentProgressSummaryView awarenessSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (awarenessSummaryView == null) {
        break missingId;
      }

      id = R.id.clone_card;
      CardView cloneCard = ViewBindings.findChildViewById(rootView, id);
      if (cloneCard == null) {
        break missingId;
      }

      id = R.id.data_card;
      CardView dataCard = ViewBindings.findChildViewById(rootView, id);
      if (dataCard == null) {
        break missingId;
      }

      id = R.id.exposure_summary_view;
      SegmentProgressSummaryView exposureSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (exposureSummaryView == null) {
        break missingId;
      }

      id = R.id.launcher_info_card;
      CardView launcherInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (launcherInfoCard == null) {
        break missingId;
      }

      id = R.id.perm_card;
      CardView permCard = ViewBindings.findChildViewById(rootView, id);
      if (permCard == null) {
        break missingId;
      }

      id = R.id.purchases_card;
      CardView purchasesCard = ViewBindings.findChildViewById(rootView, id);
      if (purchasesCard == null) {
        break missingId;
      }

      id = R.id.quality_summary_view;
      SegmentProgressSummaryView qualitySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (qualitySummaryView == null) {
        break missingId;
      }

      id = R.id.score_info_card;
      CardView scoreInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (scoreInfoCard == null) {
        break missingId;
      }

      id = R.id.scoring_segment_bar;
      SegmentProgressBar scoringSegmentBar = ViewBindings.findChildViewById(rootView, id);
      if (scoringSegmentBar == null) {
        break missingId;
      }

      id = R.id.sdk_card;
      CardView sdkCard = ViewBindings.findChildViewById(rootView, id);
      if (sdkCard == null) {
        break missingId;
      }

      id = R.id.stats_card;
      CardView statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.threatening_perm_card;
      CardView threateningPermCard = ViewBindings.findChildViewById(rootView, id);
      if (threateningPermCard == null) {
        break missingId;
      }

      id = R.id.title_card;
      CardView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups pass, so a wrong root type is reported
      // as a ClassCastException and not as a missing view.
      return new FragmentFinalGradeBinding((NestedScrollView) rootView, accessCard, actCard,
          adminCard, adsCard, awarenessSummaryView, cloneCard, dataCard, exposureSummaryView,
          launcherInfoCard, permCard, purchasesCard, qualitySummaryView, scoreInfoCard,
          scoringSegmentBar, sdkCard, statsCard, threateningPermCard, titleCard);
    }
    // getResourceName gives the package:type/entry form of the failed id, which completes the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
