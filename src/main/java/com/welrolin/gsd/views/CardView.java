/*
 * Builds a settings-style row entirely in code: a horizontal row (icon, then a title and summary
 * column) stacked above a thin divider. The constructor creates the views first and only then
 * reads the XML attributes, so the setters used for those attributes find their views already in
 * place. Afterwards, the same setters let callers change the icon, title and summary, each hiding
 * its view when there is nothing to show.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welrolin.gsd.flea.R;

/**
 * A list row with an icon, a title and a summary, and an optional divider below it. The layout
 * attributes are IconDrawable, IconColor, TitleText, SummaryText and isDividerViewVisible.
 */
public class CardView extends LinearLayout {

    private final AppCompatImageView iconView;
    private final AppCompatTextView titleView;
    private final AppCompatTextView summaryView;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the content row sits above the divider that is added after it.
        setOrientation(VERTICAL);
        setClickable(true);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(32, 24, 32, 24);
        iconView = new AppCompatImageView(context);
        row.addView(iconView, new LayoutParams(72, 72));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(32, 0, 0, 0);
        titleView = new AppCompatTextView(context);
        titleView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTitleTextStyle);
        summaryView = new AppCompatTextView(context);
        summaryView.setTextAppearance(context, dev.zalnovan.oneui.design.R.style.OneUI_RelativeLinkTextViewTextStyle);
        texts.addView(titleView);
        texts.addView(summaryView);
        // A width of 0 with weight 1 gives the text column all the width the icon and paddings
        // leave over.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row);

        View divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 2));

        // From the one-argument constructor attrs is null; every read below then gets its default,
        // so the icon and summary start hidden and the divider gone.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        setTitleIcon(a.getDrawable(R.styleable.CardView_IconDrawable));
        // Tinting runs after setTitleIcon, and only when a drawable was set, so a colour without
        // an icon has no effect.
        if (a.hasValue(R.styleable.CardView_IconColor) && iconView.getDrawable() != null) {
            iconView.getDrawable().setTint(a.getColor(R.styleable.CardView_IconColor, 0));
        }
        setTitleText(a.getString(R.styleable.CardView_TitleText));
        setSummaryText(a.getString(R.styleable.CardView_SummaryText));
        // The divider shows only when the attribute is explicitly true.
        divider.setVisibility(a.getBoolean(R.styleable.CardView_isDividerViewVisible, false) ? VISIBLE : GONE);
        // Recycled only after the last read; reading the TypedArray after this is not allowed.
        a.recycle();
    }

    /** A null icon hides the icon view. */
    public void setTitleIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so the text column moves left into the freed space.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /** An empty or null summary hides the summary line. */
    public void setSummaryText(CharSequence summary) {
        summaryView.setText(summary);
        // An empty string hides the line as well, so a blank summary takes no height under the
        // title.
        summaryView.setVisibility(summary == null || summary.length() == 0 ? GONE : VISIBLE);
    }
}
