/*
 * Shows polled measurement-point values as a line chart, a bar chart or a text list, with the
 * presenter choosing which of loadLineChartView, loadBarChartView or loadList to call from the
 * chart type set by the three toggle buttons. The chart and the list share one screen area and
 * swap visibility, so only one is visible after a load. Both chart loaders reuse the CombinedData
 * the chart already holds and clear the other kind of series. They then either replace all series
 * or append to series matched by point id label. lazyLoadData configures the chart and wires the
 * buttons before any data arrives, and startLoop hands the query to the presenter.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.FileUtils;
import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.view.BitmapUtil;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseXLazyLoadFragment;
import cn.bramevo.mes2.bean.TestPointValueBean;
import cn.bramevo.mes2.databinding.FragmentPointChartBinding;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;
import cn.bramevo.mes2.util.PermissionsHelper;
import cn.bramevo.mes2.widget.MyCombinedChart;
import cn.bramevo.mes2.widget.MyMarkerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.xuexiang.xui.utils.ColorUtils;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * View side of the point chart contract; the presenter drives every data load through the IView
 * callbacks below.
 */
public class PointChartFragment extends BaseXLazyLoadFragment<FragmentPointChartBinding, PointChartPresenter> implements IPointChartContract.IView {
    @Override
    protected FragmentPointChartBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPointChartBinding.inflate(inflater, container, false);
    }


    private ChartListAdapter chartListAdapter;
    private final int[] colors = new int[]{ColorTemplate.COLORFUL_COLORS[0], ColorTemplate.COLORFUL_COLORS[1],
            ColorTemplate.COLORFUL_COLORS[2], ColorTemplate.COLORFUL_COLORS[3], ColorTemplate.COLORFUL_COLORS[4]};

    @Override
    protected PointChartPresenter getPresenter() {
        return new PointChartPresenter();
    }

    @Override
    protected void initData() {

    }




    /**
     * Enables the drawing cache and destroys any stale one, so getDrawingCache rebuilds it from
     * what is on screen now. The cache is copied to RGB_565 (no alpha) so the returned bitmap does
     * not depend on the view's cache. Returns null when the view yields no cache.
     */
    public Bitmap getViewCacheBitmap(View bgPicImg) {//获取视图缓存图片
        bgPicImg.setDrawingCacheEnabled(true);
        bgPicImg.destroyDrawingCache();
        Bitmap drawingCache = bgPicImg.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            // 拷贝图片
            bitmap = drawingCache.copy(Bitmap.Config.RGB_565, false);
        }
        return bitmap;
    }


    @Override
    protected void lazyLoadData() {
        // The chart must be configured (axes, legend, marker) before any listener can trigger a
        // presenter redraw.
        intChart();
        mBinding.showListChart.setOnClickListener(v -> {
            // Unlike the chart buttons, the icons are switched whether or not the type actually
            // changed, because the return value is ignored here.
            mPresenter.setChartType(3);
            mBinding.showListChart.setImageResource(R.mipmap.chart_txt_icon);
            mBinding.showLineChart.setImageResource(R.mipmap.chart_line_unselect_icon);
            mBinding.showBarChart.setImageResource(R.mipmap.chart_bar_unselect_icon);
        });
        mBinding.showLineChart.setOnClickListener(v -> {
            // setChartType returns true only when the type changed, and in that case the presenter
            // has already redrawn from its history. The highlight is cleared so a marker from the
            // previous series does not stay on screen.
            if (mPresenter.setChartType(1)) {
                mBinding.showListChart.setImageResource(R.mipmap.chart_txt_unselect_icon);
                mBinding.showLineChart.setImageResource(R.mipmap.chart_line_icon);
                mBinding.showBarChart.setImageResource(R.mipmap.chart_bar_unselect_icon);
                mBinding.chart.highlightValue(null);
            }
        });
        mBinding.showBarChart.setOnClickListener(v -> {
            if (mPresenter.setChartType(2)) {
                mBinding.showListChart.setImageResource(R.mipmap.chart_txt_unselect_icon);
                mBinding.showLineChart.setImageResource(R.mipmap.chart_line_unselect_icon);
                mBinding.showBarChart.setImageResource(R.mipmap.chart_bar_icon);
                mBinding.chart.highlightValue(null);
            }
        });
        mBinding.refresh.setOnClickListener(v -> {
            mPresenter.refresh();
        });
        mBinding.download.setOnClickListener(v -> {
            // The snapshot is taken before the permission request, on the UI thread, so it shows
            // the screen as it was when the button was tapped.
            final Bitmap viewCacheBitmap = getViewCacheBitmap(mBinding.chartRootView);
            PermissionsHelper.readSdCard(getActivity(), () -> {
                // The file name is the current epoch milliseconds, so each save gets a new name in
                // the DCIM directory.
                String file1 = FileUtils.getPath(Environment.DIRECTORY_DCIM) + new Date().getTime() + ".jpg";


                boolean status = FileUtils.saveFile(BitmapUtil.bitmapToByte(viewCacheBitmap), new File(file1));

                // The toast reports the full saved path on success, or a failure message.
                Toasty.success(getContext(), (status ? "已经成功保存到" + file1 : "保存失败")).show();
            });
        });
    }


    /**
     * 开始测点轮询
     */
    @Override
    public void startLoop(SubmitPointEntry entry) {
        // The loading indicator is hidden by the presenter when a response or an error arrives.
        showLoading();
        mPresenter.startLoop(entry);
    }

    @Override
    public void loadList(List<TestPointValueBean> data, boolean isAdd) {
        // The first call builds the adapter with the whole list, and later calls let updateList
        // append or replace according to isAdd. onDestroyView nulls the adapter, so a recreated
        // view gets a new adapter bound to its new RecyclerView.
        if (chartListAdapter == null) {
            chartListAdapter = new ChartListAdapter(data);
            mBinding.chartRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            mBinding.chartRlv.setAdapter(chartListAdapter);
        } else {
            chartListAdapter.updateList(data, isAdd);
        }
        // INVISIBLE rather than GONE keeps the chart's layout size, so switching back does not
        // reflow the screen.
        if (mBinding.chartTxtRootView.getVisibility() != View.VISIBLE) {
            mBinding.chartTxtRootView.setVisibility(View.VISIBLE);
            mBinding.chart.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Series colors by dataset position; they survive view recreation and are cleared only in
     * onDestroy, so a series keeps its color across redraws.
     */
    private ArrayList<Integer> mColors = new ArrayList<>();

    /**
     * Callers pass the current dataset count, which grows by one per new series, so an uncached
     * index always equals mColors.size() and the list stays aligned. Example: with 2 cached
     * colors, a third series asks for index 2, gets a new random dark color, and that color is
     * stored at position 2.
     */
    private int getColor(int index) {
        if (mColors.size() > index) {
            return mColors.get(index);
        }
        int randomDarkColor = ColorUtils.getRandomDarkColor();
        mColors.add(randomDarkColor);

        return randomDarkColor;
    }

    /**
     * 更新图表数据
     */
    @Override
    public void loadLineChartView(List<TestPointValueBean> data, boolean isAdd) {

        // Builds or updates the line series from one batch. With isAdd false the batch replaces
        // all series; with isAdd true its entries are appended to the series whose label matches
        // the point id, and unmatched points get a new series.
        final MyCombinedChart chart = mBinding.chart;

        // Line and bar series live in one CombinedData, so the existing one is reused; a new one
        // is created only on first load.
        CombinedData data1 = chart.getOriginalData();
        if (data1 == null) {
            data1 = new CombinedData();
        }

        BarData barData = data1.getBarData();
        if (barData != null) {
            // Bar series are emptied so that, after a switch from bars, only lines are drawn.
            barData.clearValues();
        }

        boolean isNewData = false;
        LineData lineData = data1.getLineData();
        // isNewData means the line data is not yet attached and must go through setData below.
        // Otherwise the existing object is edited in place and only notified.
        if (lineData == null) {
            lineData = new LineData(new ArrayList<>());
            isNewData = true;
        } else if (!isAdd) {
            lineData.clearValues();
        }
        LineDataSet dataSet;
        //设置折线图数据集
        for (int i = 0; i < data.size(); i++) {
            TestPointValueBean bean = data.get(i);

            //追加数据时,如果存在历史图表数据,获取历史图表数据信息
            dataSet = null;
            // Lookup by label ignores case. It happens only when appending, so in replace mode
            // every point gets a fresh series.
            if (isAdd)
                dataSet = (LineDataSet) lineData.getDataSetByLabel(bean.getPointId(), true);

            // 新增数据
            ArrayList<Entry> pointValues = bean.getEntries();
            // A point with no entries adds nothing, and if it has no series yet none is created.
            if (pointValues != null && pointValues.size() > 0) {
                if (dataSet != null) {
                    //添加图表数据
                    for (Entry value : pointValues) {
                        dataSet.addEntry(value);
                    }
                } else {
                    dataSet = new LineDataSet(pointValues, bean.getPointId());

                    // 设置线属性
                    dataSet.setLineWidth(2f);
                    // 设置点属性
                    dataSet.setCircleRadius(3f);
                    dataSet.setValueTextSize(10f);
                    dataSet.setDrawValues(false);

                    // The color index is taken before addDataSet, so the first series uses index
                    // 0.
                    int color = getColor(lineData.getDataSetCount());
                    dataSet.setColor(color);


                    dataSet.setCircleColor(color);


                    //设置虚线及虚线高亮线
                    dataSet.enableDashedLine(10, 10, 0);
                    dataSet.enableDashedHighlightLine(10, 10, 0);

                    lineData.addDataSet(dataSet);
                }
            }
            if (dataSet != null) {
                LogUtils.i(TAG, "EntryCount=" + dataSet.getEntryCount());
            }
        }

        //重新设置X轴坐标点的坐标范围

        final float lineDataXMax = lineData.getXMax();
        //设置X轴坐标点
        XAxis xAxis = chart.getXAxis();
        // Pads the right edge by a ninth of the range so the last point is not on the border, e.g.
        // xMax 90 gives 100. At 10 or below the axis is fixed at 10, so a few points still spread
        // over a readable width.
        xAxis.setAxisMaximum(lineDataXMax > 10f ? lineDataXMax * 10f / 9f : 10);
        xAxis.setAxisMinimum(lineData.getXMin());

        //重新设置Y轴坐标的坐标范围
        final float lineDataYMax = lineData.getYMax();
        YAxis leftAxis = chart.getAxisLeft();
        // Same one-ninth headroom on Y, e.g. a maximum of 45 gives 50. The minimum stays 0 from
        // intChart.
        leftAxis.setAxisMaximum(lineDataYMax * 10f / 9f);


        //将数据重新加入图表中
        chart.resetTracking();
        // Fresh data must be attached with setData. Reused data only needs notifying so the chart
        // recomputes its bounds.
        if (isNewData) {

            data1.setLineData(lineData);
            chart.setData(data1);
        } else {
            data1.notifyDataChanged();
            chart.notifyDataSetChanged();
        }
        chart.invalidate();
        // Every load, appends included, replays a 1.5 second X animation.
        chart.animateX(1500);
        if (chart.getVisibility() != View.VISIBLE) {
            chart.setVisibility(View.VISIBLE);
            mBinding.chartTxtRootView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadBarChartView(List<TestPointValueBean> data, boolean isAdd) {
        // Bar counterpart of the line loader, with the same replace/append rules. It copies
        // entries into BarEntry objects and groups the bars side by side when there is more than
        // one series.
        final MyCombinedChart chart = mBinding.chart;
        CombinedData data1 = chart.getOriginalData();
        if (data1 == null) {
            data1 = new CombinedData();
        }
        LineData lineData = data1.getLineData();
        if (lineData != null) {
            // Line series are emptied so only bars are drawn.
            lineData.clearValues();
        }
        boolean isNewData = false;
        BarData barData = data1.getBarData();
        if (barData == null) {
            barData = new BarData(new ArrayList<>());

            // The bar width is set only when the bar data is created, and reused data keeps it.
            barData.setBarWidth(0.5f);
            isNewData = true;
        } else if (!isAdd) {
            barData.clearValues();
        }
        BarDataSet dataSet;
        //设置柱状图数据集
        for (int i = 0; i < data.size(); i++) {
            TestPointValueBean bean = data.get(i);

            //追加数据时,如果存在历史图表数据,获取历史图表数据信息
            dataSet = null;
            if (isAdd)
                dataSet = (BarDataSet) barData.getDataSetByLabel(bean.getPointId(), true);

            // 新增数据
            ArrayList<Entry> pointValues = bean.getEntries();
            if (pointValues != null && pointValues.size() > 0) {
                final ArrayList<BarEntry> barEntries = new ArrayList<>();
                for (Entry p : pointValues) {
                    // BarDataSet needs BarEntry objects, so each point's x and y are copied into
                    // new entries rather than sharing the bean's Entry list.
                    barEntries.add(new BarEntry(p.getX(), p.getY()));
                }

                if (dataSet != null) {
                    //添加图表数据
                    for (BarEntry value : barEntries) {
                        dataSet.addEntry(value);
                    }
                } else {
                    dataSet = new BarDataSet(barEntries, bean.getPointId());


                    dataSet.setValueTextSize(10f);
                    dataSet.setDrawValues(false);

                    dataSet.setColor(getColor(barData.getDataSetCount()));

                    barData.addDataSet(dataSet);
                }
                // Recomputes this set's min and max after entries were appended.
                dataSet.notifyDataSetChanged();
            }
        }

        int setCount = barData.getDataSetCount();
        // setCount is a divisor below, so it is held at least 1 to avoid dividing by zero on empty
        // data. With several series, groupBars lays them out side by side from x 0 with the given
        // spaces.
        if (setCount <= 1) {
            setCount = 1;
        } else {
            final float groupSpace = 0.1f;
            final float barSpace = 0.02f;
            barData.groupBars(0.0f, groupSpace, barSpace);
        }

        //重新设置X轴坐标点的坐标范围

        final float xMax = barData.getXMax();
        //设置X轴坐标点
        XAxis xAxis = chart.getXAxis();
        float max = xMax;
        // 20 / setCount is integer division. With 3 series, 20 / 3 = 6, so max = 6.5; max never
        // goes below 1.2.
        if (max * setCount < 20) {
            max = 20 / setCount + 0.5f;
            if (max < 1.2f) {
                max = 1.2f;
            }
        }
        final int entryCount = barData.getEntryCount();
        // Example: one series with xMax 5 and 6 entries. 5 < 20 gives max 20.5, then 20.5 * 1 *
        // 0.6 = 12.3, plus 0.02 * 6 gives 12.42.
        float maximum = max * setCount * 0.6f;
        maximum += 0.02f * entryCount;
        xAxis.setAxisMaximum(maximum);
        xAxis.setAxisMinimum(barData.getXMin());

        //重新设置Y轴坐标的坐标范围
        final float lineDataYMax = barData.getYMax();
        YAxis leftAxis = chart.getAxisLeft();
        // Same one-ninth Y headroom as the line chart.
        leftAxis.setAxisMaximum(lineDataYMax * 10f / 9f);


        //将数据重新加入图表中
        chart.resetTracking();
        if (isNewData) {
            data1.setBarData(barData);
            chart.setData(data1);
        } else {
            // Reused data is notified through the chart's current data, then the chart recomputes
            // its layout.
            chart.getData().notifyDataChanged();

            chart.notifyDataSetChanged();
        }
        chart.invalidate();
        chart.animateY(1500);
        if (chart.getVisibility() != View.VISIBLE) {
            chart.setVisibility(View.VISIBLE);
            mBinding.chartTxtRootView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 初始化图表控件
     */
    private void intChart() {


        // Runs once per lazy load and sets up everything data-independent. The loaders change only
        // the axis ranges afterwards.
        CombinedChart chart = mBinding.chart;
        chart.getDescription().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineWidth(1);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1.0f);
        // Fixes the Y floor at 0. The loaders set only the maximum.
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisMinimum(0);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // X values are slot numbers computed by the presenter, not readable times, so the axis
        // labels are hidden.
        xAxis.setDrawLabels(false);

        // 设置交互
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the X and Y axes scale independently.
        chart.setPinchZoom(false);

        // 设置图例样式
        Legend mLegend = chart.getLegend();
        mLegend.setForm(Legend.LegendForm.CIRCLE);

        // 设置标示，就是那个显示点击折线点的值的
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);


    }

    @Override
    public void refresh() {

    }


    @Override
    public void onDestroyView() {
        // The chart is cleared and the adapter dropped together with the view, so a recreated view
        // starts without old series or a stale adapter.
        mBinding.chart.clear();
        chartListAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Colors are cleared only here, when the fragment itself is destroyed.
        mColors.clear();
        chartListAdapter = null;
    }
}
