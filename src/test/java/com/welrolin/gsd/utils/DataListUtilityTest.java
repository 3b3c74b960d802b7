/*
 * Unit tests of DataListUtility's scoring helpers, run as plain JUnit without Robolectric. They
 * cover grade text for point values, points for a title, halving of a count, and checks over
 * arrays of service names.
 */
package com.welrolin.gsd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scoring rules that the Deepsight pages rest on. */
public class DataListUtilityTest {

    /**
     * Built with a null argument; every method tested here runs without using it.
     */
    private final DataListUtility utility = new DataListUtility(null);

    @Test
    public void returnGradeBandsAndTheGapAt95() {
        // Each assertion pins a band edge: 50 gives S, 51 already gives A, 60 is still A, and 96
        // gives OOF.
        assertEquals("(S) Super", utility.returnGrade(50));
        assertEquals("(A) Average", utility.returnGrade(51));
        assertEquals("(A) Average", utility.returnGrade(60));
        assertEquals("(B) Basic", utility.returnGrade(65));
        assertEquals("(C) Contemptible", utility.returnGrade(70));
        assertEquals("(D) Deficient", utility.returnGrade(75));
        assertEquals("(F) Fail", utility.returnGrade(94));
        assertEquals("", utility.returnGrade(95));
        assertEquals("(OOF) Below Expectations", utility.returnGrade(96));
    }

    @Test
    public void dockPointsForTitleMatchesAnyKeywordIgnoringCase() {
        assertEquals(1, utility.dockPointsForTitle("Launcher"));
        assertEquals(1, utility.dockPointsForTitle("cool home"));
        assertEquals(0, utility.dockPointsForTitle("Home"));
    }

    @Test
    public void servicesMathHalvesTheCountTowardZero() {
        // Integer halving: 7 / 2 gives 3, 1 / 2 gives 0, and a null array counts as 0.
        assertEquals(3, utility.servicesMath(new String[7]));
        assertEquals(0, utility.servicesMath(new String[1]));
        assertEquals(0, utility.servicesMath(null));
    }

    @Test
    public void quickSwitchSupportLooksOnlyAtTheFirstService() {
        // Only index 0 is compared, so the same name at index 1 gives false. An empty array gives
        // false without an index error.
        assertTrue(utility.quickSwitchSupport(new String[]{"com.android.quickstep.TouchInteractionService", "a.B"}));
        assertFalse(utility.quickSwitchSupport(new String[]{"a.B", "com.android.quickstep.TouchInteractionService"}));
        assertFalse(utility.quickSwitchSupport(new String[0]));
    }

    @Test
    public void serviceExistIntGivesOnePointHoweverOftenTheTargetStands() {
        // Two matches still give 1, so the result reflects presence, not a count.
        assertEquals(1, utility.serviceExistInt(new String[]{"p", "p"}, "p"));
        assertEquals(0, utility.serviceExistInt(new String[]{"q"}, "p"));
    }
}
