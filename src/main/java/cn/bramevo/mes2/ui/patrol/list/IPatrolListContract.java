/*
 * Defines the patrol list's view and presenter pair: the view shows MultiItemEntity rows, receives
 * picked tasks and date-range text, and the presenter adds text search, a date-range picker and a
 * status filter on top of refreshable list loading.
 */
package cn.bramevo.mes2.ui.patrol.list;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.widget.SelectCalenderListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPatrolListContract {
    interface IView extends IRefreshListView<MultiItemEntity>, SelectedListener<PatrolTaskDetailBean> {
        void selected(String startDate, String endDate);
    }

    abstract class Presenter extends RefreshListPresenter<IView> implements SelectCalenderListener {

        abstract void search(String text);

        abstract void selectCalender(FragmentActivity activity);

        abstract void setStatus(int i);
    }
}
