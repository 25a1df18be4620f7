/*
 * Base screen that shows a list of items as a horizontal bar chart and colors each bar by its
 * share of the total. initData configures the chart once and reads the "data" intent extra, which
 * subclasses can read through getParaJson. Subclasses supply the chart description and call
 * loadView with their items. loadView splits the bars into up to three colored data sets by share
 * and writes the formatted total below the chart. Value selection on the chart is only logged.
 */
package cn.bramevo.mes2.ui.statistics.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.IBarEntry;
import cn.bramevo.mes2.databinding.ActivityBaseHorBarChartBinding;
import cn.bramevo.mes2.ui.statistics.ValueFormatter;
import cn.bramevo.mes2.ui.statistics.XValueFormatter;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向柱状统计图通用
 */
public abstract class BaseHorBarChartActivity extends BaseBingingActivity<ActivityBaseHorBarChartBinding, BasePresenter> implements OnChartValueSelectedListener {
    /**
     * Set up in initHBarChart and filled by loadView.
     */
    protected HorizontalBarChart hBarChart;
    /**
     * Bar colors per share band, from low to high. The same array, read left to right, draws the
     * legend gradient.
     */
    protected int[] mColors = new int[]{
            Color.GREEN, Color.BLUE, Color.RED
    };
    /**
     * Upper bounds of the two lower bands, as a fraction of the total. A bar at or above the last
     * bound goes into the top band.
     */
    protected float[] mLevels = new float[]{0.33f, 0.66f};

    private String mJson;

    @Override
    protected ActivityBaseHorBarChartBinding getBinding() {
        return ActivityBaseHorBarChartBinding.inflate(getLayoutInflater());
    }

    public String getParaJson() {
        return mJson;
    }

    @Override
    protected void initData() {
        initHBarChart();
        // Raw string extra "data", exposed through getParaJson for subclasses.
        mJson = getIntent().getStringExtra("data");
    }

    private void initHBarChart() {

        hBarChart = mBinding.chart;
        hBarChart.setOnChartValueSelectedListener(this);
        hBarChart.setHighlightPerDragEnabled(false);

        hBarChart.setDrawValueAboveBar(false);

        Description description = hBarChart.getDescription();
        description.setText(getDescription());
        description.setXOffset(-10);
        description.setEnabled(true);

        hBarChart.setFitBars(true);
        hBarChart.setPinchZoom(false);
        hBarChart.setDrawGridBackground(false);

        XAxis xAxis = hBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Bars are placed at x = 1, 2, ..., so a minimum of 0 leaves space before the first bar.
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new XValueFormatter());

        YAxis yRight = hBarChart.getAxisRight();
        yRight.setDrawAxisLine(true);
        yRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yRight.setDrawGridLines(false);
        yRight.setStartAtZero(true);

        YAxis yLeft = hBarChart.getAxisLeft();
        yLeft.setAxisMinimum(0);
        yLeft.setEnabled(false);
        yLeft.setStartAtZero(true);

        Legend legend = hBarChart.getLegend();
        legend.setEnabled(false);

        // The gradient uses the band colors, so the legend strip reads from low share to high
        // share.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mColors);
        mBinding.legend.setBackground(gd);
    }

    protected <T extends IBarEntry> void loadView(List<T> list) {
        BarData data = new BarData();
        ValueFormatter valueFormatter = new ValueFormatter();
        // The total is summed from each item's string value, while bar lengths and shares use
        // getValue().
        double total = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                IBarEntry item = list.get(i);
                total += StringUtils.toDouble(item.getStrValue());
            }
            // Avoids dividing by zero: when the total is 0 or less, each share is the raw value.
            float realTotal = total > 0 ? (float) total : 1f;
            BarDataSet set0 = null, set1 = null, set2 = null;
            for (int i = 0; i < list.size(); i++) {
                IBarEntry item = list.get(i);
                float value = item.getValue();
                // The item itself is attached as the entry's data, so selection callbacks receive
                // it with the entry.
                BarEntry entry = new BarEntry(i + 1, value, item);
                // Example: values 10, 20 and 70 with a total of 100 give shares 0.1 and 0.2, which
                // fall in the first band (green), and 0.7, which falls in the top band (red).
                float percent = value / realTotal;
                if (percent < mLevels[0]) {
                    // Each band's data set is created lazily on its first bar, so bands with no
                    // bars never exist.
                    if (set0 == null) {
                        set0 = new BarDataSet(new ArrayList<>(), "level0");
                        set0.setValueFormatter(valueFormatter);
                        set0.setColor(mColors[0]);
                        set0.setHighLightAlpha(50);
                    }
                    set0.addEntry(entry);
                } else if (percent < mLevels[1]) {
                    if (set1 == null) {
                        set1 = new BarDataSet(new ArrayList<>(), "level1");
                        set1.setValueFormatter(valueFormatter);
                        set1.setColor(mColors[1]);
                        set1.setHighLightAlpha(50);
                    }
                    set1.addEntry(entry);
                } else {
                    if (set2 == null) {
                        set2 = new BarDataSet(new ArrayList<>(), "level2");
                        set2.setValueFormatter(valueFormatter);
                        set2.setColor(mColors[2]);
                        set2.setHighLightAlpha(50);
                    }
                    set2.addEntry(entry);
                }
            }

            // Only bands that received bars are added, in low-to-high order.
            if (set0 != null) {
                data.addDataSet(set0);
            }
            if (set1 != null) {
                data.addDataSet(set1);
            }
            if (set2 != null) {
                data.addDataSet(set2);
            }
        }
        // This also runs for a null or empty list, which sets an empty data set and shows the
        // total formatted from 0.
        data.setValueTextSize(12);
        data.setBarWidth(0.5f);
        hBarChart.setData(data);
        hBarChart.animateY(2000);
        mBinding.tvTotalCount.setText(getTotal(total));
    }

    protected String getTotal(double total) {
        // Formats with 3 as the decimals argument. Subclasses may override this for other display
        // formats.
        return StringUtils.formatDecimal(total + "", 3);
    }

    protected abstract String getDescription();


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        LogUtils.i(TAG, "onValueSelected " + e);
    }

    @Override
    public void onNothingSelected() {
        LogUtils.i(TAG, "onNothingSelected ");

    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen creates no presenter.
        return null;
    }
}
