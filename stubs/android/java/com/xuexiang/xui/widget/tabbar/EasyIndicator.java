// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单的标签指示器：一排等分的标签，选中的标签文字高亮
 */
public class EasyIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#299EE3");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private OnTabClickListener mOnTabClickListener;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                selectTab(index);
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(titles[index], index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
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
