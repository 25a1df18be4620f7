/*
 * Pairs the material-return view, which adds a loadView hook to the generic form-detail view, with
 * an abstract presenter typed to MaterialBackSubmitEntry and built from a FormJumpInfo.
 */
package cn.bramevo.mes2.ui.material.back;

import cn.bramevo.mes2.ui.extend.form.FormDetailPresenter;
import cn.bramevo.mes2.ui.extend.form.IFormDetailContract;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

public interface IMaterialBackContract {
    interface IView extends IFormDetailContract.IView<MaterialBackSubmitEntry> {
        void loadView();
    }

    abstract class Presenter extends FormDetailPresenter<MaterialBackSubmitEntry, IView> {
        public Presenter(FormJumpInfo jumpInfo) {
            super(jumpInfo);
        }
    }
}
