// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

/**
 * 数值文字格式化：坐标轴标签用 getFormattedValue，柱子上的数值用 getBarLabel
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }
}
