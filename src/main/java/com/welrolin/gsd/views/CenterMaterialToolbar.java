/*
 * Replaces MaterialToolbar's own title with a single-line MaterialTextView centred in the bar,
 * built on first use by getCenteredTitleTextView; every title and typeface call goes through that
 * view. The text colour is copied into the view only when it is created, so setToolbarTextColor
 * affects it only if called before the first setTitle, getTitle or setTypeface.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** Custom Toolbar that centers title TextView vertically & horizontally. */
public class CenterMaterialToolbar extends MaterialToolbar {

    /**
     * Starts at 0, which as a colour is fully transparent, until setToolbarTextColor is called.
     */
    private int toolbarTextColorValue;
    private MaterialTextView titleView;

    public CenterMaterialToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Super is not called, so the inherited title view is never filled.
        MaterialTextView textView = getCenteredTitleTextView();
        textView.setText(text);
    }

    @Override
    public void setTitle(int id) {
        // The resource is resolved here so both overloads end in the centred view.
        String string = getResources().getString(id);
        setTitle(string);
    }

    @Override
    public CharSequence getTitle() {
        MaterialTextView textView = getCenteredTitleTextView();
        // toString gives a plain copy of the text, dropping any styling spans.
        return textView.getText().toString();
    }

    private MaterialTextView getCenteredTitleTextView() {
        if (titleView == null) {
            titleView = new MaterialTextView(getContext());
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            // The single-argument setTextSize takes scaled pixels.
            titleView.setTextSize(22);
            titleView.setTextColor(getToolbarTextcolor());
            // Layout parameters
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            titleView.setLayoutParams(params);
            // Added as a child view, laid out by Toolbar with the centred gravity set above.
            addView(titleView);
        }
        return titleView;
    }

    public void setTypeface(Typeface typeface) {
        MaterialTextView textView = getCenteredTitleTextView();
        textView.setTypeface(typeface);
    }

    public int getToolbarTextcolor() {
        return toolbarTextColorValue;
    }

    public void setToolbarTextColor(int toolbarColor) {
        // Only stores the value; a title view that already exists keeps its old colour.
        toolbarTextColorValue = toolbarColor;
    }
}
