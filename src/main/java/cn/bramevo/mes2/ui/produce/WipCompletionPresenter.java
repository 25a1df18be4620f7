/*
 * Drives the work-in-progress completion form. It names the form scene and save path for
 * FormDetailPresenter, loads the form detail and staff list, requests batch numbers, and fetches
 * quality data for the detail rows. Each of the three requests shows the loading indicator first
 * and hides it in both onNext and onError. Each request is composed with bindUntilLife() and an
 * ApiObserver, and passes its result to the bound IView through the matching callback.
 */
package cn.bramevo.mes2.ui.produce;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.JsonListBody;
import cn.bramevo.mes2.bean.BatchBean;
import cn.bramevo.mes2.bean.CompletionQualityDataBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.util.RxUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 在制品完工 Presenter 实现
 */
public class WipCompletionPresenter extends WipCompletionContract.Presenter {

    public WipCompletionPresenter(FormJumpInfo formJumpInfo) {
        super(formJumpInfo);
    }

    @Override
    protected String getFormInfoScene() {
        // Scene key handed to FormDetailPresenter for loading the form.
        return "yhReportWork";
    }

    @Override
    protected String getSubmitUrl() {
        // The save path; submitForm posts to this same value.
        return "api/yhBusiness/saveYHReportWork";
    }

    @Override
    public void initPage() {
        // The view is built before staff load. Passing false loads the staff list without opening
        // the picker.
        getBindView().loadView();
        hideLoading();
        loadStaff(false);
    }

    @Override
    public Observable<BaseData<FormDetailData<WipCompletionSubmitEntry>>> getFormDetailObservable(String typeId, String code) {
        return HttpHelper.getInstance().getStorageApi().getWipCompletionFormDetail(typeId, code);
    }

    @Override
    protected void submitForm(WipCompletionSubmitEntry submitEntry) {
        // The entry goes to getSubmitUrl() through exec, so changing that path also changes where
        // submits go.
        exec(getSubmitUrl(), submitEntry);
    }

    @Override
    void loadStaff(boolean autoShowStaffDialog) {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getStaff()
                .compose(RxUtil.transformerFlowable(bindUntilLife(), new ApiObserver<ListDataBean<StaffBean>>() {
                    @Override
                    public void onNext(ListDataBean<StaffBean> staffEntryListDataBean) {
                        // On a null response the view is not called and only the loading indicator
                        // is hidden.
                        if (Objects.nonNull(staffEntryListDataBean)) {
                            getBindView().loadStaff(staffEntryListDataBean.getList(), autoShowStaffDialog);
                        }
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));
    }

    @Override
    void getBatch(BatchCheckEntry entry, ArrayList<ProduceEntry> detailEntries) {
        showLoading();
        // 获取批次号
        HttpHelper.getInstance().getProduceApi().getBatchNo(new Bean2JsonBody(entry))
                .compose(RxUtil.shucking(bindUntilLife(), new ApiObserver<List<BatchBean>>() {
                    @Override
                    public void onNext(List<BatchBean> listEntries) {
                        getBindView().loadBatchView(listEntries, detailEntries);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));
    }

    @Override
    void getCompletionQualityInfo(List<ProduceEntry> detailEntries) {
        showLoading();
        // Each detail row becomes one RequestCompletionQualityInfoEntry. A null or empty list
        // still sends the request, with an empty list body.
        ArrayList<Object> list = new ArrayList<>();
        if (detailEntries != null && detailEntries.size() > 0) {
            for (ProduceEntry detailEntry : detailEntries) {
                list.add(new RequestCompletionQualityInfoEntry(detailEntry));
            }
        }
        JsonListBody requestBody = new JsonListBody(list);
        HttpHelper.getInstance().getProduceApi().getCompletionQualityList(requestBody)
                .compose(RxUtil.transformer(bindUntilLife(), new ApiObserver<ListDataBean<CompletionQualityDataBean>>() {
                    @Override
                    public void onNext(ListDataBean<CompletionQualityDataBean> listDataBean) {
                        if (listDataBean != null) {
                            List<CompletionQualityDataBean> responseData = listDataBean.getData();
                            // Matching needs both lists non-empty. Otherwise no row gets new
                            // quality info and refreshMaterial is not called.
                            if (responseData != null && responseData.size() > 0 && detailEntries != null && detailEntries.size() > 0) {
                                for (CompletionQualityDataBean mData : responseData) {
                                    for (ProduceEntry mDetailEntry : detailEntries) {
                                        // A response record matches a row only when material code,
                                        // warehouse code and batch number are all equal.
                                        // TextUtils.equals treats two nulls as equal, so a row
                                        // with no batch can match a record with no batch.
                                        if (TextUtils.equals(mData.getMaterialCode(), mDetailEntry.getMaterialCode())
                                                && TextUtils.equals(mData.getWarehouseCode(), mDetailEntry.getWarehouseCode())
                                                && TextUtils.equals(mData.getBatchNo(), mDetailEntry.getBatchNo())) {
                                            // The break ends only the inner loop, so each record
                                            // fills at most one row. For a record (M1, W1, B1) and
                                            // rows (M1, W1, B2), (M1, W1, B1), (M1, W1, B1), only
                                            // the second row gets it. A row matched by several
                                            // records keeps the last one.
                                            mDetailEntry.setQualityInfo(mData);
                                            // 匹配成功 跳出第二层循环
                                            break;
                                        }
                                    }
                                }
                                // 刷新物料列表
                                getBindView().refreshMaterial();
                            }
                        }
                        // Runs whether or not anything matched.
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));

    }
}
