/*
 * Loads the form list and, when built with showAllTODO, merges it with the current user's other
 * to-do sources into one page. In that mode request zips the form-list call with periodic work,
 * stock alarm, alarm point, patrol and special-device check streams. It copies each list into the
 * FormListBigBean, keeps the largest totalPage and sorts the result. convertListData then flattens
 * that bean into adapter items. The other methods run single actions from the list: deleting a
 * form or closing an alarm point, each followed by a list reload, and looking up a form's scene
 * before jumping to it.
 */
package cn.bramevo.mes2.ui.form;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.IListData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.JsonBody;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.FormListBigBean;
import cn.bramevo.mes2.bean.FormListItemBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.DateFormatManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function6;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FormListPresenter extends IFormListContract.Presenter {
    /**
     * When true, request merges all to-do sources and convertListData unpacks the merged bean;
     * when false, only the plain form list is loaded.
     */
    private boolean showAllTODO;

    public FormListPresenter(boolean showAllTODO) {
        this.showAllTODO = showAllTODO;
        // Set once at construction, so every page request from this presenter is sorted by
        // createdAt, newest first.
        put("sort", "createdAt desc");
    }

    /**
     * Without showAllTODO the result is just the form-list call, with its response unwrapped by
     * ResponseSimpleFunc.
     */
    @Override
    public Observable request(String url, HashMap<String, Object> map) {
        Observable requestObservable = HttpHelper.getInstance()
                .getRetrofitApi()
                .getFormList(map)
                .map(new ResponseSimpleFunc<>());

        if (showAllTODO) {
            Flowable<ListDataBean<PeriodicWorkBean>> periodicWorkObservable;
            Flowable<BaseData<ListDataBean<StockAlarmBean>>> stockAlarmObservable;
            Flowable<ListDataBean<AlarmPointBean>> alarmDeviceObservable;
            Flowable<ListDataBean<PatrolTaskDetailBean>> patrolTaskObservable;
            Flowable<ListDataBean<SpecialDeviceCheckInfoBean>> checkObservable;

            // The page number and size stored under the base key names are also written as
            // currentPage and pageSize. map is changed in place, and each helper below copies it,
            // so all the extra calls ask for the same page.
            Object currentPage = map.get(getStrCurrentPage());
            Object pageSize = map.get(getStrPerPageSize());
            map.put("currentPage", currentPage);
            map.put("pageSize", pageSize);

            periodicWorkObservable = getPeriodWorkObservable(map);

            alarmDeviceObservable = getAlarmDeviceList(map);

            stockAlarmObservable = getStockAlarmList(map);

            // Patrol tasks filter on the username, while the other sources match getName. Using a
            // copy keeps this filter out of map.
            HashMap<String, Object> patrolParamsMap = new HashMap<>(map);
            patrolParamsMap.put("filter", "{\"notifierCodeLike\":\""+ AppData.mInstance().getCurrentUser().getUsername()+"\"}");
            patrolTaskObservable = getPatrolList(patrolParamsMap);

            checkObservable = getSpecialDevicesCheckList(map);

            // Flowable.zip emits only after every source has produced an item, pairing the items
            // in order. If any source errors, the whole page fails. The form list is turned into a
            // Flowable with BUFFER so it can join the zip, and the result is turned back into an
            // Observable for the caller.
            requestObservable = Flowable.zip(requestObservable.toFlowable(BackpressureStrategy.BUFFER),
                    periodicWorkObservable,
                    stockAlarmObservable,
                    alarmDeviceObservable,
                    patrolTaskObservable,
                    checkObservable,
                    new Function6<FormListBigBean,
                            ListDataBean<PeriodicWorkBean>,
                            BaseData<ListDataBean<StockAlarmBean>>,
                            ListDataBean<AlarmPointBean>,
                            ListDataBean<PatrolTaskDetailBean>,
                            ListDataBean<SpecialDeviceCheckInfoBean>,
                            FormListBigBean>() {
                @Override
                public FormListBigBean apply(FormListBigBean formListBigBean,
                                             ListDataBean<PeriodicWorkBean> periodicWorkBean,
                                             BaseData<ListDataBean<StockAlarmBean>> stockAlarmBean,
                                             ListDataBean<AlarmPointBean> alarmPointBean,
                                             ListDataBean<PatrolTaskDetailBean> patrolTaskBean,
                                             ListDataBean<SpecialDeviceCheckInfoBean> checkBean) throws Exception {

                    // The merged page count is the largest totalPage among the sources. For
                    // example, forms 2, periodic work 5 and patrol 3 give 5, so the count covers
                    // the source with the most pages.
                    int totalPage = formListBigBean.getTotalPage();

                    if (periodicWorkBean != null) {
                        formListBigBean.setPeriodicWorkList(periodicWorkBean.getList());
                        int page = periodicWorkBean.getTotalPage();
                        if (page > totalPage) totalPage = page;
                    }

                    // Stock alarms arrive wrapped in BaseData, so the list and page count come
                    // from getData and are skipped when it is null.
                    if (stockAlarmBean != null) {
                        ListDataBean<StockAlarmBean> stockAlarmData = stockAlarmBean.getData();
                        if (stockAlarmData != null) {
                            formListBigBean.setStockAlarmList(stockAlarmData.getList());
                            int page = stockAlarmData.getTotalPage();
                            if (page > totalPage) totalPage = page;
                        }
                    }

                    if (alarmPointBean != null) {
                        formListBigBean.setAlarmPointList(alarmPointBean.getList());
                        int page = alarmPointBean.getTotalPage();
                        if (page > totalPage) totalPage = page;
                    }

                    if (patrolTaskBean != null) {
                        formListBigBean.setInspectionList(patrolTaskBean.getList());
                        int page = patrolTaskBean.getTotalPage();
                        if (page > totalPage) totalPage = page;
                    }

                    if (checkBean != null) {
                        formListBigBean.setSpecialDeviceCheckList(checkBean.getList());
                        int page = checkBean.getTotalPage();
                        if (page > totalPage) totalPage = page;
                    }

                    formListBigBean.setTotalPage(totalPage);

                    // sort is called last so it sees every list set above.
                    formListBigBean.sort();

                    return formListBigBean;
                }
            }).toObservable();
        }

        return requestObservable;
    }

    private Flowable<ListDataBean<PeriodicWorkBean>> getPeriodWorkObservable(HashMap<String, Object> map) {
        HashMap<String, Object> periodicWorkMap = new HashMap<>(map);
        // The filter is a JSON string matching the current user's name in transactorsLike, with
        // treatment 1. It goes on a copy so map itself stays unfiltered.
        periodicWorkMap.put("filter", "{\"transactorsLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\",\"treatment\":1}");
        return HttpHelper.getInstance()
                .getRetrofitApi()
                .getPeriodicWorkExecuteList(periodicWorkMap);
    }

    private Flowable<BaseData<ListDataBean<StockAlarmBean>>> getStockAlarmList(HashMap<String, Object> map) {
        HashMap<String, Object> stockAlarmMap = new HashMap<>(map);
        // Stock alarms match the user's name through notifierLike, again on a private copy of the
        // parameters.
        stockAlarmMap.put("filter", "{\"notifierLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\"}");
        return HttpHelper.getInstance()
                .getRetrofitApi()
                .getStockAlarmList(stockAlarmMap);
    }

    /**
     * Alarm points come from the point API rather than the main Retrofit API. Their
     * notifierCodeLike filter uses getName.
     */
    private Flowable<ListDataBean<AlarmPointBean>> getAlarmDeviceList(HashMap<String, Object> map) {
        HashMap<String, Object> mAlarmDeviceMap = new HashMap<>(map);
        mAlarmDeviceMap.put("filter", "{\"notifierCodeLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\"}");
        return HttpHelper.getInstance()
                .getPointApi()
                .getAlarmDeviceList(mAlarmDeviceMap);
    }

    private Flowable<ListDataBean<PatrolTaskDetailBean>> getPatrolList(HashMap<String, Object> map) {
        HashMap<String, Object> patrolParamsMap = new HashMap<>(map);
        // statue is added to a further copy, so the patrol filter set in request is sent with it.
        patrolParamsMap.put("statue", true);
        return HttpHelper.getInstance().getRetrofitApi().getPatrolTaskList(patrolParamsMap);
    }

    /**
     * Exactly one item must be emitted, because zip waits for one item from every source. An empty
     * Flowable here would make the merged request produce nothing.
     */
    private Flowable<ListDataBean<SpecialDeviceCheckInfoBean>> getSpecialDevicesCheckList(HashMap<String, Object> map) {
        //特检数据暂时返回空列表
        return Flowable.just(new ListDataBean<SpecialDeviceCheckInfoBean>());
    }

    @Override
    public int getPerPageSize() {
        return 1000;
    }

    @Override
    protected List<MultiItemEntity> convertListData(boolean isLoadMore, IListData<MultiItemEntity> listDataBean) {
        ListDataBean<MultiItemEntity> listData = listDataBean.getListData();

        // In merge mode the page data is the FormListBigBean built in request, which already holds
        // every row type, so getMultiItemList replaces the base conversion. Going through Object
        // lets the instanceof and cast compile against the differently typed listData.
        if (showAllTODO && (Object) listData instanceof FormListBigBean) {
            return ((FormListBigBean) (Object) listData).getMultiItemList();
        }
        return super.convertListData(isLoadMore, listDataBean);
    }

    @Override
    protected boolean showSuperError() {return false;}

    @Override
    void deleteForm(FormListItemBean bean) {
        // Sends the whole bean as JSON. On success it hides loading, confirms and reloads with
        // loadList(true). On error the base observer handles the error first, then loading is
        // hidden.
        showLoading();
        Bean2JsonBody jsonBody = new Bean2JsonBody(bean);
        HttpHelper.getInstance()
                .getRetrofitApi()
                .deleteForm(jsonBody)
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> data) {
                        hideLoading();
                        Toasty.success(getActivity(), "删除成功").show();
                        loadList(true);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    void getScene(FormListItemBean itemBean) {
        showLoading();
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getForms()
                .compose(transformer(new ApiObserver<ListDataBean<FormBean>>() {
                    @Override
                    public void onNext(ListDataBean<FormBean> formBean) {
                        hideLoading();
                        if (formBean == null || !formBean.isSuccess()) {
                            Toasty.error(getActivity(), "表单ID获取失败").show();
                            return;
                        }
                        // A null or unsuccessful response, an empty list and a list with no
                        // matching id all end in the same error toast. The view's jump is reached
                        // only with a found scene.
                        List<FormBean> formList = formBean.getData();
                        if (formList != null && formList.size() > 0) {
                            for (FormBean bean : formList) {
                                if (TextUtils.equals(bean.getId(), itemBean.getFormInfoId())) {
                                    String scene = bean.getScene();
                                    getBindView().jump(itemBean, scene);
                                    return;
                                }
                            }
                        }

                        Toasty.error(getActivity(), "表单ID获取失败").show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    @Override
    void closeAlarmDevice(AlarmPointBean itemEntity) {
        showLoading();
        // SimpleDateFormat is not thread-safe, so the close time is formatted with the instance
        // held in a ThreadLocal for the current thread.
        String closeTime = DateFormatManager.simpleDateFormatThreadLocal2.get().format(new Date());
        JsonBody jsonBody = new JsonBody.Builder()
                .add("id", itemEntity.getId())
                .add("closeAlarmTime", closeTime)
                .build();

        HttpHelper.getInstance()
                .getPointApi()
                .closeAlarmDevice(jsonBody)
                .compose(transformerFlowable(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> data) {
                        // On success the list is reloaded with refreshList(false) before the
                        // confirmation toast, where deleteForm uses loadList(true).
                        refreshList(false);
                        Toasty.success(FormListPresenter.this.getActivity(), "报警关闭成功").show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }
}
