/*
 * Contract between the defect list view and its presenter. The view is a refresh list of
 * MultiItemEntity that also receives loaded filter options, and the presenter is a
 * RefreshListPresenter bound to that view.
 */
package cn.bramevo.mes2.ui.defect;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IDefectListContract {
    interface IView extends IRefreshListView<MultiItemEntity> {

        void loadFilter(DefectFilterBean defectFilterBean);

    }

    abstract class Presenter extends RefreshListPresenter<IView> {
        //获取筛选内容
        abstract void getFilters();
        //筛选的状态
        abstract void filterDefectStatus(String status);
        //获取列表
        abstract void loadList();

        /**
         * Returns the filter state used to build requests; DefectListPresenter returns its own
         * instance, so changes to it alter later loads.
         */
        abstract SelectDefectFilterEntry getSelectEntry();
    }
}
