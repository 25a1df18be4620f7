/*
 * Contract for the material receiving form screen. The view is the generic form-detail view over
 * MaterialSubmitEntry, plus a judge-property callback and a loadView step that is given a
 * MaterialInitEntry.
 */
package cn.bramevo.mes2.ui.material.receive;

import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.ui.extend.form.FormDetailPresenter;
import cn.bramevo.mes2.ui.extend.form.IFormDetailContract;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

public interface IMaterialReceivingContract {
    interface IView extends IFormDetailContract.IView<MaterialSubmitEntry> {
        void getJudgeProperty(DeviceInfoBean deviceInfoBean);

        void loadView(MaterialInitEntry entry);
    }

    /**
     * The presenter builds on FormDetailPresenter, which is given the FormJumpInfo when it is
     * constructed.
     */
    abstract class Presenter extends FormDetailPresenter<MaterialSubmitEntry, IView> {
        public Presenter(FormJumpInfo formJumpInfo) {
            super(formJumpInfo);
        }

        /**
         * This method is package-private and abstract, so only presenters in this same package can
         * implement it.
         */
        abstract void getJudgeProperty(DeviceInfoBean deviceInfoBean);
    }
}
