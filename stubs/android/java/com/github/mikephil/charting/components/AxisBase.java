// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 坐标轴公共设置；本替代实现不绘制，这些设置不保存
 */
public abstract class AxisBase extends ComponentBase {

    public void setAxisLineWidth(float width) {
    }

    /**
     * MPAndroidChart fixes the axis range with these; ignored here.
     */
    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }
}
