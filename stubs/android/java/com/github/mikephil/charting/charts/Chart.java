// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表基类：只保存数据和设置，不绘制图形，没有动画；点击按位置选中各数据集里 x 在该处的值
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * 类目是否沿纵向排列(横向柱状图为 true, 自下而上)
     */
    protected boolean isCategoryVertical() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A value is picked by position, not by hit-testing: all entries are sorted by x and the
        // tap's share of the width (or of the height from the bottom) chooses one, e.g. 60% of the
        // width over 5 entries gives index 3; the library takes the drawn point nearest the tap.
        if (event.getAction() == MotionEvent.ACTION_UP && mSelectionListener != null) {
            // 所有数据集的值按 x 排开, 取点击位置上的那个
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
                DataSet<?> set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    entries.add(set.getEntryForIndex(j));
                }
            }
            if (entries.isEmpty()) {
                mSelectionListener.onNothingSelected();
            } else {
                entries.sort((a, b) -> Float.compare(a.getX(), b.getX()));
                float fraction = isCategoryVertical() ? 1 - event.getY() / getHeight() : event.getX() / getWidth();
                int index = Math.max(0, Math.min(entries.size() - 1, (int) (fraction * entries.size())));
                mSelectionListener.onValueSelected(entries.get(index), new Highlight());
            }
        }
        return true;
    }

    // 以下只影响绘制、动画和触摸，本替代实现不做处理

    public void setMarker(MarkerView marker) {
    }

    /**
     * Ignored, so taps still select values; in the library false turns off touch handling.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void highlightValue(Highlight highlight) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }
}
