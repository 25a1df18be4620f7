/*
 * Builds the request parameters for the quality order list and fetches a single order by scanned
 * code. The three date ranges are worked out once in the constructor, so a screen left open past
 * midnight keeps the old ranges. loadListByTime writes the chosen range and the current user's
 * name into the filter parameter, then starts a first load. getQualityOrderInfo queries directly
 * and reports the result back to the view.
 */
package cn.bramevo.mes2.ui.quality;

import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.DateFormatManager;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyQualityListPresenter extends IMyQualityContract.Presenter {

    /**
     * Each row is a tab index, and its two columns are the start date and the end date.
     */
    private String[][] mDays = new String[3][2];

    public MyQualityListPresenter() {
        long now = new Date().getTime();
        SimpleDateFormat format = DateFormatManager.simpleDateFormatThreadLocal3.get();
        String endDate = format.format(now);
        // 6 days and 29 days back
        String startDate = format.format(now - 518400000L);
        String startDate1 = format.format(now - 2505600000L);
        // Example: with now on day D, the rows are D to D, D-6 to D (7 days counting today) and
        // D-29 to D (30 days).
        mDays[0] = new String[]{endDate, endDate};
        mDays[1] = new String[]{startDate, endDate};
        mDays[2] = new String[]{startDate1, endDate};

        put("batchType", "1");
    }

    @Override
    public Observable request(String key, HashMap<String,Object> params) {
        return HttpHelper.getInstance().getQualityApi().getQualityList(params);
    }

    @Override
    void loadListByTime(int whichDay) {
        // whichDay must be 0, 1 or 2; any other index throws ArrayIndexOutOfBoundsException.
        String[] days = mDays[whichDay];
        String start = "{\"startTime\":\"%s\",\"endTime\":\"%s\",\"qualityNameLike\":\"%s\"}";
        start = String.format(start, days[0], days[1], AppData.mInstance().getCurrentUser().getName());
        put("filter", start);
        firstLoading();
    }

    @Override
    void getQualityOrderInfo(String qualityCode) {
        showLoading();
        String param = "{\"id\":\"%s\"}";
        param = String.format(param, qualityCode);

        HttpHelper.getInstance().getQualityApi().getQualityList(param, -1)
                .compose(transformer(new ApiObserver<ListDataBean<QualityOrderItemBean>>() {
                    @Override
                    public void onNext(ListDataBean<QualityOrderItemBean> listDataBean) {
                        List<QualityOrderItemBean> datas = listDataBean.getData();
                        // Only the first match is used. A null or empty list shows an info toast
                        // and the user stays on the list.
                        if (datas != null && datas.size() > 0) {
                            getBindView().jump2QualityDetail(datas.get(0));
                        } else {
                            Toasty.info(getActivity(), "未查到有效的信息").show();
                        }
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
    public String getStrCurrentPage() {
        return "currentPage";
    }

    @Override
    public String getStrPerPageSize() {
        return "pageSize";
    }
}
