/*
 * Builds the Launchers page as a LaunchersRecyclerView and fills it with the repository and the
 * accent colours of the hosting activity.
 */
package j1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrolin.gsd.views.LaunchersRecyclerView;

import f1.AccentContext;

import i1.PackageRepository;

/** The Monet manager's Launchers page: the grid of installed launchers. */
public class LaunchersFragment extends Fragment {

    public LaunchersFragment newInstance() {
        return new LaunchersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AccentContext; any other activity makes this cast throw
        // ClassCastException.
        AccentContext activity = (AccentContext) requireActivity();
        LaunchersRecyclerView grid = new LaunchersRecyclerView(activity, null);
        grid.populate(activity, new PackageRepository(activity),
                activity.getAccentBackground(), activity.getAccentSurface(), activity.getAccentForeground());
        return grid;
    }
}
