/*
 * Lets each screen report its icon resource, title and whether the app bar shows.
 */
package com.welrolin.gsd.models;

public interface FragmentInfo {
    int getIconResId();
    CharSequence getTitle();
    boolean isAppBarEnabled();
}
