// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.xuexiang.xui.widget.spinner.ISpinnerLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下拉选择框（只能选，不能输入）。
 * <ul>
 * <li>setItems() 后默认选中第 0 项并显示它的文字，不回调监听。</li>
 * <li>setSelectedIndex(i) 选中第 i 项并回调监听，此时 id 为 {@link #PROGRAMMATIC_ID}（Integer.MIN_VALUE）。</li>
 * <li>用户在下拉列表中点选时回调监听，id 为该项的位置。</li>
 * <li>列表显示 spinnerLabel()（ISpinnerLabel）或 toString()，选中后显示 getText()（ISpinnerLabel）或 toString()。</li>
 * </ul>
 */
public class MaterialSpinner extends AppCompatTextView {
    /**
     * 代码调用 setSelectedIndex() 时回调给监听的 id
     */
    private static final long PROGRAMMATIC_ID = Integer.MIN_VALUE;

    private final List<Object> mItems = new ArrayList<>();
    private int mSelectedIndex = -1;
    private OnItemSelectedListener mOnItemSelectedListener;
    private ListPopupWindow mPopup;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        Drawable[] ds = getCompoundDrawablesRelative();
        if (ds[2] == null) {
            Drawable arrow = ContextCompat.getDrawable(context, android.R.drawable.arrow_down_float);
            setCompoundDrawablesRelativeWithIntrinsicBounds(ds[0], ds[1], arrow, ds[3]);
        }
        setOnClickListener(v -> toggleMenus());
    }

    public <T> MaterialSpinner setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        dismissMenus();
        if (mItems.isEmpty()) {
            mSelectedIndex = -1;
            setText("");
        } else {
            mSelectedIndex = 0;
            setText(textOf(mItems.get(0)));
        }
        return this;
    }

    @SafeVarargs
    public final <T> MaterialSpinner setItems(T... items) {
        return setItems(items == null ? null : Arrays.asList(items));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedIndex(int position) {
        select(position, PROGRAMMATIC_ID);
    }

    @SuppressWarnings("unchecked")
    private void select(int position, long id) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mSelectedIndex = position;
        Object item = mItems.get(position);
        setText(textOf(item));
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, position, id, item);
        }
    }

    private void toggleMenus() {
        if (!isEnabled() || mItems.isEmpty()) {
            return;
        }
        if (mPopup != null && mPopup.isShowing()) {
            dismissMenus();
            return;
        }
        if (!isAttachedToWindow()) {
            return;
        }
        List<String> labels = new ArrayList<>();
        for (Object item : mItems) {
            labels.add(labelOf(item));
        }
        if (mPopup == null) {
            mPopup = new ListPopupWindow(getContext());
            mPopup.setAnchorView(this);
            mPopup.setModal(true);
            mPopup.setOnItemClickListener((parent, view, position, id) -> {
                dismissMenus();
                select(position, position);
            });
        }
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        int maxHeight = (int) (300 * getResources().getDisplayMetrics().density);
        float itemHeight = 48 * getResources().getDisplayMetrics().density;
        mPopup.setHeight(labels.size() * itemHeight > maxHeight ? maxHeight : ListPopupWindow.WRAP_CONTENT);
        mPopup.show();
    }

    private void dismissMenus() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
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
    protected void onDetachedFromWindow() {
        dismissMenus();
        super.onDetachedFromWindow();
    }

    /**
     * 选中监听
     *
     * @param <T> 选项类型
     */
    public interface OnItemSelectedListener<T> {
        /**
         * @param view     下拉框
         * @param position 选中的位置
         * @param id       用户点选时为位置；代码调用 setSelectedIndex() 时为 Integer.MIN_VALUE
         * @param item     选中的项
         */
        void onItemSelected(MaterialSpinner view, int position, long id, T item);
    }
}
