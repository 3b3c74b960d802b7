package f1;

import android.content.res.Configuration;
import android.content.res.TypedArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

/**
 * The base of the Monet version's screens: accent colours taken from the app's theme (its
 * colorPrimary over its window background).
 */
public class AccentContext extends AppCompatActivity {

    private int themeColor(int attr) {
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    /** The theme's primary colour. */
    public int getAccentColor() {
        return themeColor(androidx.appcompat.R.attr.colorPrimary);
    }

    /** The theme's window background. */
    public int getBackgroundColor() {
        return themeColor(android.R.attr.colorBackground);
    }

    public boolean isDarkTheme() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The background with a trace of the accent. */
    public int getAccentBackground() {
        return ColorUtils.blendARGB(getBackgroundColor(), getAccentColor(), 0.08f);
    }

    /** A surface above the background, more strongly accented. */
    public int getAccentSurface() {
        return ColorUtils.blendARGB(getBackgroundColor(), getAccentColor(), 0.25f);
    }

    /** Text and icons on the accented background. */
    public int getAccentForeground() {
        return ColorUtils.blendARGB(getAccentColor(), isDarkTheme() ? 0xFFFFFFFF : 0xFF000000, 0.3f);
    }

    /** Outlines and filled buttons. */
    public int getAccentStroke() {
        return getAccentColor();
    }
}
