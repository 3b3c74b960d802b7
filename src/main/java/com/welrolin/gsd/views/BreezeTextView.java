/*
 * A text view that loads its typeface from app assets, picks a OneUI text appearance by integer
 * code, and can size its text from the screen width. selectFont applies a style and then the font,
 * so the font wins over the style. calculateTextSize sets an absolute size, and a later
 * setTextAppearance call can replace it if that style sets a size.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import dev.zalnovan.oneui.design.R;

@SuppressWarnings("unused")
public class BreezeTextView extends AppCompatTextView{
    private Typeface font;
    private final Context mContext;

    /**
     * Style codes for setFontStyle, while BOLD and NORMAL are the font codes for selectFont.
     * Values overlap across the two sets, so each code only has meaning with its own method.
     */
    public static int TITLESTYLE = 1;
    public static int VIEWSTYLE = 2;
    public static int POPUPSTYLE = 3;
    public static int TEXTSTYLE = 0;
    public static int BOLD = 1;
    public static int NORMAL = 0;

    public BreezeTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public BreezeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Values other than NORMAL or BOLD leave the previously loaded font in place, which is null
     * before the first matching call. Each call reads the font file from assets again.
     */
    public void selectFont(int fontType){
        //set font
        if(fontType == NORMAL){
            font = Typeface.createFromAsset(mContext.getAssets(), "fonts/BreezeSans-Regular.ttf");
        }else if(fontType == BOLD){
            font = Typeface.createFromAsset(mContext.getAssets(), "fonts/BreezeSans-Bold.ttf");
        }
        //set layout
        RelativeLayout.LayoutParams nsvLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(nsvLayout);

        //set style
        setTextAppearance(getContext(), R.style.OneUI_RelativeLinkTextViewStyle);
        // The typeface is set after the appearance so the style cannot replace the asset font.
        setTypeface(font);
    }
    public void setFontStyle(int fontStyle){
        // A value that matches none of the codes leaves the current appearance unchanged.
        if(fontStyle == TEXTSTYLE){
            setTextAppearance(mContext, R.style.OneUI_RelativeLinkTextViewTextStyle);
        }else if(fontStyle == TITLESTYLE){
            setTextAppearance(mContext, R.style.OneUI_RelativeLinkTextViewStyle);
        }else if(fontStyle == VIEWSTYLE){
            setTextAppearance(mContext,  R.style.OneUI_RelativeLinkTitleTextStyle);
        }else if (fontStyle == POPUPSTYLE){
            setTextAppearance(mContext,  R.style.OneUI_TipPopupTextStyle);
        }
    }

    /**
     * The size in sp is the real screen width in pixels divided by the font scale and by mult, and
     * dividing by the font scale cancels the user's scale that sp applies. Example: 1080 px wide,
     * scale 1.3, mult 82 gives 1080 / 1.3 / 82 ≈ 10.1 sp. mult must be non-zero.
     */
    public void calculateTextSize(float mult){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, point.x / getResources().getConfiguration().fontScale / mult);
    }
}
