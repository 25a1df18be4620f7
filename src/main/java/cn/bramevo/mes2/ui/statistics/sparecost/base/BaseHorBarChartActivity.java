/*
 * Draws a horizontal bar chart from IBarEntry items and colours each bar by its share of the total
 * across all entries, then shows that total in a text view. initData builds the chart and stores
 * the "data" intent extra, which subclasses read through getParaJson. A subclass supplies the
 * description text and calls loadView with its entries. No presenter is created, and selecting a
 * bar only writes a log line.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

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

public abstract class BaseHorBarChartActivity extends BaseBingingActivity<ActivityBaseHorBarChartBinding, BasePresenter> implements OnChartValueSelectedListener{
     protected HorizontalBarChart hBarChart;
     /**
      * Indexed by level, level0 to level2; the same order draws the gradient legend strip.
      */
     protected int[] mColors={Color.GREEN,Color.BLUE,Color.RED};
     /**
      * The tests are strict, so a share of exactly 0.33 falls into level1 and exactly 0.66 into
      * level2.
      */
     protected  float mLevels[]={0.33f,0.66f};// share of total: below 0.33 level0, below 0.66 level1, else level2
     /**
      * Raw "data" extra, set in initData and cleared in onDestroy.
      */
     private String mJson;
     @Override
    protected ActivityBaseHorBarChartBinding getBinding() {
        return ActivityBaseHorBarChartBinding.inflate(getLayoutInflater());
    }
    @Override
    protected BasePresenter getPresenter() {
        // No presenter, so this screen makes no presenter calls.
        return null;
    }
    public String getParaJson(){
        return mJson;
    }
    @Override
    protected void initData() {
        // The chart is built before the extra is read; loadView uses hBarChart, so a subclass must
        // not call it before this runs.
        initHBarChart();
         mJson=getIntent().getStringExtra("data");
    }
    private void initHBarChart(){
        hBarChart = (HorizontalBarChart) mBinding.chart;
        hBarChart.setOnChartValueSelectedListener(this);
        hBarChart.setHighlightPerDragEnabled(false);
        hBarChart.setDrawValueAboveBar(false);
        Description description=hBarChart.getDescription();
        description.setText(getDescription());
        description.setXOffset(-10);
        description.setEnabled(true);
        hBarChart.setFitBars(true);
        hBarChart.setPinchZoom(false);
        hBarChart.setDrawGridBackground(false);
        XAxis xAxis=hBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Bars sit at x = 1, 2, …, so a minimum of 0 leaves room before the first bar.
        xAxis.setAxisMinimum(0);
        xAxis.setValueFormatter(new XValueFormatter());
        YAxis yAxisR=hBarChart.getAxisRight();
        yAxisR.setDrawAxisLine(true);
        yAxisR.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisR.setDrawGridLines(false);
        yAxisR.setStartAtZero(true);
        YAxis yAxisL=hBarChart.getAxisLeft();
        yAxisL.setAxisMinimum(0);
        // Only the right axis shows value labels; the left one is hidden but still starts at 0.
        yAxisL.setEnabled(false);
        yAxisL.setStartAtZero(true);
        Legend legend=hBarChart.getLegend();
        legend.setEnabled(false);
        // Left-to-right gradient of the three level colours, drawn behind the legend view.
        GradientDrawable drawable=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,mColors);
        mBinding.legend.setBackground(drawable);
    }
    protected abstract String getDescription();
    /**
     * Sums all entries, files each bar into one of up to three data sets by its share, and
     * replaces the chart data; a null or empty list gives an empty chart and a total of 0.
     */
    protected <T extends IBarEntry> void loadView(List<T> barEntries){
         BarData barData=new BarData();
         double totalCount=0;
         ValueFormatter valueFormatter=new ValueFormatter();
         if(barEntries!=null&&barEntries.size()>0){
             for(int i=0;i<barEntries.size();i++){
                 // The total is parsed from each string value, while bar length and share below
                 // use getValue.
                 totalCount+= StringUtils.toDouble(barEntries.get(i).getStrValue());
             }
             // divisor for the level share; the shown total stays unchanged
             float divisor=totalCount>0?(float)totalCount:1f;
             // Sets are created only when a bar falls into them, so the chart holds only levels
             // that have bars, added in level order.
             BarDataSet level0Set =null;
             BarDataSet level1Set =null;
             BarDataSet level2Set =null;
             for(int i=0;i<barEntries.size();i++){
                 T t=barEntries.get(i);
                 float count=t.getValue();
                 // The entry carries t as its data, which reaches onValueSelected when a bar is
                 // picked.
                 BarEntry barEntry=new BarEntry(i+1,count,t);
                 // Example: values 10, 20 and 70 give a total of 100 and shares 0.1, 0.2 and 0.7,
                 // so the first two are level0 and the last is level2; a zero total divides by 1.
                 float perent=count/divisor;
                 if(perent<mLevels[0]){
                     if(level0Set ==null){
                         level0Set =new BarDataSet(new ArrayList<>(),"level0");
                         level0Set.setValueFormatter(valueFormatter);
                         level0Set.setColor(mColors[0]);
                         level0Set.setHighLightAlpha(50);
                     }
                     level0Set.addEntry(barEntry);
                 }else if(perent<mLevels[1]){
                     if(level1Set==null){
                         level1Set=new BarDataSet(new ArrayList<>(),"level1");
                         level1Set.setValueFormatter(valueFormatter);
                         level1Set.setColor(mColors[1]);
                         level1Set.setHighLightAlpha(50);
                     }
                     level1Set.addEntry(barEntry);
                 }else {
                     if(level2Set ==null){
                         level2Set =new BarDataSet(new ArrayList<>(),"level2");
                         level2Set.setValueFormatter(valueFormatter);
                         level2Set.setColor(mColors[2]);
                         level2Set.setHighLightAlpha(50);
                     }
                     level2Set.addEntry(barEntry);
                 }
             }
         if(level0Set !=null) barData.addDataSet(level0Set);
         if(level1Set !=null) barData.addDataSet(level1Set);
         if(level2Set !=null) barData.addDataSet(level2Set);
        }
        // Set after the data sets are added, so text size and bar width reach every level.
        barData.setValueTextSize(12);
        barData.setBarWidth(0.5f);
        hBarChart.setData(barData);
        // Replacing the data and animating again redraws the chart on each call.
        hBarChart.animateY(2000);
        mBinding.tvTotalCount.setText(getTotal(totalCount));
    }

    /**
     * Protected so subclasses can change how the total is shown; the default passes it as a string
     * with 3 to formatDecimal.
     */
    protected String getTotal(double total) {
         return  cn.aj.library.utils.StringUtils.formatDecimal(total+"",3);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
         LogUtils.i(TAG,"onValueSelected "+e);
    }

    @Override
    public void onNothingSelected() {
        LogUtils.i(TAG,"onNothingSelected ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stored extra when the activity is destroyed.
        mJson=null;
    }
}
