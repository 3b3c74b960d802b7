/*
 * Gathers the look-ups the Monet screens need: home apps from the PackageManager, component arrays
 * through a PackageInfoHelper, and string lists saved in shared preferences as JSON. The points
 * methods each score one check, so a caller adds them up and hands the total to
 * getPointsDescription for its wording. init sets up all helpers from a context, and the
 * constructor calls it, so an instance can be used right away.
 */
package i1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.welrolin.gsd.utils.DataListUtility;
import com.welrolin.gsd.utils.PackageUtilities;

import i3.PackageInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The Monet version's look-ups and points. Points count against a launcher: one for each flagged
 * permission, half of each component count, one for an outdated target SDK and one for
 * unrestricted battery use.
 */
public class PackageRepository {

    private Context context;
    private DataListUtility dataListUtility;
    private PackageUtilities packageUtilities;
    private SharedPreferences prefs;

    public PackageRepository(Context context) {
        init(context);
    }

    /**
     * Returns this, so a repository can be re-bound to another context and used in one expression.
     */
    public PackageRepository init(Context context) {
        this.context = context;
        dataListUtility = new DataListUtility(context);
        packageUtilities = new PackageUtilities(context);
        // The favourites list that HomeFragment reads is kept in this file under the key
        // "favorites".
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        return this;
    }

    /** The installed home apps. */
    public List<ResolveInfo> getLaunchers(int flags) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The flags are passed straight to queryIntentActivities, so they decide which matches,
        // such as only default ones, are returned.
        return context.getPackageManager().queryIntentActivities(home, flags);
    }

    /** The list stored under key, or null while none is stored. */
    public ArrayList<String> getStringList(String key) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Malformed stored text gives null, just like a missing key, so callers treat both as
            // "no list".
            return null;
        }
        return list;
    }

    public void putStringList(ArrayList<String> list, String key) {
        // apply writes in the background, but a getStringList right after this already sees the
        // new value.
        prefs.edit().putString(key, new JSONArray(list).toString()).apply();
    }

    public String[] getRequestedPermissions(PackageInfoHelper helper, String packageName) {
        return helper.getPermissions(packageName);
    }

    public String[] getActivities(PackageInfoHelper helper, String packageName) {
        return helper.getActivities(packageName);
    }

    public String[] getReceivers(PackageInfoHelper helper, String packageName) {
        return helper.getReceivers(packageName);
    }

    public String[] getServices(PackageInfoHelper helper, String packageName) {
        return helper.getServices(packageName);
    }

    /** One point when the permission is requested. */
    public int permissionPoints(String[] permissions, String permission) {
        return dataListUtility.serviceExistInt(permissions, permission);
    }

    /** Half the component count. */
    public int componentPoints(String[] components) {
        return dataListUtility.servicesMath(components);
    }

    /** Whether the package has activities to run. */
    public boolean isActive(String[] activities) {
        // Expects a non-null array; an empty one means the package is not active.
        return activities.length > 0;
    }

    public int targetSdkPoints(String packageName) {
        // A point is added when the check fails: a target SDK that passes gives 0, one that fails
        // gives 1.
        return packageUtilities.isTargetSdkCorrect(packageName) ? 0 : 1;
    }

    public int optimizationPoints(String packageName) {
        return packageUtilities.isOptimized(packageName) ? 0 : 1;
    }

    public List<PermissionEntry> getPermissionEntries(PackageInfoHelper helper, String packageName) {
        List<PermissionEntry> entries = new ArrayList<>();
        // Entries follow the order of the permission array, and that order is what the details
        // list shows.
        for (String permission : helper.getPermissions(packageName)) {
            entries.add(new PermissionEntry(permission));
        }
        return entries;
    }

    /** The words for a total. */
    public String getPointsDescription(int points) {
        return dataListUtility.returnGrade(points);
    }
}
