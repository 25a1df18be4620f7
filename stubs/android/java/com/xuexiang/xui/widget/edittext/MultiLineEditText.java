// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 多行输入框：上面是输入区（最多 500 字），右下角显示 已输入/最大字数
 */
public class MultiLineEditText extends LinearLayout {
    /**
     * The limit is fixed at 500 in this stub, whereas the library reads the maximum count from an
     * XML attribute.
     */
    private static final int MAX_COUNT = 500;

    private final EditText mEditText;
    private final TextView mCountView;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(3);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(mEditText);

        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.END);
        addView(mCountView);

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
        updateCount();
    }

    private void updateCount() {
        mCountView.setText(mEditText.length() + "/" + MAX_COUNT);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setContentText(String content) {
        mEditText.setText(content == null ? "" : content);
        mEditText.setSelection(mEditText.length());
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }
}
