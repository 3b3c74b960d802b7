/*
 * Gives typed access to five views of the license_sheet layout, whose root is a RelativeLayout: a
 * button, a WebView, a BreezeTextView and two plain Views. The inflate overloads inflate the
 * layout and hand it to bind, which finds each child by ID in a fixed order. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned instance always has all
 * five references.
 */
package com.welrolin.gsd.flea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrolin.gsd.flea.R;
import com.welrolin.gsd.views.BreezeTextView;

public final class LicenseSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final WebView documents;

  @NonNull
  public final BreezeTextView sheetTitle;

  /**
   * The two spacers are typed as plain View, so any view class under spacer_one or spacer_two
   * passes the lookup. The other fields throw ClassCastException if their view has a different
   * class.
   */
  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  /**
   * Private, so the only caller is bind, which has already found every argument.
   */
  private LicenseSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull WebView documents,
      @NonNull BreezeTextView sheetTitle, @NonNull View spacerOne, @NonNull View spacerTwo) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.documents = documents;
    this.sheetTitle = sheetTitle;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.license_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Any null result breaks out before the return; id then holds the ID that was not found, for
    // example spacer_two if only that view is absent.
    missingId: {
      id = R.id.button_done;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.documents;
      WebView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      BreezeTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.spacer_one;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = R.id.spacer_two;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even after all five children were
      // found.
      return new LicenseSheetBinding((RelativeLayout) rootView, buttonDone, documents, sheetTitle,
          spacerOne, spacerTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
