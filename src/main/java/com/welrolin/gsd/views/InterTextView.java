/*
 * Auto-sizes text to fit the view. After size, text, line-limit, spacing or typeface changes, it
 * binary-searches whole pixel sizes from the minimum up to just below the requested size. Each
 * candidate is measured with a private TextPaint, either as one line or as a wrapped StaticLayout,
 * and the largest that fits is applied. Found sizes are cached by text length and cleared when the
 * measuring conditions change. Until initialize() finishes, fitText returns early, because the
 * superclass constructor can call the overridden setters before this class's fields are set up.
 */
package com.welrolin.gsd.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.textview.MaterialTextView;

public class InterTextView extends MaterialTextView {

    /**
     * Contract: negative when the text fits the bounds at textSize, positive when it overflows, 0
     * for an exact match.
     */
    private interface SizeTester {

        int fitsAt(int textSize, RectF bounds);
    }

    /**
     * Returns the largest size the tester accepts in [start, end). Example: start 20, end 40, with
     * sizes up to 33 fitting. It probes 29 (fits), then 34 (too big, so hi becomes 33), then 31,
     * 32 and 33 (all fit), and returns 33.
     */
    private static int binarySearchSize(int start, int end,
                                        SizeTester sizeTester, RectF availableArea) {
        end--; // end is exclusive
        int lastBest = start, lo = start, hi = end, mid;
        while (lo <= hi) {
            mid = (lo + hi) >>> 1;
            int midValCmp = sizeTester.fitsAt(mid, availableArea);
            if (midValCmp < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                lastBest = mid;
                break;
            }
        }
        return lastBest;
    }

    /**
     * Scratch rectangle for the measured text extent, kept at the origin so it compares directly
     * against textBounds.
     */
    private RectF layoutBounds = new RectF();
    /**
     * Maps text length to the pixel size found for it; 0 means no entry, as SparseIntArray.get
     * returns 0 for a missing key.
     */
    private SparseIntArray sizeCache;
    private TextPaint textPaint;
    private RectF textBounds;
    private Typeface interTypeface;
    private boolean initialized;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private int availableWidth;

    /**
     * -1 means no line limit and 1 selects single-line measuring. It has no initializer, so a
     * value stored while the superclass constructor ran survives.
     */
    private int maxLinesLimit;
    private float minTextSize = 20;
    private float textSize;
    private boolean cacheEnabled = true;


    public InterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void fitText(String text) {
        if (!initialized) {
            return;
        }
        // Sizes are truncated to whole pixels and end is exclusive, so a textSize of 48.0 px tries
        // at most 47.
        int start = (int) minTextSize;
        int end = (int) textSize;
        // Measured size is 0 before the first layout pass, so early fits search against an empty
        // area; onSizeChanged fits again once real dimensions arrive.
        int availableHeight = getMeasuredHeight() - getCompoundPaddingBottom()
                - getCompoundPaddingTop();
        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft()
                - getCompoundPaddingRight();
        if (availableWidth < 0) {
            availableWidth = 0;
        }
        textBounds.right = availableWidth;
        textBounds.bottom = availableHeight;
        // Goes through super in pixels, so this class's setTextSize overrides do not overwrite
        // textSize or clear the cache.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                cachedSearchSize(start, end, sizer, textBounds));
    }

    private final SizeTester sizer = new SizeTester() {
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @SuppressWarnings("deprecation")
        @Override
        public int fitsAt(int size, RectF bounds) {
            textPaint.setTextSize(size);
            String text = getText().toString();

            final boolean singleLine = getMaxLines() == 1;
            if (singleLine) {
                layoutBounds.bottom = textPaint.getFontSpacing();
                layoutBounds.right = textPaint.measureText(text);
            } else {
                // Wraps at availableWidth, which fitText sets just before the search; the final
                // true includes font padding in the height.
                StaticLayout layout = new StaticLayout(text, textPaint,
                        availableWidth, Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier, lineSpacingExtra, true);
                // A limit of -1 skips this check; more lines than the limit always counts as too
                // big at this size.
                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                layoutBounds.bottom = layout.getHeight();
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                layoutBounds.right = maxWidth;
            }
            // textBounds also has left and top at 0, so contains compares only width and height.
            layoutBounds.offsetTo(0, 0);
            if (bounds.contains(layoutBounds)) {

                return -1;
            }

            // A wrapped layout shorter than the area still counts as fitting when it is wider; a
            // single line wider than the area does not, as it would be clipped.
            if (!singleLine && layoutBounds.bottom < bounds.bottom && layoutBounds.right > bounds.right) {
                return -1;

            }
            return 1;

        }
    };

