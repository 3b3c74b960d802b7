/*
 * Builds the Home page in code: the default launcher's icon, its name and its package, a
 * "Favorites" heading, and an empty container for the favourites. The container is filled in
 * onResume, not in onCreateView, so the list is rebuilt each time the page comes back to the
 * front. All text lines use the same centred, padded style from text().
 */
package j1;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import i1.PackageRepository;

import java.util.ArrayList;

import k1.LauncherUtils;

/** The Monet manager's Home page: the current home app, then the favourites. */
public class HomeFragment extends Fragment {

    /**
     * Created in onCreateView and filled in onResume, which always runs after it.
     */
    private LinearLayout favorites;

    public HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setPadding(32, 32, 32, 32);

        // Read once when the view is created; a change of default launcher shows only after the
        // view is built again.
        String home = LauncherUtils.getLauncherPackage(requireContext());
        ImageView icon = new ImageView(requireContext());
        icon.setImageDrawable(LauncherUtils.getAppIcon(requireContext(), home));
        page.addView(icon, new LinearLayout.LayoutParams(160, 160));
        page.addView(text(LauncherUtils.getAppName(requireContext(), home), 22));
        page.addView(text(home, 14));
        page.addView(text("Favorites", 18));
        favorites = new LinearLayout(requireContext());
        favorites.setOrientation(LinearLayout.VERTICAL);
        page.addView(favorites);

        // Wrapped in a scroll view so a long favourites list can scroll along with the header.
        NestedScrollView scroll = new NestedScrollView(requireContext());
        scroll.addView(page);
        return scroll;
    }

    /** The favourites are read again each time the page shows, as the grid may have added one. */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared first; without it, each resume would add the whole list again.
        favorites.removeAllViews();
        ArrayList<String> stored = new PackageRepository(requireContext()).getStringList("favorites");
        // Null means nothing is stored or the stored text could not be read; either way the
        // section stays empty.
        if (stored != null) {
            for (String packageName : stored) {
                favorites.addView(text(LauncherUtils.getAppName(requireContext(), packageName), 16));
            }
        }
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        // The int overload of setTextSize takes scaled pixels (sp).
        view.setTextSize(sizeSp);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, 12, 0, 12);
        return view;
    }
}
