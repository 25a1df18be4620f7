/*
 * A ViewPager whose swipe paging can be switched off through setTouchMode. A single flag gates
 * both touch interception and touch handling, so when the flag is false the pager ignores
 * gestures. Page changes made from code are not gated.
 */
package cn.aj.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以关闭手势滑动的ViewPager
 */
public class HorizonVerticalViewPager extends ViewPager {

    /**
     * 是否允许手势滑动切换
     */
    private boolean touchMode = true;

    public HorizonVerticalViewPager(Context context) {
        super(context);
    }

    public HorizonVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, a false touchMode means the superclass is never asked, so
        // no drag can start and child views keep the events.
        return touchMode && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it goes back up to the parent views.
        return touchMode && super.onTouchEvent(ev);
    }
}
