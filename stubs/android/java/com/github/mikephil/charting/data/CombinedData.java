// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

/**
 * 组合图数据：柱状图数据 + 折线图数据
 */
public class CombinedData extends ChartData<DataSet<?>> {
    private BarData mBarData;
    private LineData mLineData;

    public void setBarData(BarData data) {
        mBarData = data;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public void setLineData(LineData data) {
        mLineData = data;
    }

    public LineData getLineData() {
        return mLineData;
    }
}
