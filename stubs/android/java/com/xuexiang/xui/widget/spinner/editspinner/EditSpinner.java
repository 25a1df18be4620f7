// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner.editspinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * <li>输入文字时按包含关系过滤下拉列表。</li>
 * <li>在列表中点选、setSelectPosition()、setSelectedItem() 会回调 select(item, position)；clear() 回调 select(null, -1)。</li>
 * <li>setText()/setItems()/手动输入不回调，只按文字重新匹配选中项：输入框文字等于某项的 getText() 时，该项即为选中项，否则为 -1。</li>
 * </ul>
 */
public class EditSpinner extends FrameLayout {
    private final EditText mEditText;
    private final ImageView mArrow;
    private final List<Object> mItems = new ArrayList<>();
    private final List<Integer> mShownIndexes = new ArrayList<>();
    private ListPopupWindow mPopup;
    private SelectListener mSelectListener;
    private int mSelectPos = -1;
    private boolean mInternalChange;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        String hint = null;
        boolean enable = isEnabled();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("es_hint".equals(name) || "hint".equals(name)) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    hint = resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i);
                } else if ("es_enable".equals(name)) {
                    enable = attrs.getAttributeBooleanValue(i, enable);
                }
            }
        }

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (hint != null) {
            mEditText.setHint(hint);
        }
        container.addView(mEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mArrow = new ImageView(context);
        mArrow.setImageResource(android.R.drawable.arrow_down_float);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mArrow.setPadding(pad, pad, pad, pad);
        container.addView(mArrow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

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
                if (mInternalChange) {
                    return;
                }
                mSelectPos = indexOfText(s.toString());
                if (mEditText.hasFocus() && isEnabled()) {
                    showFilteredMenus(s.toString());
                }
            }
        });
        setEnabled(enable);
    }

    // ---------------------------------------------------------------- items

    public EditSpinner setItems(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectPos = indexOfText(getText());
        dismissMenus();
        return this;
    }

    public EditSpinner setOnItemClickListener(SelectListener listener) {
        mSelectListener = listener;
        return this;
    }

    public EditSpinner setText(String text) {
        setTextInternal(text);
        mSelectPos = indexOfText(getText());
        return this;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    @SuppressWarnings("unchecked")
    public EditSpinner setSelectPosition(int position) {
        dismissMenus();
        if (position < 0 || position >= mItems.size()) {
            mSelectPos = -1;
            setTextInternal("");
            return this;
        }
        mSelectPos = position;
        Object item = mItems.get(position);
        setTextInternal(textOf(item));
        if (mSelectListener != null) {
            mSelectListener.select(item, position);
        }
        return this;
    }

    public EditSpinner setSelectedItem(Object item) {
        int index = mItems.indexOf(item);
        if (index < 0 && item != null) {
            index = indexOfText(textOf(item));
        }
        if (index >= 0) {
            return setSelectPosition(index);
        }
        return setText(item == null ? "" : textOf(item));
    }

    public int getSelectItemPos() {
        return mSelectPos;
    }

    public Object getSelectItem() {
        return mSelectPos >= 0 && mSelectPos < mItems.size() ? mItems.get(mSelectPos) : null;
    }

    public Object getSelectedItem() {
        return getSelectItem();
    }

    @SuppressWarnings("unchecked")
    public void clear() {
        dismissMenus();
        mSelectPos = -1;
        setTextInternal("");
        if (mSelectListener != null) {
            mSelectListener.select(null, -1);
        }
    }

    // ---------------------------------------------------------------- menus

    public void showMenus() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            indexes.add(i);
        }
        showIndexes(indexes);
    }

    private void openMenus() {
        if (!isEnabled()) {
            return;
        }
        if (mItems.isEmpty()) {
            if (mSelectListener != null) {
                mSelectListener.preLoadData();
            }
            return;
        }
        if (mPopup != null && mPopup.isShowing()) {
            dismissMenus();
        } else {
            showMenus();
        }
    }

    private void showFilteredMenus(String key) {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.isEmpty(key) || labelOf(mItems.get(i)).contains(key)) {
                indexes.add(i);
            }
        }
        showIndexes(indexes);
    }

    private void showIndexes(List<Integer> indexes) {
        if (indexes.isEmpty() || !isAttachedToWindow()) {
            dismissMenus();
            return;
        }
        mShownIndexes.clear();
        mShownIndexes.addAll(indexes);
        List<String> labels = new ArrayList<>();
        for (Integer index : indexes) {
            labels.add(labelOf(mItems.get(index)));
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(false);
            mPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
            mPopup.setOnItemClickListener((parent, view, position, id) -> {
                if (position >= 0 && position < mShownIndexes.size()) {
                    setSelectPosition(mShownIndexes.get(position));
                }
            });
        }
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        int maxHeight = (int) (240 * getResources().getDisplayMetrics().density);
        float itemHeight = 48 * getResources().getDisplayMetrics().density;
        mPopup.setHeight(labels.size() * itemHeight > maxHeight ? maxHeight : ListPopupWindow.WRAP_CONTENT);
        mPopup.show();
    }

    private void dismissMenus() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    // ---------------------------------------------------------------- helpers

    private void setTextInternal(String text) {
        mInternalChange = true;
        mEditText.setText(text == null ? "" : text);
        mEditText.setSelection(mEditText.length());
        mInternalChange = false;
    }

    private int indexOfText(String text) {
        if (TextUtils.isEmpty(text)) {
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
        if (item == null) {
            return "";
        }
        if (item instanceof ISpinnerLabel) {
            String text = ((ISpinnerLabel) item).getText();
            return text == null ? "" : text;
        }
        return String.valueOf(item);
    }

    private static String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof ISpinnerLabel) {
            String label = ((ISpinnerLabel) item).spinnerLabel();
            return label == null ? "" : label;
        }
        return String.valueOf(item);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        mArrow.setEnabled(enabled);
        if (!enabled) {
            dismissMenus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        dismissMenus();
        super.onDetachedFromWindow();
    }
}
