// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/**
 * 柱状图
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 以下只影响绘制，本替代实现不做处理

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * MPAndroidChart pads the x range so edge bars fit.
     */
    public void setFitBars(boolean enabled) {
    }
}
