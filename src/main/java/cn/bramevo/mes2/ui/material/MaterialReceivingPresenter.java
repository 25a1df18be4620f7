/*
 * Drives the material-receiving screen: it keeps the form identifiers passed in at construction,
 * calls the shared RetrofitApi and hands results to the bound view. loadData's flag picks between
 * two loads: zipping three lookup lists for a new form, or fetching the detail of an existing
 * form. A new submission first looks up the form ID by scene. Approving or rolling back posts to a
 * URL built from the stored task and instance IDs. Every request shows the loading state first and
 * clears it on success or failure.
 */
package cn.bramevo.mes2.ui.material;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.func.FlowableApiRetryFunc;
import cn.aj.library.http.func.ResponseFunc;
import cn.aj.library.http.transformer.NetWorkTransformer;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.FormDetailData;
import cn.bramevo.mes2.bean.DeviceBean;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.MaterialReceiveFormBean;
import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.retrofit.RetrofitApi;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function3;

import java.util.List;

public class MaterialReceivingPresenter extends IMaterialReceivingContract.Presenter {

    RetrofitApi mRetrofitApi = HttpHelper.getInstance().getRetrofitApi();
    private String mId;
    private String mFormInfoId;
    /**
     * 待办id
     */
    private String mTaskId;
    private String mFormTaskId;
    private String mFormInstanceId;

    /**
     * A null formJumpInfo leaves every ID null, so onlyShow then returns true.
     */
    public MaterialReceivingPresenter(FormJumpInfo formJumpInfo) {
        if (formJumpInfo != null) {
            this.mId = formJumpInfo.getId();
            this.mFormInfoId = formJumpInfo.getFormInfoId();
            this.mTaskId = formJumpInfo.getTaskId();
            this.mFormTaskId = formJumpInfo.getFormTaskId();
            this.mFormInstanceId = formJumpInfo.getFormInstanceId();
        }
    }

    public boolean onlyShow() {
        // Returns true when the task ID is null or empty, so the form was opened without a pending
        // task to act on.
        return TextUtils.isEmpty(mTaskId);
    }

    @Override
    void loadData(boolean init) {
        // true loads the lookup lists for a new form; false fetches the stored form named by mId
        // and mFormInfoId.
        if (init) {
            init();
        } else {
            loadPage();
        }
    }

    @Override
    void checkJudgeProperty(DeviceBean data) {
        showLoading();
        mRetrofitApi.checkJudgeProperty(data.getCode())
                .compose(transformer(new ApiObserver<BaseData<Boolean>>() {
                    @Override
                    public void onNext(BaseData<Boolean> booleanBaseData) {
                        // The same device is passed back with the server's Boolean, so the view
                        // can tie the answer to the device it asked about.
                        getBindView().getJudgeProperty(data, booleanBaseData.getData());
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));

    }

    private void loadPage() {
        showLoading();
        mRetrofitApi.getMaterialFormDetail(mId, mFormInfoId)
                .compose(shucking(new ApiObserver<FormDetailData<MaterialReceiveFormBean>>() {
                    @Override
                    public void onNext(FormDetailData<MaterialReceiveFormBean> materialReceiveFormEntry) {
                        getBindView().loadPage(materialReceiveFormEntry);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Load failures call errLoading rather than hideLoading, unlike the submit
                        // and deal paths, so the page can show an error state.
                        errLoading(e);

                    }
                }));
    }

    private void init() {
        showLoading();
        // The same factor value scopes both the cost-center and the project queries.
        String factor = AppData.mInstance().getFactor();
        // zip emits only after all three requests have each produced a value, and merges them into
        // one MaterialInitEntry. If any one of them fails, the combined stream fails and onError
        // runs once.
        Flowable.zip(mRetrofitApi.getCostCenter(factor),
                mRetrofitApi.getStaff(),
                mRetrofitApi.getProjectList(factor),
                new Function3<ListDataBean<String>, ListDataBean<StaffBean>,
                        ListDataBean<ProjectBean>, MaterialInitEntry>() {
                    @Override
                    public MaterialInitEntry apply(ListDataBean<String> strings, ListDataBean<StaffBean> staffs,
                                                   ListDataBean<ProjectBean> projects) throws Throwable {
                        // Only the data lists are kept, and the ListDataBean wrappers are dropped.
                        return new MaterialInitEntry(strings.getData(), staffs.getData(), projects.getData());
                    }
                })
                .compose(new NetWorkTransformer.Builder<MaterialInitEntry>()
                        .setLifecycleTransformer(bindUntilLife())
                        .setFlowableRetryFunc(new FlowableApiRetryFunc(1, 300))
                        .build())
                .subscribe(new ApiObserver<MaterialInitEntry>() {
                    @Override
                    public void onNext(MaterialInitEntry initEntry) {
                        getBindView().loadView(initEntry);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        errLoading(e);

                    }
                });
    }

    @Override
    void submitMaterial(MaterialSubmitEntry entry) {
        showLoading();
        mRetrofitApi.getForms()
                .map(new ResponseFunc<>())
                .flatMap(new Function<List<FormBean>, ObservableSource<BaseData<Object>>>() {
                    @Override
                    public ObservableSource<BaseData<Object>> apply(List<FormBean> formBeans) throws Throwable {
                        String idMaterialReceiving = null;
                        if (formBeans != null && formBeans.size() > 0) {
                            // The loop has no break, so if several forms share the scene, the ID
                            // of the last match is used.
                            for (FormBean form : formBeans) {
                                if (TextUtils.equals("wuliaolingyong", form.getScene())) {
                                    idMaterialReceiving = form.getId();
                                }
                            }
                        }
                        // A null list, an empty list or a list with no matching scene all end the
                        // chain with an ApiException of code 500, and nothing is submitted.
                        if (TextUtils.isEmpty(idMaterialReceiving)) {
                            return Observable.error(new ApiException("表单ID获取失败", 500));
                        }
                        // The looked-up form ID goes into the query string, and the entry is sent
                        // as the JSON body.
                        return mRetrofitApi.submitMaterial("/api/materialCollection/start" +
                                "?formInfoId=" + idMaterialReceiving, new Bean2JsonBody(entry));
                    }
                })
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {
                        getBindView().submitMaterialSuccess();
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));

    }

    @Override
    void dealForm(MaterialSubmitEntry entry, int flag) {
        // flag is sent unchanged as the state parameter; for example, flag 1 ends the URL with
        // "&state=1".
        deal(String.format("/api/formInstance/deal?formTaskId=%s&formInstanceId=%s&state=%d",
                mFormTaskId, mFormInstanceId, flag), entry);
    }

    @Override
    void rollBack(MaterialSubmitEntry entry) {
        // Rollback uses the to-do task ID mTaskId, while dealForm uses mFormTaskId.
        deal(String.format("/api/formInstance/fallback?taskId=%s&formInstanceId=%s",
                mTaskId, mFormInstanceId), entry);
    }

    /**
     * Shared by dealForm and rollBack. Success goes to the view through submitMaterialSuccess, the
     * same callback a new submission uses.
     */
    private void deal(String url, MaterialSubmitEntry entry) {
        showLoading();
        mRetrofitApi.dealForm(url, new Bean2JsonBody(entry))
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {
                        getBindView().submitMaterialSuccess();
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));

    }
}
