// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 用布局文件做的标记视图；本替代实现的图表不画标记，refreshContent 不会被调用
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /**
     * MPAndroidChart keeps a reference to the chart; this stub stores nothing.
     */
    public void setChartView(Chart<?> chart) {
    }

    public void refreshContent(Entry e, Highlight highlight) {
    }
}
