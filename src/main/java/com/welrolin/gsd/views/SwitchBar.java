/*
 * Lays out a message that takes the free width, with a ToggleSwitch at the end. A listener on the
 * switch calls setCheckedInternal, so each change of the switch's state shows the matching message
 * and background colour. Both background setters redraw at once from the switch's current state.
 * The message setters only store their text, which shows at the next refresh.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A bar that shows its switch's state as a message on a coloured background. */
public class SwitchBar extends LinearLayout {

    private final TextView messageView;
    private final ToggleSwitch toggleSwitch;
    private String onMessage;
    private String offMessage;
    private int onBackground;
    private int offBackground;

    public SwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(48, 32, 48, 32);
        messageView = new TextView(context);
        toggleSwitch = new ToggleSwitch(context);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(toggleSwitch);
        // A change vetoed by ToggleSwitch's before-change listener never reaches this listener, so
        // the bar keeps showing the state the switch kept.
        toggleSwitch.setOnCheckedChangeListener((button, isChecked) -> setCheckedInternal(isChecked));
    }

    public ToggleSwitch getSwitch() {
        return toggleSwitch;
    }

    public void setOnMessage(String message) {
        // Not shown until setCheckedInternal runs again, through a switch change or a background
        // setter.
        onMessage = message;
    }

    public void setOffMessage(String message) {
        offMessage = message;
    }

    public void setSwitchbarOnBackground(int color) {
        onBackground = color;
        // Redraws at once, so a new colour shows without waiting for the switch to change.
        setCheckedInternal(toggleSwitch.isChecked());
    }

    public void setSwitchbarOffBackground(int color) {
        offBackground = color;
        setCheckedInternal(toggleSwitch.isChecked());
    }

    /** Shows the on or off message and background, leaving the switch as it is. */
    public void setCheckedInternal(boolean checked) {
        messageView.setText(checked ? onMessage : offMessage);
        setBackgroundColor(checked ? onBackground : offBackground);
    }
}
