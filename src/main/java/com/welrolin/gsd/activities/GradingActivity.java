/*
 * Stores the package from the intent in a static field, then lets DrawerActivity build the drawer
 * from five pages with no separators. GradingFragment sits at position 0, so it is the page shown
 * first.
 */
package com.welrolin.gsd.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welrolin.gsd.secondaryFragments.ClassInspectionFragment;
import com.welrolin.gsd.secondaryFragments.FinalGradeFragment;
import com.welrolin.gsd.secondaryFragments.GradingFragment;
import com.welrolin.gsd.secondaryFragments.HighRiskFragment;
import com.welrolin.gsd.secondaryFragments.QuickStepSupportFragment;

import java.util.List;

/**
 * Deepsight: the five grading pages for the package in the "deepsight_package" extra.
 */
public class GradingActivity extends DrawerActivity {

    public static String deepsightPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, which calls initFragmentList and initFragments, so
        // the field is already set when the pages are created and the first one is shown. It is
        // null when the extra is absent.
        deepsightPackage = getIntent().getStringExtra("deepsight_package");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFragmentList() {
        fragments.add(new GradingFragment());
        fragments.add(new HighRiskFragment());
        fragments.add(new ClassInspectionFragment());
        fragments.add(new QuickStepSupportFragment());
        fragments.add(new FinalGradeFragment());
    }

    /**
     * Returns the same list object the drawer uses, not a copy.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
