/*
 * Supplies the material-return parts of the shared form-detail presenter: the API call that
 * fetches the return form's detail by process and business key, the scene identifier and the page
 * setup.
 */
package cn.bramevo.mes2.ui.material.back;

import cn.aj.library.bean.BaseData;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

import io.reactivex.rxjava3.core.Observable;

public class MaterialBackPresenter extends IMaterialBackContract.Presenter {
    public MaterialBackPresenter(FormJumpInfo jumpInfo) {
        super(jumpInfo);
    }

    @Override
    public Observable<BaseData<FormDetailData<MaterialBackSubmitEntry>>> getFormDetailObservable(String processKey, String businessKey) {
        return HttpHelper.getInstance().getMaterialApi().getMaterialBackFormDetail(processKey, businessKey);
    }

    @Override
    public void initPage() {
        // The view builds its layout before the loading indicator is hidden.
        getBindView().loadView();
        hideLoading();
    }

    @Override
    protected String getFormInfoScene() {
        return "wuliaotuihui";
    }

}
