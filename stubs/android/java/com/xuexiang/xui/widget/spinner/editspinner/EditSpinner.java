// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner.editspinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 可输入的下拉框。
 * <ul>
 * <li>下拉列表显示每项的 spinnerLabel()（ISpinnerLabel）或 toString()；选中后输入框显示 getText()（ISpinnerLabel）或 toString()。</li>
 * <li>点击输入框或箭头打开下拉列表；还没有选项时回调 {@link SelectListener#preLoadData()}。</li>
 * <li>在列表中点选、setSelectPosition()、setSelectedItem() 会回调 select(item, position)；clear() 回调 select(null, -1)。</li>
 * <li>setText()/setItems()/手动输入不回调，只按文字重新匹配选中项：输入框文字等于某项的 getText() 时，该项即为选中项，否则为 -1。</li>
 * </ul>
 */
@SuppressWarnings("unchecked")
public class EditSpinner extends LinearLayout {
    private final EditText mEditText;
    private final ImageView mArrow;
    private final List<Object> mItems = new ArrayList<>();
    private SelectListener mSelectListener;
    private int mSelectPos = -1;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mArrow = new ImageView(context);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrow);

        mArrow.setOnClickListener(v -> openMenus());
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openMenus();
            }
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSelectPos = indexOfText(s.toString());
            }
        });
    }

    public void setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectPos = indexOfText(getText());
    }

    public void setOnItemClickListener(SelectListener listener) {
        mSelectListener = listener;
    }

    public void setText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * 选中第 position 项并回调；position 为负时清空文字、不回调
     */
    public void setSelectPosition(int position) {
        if (position < 0) {
            setText("");
            return;
        }
        Object item = mItems.get(position);
        setText(textOf(item));
        mSelectPos = position;
        if (mSelectListener != null) {
            mSelectListener.select(item, position);
        }
    }

    /**
     * 选中文字与 item 相同的项；没有这样的项时只显示 item 的文字
     */
    public void setSelectedItem(Object item) {
        int index = indexOfText(textOf(item));
        if (index >= 0) {
            setSelectPosition(index);
        } else {
            setText(textOf(item));
        }
    }

    public int getSelectItemPos() {
        return mSelectPos;
    }

    public Object getSelectItem() {
        return mSelectPos >= 0 ? mItems.get(mSelectPos) : null;
    }

    public void clear() {
        setText("");
        if (mSelectListener != null) {
            mSelectListener.select(null, -1);
        }
    }

    /**
     * 用户点开下拉框：还没有选项时让监听去加载
     */
    private void openMenus() {
        if (mItems.isEmpty() && mSelectListener != null) {
            mSelectListener.preLoadData();
        } else {
            showMenus();
        }
    }

    /**
     * 打开下拉列表（可以继续输入），没有选项时不显示
     */
    public void showMenus() {
        if (mItems.isEmpty()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        for (Object item : mItems) {
            labels.add(item instanceof ISpinnerLabel ? ((ISpinnerLabel) item).spinnerLabel() : String.valueOf(item));
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            setSelectPosition(position);
        });
        popup.show();
    }

    private int indexOfText(String text) {
        if (text.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (text.equals(textOf(mItems.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static String textOf(Object item) {
        return item instanceof ISpinnerLabel ? ((ISpinnerLabel) item).getText() : String.valueOf(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        mArrow.setEnabled(enabled);
    }
}
