// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * 折线图数据
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
