// Stand-in for com.tdx.lib (private library), written from the app's calls.
package com.tdx.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

    private ImageView[] iconViews = new ImageView[0];
    private TextView[] titleViews = new TextView[0];

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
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
        int count = titles != null ? titles.length : (normalIcons != null ? normalIcons.length : 0);
        iconViews = new ImageView[count];
        titleViews = new TextView[count];
        int iconSize = dp(24);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(4), 0, dp(4));

            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            if (titles != null && i < titles.length) {
                title.setText(titles[i]);
            }
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int index = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index, false);
                }
                select(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            iconViews[i] = icon;
            titleViews[i] = title;
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
            select(viewPager.getCurrentItem());
        } else {
            select(0);
        }
    }

    private void select(int position) {
        for (int i = 0; i < iconViews.length; i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIcons : normalIcons;
            if (icons != null && i < icons.length) {
                iconViews[i].setImageResource(icons[i]);
            } else {
                iconViews[i].setVisibility(View.GONE);
            }
            titleViews[i].setTextColor(selected ? selectTextColor : normalTextColor);
            titleViews[i].setSelected(selected);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
