// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * 柱状图数据
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData() {
        super();
    }

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    // 以下只影响柱子的宽度和并排位置（真实库的 groupBars 会改写各柱子的 x），本替代实现不绘制，不做处理

    public void setBarWidth(float barWidth) {
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }
}
