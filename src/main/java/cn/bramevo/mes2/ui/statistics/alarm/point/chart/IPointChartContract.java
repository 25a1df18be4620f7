/*
 * Defines the view and presenter contract for the point chart screen. The view receives point
 * value lists as bar, line or list data, each with an isAfter flag passed through. Both sides
 * expose startLoop taking a SubmitPointEntry, and the presenter also takes a chart type setting
 * that reports a boolean result.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.TestPointValueBean;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;

import java.util.List;

public interface IPointChartContract {

    interface IView extends IBaseView {
        void loadBarChartView(List<TestPointValueBean> temp, boolean isAfter);

        void loadLineChartView(List<TestPointValueBean> temp, boolean isAfter);

        void loadList(List<TestPointValueBean> temp, boolean isAfter);

        void startLoop(SubmitPointEntry entry);
    }

    abstract class Presenter extends BasePresenter<IView> {

        abstract boolean setChartType(int type);

        abstract void startLoop(SubmitPointEntry entry);
    }


}
