/*
 * Defines how the defect choice screen and its presenter talk to each other. The view adds a
 * result callback and a date-label callback to the refreshable list view. The presenter extends
 * the refresh-list presenter and receives calendar picks as a SelectCalenderListener.
 */
package cn.bramevo.mes2.ui.defect.choice;

import androidx.fragment.app.FragmentActivity;

import cn.bramevo.mes2.base.IRefreshListView;
import cn.bramevo.mes2.base.RefreshListPresenter;
import cn.bramevo.mes2.bean.DefectItemBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.ui.defect.SelectDefectFilterEntry;
import cn.bramevo.mes2.widget.SelectCalenderListener;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IDefectListContract {

    interface IView extends IRefreshListView<MultiItemEntity> {

        /**
         * Called once the equipment property lookup succeeds, with the device built from the
         * defect's own name and code.
         */
        void result(DefectItemBean defectItemBean, DeviceInfoBean deviceInfoBean);

        void selected(String start, String end);
    }

    abstract class Presenter extends RefreshListPresenter<IView> implements SelectCalenderListener {
        /**
         * These abstract methods are package-private, so only classes in this package can
         * implement or call them.
         */
        abstract SelectDefectFilterEntry getSelectEntry();

        abstract void selectCalender(FragmentActivity activity);

        abstract void getJudgeProperty(DefectItemBean defectItemBean);
    }
}
