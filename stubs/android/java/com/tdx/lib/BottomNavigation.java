// Stand-in for com.tdx.lib (private library), written from the app's calls.
package com.tdx.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 底部导航栏：每个标签一个图标+文字，点击切换 ViewPager，翻页时更新选中状态。
 * 用法：setViewPager(...).selectIconItems(...).normalIconItems(...).titleItems(...)...build()
 */
public class BottomNavigation extends LinearLayout {

    private ViewPager viewPager;
    private int[] selectIcons;
    private int[] normalIcons;
    private String[] titles;
    private int selectTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;

    private ImageView[] iconViews;
    private TextView[] titleViews;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigation setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    public BottomNavigation selectIconItems(int[] icons) {
        this.selectIcons = icons;
        return this;
    }

    public BottomNavigation normalIconItems(int[] icons) {
        this.normalIcons = icons;
        return this;
    }

    public BottomNavigation titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BottomNavigation selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public BottomNavigation normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    /**
     * 按已设置的标题/图标生成标签
     */
    public void build() {
        removeAllViews();
        int count = titles.length;
        iconViews = new ImageView[count];
        titleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(4), 0, dp(4));

            iconViews[i] = new ImageView(getContext());
            tab.addView(iconViews[i], new LayoutParams(dp(24), dp(24)));

            titleViews[i] = new TextView(getContext());
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titleViews[i].setGravity(Gravity.CENTER);
            titleViews[i].setText(titles[i]);
            tab.addView(titleViews[i]);

            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < iconViews.length; i++) {
            boolean selected = i == position;
            iconViews[i].setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            titleViews[i].setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
