/*
 * A ViewPager that can stop intercepting touch gestures, so child views handle them instead of
 * page swipes.
 */
package com.brivimex.atelier.ui.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging can be switched off.
 * Paging is enabled by default.
 */
public class ZoomViewPager extends ViewPager {

    private boolean paging = true;

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits when paging is off, so the pager never claims the gesture and children
        // keep it.
        return this.paging && super.onInterceptTouchEvent(event);
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
    }
}
