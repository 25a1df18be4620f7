/*
 * Contract between the real-time point screen and its presenter. It adds polling control to a
 * refreshable list.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.total;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IActualTimePointContract {

    interface IView extends IRefreshListView<MultiItemEntity> {
        /**
         * Redraws rows after point values change in place.
         */
        void refreshView();
    }

    abstract class Presenter extends RefreshListPresenter<IActualTimePointContract.IView> {
        /**
         * Sets the poll interval in seconds and restarts polling with it.
         */
        abstract void setPeriod(int period);
        abstract void startLoop();
    }
}
