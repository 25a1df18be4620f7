// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多行输入框：上面是输入区，右下角显示 已输入/最大字数
 */
public class MultiLineEditText extends LinearLayout {
    private static final int DEFAULT_MAX_COUNT = 500;

    private final EditText mEditText;
    private final TextView mCountView;
    private int mMaxCount = DEFAULT_MAX_COUNT;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        String hint = null;
        String content = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("mlet_hintText".equals(name)) {
                    hint = readString(context, attrs, i);
                } else if ("mlet_contentText".equals(name)) {
                    content = readString(context, attrs, i);
                } else if ("mlet_maxCount".equals(name)) {
                    mMaxCount = attrs.getAttributeIntValue(i, DEFAULT_MAX_COUNT);
                }
            }
        }

        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(Math.max(1, (int) density), Color.parseColor("#DDDDDD"));
            bg.setCornerRadius(4 * density);
            setBackground(bg);
        }

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(3);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setPadding(pad, pad, pad, pad);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        if (hint != null) {
            mEditText.setHint(hint);
        }
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCountView.setTextColor(Color.GRAY);
        mCountView.setPadding(pad, 0, pad, pad / 2);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        if (content != null) {
            mEditText.setText(content);
        }
        updateCount();
    }

    private static String readString(Context context, AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return context.getString(resId);
        }
        return attrs.getAttributeValue(index);
    }

    private void updateCount() {
        mCountView.setText(mEditText.length() + "/" + mMaxCount);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public MultiLineEditText setContentText(String content) {
        mEditText.setText(content == null ? "" : content);
        mEditText.setSelection(mEditText.length());
        return this;
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    public CharSequence getText() {
        return mEditText.getText();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }
}
