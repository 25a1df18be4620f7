/*
 * Drives the defect list screen. getFilters fetches categories and majors in parallel, adds two
 * date ranges computed from today and passes the combined DefectFilterBean to the view, or sends
 * the error to errLoading. Filter choices live in selectFilterEntry; filterDefectStatus and
 * loadList start a reload through the inherited loadList(true, true). request builds each page's
 * URL and body from that entry and pairs the page with statistics, whose per-row counts are summed
 * into one total attached to the page.
 */
package cn.bramevo.mes2.ui.defect;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonListBody;
import cn.bramevo.mes2.bean.DefectBigListBean;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DefectStatistics;
import cn.bramevo.mes2.bean.MajorBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.retrofit.RetrofitApi;
import cn.bramevo.mes2.util.RxUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DefectListPresenter extends IDefectListContract.Presenter {
    // initiate the retrofit Service
    RetrofitApi nRetrofitService = HttpHelper.getInstance().getRetrofitApi();
    /**
     * Shared filter state: request reads it on every load, so changes only take effect on the next
     * reload.
     */
    private SelectDefectFilterEntry selectFilterEntry = new SelectDefectFilterEntry();


    @Override
    void getFilters() {
        showLoading();
        // zip emits only once both requests have emitted, and an error from either one fails the
        // whole stream and goes to onError.
        Flowable.zip(getDefectCategories(), getMajors(), new BiFunction<ListDataBean<DefectCategoryBean>, ListDataBean<MajorBean>, DefectFilterBean>() {
            @Override
            public DefectFilterBean apply(ListDataBean<DefectCategoryBean> response, ListDataBean<MajorBean> response2) throws Throwable {
                ArrayList<FilterDateBean> dateBeans = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0 for January, hence the +1.
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // %02d pads month and day to two digits, so month 3, day 7 gives "-03-07".
                String current = String.format("%d-%02d-%02d", year, month, day);
                // "本月" runs from day 1 of the current month to today, and "本年" runs from January 1
                // to today; both ranges end today.
                dateBeans.add(new FilterDateBean("本月", String.format("%d-%02d-%02d", year, month, 1), current));
                dateBeans.add(new FilterDateBean("本年", String.format("%d-%02d-%02d", year, 1, 1), current));
                return new DefectFilterBean(response, response2, dateBeans);
            }
        }).compose(RxUtil.rxFlowableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<DefectFilterBean>() {
                    @Override
                    public void onNext(DefectFilterBean defectFilterBean) {
                        getBindView().loadFilter(defectFilterBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        DefectListPresenter.this.errLoading(ex);
                    }
                });
    }

    @Override
    void filterDefectStatus(String status) {
        // The status stays in the entry, so later reloads keep filtering by it until it is
        // changed.
        selectFilterEntry.setDefectState(status);
        loadList();
    }

    @Override
    void loadList() {
        loadList(true, true);
    }

    @Override
    SelectDefectFilterEntry getSelectEntry() {
        return selectFilterEntry;
    }

    //获取缺陷类别
    private Flowable<ListDataBean<DefectCategoryBean>> getDefectCategories() {
        return nRetrofitService.getDefectCategories();
    }

    //获取所有专业
    private Flowable<ListDataBean<MajorBean>> getMajors() {
        return nRetrofitService.getMajors();
    }

    @Override
    public Observable request(String url, HashMap<String, Object> map) {
        //发送请求之前拼装参数
        String before_url = "/api/defectInfo/appList";
        // The URL is the fixed path, then the caller's fragment, then the entry's list parameters,
        // joined with no separator added here.
        url = before_url + url + selectFilterEntry.getDefectListParam();
        JsonListBody item = new JsonListBody(selectFilterEntry.getIds());

        // Each page is emitted only after both the list call and the statistics call return;
        // statistics use their own parameter string from the same entry.
        return Observable.zip(nRetrofitService.getDefectList(url, item), nRetrofitService.getDefectStatistics(selectFilterEntry.getDefectStatisticsParam()), new BiFunction<DefectBigListBean, BaseData<List<DefectStatistics>>, DefectBigListBean>() {
            @Override
            public DefectBigListBean apply(DefectBigListBean defectBigListBean, BaseData<List<DefectStatistics>> listBaseData) throws Throwable {
                DefectStatistics objBean = new DefectStatistics();
                int defectTotal = 0;
                int noDefect = 0;
                int yesDefect = 0;
                List<DefectStatistics> list = null;
                // A null or empty statistics response leaves all three counts at zero. Rows
                // (8,3,5) and (2,1,1) for total, no and yes give 10, 4 and 6.
                if (null != listBaseData && null != listBaseData.getData() && (list = listBaseData.getData()) != null && list.size() > 0) {
                    for (DefectStatistics bean : list) {
                        defectTotal += bean.getDefectTotal();
                        noDefect += bean.getNoDefect();
                        yesDefect += bean.getYesDefect();
                    }
                }
                objBean.setDefectTotal(defectTotal);
                objBean.setYesDefect(yesDefect);
                objBean.setNoDefect(noDefect);
                // The summed statistics are set on the list bean itself, which is then returned as
                // the zipped result.
                defectBigListBean.setStatistics(objBean);
                return defectBigListBean;
            }
        });
    }
}
