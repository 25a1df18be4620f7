// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * 组合图数据：柱状图数据 + 折线图数据。getDataSets() 是两者数据集的合集。
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setBarData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public void setLineData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public LineData getLineData() {
        return mLineData;
    }

    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mBarData != null) {
            mBarData.notifyDataChanged();
            mDataSets.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            mLineData.notifyDataChanged();
            mDataSets.addAll(mLineData.getDataSets());
        }
    }

    @Override
    public void clearValues() {
        if (mBarData != null) {
            mBarData.clearValues();
        }
        if (mLineData != null) {
            mLineData.clearValues();
        }
        notifyDataChanged();
    }
}
