// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分组列表的一项：标题、详情文字，右侧可附加自定义视图（app 的项都是横向、没有左图标）
 */
public class XUICommonListItemView extends LinearLayout {
    public static final int HORIZONTAL = 1;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final TextView mTextView;
    private final TextView mDetailTextView;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setTextColor(Color.parseColor("#333333"));
        addView(mTextView);

        mDetailTextView = new TextView(context);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetailTextView.setTextColor(Color.parseColor("#999999"));
        LayoutParams detailLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        detailLp.leftMargin = dp(12);
        addView(mDetailTextView, detailLp);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 详情为空时隐藏详情文字
     */
    void setText(CharSequence title, String detail) {
        mTextView.setText(title);
        mDetailTextView.setText(detail);
        mDetailTextView.setVisibility(detail == null || detail.isEmpty() ? GONE : VISIBLE);
    }

    public TextView getDetailTextView() {
        return mDetailTextView;
    }

    public void addAccessoryCustomView(View view) {
        // Appended to the row for any accessory type; XUI adds it to its accessory area only when
        // the type is ACCESSORY_TYPE_CUSTOM.
        addView(view);
    }
}
