/*
 * Pairs the work-in-progress completion screen with its presenter. The Presenter builds on
 * FormDetailPresenter, typed to WipCompletionSubmitEntry, and adds staff, batch and quality-info
 * loading. IView receives each result through a matching callback. IView also extends
 * SelectItemListener, so the screen itself can serve as the adapter's listener for row taps.
 */
package cn.bramevo.mes2.ui.produce;

import cn.bramevo.mes2.bean.BatchBean;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.ui.extend.form.FormDetailPresenter;
import cn.bramevo.mes2.ui.extend.form.IFormDetailContract;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

import java.util.ArrayList;
import java.util.List;

public interface WipCompletionContract {

    abstract class Presenter extends FormDetailPresenter<WipCompletionSubmitEntry, IView> {
        public Presenter(FormJumpInfo formJumpInfo) {
            super(formJumpInfo);
        }
        abstract void loadStaff(boolean autoShowStaffDialog);

        abstract void getBatch(BatchCheckEntry entry, ArrayList<ProduceEntry> detailEntries);

        abstract void getCompletionQualityInfo(List<ProduceEntry> detailEntries);
    }

    interface IView extends IFormDetailContract.IView<WipCompletionSubmitEntry>, SelectItemListener {

        void loadView();

        void loadStaff(List<StaffBean> staffList, boolean autoShowStaffDialog);

        void loadBatchView(List<BatchBean> listEntries, List<ProduceEntry> detail);

        void loadQualityInfo(QualityOrderItemBean itemBean);

        void refreshMaterial();
    }
}
