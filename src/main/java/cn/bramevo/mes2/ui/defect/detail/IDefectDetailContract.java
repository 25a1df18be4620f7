/*
 * Plugs the defect detail screen into the generic form-detail contract and fixes its entry type to
 * PostDefectRequest. The abstract Presenter adds a package-private loadData hook, which the
 * activity calls and DefectDetailPresenter implements.
 */
package cn.bramevo.mes2.ui.defect.detail;

import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.ui.extend.form.FormDetailPresenter;
import cn.bramevo.mes2.ui.extend.form.IFormDetailContract;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

public interface IDefectDetailContract {
    interface IView extends IFormDetailContract.IView<PostDefectRequest> {
    }

    abstract class Presenter extends FormDetailPresenter<PostDefectRequest, IDefectDetailContract.IView> {

        public Presenter(FormJumpInfo formJumpInfo) {
            super(formJumpInfo);
        }

        abstract void loadData();
    }
}
