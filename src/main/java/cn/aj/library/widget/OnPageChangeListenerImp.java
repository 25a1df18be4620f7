/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so subclasses override only
 * the ones they use.
 */
package cn.aj.library.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面切换接口实现类
 */
public class OnPageChangeListenerImp implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}
