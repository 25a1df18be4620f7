package cn.bramevo.mes2.ui.statistics;

import com.github.mikephil.charting.data.BarEntry;

public class YValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public String getBarLabel(BarEntry barEntry) {
        Object data = barEntry.getData();
        return data.toString();
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
