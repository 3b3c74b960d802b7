/*
 * A scroll view that takes a nested RecyclerView's scroll for itself at the edges. On a downward
 * scroll it moves fully before the list does, and on an upward scroll it moves only once the list
 * has reached its top. Any nested child that starts scrolling must be a RecyclerView, since
 * onNestedPreScroll casts the target.
 */
package com.welrolin.gsd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class IntrusiveNestedScrollView extends NestedScrollView {

    public IntrusiveNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        RecyclerView rv = ((RecyclerView) target);

        // Negative dy is an upward scroll, and it goes to this view only once the list is at its
        // top. Positive dy goes to this view until it can scroll no further down. Reporting dy in
        // consumed[1] stops the list from also moving.
        if( (dy<0 && isRvScrolledToTop(rv)) || (dy>0 && !isNsvScrolledToBottom(this)) ) {
            // Until nsv is scrolled to bottom
            scrollBy(0, dy);
            consumed[1] = dy;
        } else {
            // Until rv is scrolled to top
            super.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    private static boolean isNsvScrolledToBottom(NestedScrollView nsv) {
        return !nsv.canScrollVertically(1);
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so both branches run the same test: item 0 is
     * the first visible item and its top edge sits at 0. Any other layout manager, or an empty
     * list (first visible position -1), gives false. requireNonNull is reached only once item 0 is
     * visible.
     */
    private static boolean isRvScrolledToTop(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        boolean ret = false;
        if (lm instanceof GridLayoutManager) {
            ret = (((GridLayoutManager) lm).findFirstVisibleItemPosition() == 0) &&
                    (Objects.requireNonNull(((GridLayoutManager) lm).findViewByPosition(0)).getTop() == 0);
        } else if(lm instanceof LinearLayoutManager) {
            ret = (((LinearLayoutManager) lm).findFirstVisibleItemPosition() == 0) &&
                    (Objects.requireNonNull(((LinearLayoutManager) lm).findViewByPosition(0)).getTop() == 0);
        }
        return ret;
    }


}
