/*
 * Talks to the form service for one form screen, holding the ids taken from the launch data and
 * building each request URL from them. Loading an existing form fetches its detail and may then
 * run the start-page setup too. Save and submit first look up the form info id by scene, and every
 * write, including deal and rollback, then goes through exec, which reports success to the view.
 * Subclasses provide the detail request, the scene and the initial page setup.
 */
package cn.bramevo.mes2.ui.extend.form;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.converter.ResultException;
import cn.aj.library.http.func.ResponseFunc;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.util.RxUtil;

import io.reactivex.rxjava3.core.Observable;

public abstract class FormDetailPresenter<T, V extends IFormDetailContract.IView<T>>
        extends IFormDetailContract.Presenter<T, V> {

    private String mId;
    private String mFormInfoId;

    private String mTaskId;
    private String mFormKey;
    private boolean mApproximateInit;
    private String mFormInstanceId;
    private String mFormTaskId;
    private int mStatus;

    public FormDetailPresenter(FormJumpInfo formInfo) {
        // With null launch data every id stays null, the status stays 0 and approximateInit is
        // false, which is the state used when starting a new process.
        if (formInfo != null) {
            mId = formInfo.getId();
            mFormInfoId = formInfo.getFormInfoId();
            mTaskId = formInfo.getTaskId();
            mFormTaskId = formInfo.getFormTaskId();
            mFormKey = formInfo.getFormKey();
            mFormInstanceId = formInfo.getFormInstanceId();
            //状态为3或6时,加载详情后还需初始化页面
            mApproximateInit = formInfo.getState() == 3 ||
                    formInfo.getState() == 6;
            mStatus = formInfo.getState();
        }
    }

    @Override
    public String getId() {
        return mId;
    }

    public final String getFormKey() {
        return mFormKey;
    }

    public final boolean approximateInit() {
        return mApproximateInit;
    }

    public final boolean onlyShow() {
        // The form is read-only unless a task id exists and the status is exactly 1.
        return TextUtils.isEmpty(mTaskId) || mStatus != 1;
    }

    /**
     * 加载数据入口
     * @param isInitiate 是否是发起流程
     */
    @Override
    public final void loadData(boolean isInitiate) {
        if (isInitiate) {
            initPage();
        } else {
            loadPage();
        }
    }

    @Override
    public void loadPage() {
        showLoading();
        Observable<BaseData<FormDetailData<T>>> observable = getFormDetailObservable(mId, mFormInfoId);
        observable.compose(shucking(new ApiObserver<FormDetailData<T>>() {
            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                errLoading(e);
            }

            @Override
            public void onNext(FormDetailData<T> data) {
                getBindView().loadPage(data);
                // For states 3 and 6 the loading indicator is left to initPage instead of being
                // hidden here.
                if (approximateInit()) {
                    initPage();
                } else {
                    hideLoading();
                }
            }
        }));
    }

    @Override
    protected void saveForm(T t) {
        showLoading();
        getFormId().compose(RxUtil.rxObservableHelper()).compose(bindUntilLife()).subscribe(new ApiObserver<String>() {
            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(String formInfoId) {
                String url = "?formInfoId=" + formInfoId;
                // Example: form info id "a1" and instance "b2" give
                // "?formInfoId=a1&formInstanceId=b2"; with no instance id only the first parameter
                // is sent.
                if(!TextUtils.isEmpty(mFormInstanceId)) url+="&formInstanceId="+mFormInstanceId;
                exec("/api/formInstance/save" + url, t);
            }
        });
    }

    @Override
    protected void submitForm(T t) {
        showLoading();
        getFormId().compose(RxUtil.rxObservableHelper()).compose(bindUntilLife()).subscribe(new ApiObserver<String>() {
            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(String formInfoId) {
                String url = "?formInfoId=" + formInfoId;
                if(!TextUtils.isEmpty(mFormInstanceId)) url+="&formInstanceId="+mFormInstanceId;
                // Same URL rule as saveForm, but the path comes from getSubmitUrl so subclasses
                // can change the start endpoint.
                exec(getSubmitUrl() + url, t);
            }
        });
    }

    private Observable<String> getFormId() {
        return HttpHelper.getInstance()
                .getRetrofitApi()
                .getForms()
                .map(new ResponseFunc<>())
                .map(formBeans -> {
                    String id = null;
                    if (formBeans != null && formBeans.size() > 0) {
                        // The loop does not stop at the first match, so if several forms share the
                        // scene the last one's id is used.
                        for (FormBean formBean : formBeans) {
                            if (TextUtils.equals(getFormInfoScene(), formBean.getScene())) {
                                id = formBean.getId();
                            }
                        }
                    }
                    if (TextUtils.isEmpty(id)) {
                        // Neither an empty list nor a missing match returns null: both raise an
                        // error with code 500, which reaches the onError handlers of saveForm and
                        // submitForm.
                        throw new ResultException(500, "表单ID获取失败");
                    }
                    return id;
                });

    }

    protected abstract String getFormInfoScene();

    @Override
    protected void dealForm(T t, int state) {
        // The default template ignores the code argument, and the format fills in the form task
        // id, the instance id and the state as a decimal number.
        String url = String.format(getDealFormUrl(state), mFormTaskId, mFormInstanceId, state);
        exec(url, t);
    }

    protected String getDealFormUrl(int code) {
        return "/api/formInstance/deal?formTaskId=%s&formInstanceId=%s&state=%d";
    }

    @Override
    protected void rollBack(T t) {
        // Rollback uses the plain task id, whereas dealForm uses the form task id.
        String url = String.format(getRollBackUrl(), mTaskId, mFormInstanceId);
        exec(url, t);
    }

    protected String getSubmitUrl() {
        return "/api/formInstance/start";
    }

    protected String getRollBackUrl() {
        return "/api/formInstance/fallback?taskId=%s&formInstanceId=%s";
    }

    /**
     * The entry is sent as a JSON body; save, submit, deal and rollback all end in the view's
     * submitSuccess, and on error only the loading indicator is hidden.
     */
    protected final void exec(String url, @NonNull T t) {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi()
                .dealForm(url, new Bean2JsonBody(t))
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        getBindView().submitSuccess();
                    }
                }));
    }


    public abstract Observable<BaseData<FormDetailData<T>>> getFormDetailObservable(String id, String formId);
}
