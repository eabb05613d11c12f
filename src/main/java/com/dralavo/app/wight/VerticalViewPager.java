/*
 * ViewPager only reacts to horizontal drags, so each touch event's coordinates are swapped, scaled
 * to the view's size, before ViewPager sees them. The page transformer cancels the horizontal
 * offset ViewPager gives each page and moves it vertically instead.
 */
package com.dralavo.app.wight;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的ViewPager：触摸的x、y互换，页面动画抵消横向滑动并改为竖向平移。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // For example, at position -1 the page is shifted right by a full width, back to x
                // 0, and up by a full height.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    /**
     * Maps the vertical touch position onto the horizontal axis and back; calling it twice
     * restores the event.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis by the ratio of the sides; on a 1080x1920 view, (0, 480) becomes (270,
        // 0), and a second call turns it back into (0, 480).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restored because the same event object goes on to the child views when it is not
        // intercepted.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
