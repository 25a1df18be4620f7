/*
 * Contract between the material receiving presenter, bound to IView through BasePresenter, and its
 * view. Presenter requests take a MaterialSubmitEntry, a load flag or a DeviceBean. View callbacks
 * receive a MaterialInitEntry, form detail data, a success signal and a boolean judgement for a
 * DeviceBean.
 */
package cn.bramevo.mes2.ui.material;

import cn.bramevo.mes2.FormDetailData;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.DeviceBean;
import cn.bramevo.mes2.bean.MaterialReceiveFormBean;

public interface IMaterialReceivingContract {

    /**
     * The abstract methods are package-private, so any concrete presenter must live in this
     * package.
     */
    abstract class Presenter extends BasePresenter<IMaterialReceivingContract.IView> {

        abstract void loadData(boolean initiate);

        abstract void submitMaterial(MaterialSubmitEntry entry);

        abstract void rollBack(MaterialSubmitEntry entry);

        abstract void dealForm(MaterialSubmitEntry entry, int code);

        abstract void checkJudgeProperty(DeviceBean bean);

    }

    interface IView extends IBaseView {

        void loadView(MaterialInitEntry entry);

        void submitMaterialSuccess();

        void loadPage(FormDetailData<MaterialReceiveFormBean> data);

        void getJudgeProperty(DeviceBean bean,boolean judge);
    }
}
