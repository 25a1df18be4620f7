/*
 * Line-plus-bar chart view. getOriginalData returns the chart's own data object from getData. That
 * object is null until data is set, so edits made through it need a notifyDataSetChanged call
 * before they are redrawn.
 */
package cn.bramevo.mes2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;

/**
 * 组合图表（折线 + 柱状），getOriginalData() 取当前图表数据用于追加
 */
public class MyCombinedChart extends CombinedChart {

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedData getOriginalData() {
        return getData();
    }
}
