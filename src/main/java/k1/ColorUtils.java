package k1;

import android.graphics.Color;

import com.welrolin.gsd.utils.ColorProvider;

/** The Monet version's colour helpers, over the ones that utils.ColorProvider holds. */
public final class ColorUtils {

    private ColorUtils() {
    }

    public static boolean isDark(int color) {
        return ColorProvider.isDark(color);
    }

    public static boolean isDarkColor(int color) {
        return ColorProvider.isDark(color);
    }

    public static int darken(int color) {
        return ColorProvider.darkenColor(color);
    }

    /** White on a dark colour, black on a light one. */
    public static int contrastColor(int color) {
        return isDark(color) ? Color.WHITE : Color.BLACK;
    }
}
