/*
 * Contract for the quality order detail screen. The presenter loads one order and submits it, and
 * the view renders the order or reports a successful submit.
 */
package cn.bramevo.mes2.ui.quality.detail;

import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.IBaseView;
import cn.bramevo.mes2.bean.QualityOrderBean;

import okhttp3.RequestBody;

public interface IQualityDetailContract {
    interface IView extends IBaseView {
        void loadView(QualityOrderBean assayOrderBean);
        void submitSuccess();
    }

    abstract class Presenter extends BasePresenter<IView> {
        abstract void loadData();

        abstract void createAssayOrder(RequestBody requestBody);
    }
}
