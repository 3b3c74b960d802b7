package com.welrolin.gsd.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welrolin.gsd.primaryFragments.AboutFragment;
import com.welrolin.gsd.primaryFragments.CategorizePermissionFragment;
import com.welrolin.gsd.primaryFragments.HomeFragment;
import com.welrolin.gsd.primaryFragments.LaunchersFragment;
import com.welrolin.gsd.primaryFragments.RecentsFragment;
import com.welrolin.gsd.primaryFragments.ServicesFragment;
import com.welrolin.gsd.utils.DefaultLauncherHelper;
import com.welrolin.gsd.utils.DiscoveryUtilities;
import com.welrolin.gsd.utils.PackageUtilities;

/**
 * The launcher screen: Home, Home Switcher, Permission Overview, Discovery (a separator while no
 * discovered list exists), Services & Tools and About.
 */
public class MainActivity extends DrawerActivity {

    /** The discovered list's text, or null while no list exists. */
    public static String discoveryResponse;

    /** Launches the home-role request; the spoof launcher enabled for it is disabled on return. */
    public final ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> new DefaultLauncherHelper(this).disableSpoofLauncher());

    @Override
    public void initFragmentList() {
        discoveryResponse = new DiscoveryUtilities(this).getDiscovered();
        fragments.add(new HomeFragment());
        fragments.add(new LaunchersFragment());
        fragments.add(new CategorizePermissionFragment());
        fragments.add(discoveryResponse != null ? new RecentsFragment() : null);
        fragments.add(new ServicesFragment());
        fragments.add(new AboutFragment());
    }

    /** Each page is shown with discoveryResponse read again, as the Favorites left the file. */
    @Override
    protected boolean showFragment(int position) {
        discoveryResponse = new DiscoveryUtilities(this).getDiscovered();
        return super.showFragment(position);
    }

    /** The current default home app's package. */
    public String getRolePackage() {
        return new PackageUtilities(this).getDefaultLauncher();
    }

    public String getRoleLabel() {
        return new PackageUtilities(this).getAppLabel(getRolePackage());
    }

    public Drawable getRoleIcon() {
        return new PackageUtilities(this).getPackageIcon(getRolePackage());
    }
}
