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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * 图表基类：只保存数据和设置，不绘制图形，没有动画；点击按位置选中第一个数据集里对应的值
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
        if (event.getAction() == MotionEvent.ACTION_UP && mSelectionListener != null) {
            DataSet<?> set = mData == null || mData.getDataSetCount() == 0 ? null : mData.getDataSetByIndex(0);
            if (set == null || set.getEntryCount() == 0) {
                mSelectionListener.onNothingSelected();
            } else {
                float fraction = isCategoryVertical() ? 1 - event.getY() / getHeight() : event.getX() / getWidth();
                int index = Math.max(0, Math.min(set.getEntryCount() - 1, (int) (fraction * set.getEntryCount())));
                mSelectionListener.onValueSelected(set.getEntryForIndex(index), new Highlight());
            }
        }
        return true;
    }

    // 以下只影响绘制、动画和触摸，本替代实现不做处理

    public void setMarker(MarkerView marker) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void highlightValue(Highlight highlight) {
    }

    public void animateX(int durationMillis) {
    }

    public void animateY(int durationMillis) {
    }
}
