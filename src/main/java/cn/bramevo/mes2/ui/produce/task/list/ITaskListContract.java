/*
 * Defines the view and presenter pair for the production task picker: the view shows a refreshable
 * list, receives a picked ProduceTaskBean and displays start and end date strings.
 */
package cn.bramevo.mes2.ui.produce.task.list;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.ProduceTaskBean;
import cn.bramevo.mes2.widget.SelectCalenderListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ITaskListContract {
    interface IView extends IRefreshListView<MultiItemEntity>, SelectedListener<ProduceTaskBean> {

        void selected(String start, String end);
    }
    abstract class Presenter extends RefreshListPresenter<IView> implements
            SelectCalenderListener {
        abstract void selectCalender(FragmentActivity activity);

        /**
         * Called by the search button with the trimmed work-center and process texts.
         */
        abstract void setFilter(String warehouse, String subWarehouse);
    }
}
