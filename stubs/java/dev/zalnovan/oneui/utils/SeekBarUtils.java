// Stand-in for the OneUI design library's SeekBarUtils, which no registry here serves.
package dev.zalnovan.oneui.utils;

import androidx.appcompat.widget.SeslSeekBar;

public class SeekBarUtils {

    private SeekBarUtils() {
    }

    /**
     * Whether the bar shows its value above the thumb while it is dragged. The stand-in bar draws
     * no such preview, so there is nothing to switch.
     */
    public static void showOverlapPreview(SeslSeekBar seekBar, boolean show) {
    }
}
