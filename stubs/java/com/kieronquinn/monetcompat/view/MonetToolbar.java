// Stand-in for MonetCompat's MonetToolbar, which no registry here serves: a plain Toolbar.
package com.kieronquinn.monetcompat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MonetToolbar extends Toolbar {

    public MonetToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
