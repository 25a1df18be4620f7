/*
 * Presenter for the main screen: it loads the current user, builds one pending-task badge string
 * from several list requests, and turns the user's menu entries into home and statistics sections
 * for the bound view. getUserInfo and reLogin work as a pair: a 401 with stored credentials
 * triggers a fresh login, and a successful login stores the new token and calls getUserInfo again.
 * getMyTaskCount zips six sources into a single string, and keeps its observer in a field so that
 * a repeated call first ends the earlier subscription. getMenuList filters the raw menu list
 * before MenuBeanMapper receives it, while makeMenus fills a MenuBigBean by claiming matching
 * entries from that list one at a time.
 */
package cn.bramevo.mes2.ui;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.converter.ResultException;
import cn.aj.library.http.func.ResponseFunc;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.aj.library.http.transformer.NetWorkTransformer;
import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.EntranceType;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.bean.FormListBigBean;
import cn.bramevo.mes2.bean.HomeMenuBean;
import cn.bramevo.mes2.bean.LoginBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.SpecialDeviceCheckInfoBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.bean.UserBean;
import cn.bramevo.mes2.bean.UserMenuBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MainPresenter extends IMainContract.Presenter {

    /**
     * Holds the observer of the latest task-count request, so the next getMyTaskCount call can
     * call forceComplete on it before it subscribes again.
     */
    private ApiObserver mTaskCountApiObserver;

    @Override
    void getUserInfo() {
        // On failure errLoading ends the loading state; the success path here only hands the user
        // to the view.
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getUserInfo()
                .compose(shucking(new ApiObserver<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        getBindView().setUserInfo(userBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        errLoading(e);
                    }

                    @Override
                    public boolean dealResultException(ResultException resultException) {// 统一处理错误的拦截方法
                        // A 401 with both stored account and password starts reLogin and returns
                        // true, which keeps the default handling from running. If either value is
                        // empty, or the code is anything other than 401, the superclass handling
                        // decides instead.
                        if (resultException.getErrCode() == 401) {// 401 token失效
                            String account = SPUtils.getString("user_account");
                            String pwd = SPUtils.getString("user_pwd");
                            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
                                reLogin(account, pwd);
                                return true;
                            }
                        }
                        return super.dealResultException(resultException);
                    }
                }));
    }

    /**
     * Clears the stored app data before logging in with the saved credentials. On success the new
     * token is stored before getUserInfo runs again, so that retried request uses it. On failure
     * the login screen is opened through LoginActivity.reLogin and loading is hidden.
     */
    private void reLogin(String account, String password) {
        AppData.clear();
        HttpHelper.getInstance().getRetrofitApi().login(account, password, 2)
                .compose(shucking(new ApiObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        AppData.mInstance().setToken(loginBean.getToken());
                        getUserInfo();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        LoginActivity.reLogin(getActivity());
                        hideLoading();
                    }
                }));
    }

    @Override
    void getMyTaskCount() {
        // Ends the previous request's observer so that only the newest subscription reaches
        // setTaskCount.
        if (mTaskCountApiObserver != null) {
            mTaskCountApiObserver.forceComplete();
        }
        getMyTaskCountFlowable()
                .compose(new NetWorkTransformer.Builder<String>()
                        .setLifecycleTransformer(bindUntilLife())
                        .build())
                .subscribe(mTaskCountApiObserver = new ApiObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        getBindView().setTaskCount(s);
                    }

                    // Errors are ignored, so any failing source leaves the badge as it was.
                    @Override
                    protected void onError(ApiException e) {

                    }
                });
    }

    /**
     * Base query shared by every source: a one-row page for the current month. Both paging styles
     * (currentPage/pageSize and page/limit) are sent, so the same map can be passed to each
     * endpoint. Each helper copies this map before adding its own filter, so the base map is not
     * changed between sources.
     */
    private Flowable<String> getMyTaskCountFlowable() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dateType", "month");
        params.put("currentPage", 1);
        params.put("pageSize", 1);
        params.put("limit", 1);
        params.put("page", 1);

        // The form list is an Observable; ResponseSimpleFunc unwraps it here, and it is turned
        // into a Flowable with a BUFFER strategy when it is zipped.
        Observable<FormListBigBean> formListObservable = HttpHelper.getInstance().getRetrofitApi().getFormList(params)
                .map(new ResponseSimpleFunc<>());

        Flowable<ListDataBean<PeriodicWorkBean>> periodicFlowable = getPeriodWorkObservable(params);

        Flowable<BaseData<ListDataBean<StockAlarmBean>>> stockFlowable = getStockAlarmList(params);

        Flowable<ListDataBean<AlarmPointBean>> pointFlowable = getAlarmDeviceList(params);

        // The patrol filter matches on the user's username, while the other filters use getName().
        HashMap<String, Object> patrolParams = new HashMap<>(params);
        patrolParams.put("filter", "{\"notifierCodeLike\":\"" + AppData.mInstance().getCurrentUser().getUsername() + "\"}");
        Flowable<ListDataBean<PatrolTaskDetailBean>> patrolFlowable = getPatrolList(patrolParams);

        Flowable<ListDataBean<SpecialDeviceCheckInfoBean>> specialDevicesCheckFlowable = getSpecialDevicesCheckList(params);

        // zip emits only once every one of the six sources has emitted, and an error in any one of
        // them fails the whole result. The result then goes to the observer's ignored onError.
        return Flowable.zip(formListObservable.toFlowable(BackpressureStrategy.BUFFER),
                periodicFlowable,
                stockFlowable,
                pointFlowable,
                patrolFlowable,
                specialDevicesCheckFlowable,
                new Function6<FormListBigBean, ListDataBean<PeriodicWorkBean>, BaseData<ListDataBean<StockAlarmBean>>, ListDataBean<AlarmPointBean>, ListDataBean<PatrolTaskDetailBean>, ListDataBean<SpecialDeviceCheckInfoBean>, String>() {

                    @Override
                    public String apply(FormListBigBean formListBigBean, ListDataBean<PeriodicWorkBean> periodicWorkBeanListDataBean, BaseData<ListDataBean<StockAlarmBean>> listDataBaseData, ListDataBean<AlarmPointBean> alarmPointBeanListDataBean, ListDataBean<PatrolTaskDetailBean> patrolTaskDetailBeanListDataBean, ListDataBean<SpecialDeviceCheckInfoBean> specialDeviceCheckInfoBeanListDataBean) {
                        // The form total is used directly; each of the other values is
                        // null-checked before it is added.
                        int count = formListBigBean.getTotalCount();
                        if (periodicWorkBeanListDataBean != null) {
                            count += periodicWorkBeanListDataBean.getTotalCount();
                        }
                        if (listDataBaseData != null) {
                            ListDataBean<StockAlarmBean> dataBean = listDataBaseData.getData();
                            if (Objects.nonNull(dataBean)) {
                                count += dataBean.getTotalCount();
                            }
                        }

                        // Alarm points add the size of the returned data list, not a total count
                        // field.
                        if (alarmPointBeanListDataBean != null) {
                            List<AlarmPointBean> data = alarmPointBeanListDataBean.getData();
                            if (Objects.nonNull(data)) {
                                count += data.size();
                            }
                        }

                        if (patrolTaskDetailBeanListDataBean != null) {
                            count += patrolTaskDetailBeanListDataBean.getTotalCount();
                        }

                        // Example: form 3, periodic 0, stock 2, alarm list of 1, patrol 0 gives 6,
                        // so "6" is returned. A sum of 120 gives "99+", and a sum of 0 gives an
                        // empty string.
                        if (count >= 100) {
                            return "99+";
                        } else if (count > 0) {
                            return String.valueOf(count);
                        } else {
                            return "";
                        }
                    }
                });
    }

    /**
     * 定期工作
     */
    private Flowable<ListDataBean<PeriodicWorkBean>> getPeriodWorkObservable(HashMap<String, Object> params) {
        // Copies the base map and adds a JSON filter on the user's name as transactor with
        // treatment 1. The name is inserted into the string as it is, without escaping.
        HashMap<String, Object> params1 = new HashMap<>(params);
        params1.put("filter", "{\"transactorsLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\",\"treatment\":1}");
        return HttpHelper.getInstance().getRetrofitApi().getPeriodicWorkExecuteList(params1);
    }

    private Flowable<BaseData<ListDataBean<StockAlarmBean>>> getStockAlarmList(HashMap<String, Object> params) {
        // Same copy-then-filter pattern, here matching the user's name as notifier for stock
        // alarms.
        HashMap<String, Object> params2 = new HashMap<>(params);
        params2.put("filter", "{\"notifierLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\"}");
        return HttpHelper.getInstance().getRetrofitApi().getStockAlarmList(params2);
    }

    private Flowable<ListDataBean<AlarmPointBean>> getAlarmDeviceList(HashMap<String, Object> params) {
        // Uses the point API rather than the main Retrofit API, with the user's name in
        // notifierCodeLike.
        HashMap<String, Object> params3 = new HashMap<>(params);
        params3.put("filter", "{\"notifierCodeLike\":\"" + AppData.mInstance().getCurrentUser().getName() + "\"}");
        return HttpHelper.getInstance().getPointApi().getAlarmDeviceList(params3);
    }

    private Flowable<ListDataBean<PatrolTaskDetailBean>> getPatrolList(HashMap<String, Object> params) {
        HashMap<String, Object> params4 = new HashMap<>(params);
        // The caller passes a map that already holds the username filter; this adds the statue
        // flag on top of a fresh copy.
        params4.put("statue", true);
        return HttpHelper.getInstance().getRetrofitApi().getPatrolTaskList(params4);
    }

    /**
     * 特种设备
     */
    private Flowable<ListDataBean<SpecialDeviceCheckInfoBean>> getSpecialDevicesCheckList(HashMap<String, Object> params) {
        // Returns one empty list without any request, so zip still receives a sixth value. The
        // params are not read.
        return Flowable.just(new ListDataBean<>());
    }

    @Override
    void getMenuList() {
        showLoading();
        // Flow: ResponseFunc unwraps the menu list, which is flattened and filtered, collected
        // back into one list, and mapped by MenuBeanMapper into a MenuBigBean. Only child entries
        // are kept: parentId must be non-empty and not "0", and component must be non-empty and
        // contain no "/". Example: parentId "0" is dropped, component "a/b" is dropped, and
        // parentId "12" with component "MenuDefectQuery" is kept.
        HttpHelper.getInstance().getRetrofitApi().getUserMenu()
                .map(new ResponseFunc<>())
                .flatMap(it -> Flowable.fromIterable(it)
                        .filter(bean -> !TextUtils.isEmpty(bean.getParentId())
                                && !"0".equals(bean.getParentId())
                                && !TextUtils.isEmpty(bean.getComponent())
                                && !bean.getComponent().contains("/"))
                        .toList()
                        .toFlowable()
                        .map(new MenuBeanMapper(this)))
                .compose(new NetWorkTransformer.Builder<MenuBigBean>()
                        .setLifecycleTransformer(bindUntilLife())
                        .build())
                .subscribe(new ApiObserver<MenuBigBean>() {
                    @Override
                    public void onNext(MenuBigBean menuBigBean) {
                        // Loading is hidden only after the view has received the menus.
                        getBindView().setMenus(menuBigBean);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The default handling runs first, then the presenter's errLoading ends
                        // the loading state.
                        super.onError(e);
                        MainPresenter.this.errLoading(e);
                    }
                });
    }

    /**
     * Home sections are built before statistics sections. Because getEntry removes each match from
     * items, the caller's list is changed, and any one entry can be placed at most once.
     */
    final MenuBigBean makeMenus(List<UserMenuBean> items) {
        MenuBigBean bigBean = new MenuBigBean();
        makeHomeMenus(bigBean, items);
        makeStatisticMenus(bigBean, items);
        return bigBean;
    }

    /**
     * Each section follows the same shape. Entries are looked up in a fixed order, and if at least
     * one is found, the section adds a title item (type 1), then the entries (type 2), then a
     * split item (type 3). A section with no matches adds nothing.
     */
    private void makeHomeMenus(MenuBigBean bigBean, List<UserMenuBean> items) {
        List<HomeMenuBean> processList = new ArrayList<>();
        // The order of these lookups is the order the entries appear on screen.
        HomeMenuBean myTaskEntry = getEntry(items, "MenuMyBacklogList", R.drawable.ic_wdsp, EntranceType.MY_APPROVE);
        if (myTaskEntry != null) {
            processList.add(myTaskEntry);
        }
        HomeMenuBean myFaultEntry = getEntry(items, "MenuMyDefectList", R.drawable.ic_wfqd, EntranceType.MY_INITIATE);
        if (myFaultEntry != null) {
            processList.add(myFaultEntry);
        }
        HomeMenuBean myDoneEntry = getEntry(items, "MenuMyDefectDoneList", R.drawable.ic_wdyb, EntranceType.MY_DONE);
        if (myDoneEntry != null) {
            processList.add(myDoneEntry);
        }
        // Only a non-empty process list gets its title and split, so the view never shows an empty
        // heading.
        if (processList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("流程审批");
            titleBean.setItemType(1);
            bigBean.addHomeMenu(titleBean);
            bigBean.addAllHomeMenu(processList);
            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addHomeMenu(split);
        }

        List<HomeMenuBean> produceList = new ArrayList<>();
        HomeMenuBean newFaultEntry = getEntry(items, "MenuDefectInitiation", R.drawable.ic_qxfq, EntranceType.DEFECT_INITIATE);
        if (newFaultEntry != null) {
            produceList.add(newFaultEntry);
        }
        HomeMenuBean materialReceiveEntry = getEntry(items, "MenuMaterialCollection", R.drawable.ic_wlly, EntranceType.MATERIAL_RECEIVING);
        if (materialReceiveEntry != null) {
            produceList.add(materialReceiveEntry);
        }
        HomeMenuBean materialThEntry = getEntry(items, "MenuMaterialReturn", R.drawable.ic_wlth, EntranceType.MATERIAL_BACK);
        if (materialThEntry != null) {
            produceList.add(materialThEntry);
        }
        HomeMenuBean periodEntry = getEntry(items, "MenuPeriodicWorkExecute", R.drawable.ic_dqgz, EntranceType.PERIODIC_WORK);
        if (periodEntry != null) {
            produceList.add(periodEntry);
        }

        // This icon is also used for the special equipment history entry in the statistics menus.
        HomeMenuBean specialDeviceEntry = getEntry(items, "MenuSpecialEquipment", R.drawable.ic_tzsbjy, EntranceType.SPECIAL_EQUIPMENT);
        if (specialDeviceEntry != null) {
            produceList.add(specialDeviceEntry);
        }

        HomeMenuBean patrolEntry = getEntry(items, "MenuCreatePatrolTask", R.drawable.ic_cjdxjrw, EntranceType.CREATE_PATROL_TASK);
        if (patrolEntry != null) {
            produceList.add(patrolEntry);
        }

        HomeMenuBean myPatrolEntry = getEntry(items, "MenuPatrolTask", R.drawable.ic_dxjrw, EntranceType.PATROL_TASK);
        if (myPatrolEntry != null) {
            produceList.add(myPatrolEntry);
        }
        if (produceList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("生产管理");
            titleBean.setItemType(1);
            bigBean.addHomeMenu(titleBean);
            bigBean.addAllHomeMenu(produceList);
            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addHomeMenu(split);
        }

        List<HomeMenuBean> qualityList = new ArrayList<>();
        // Unlike the other entries, this icon comes from mipmap resources.
        HomeMenuBean assayInEntry = getEntry(items, "MenuMyAssayIn", R.mipmap.ic_rcj, EntranceType.MY_ASSAY_IN);
        if (assayInEntry != null) {
            qualityList.add(assayInEntry);
        }
        if (qualityList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("质检管理");
            titleBean.setItemType(1);
            bigBean.addHomeMenu(titleBean);
            bigBean.addAllHomeMenu(qualityList);
            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addHomeMenu(split);
        }

        List<HomeMenuBean> deliverList = new ArrayList<>();
        HomeMenuBean wipCompletionEntry = getEntry(items, "MenuWipCompletion", R.drawable.ic_wgrk, EntranceType.WIP_COMPLETION);
        if (wipCompletionEntry != null) {
            deliverList.add(wipCompletionEntry);
        }
        if (deliverList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("仓储管理");
            titleBean.setItemType(1);
            bigBean.addHomeMenu(titleBean);
            bigBean.addAllHomeMenu(deliverList);
            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addHomeMenu(split);
        }
    }

    /**
     * Builds the statistics sections with the same title, entries and split layout, but appends
     * them to the statistics list of bigBean instead of the home list.
     */
    private void makeStatisticMenus(MenuBigBean bigBean, List<UserMenuBean> items) {
        List<HomeMenuBean> statisticsList = new ArrayList<>();
        HomeMenuBean spareCostEntry = getEntry(items, "MenuSpareCost", R.drawable.ic_bjcb, EntranceType.SPARE_COST);
        if (spareCostEntry != null) {
            statisticsList.add(spareCostEntry);
        }

        HomeMenuBean faultQueryEntry = getEntry(items, "MenuDefectQuery", R.drawable.ic_qxcx, EntranceType.DEFECT_QUERY);
        if (faultQueryEntry != null) {
            statisticsList.add(faultQueryEntry);
        }

        HomeMenuBean equipmentAlarmEntry = getEntry(items, "MenuEquipmentAlarm", R.drawable.ic_sbbj, EntranceType.EQUIPMENT_ALARM);
        if (equipmentAlarmEntry != null) {
            statisticsList.add(equipmentAlarmEntry);
        }

        HomeMenuBean historyEntry = getEntry(items, "MenuSpecialEquipmentHistory", R.drawable.ic_tzsbjy, EntranceType.SPECIAL_EQUIPMENT_HISTORY);
        if (historyEntry != null) {
            statisticsList.add(historyEntry);
        }

        HomeMenuBean patrolStaticEntry = getEntry(items, "MenuPatrolStatistics", R.drawable.ic_dxjtj, EntranceType.PATROL_STATISTICS);
        if (patrolStaticEntry != null) {
            statisticsList.add(patrolStaticEntry);
        }

        // The equipment analysis heading is added only when at least one of its five lookups
        // matched.
        if (statisticsList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("设备分析");
            titleBean.setItemType(1);
            bigBean.addStatisticsMenu(titleBean);
            bigBean.addAllStatisticsMenu(statisticsList);

            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addStatisticsMenu(split);
        }

        List<HomeMenuBean> produceList = new ArrayList<>();
        HomeMenuBean pointQueryEntry = getEntry(items, "MenuPointQuery", R.drawable.ic_cdcx, EntranceType.POINT_QUERY);
        if (pointQueryEntry != null) {
            produceList.add(pointQueryEntry);
        }

        // The production analysis section has a single possible entry, the point query.
        if (produceList.size() > 0) {
            HomeMenuBean titleBean = new HomeMenuBean();
            titleBean.setName("生产分析");
            titleBean.setItemType(1);
            bigBean.addStatisticsMenu(titleBean);
            bigBean.addAllStatisticsMenu(produceList);

            HomeMenuBean split = new HomeMenuBean();
            split.setItemType(3);
            bigBean.addStatisticsMenu(split);
        }
    }

    /**
     * Linear search for the first non-null bean whose component equals the given name;
     * TextUtils.equals treats two nulls as equal and null against text as unequal. A match becomes
     * an itemType 2 HomeMenuBean with the bean's title, the given icon and the given entrance
     * type. A null list or no match returns null.
     */
    protected HomeMenuBean getEntry(List<UserMenuBean> items, String component, int homeModuleId, int entranceType) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                UserMenuBean bean = items.get(i);
                if (bean != null) {
                    if (TextUtils.equals(bean.getComponent(), component)) {
                        HomeMenuBean menuBean = new HomeMenuBean();
                        menuBean.setName(bean.getTitle());
                        menuBean.setEntranceType(entranceType);
                        menuBean.setResId(homeModuleId);
                        menuBean.setItemType(2);
                        // Removing inside the index loop is safe because the method returns right
                        // after. If two beans share a component, each lookup takes only the first
                        // one still in the list.
                        items.remove(bean);
                        return menuBean;
                    }

                }
            }
        }

        return null;
    }

}
