/*
 * Tests PackageRepository's point rules, grade text and stored string lists, installing packages
 * in Robolectric's package manager where needed.
 */
package i1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.welrolin.gsd.Launchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Monet version's points rules. */
@RunWith(RobolectricTestRunner.class)
public class PackageRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageRepository repository = new PackageRepository(context);

    @Test
    public void permissionAndComponentPoints() {
        String[] permissions = {"android.permission.ACCESS_SUPERUSER", "android.permission.ACCESS_SUPERUSER"};
        // The permission appears twice yet scores 1; a permission that is absent scores 0.
        assertEquals(1, repository.permissionPoints(permissions, "android.permission.ACCESS_SUPERUSER"));
        assertEquals(0, repository.permissionPoints(permissions, "android.permission.DELETE_PACKAGES"));
        // Seven components halve to 3 with integer division.
        assertEquals(3, repository.componentPoints(new String[7]));
    }

    @Test
    public void targetSdkPointsCountAgainstAnOlderTarget() {
        Launchers.install(context, "org.test.current", "Current", new String[0], new String[]{"org.test.current.Home"});
        android.content.pm.PackageInfo old = Launchers.install(context, "org.test.old", "Old", new String[0], new String[]{"org.test.old.Home"});
        // Lowers the returned package's target SDK to 28 and installs it again so the package
        // manager reports the changed value. The package left at its installed target scores 0.
        old.applicationInfo.targetSdkVersion = 28;
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).installPackage(old);
        assertEquals(0, repository.targetSdkPoints("org.test.current"));
        assertEquals(1, repository.targetSdkPoints("org.test.old"));
    }

    @Test
    public void pointsDescriptionsAreTheGrades() {
        // 3 points read "(S) Super" and 120 reads "(OOF) Below Expectations", the same texts as
        // DataListUtility's grades.
        assertEquals("(S) Super", repository.getPointsDescription(3));
        assertEquals("(OOF) Below Expectations", repository.getPointsDescription(120));
    }

    @Test
    public void aStringListIsNullUntilStoredThenKeepsItsOrder() {
        // No list exists before the first put, so the getter returns null rather than an empty
        // list.
        assertNull(repository.getStringList("favorites"));
        repository.putStringList(new ArrayList<>(List.of("b.pkg", "a.pkg")), "favorites");
        // The stored order is kept, with b.pkg before a.pkg, not sorted.
        assertEquals(List.of("b.pkg", "a.pkg"), repository.getStringList("favorites"));
    }
}
