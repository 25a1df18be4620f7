/*
 * Loads what the material-receiving form needs and passes it to the bound view. initPage sends
 * three requests at once and merges the results into one MaterialInitEntry for loadView: cost
 * centers and projects for the current factory, plus staff. getJudgeProperty asks the server for a
 * device's property and returns the same device object to the view. getFormDetailObservable loads
 * a saved form and, on an editable page, fills each empty approval count from the requested count.
 * Each network call opens with showLoading and closes with hideLoading or errLoading.
 */
package cn.bramevo.mes2.ui.material.receive;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.func.FlowableApiRetryFunc;
import cn.aj.library.http.transformer.NetWorkTransformer;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.retrofit.RetrofitApi;
import cn.bramevo.mes2.ui.material.FormJumpInfo;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function3;

import java.util.ArrayList;

public class MaterialReceivingPresenter extends IMaterialReceivingContract.Presenter {
    public MaterialReceivingPresenter(FormJumpInfo formJumpInfo) {
        super(formJumpInfo);
    }

    @Override
    void getJudgeProperty(DeviceInfoBean deviceInfoBean) {
        // The spinner opens here, so both onNext and onError below must close it or it stays on
        // screen.
        this.showLoading();
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getJudgeProperty(deviceInfoBean.getCode(), deviceInfoBean.getName())
                .compose(this.transformer(new ApiObserver<BaseData<DeviceInfoBean>>() {
                    @Override
                    public void onNext(BaseData<DeviceInfoBean> data) {
                        // The view gets its callback even when the response fails or has no data;
                        // the device then keeps the property fields it already had.
                        if (data != null && data.isSuccess()) {
                            DeviceInfoBean informationBean = data.getData();
                            if (informationBean != null) {
                                // The caller's own device object is changed in place rather than
                                // replaced, so any reference the view already holds sees the new
                                // property code and name.
                                deviceInfoBean.setPropertyCode(informationBean.getPropertyCode());
                                deviceInfoBean.setPropertyName(informationBean.getPropertyName());
                            }
                        }
                        MaterialReceivingPresenter.this.getBindView().getJudgeProperty(deviceInfoBean);
                        MaterialReceivingPresenter.this.hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On error only the spinner closes; the view's getJudgeProperty is not
                        // called.
                        MaterialReceivingPresenter.this.hideLoading();
                    }
                }));
    }

    @Override
    public void initPage() {
        this.showLoading();
        // Cost-center and project lookups are scoped by this factory value; the staff lookup takes
        // no argument.
        String subFactor = AppData.mInstance().getFactor();
        RetrofitApi retrofitApi = HttpHelper.getInstance().getRetrofitApi();
        // zip emits only once all three responses arrive. If any one request fails, the whole load
        // fails and onError runs, so loadView never gets partial data.
        Flowable.zip(
                retrofitApi.getCostCenter(subFactor),
                retrofitApi.getStaff(),
                retrofitApi.getProjectList(subFactor),
                new Function3<ListDataBean<String>, ListDataBean<StaffBean>, ListDataBean<ProjectBean>, MaterialInitEntry>() {
                    @Override
                    public MaterialInitEntry apply(ListDataBean<String> costCenter, ListDataBean<StaffBean> staff, ListDataBean<ProjectBean> project) throws Throwable {
                        // The three payloads go into the entry as returned, with no success check
                        // here.
                        return new MaterialInitEntry(costCenter.getData(), staff.getData(), project.getData());
                    }
                }).compose(new NetWorkTransformer.Builder<>()
                .setLifecycleTransformer(this.bindUntilLife())
                .setFlowableRetryFunc(new FlowableApiRetryFunc(1, 300))
                .build())
                .subscribe(new ApiObserver<MaterialInitEntry>() {
                    @Override
                    public void onNext(MaterialInitEntry data) {
                        MaterialReceivingPresenter.this.getBindView().loadView(data);
                        MaterialReceivingPresenter.this.hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Unlike the other handlers, a failure here goes to errLoading with the
                        // exception instead of hideLoading.
                        MaterialReceivingPresenter.this.errLoading(e);
                    }
                });
    }

    @Override
    protected String getFormInfoScene() {
        // Returned to the base class as this form's scene key.
        return "wuliaolingyong";
    }

    @Override
    public Observable<BaseData<FormDetailData<MaterialSubmitEntry>>> getFormDetailObservable(String instanceId, String taskId) {
        return HttpHelper.getInstance()
                .getMaterialApi()
                .getMaterialReceiveFormDetail(instanceId, taskId)
                .map(new Function<BaseData<FormDetailData<MaterialSubmitEntry>>, BaseData<FormDetailData<MaterialSubmitEntry>>>() {
                    @Override
                    public BaseData<FormDetailData<MaterialSubmitEntry>> apply(BaseData<FormDetailData<MaterialSubmitEntry>> data) throws Throwable {
                        // In read-only mode (onlyShow) counts show exactly as stored; only an
                        // editable form gets defaults. The null check at each level passes a
                        // response with any missing part through unchanged.
                        if (!MaterialReceivingPresenter.this.onlyShow() && data != null) {
                            FormDetailData<MaterialSubmitEntry> formDetailData = data.getData();
                            if (formDetailData != null) {
                                MaterialSubmitEntry submitEntry = formDetailData.getVariables();
                                if (submitEntry != null) {
                                    ArrayList<MaterialEntry> details = submitEntry.getDetails();
                                    if (details != null && details.size() > 0) {
                                        for (MaterialEntry entry : details) {
                                            // Example: a line with receivedCount "5" and an empty
                                            // approvalCount starts with approvalCount "5", so the
                                            // approver edits down from the requested amount. Any
                                            // non-empty approval count, even "0", is kept.
                                            if (TextUtils.isEmpty(entry.getApprovalCount())) {
                                                entry.setApprovalCount(entry.getReceivedCount());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The same response object is returned; its entries were changed in place.
                        return data;
                    }
                });
    }
}
