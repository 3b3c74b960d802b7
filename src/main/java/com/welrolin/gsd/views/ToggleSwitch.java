package com.welrolin.gsd.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** A switch whose listener hears of a change before it happens, and can keep the old state. */
public class ToggleSwitch extends SwitchCompat {

    private OnBeforeCheckedChangeListener onBeforeCheckedChangeListener;

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBeforeCheckedChangeListener(OnBeforeCheckedChangeListener listener) {
        onBeforeCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (onBeforeCheckedChangeListener != null && checked != isChecked()
                && onBeforeCheckedChangeListener.onBeforeCheckedChanged(this, checked)) {
            return;
        }
        super.setChecked(checked);
    }

    public interface OnBeforeCheckedChangeListener {
        /** Returns true to keep the switch as it is. */
        boolean onBeforeCheckedChanged(ToggleSwitch toggleSwitch, boolean isChecked);
    }
}
