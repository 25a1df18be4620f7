// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分组列表的一项：左图标、标题、详情文字、右侧附加视图
 */
public class XUICommonListItemView extends LinearLayout {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final ImageView mImageView;
    private final LinearLayout mTextContainer;
    private final TextView mTextView;
    private final TextView mDetailTextView;
    private final FrameLayout mAccessoryView;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = dp(12);
        addView(mImageView, iconLp);

        mTextContainer = new LinearLayout(context);
        mTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setTextColor(Color.parseColor("#333333"));
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetailTextView.setTextColor(Color.parseColor("#999999"));
        mTextContainer.addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextContainer.addView(mDetailTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextContainer, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mAccessoryView = new FrameLayout(context);
        mAccessoryView.setVisibility(GONE);
        addView(mAccessoryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    ImageView getImageView() {
        return mImageView;
    }

    void setText(CharSequence text) {
        mTextView.setText(text);
    }

    void setDetailText(String detail) {
        mDetailTextView.setText(detail);
        mDetailTextView.setVisibility(detail == null || detail.length() == 0 ? GONE : VISIBLE);
    }

    void setOrientation2(int orientation) {
        mTextContainer.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LayoutParams lp = (LayoutParams) mDetailTextView.getLayoutParams();
        if (orientation == VERTICAL) {
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            lp.leftMargin = 0;
        } else {
            lp.width = 0;
            lp.weight = 1;
            lp.leftMargin = dp(12);
        }
        mDetailTextView.setLayoutParams(lp);
    }

    void setAccessoryType(int type) {
        mAccessoryView.removeAllViews();
        mAccessoryView.setVisibility(type == ACCESSORY_TYPE_CUSTOM ? VISIBLE : GONE);
    }

    public TextView getDetailTextView() {
        return mDetailTextView;
    }

    public void addAccessoryCustomView(View view) {
        mAccessoryView.addView(view);
        mAccessoryView.setVisibility(VISIBLE);
    }
}
