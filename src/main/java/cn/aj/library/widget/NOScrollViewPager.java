/*
 * A ViewPager that ignores touch. While HAS_TOUCH_MODE is false, both touch methods return false
 * without calling super, so swiping cannot change pages.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 限制滑动点击事件ViewPager Customer.
 */
public class NOScrollViewPager extends ViewPager {

    private boolean HAS_TOUCH_MODE = false;//是否允许触摸滑动

    public NOScrollViewPager(Context context) {
        super(context);
    }

    public NOScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return HAS_TOUCH_MODE && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        return HAS_TOUCH_MODE && super.onTouchEvent(evt);
    }
}