    /**
     * Text length is the key, so two different strings of equal length share one cached size until
     * the cache is cleared. For example, once "Hello" is fitted, "World" reuses that size without
     * measuring.
     */
    private int cachedSearchSize(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        if (!cacheEnabled) {
            return binarySearchSize(start, end, sizeTester, availableSpace);
        }
        String text = getText().toString();
        int key;
        if (text == null) {
            key = 0;
        } else {
            key = text.length();
        }
        int size = sizeCache.get(key);
        if (size != 0) {
            return size;
        }
        size = binarySearchSize(start, end, sizeTester, availableSpace);
        sizeCache.put(key, size);
        return size;
    }

    /**
     * Order matters here. applyInterTypeface runs while initialized is false, so setTypeface only
     * records interTypeface. The paint copy made next is then given that typeface explicitly.
     */
    private void initialize() {
        applyInterTypeface();

        textPaint = new TextPaint(getPaint());
        if(interTypeface != null){
            textPaint.setTypeface(interTypeface);
        }
        textSize = getTextSize();
        // The superclass constructor applied the layout's line spacing before the field
        // initializers reset these two.
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
        textBounds = new RectF();
        sizeCache = new SparseIntArray();

        // 0 means no setter stored a limit during construction.
        if (maxLinesLimit == 0) {

            maxLinesLimit = -1;
        }

        initialized = true;
    }

    /**
     * Fits again with the cache cleared, as the line limits, spacing or minimum size that the
     * cached sizes were found under may have changed.
     */
    private void refit(){
        if (initialized) {
            sizeCache.clear();
        }
        fitText(getText().toString());
    }

    private void applyInterTypeface() {
        Typeface inter =
                Typeface.createFromAsset(getContext().getAssets(),"fonts/Inter-Medium.ttf");
        setTypeface(inter);
    }


    @Override
    public int getMaxLines() {

        // Returns the tracked limit, -1 when none was set, which fitsAt treats as unlimited.
        return maxLinesLimit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Cached sizes belong to the old dimensions, so they are dropped before any refit.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refit();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int after) {

        super.onTextChanged(text, start, before, after);
        fitText(text.toString());
    }

    @Override
    public void setLineSpacing(float add, float mult) {

        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
        refit();
    }

    @Override
    public void setLines(int lines) {

        super.setLines(lines);
        maxLinesLimit = lines;
        refit();
    }

    @Override
    public void setMaxLines(int maxlines) {

        super.setMaxLines(maxlines);
        maxLinesLimit = maxlines;
        refit();
    }

    public void setMinTextSize(float minTextSize) {

        this.minTextSize = minTextSize;
        refit();
    }

    @Override
    public void setSingleLine() {

        super.setSingleLine();
        maxLinesLimit = 1;
        refit();
    }

    @Override
    public void setSingleLine(boolean singleLine) {

        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLinesLimit = 1;
        } else {
            maxLinesLimit = -1;
        }
        refit();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {

        super.setText(text, type);
        fitText(text == null ? "" : text.toString());
    }

    @Override
    public void setTextSize(float size) {
        // The value is stored as given, with no unit conversion, and becomes the pixel upper
        // bound. super.setTextSize is not called, so the view's size changes only through fitText.
        textSize = size;
        sizeCache.clear();
        fitText(getText().toString());
    }

    @Override
    public void setTextSize(int unit, float size) {

        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Converts to pixels; for example, 16 sp at a scaled density of 2 gives 32 px.
        // Resources.getSystem() is used only when there is no context.
        textSize = TypedValue.applyDimension(unit, size,
                r.getDisplayMetrics());
        sizeCache.clear();
        fitText(getText().toString());
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        // A new typeface changes glyph widths, so once initialized the measuring paint is updated
        // and sizes are refitted.
        interTypeface = tf;
        if (initialized) {
            textPaint.setTypeface(interTypeface);
            refit();
        }
    }

}
