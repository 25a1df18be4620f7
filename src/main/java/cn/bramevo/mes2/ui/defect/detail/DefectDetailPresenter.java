/*
 * Defect presenter built from a FormJumpInfo. It fills in the contract's loadData hook along with
 * the base presenter's hooks for page setup, the form-detail observable, the form-info scene and
 * the submit URL.
 */
package cn.bramevo.mes2.ui.defect.detail;

import cn.aj.library.bean.BaseData;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

import io.reactivex.rxjava3.core.Observable;

public class DefectDetailPresenter extends IDefectDetailContract.Presenter {
    /**
     * The jump info is passed up through the contract presenter to FormDetailPresenter.
     */
    public DefectDetailPresenter(FormJumpInfo formJumpInfo) {
        super(formJumpInfo);
    }

    @Override
    void loadData() {

    }

    @Override
    public void initPage() {

    }

    @Override
    public Observable<BaseData<FormDetailData<PostDefectRequest>>> getFormDetailObservable(String formId, String formType) {
        return null;
    }

    @Override
    protected String getFormInfoScene() {
        return null;
    }

    @Override
    protected String getSubmitUrl() {
        return null;
    }
}
