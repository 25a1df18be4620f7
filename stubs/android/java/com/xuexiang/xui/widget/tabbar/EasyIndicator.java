// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的标签指示器：一排等分的标签，选中的标签文字高亮并在下方显示指示条
 */
public class EasyIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#299EE3");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabContainer;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<View> mIndicators = new ArrayList<>();
    private OnTabClickListener mOnTabClickListener;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(HORIZONTAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTitles(String[] titles) {
        mTabContainer.removeAllViews();
        mTabs.clear();
        mIndicators.clear();
        if (titles == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            final String title = titles[i];
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

            View indicator = new View(getContext());
            indicator.setBackgroundColor(SELECTED_COLOR);
            LayoutParams lp = new LayoutParams((int) (40 * density), (int) (2 * density));
            tab.addView(indicator, lp);

            tab.setOnClickListener(v -> {
                selectTab(index);
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(title, index);
                }
            });
            mTabContainer.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mTabs.add(textView);
            mIndicators.add(indicator);
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == index;
            mTabs.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            mIndicators.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /**
     * 标签点击监听
     */
    public interface OnTabClickListener {
        void onTabClick(String title, int position);
    }
}
