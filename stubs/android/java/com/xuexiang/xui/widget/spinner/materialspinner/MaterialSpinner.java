// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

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
    private OnItemSelectedListener mOnItemSelectedListener;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(v -> showMenus());
    }

    public <T> MaterialSpinner setItems(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        setText(mItems.isEmpty() ? "" : textOf(mItems.get(0)));
        return this;
    }

    @SafeVarargs
    public final <T> MaterialSpinner setItems(T... items) {
        return setItems(Arrays.asList(items));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedIndex(int position) {
        select(position, PROGRAMMATIC_ID);
    }

    @SuppressWarnings("unchecked")
    private void select(int position, long id) {
        if (position >= mItems.size()) {
            return;
        }
        Object item = mItems.get(position);
        setText(textOf(item));
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, position, id, item);
        }
    }

    private void showMenus() {
        List<String> labels = new ArrayList<>();
        for (Object item : mItems) {
            labels.add(item instanceof ISpinnerLabel ? ((ISpinnerLabel) item).spinnerLabel() : String.valueOf(item));
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            select(position, position);
        });
        popup.show();
    }

    private static String textOf(Object item) {
        return item instanceof ISpinnerLabel ? ((ISpinnerLabel) item).getText() : String.valueOf(item);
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
