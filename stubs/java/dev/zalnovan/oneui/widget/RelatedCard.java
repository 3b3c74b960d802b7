// Stand-in for the OneUI design library's RelatedCard, which no registry here serves.
package dev.zalnovan.oneui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A card with a title line. */
public class RelatedCard extends LinearLayout {

    private final TextView mTitleView;

    public RelatedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        addView(mTitleView);
    }

    public void setTitleText(CharSequence title) {
        mTitleView.setText(title);
    }
}
