/*
 * Builds the Settings page from preference objects, turning each one into a view with getView and
 * stacking the views in a vertical layout. The review row's click handler is added after the rows
 * are placed, and it asks the hosting MonetManagerActivity to show its review prompt.
 */
package j1;

import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.welrolin.gsd.activity.MonetManagerActivity;
import com.welrolin.gsd.preferences.NxPreference;
import com.welrolin.gsd.preferences.NxPreferenceCategory;

/** The Monet manager's Settings page, drawn with the version's own preference rows. */
public class SettingsFragment extends Fragment {

    public SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a MonetManagerActivity; any other activity makes this cast throw
        // ClassCastException.
        MonetManagerActivity activity = (MonetManagerActivity) requireActivity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);

        NxPreferenceCategory feedback = new NxPreferenceCategory(activity);
        feedback.setTitle("Feedback");
        NxPreference review = new NxPreference(activity);
        review.setTitle("Rate the app");
        review.setSummary("Tell us what you think of it");

        for (Preference row : new Preference[]{feedback, review}) {
            // Views are added in array order, so the category header is child 0 and the review row
            // child 1.
            page.addView(row.getView(null, page));
        }
        // Index 1 relies on that order; adding or reordering rows in the array moves the review
        // row.
        page.getChildAt(1).setOnClickListener(v -> activity.showReviewPrompt(activity));
        return page;
    }
}
