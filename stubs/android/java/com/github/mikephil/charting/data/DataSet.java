// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 数据集基类：一组同标签的数据点
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> mEntries;
    private final String mLabel;

    public DataSet(List<T> entries, String label) {
        // A null list is kept as is, so counting entries throws later; the library replaces null
        // with an empty list.
        mEntries = entries;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void addEntry(T entry) {
        mEntries.add(entry);
    }

    // 以下只影响绘制，本替代实现不做处理

    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setHighLightAlpha(int alpha) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void setValueTextSize(float size) {
    }
}
