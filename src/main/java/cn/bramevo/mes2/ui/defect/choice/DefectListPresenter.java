/*
 * Presenter for the defect choice list; it owns the single filter entry that the activity edits
 * through getSelectEntry. Each list request adds the current filter to the URL. getJudgeProperty
 * looks up the property data for a defect's equipment and passes it to the view. Two calendar
 * fields hold the date range. Both the default load and a dialog selection go through
 * selectedCalender, which formats the range, stores it in the filter and shows it in the view.
 */
package cn.bramevo.mes2.ui.defect.choice;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonListBody;
import cn.bramevo.mes2.bean.DefectItemBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.retrofit.RetrofitApi;
import cn.bramevo.mes2.ui.defect.SelectDefectFilterEntry;
import cn.bramevo.mes2.util.DateUtils;
import cn.bramevo.mes2.widget.CalenderDialog;

import com.haibin.calendarview.Calendar;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class DefectListPresenter extends IDefectListContract.Presenter {

    RetrofitApi mRetrofitService = HttpHelper.getInstance().getRetrofitApi();

    private SelectDefectFilterEntry selectFilterEntry = new SelectDefectFilterEntry();

    @Override
    SelectDefectFilterEntry getSelectEntry() {
        return selectFilterEntry;
    }

    /**
     * The URL is the base path, then the caller's segment s, then "&filter=…", so s has to open
     * the query string. The request body is an empty list.
     */
    @Override
    public Observable request(String s, HashMap<String, Object> map) {

        String url = "/api/defectInfo/appList" + s + selectFilterEntry.getDefectListParam();

        return mRetrofitService.getDefectList(url, new JsonListBody(new ArrayList<>()));
    }

    @Override
    void getJudgeProperty(DefectItemBean defectItemBean) {
        showLoading();
        mRetrofitService.getJudgeProperty(defectItemBean.getEquipmentCode(), defectItemBean.getEquipmentName())
                .compose(transformer(new ApiObserver<BaseData<DeviceInfoBean>>() {
                    @Override
                    public void onNext(BaseData<DeviceInfoBean> data) {
                        // The device is built from the defect item itself, so the view always gets
                        // its name and code even when the lookup fails or returns no data. The
                        // property name and code are filled in only when the response succeeds
                        // with data.
                        DeviceInfoBean device = new DeviceInfoBean();
                        device.setName(defectItemBean.getEquipmentName());
                        device.setCode(defectItemBean.getEquipmentCode());
                        if (data != null && data.isSuccess()) {
                            DeviceInfoBean deviceData = data.getData();
                            if (deviceData != null) {
                                device.setPropertyName(deviceData.getPropertyName());
                                device.setPropertyCode(deviceData.getPropertyCode());
                            }
                        }
                        // result finishes the activity, so hideLoading runs after the result is
                        // already set.
                        getBindView().result(defectItemBean, device);

                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    private Calendar mStartCalender = new Calendar();
    private Calendar mEndCalender = new Calendar();

    @Override
    public void loadCalender() {
        // The range runs from day 1 to the last day of the current month. The month is passed as
        // MONTH + 1 because java.util.Calendar months start at 0; for a 30-day month DATE becomes
        // 30.
        final java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.set(java.util.Calendar.DATE, 1);
        mStartCalender.setCalender(instance);
        instance.set(java.util.Calendar.DATE, DateUtils.getMonthDays(instance.get(java.util.Calendar.YEAR), instance.get(java.util.Calendar.MONTH) + 1));
        mEndCalender.setCalender(instance);
        selectedCalender();

    }

    @Override
    void selectCalender(FragmentActivity activity) {
        CalenderDialog.show(activity, mStartCalender, mEndCalender, this);
    }

    @Override
    public void selected(Calendar startCalendar, Calendar endCalendar) {
        mStartCalender.setCalender(startCalendar);
        mEndCalender.setCalender(endCalendar);
        selectedCalender();
    }

    /**
     * Dates are written as year-MM-dd with zero-padded month and day; for example, month 3 and day
     * 7 give "-03-07". The direct setters used here do not clear defectState, unlike setDate.
     */
    private void selectedCalender() {
        final String start = String.format("%s-%02d-%02d", mStartCalender.getYear(), mStartCalender.getMonth(), mStartCalender.getDay());
        final String end = String.format("%s-%02d-%02d", mEndCalender.getYear(), mEndCalender.getMonth(), mEndCalender.getDay());
        selectFilterEntry.setFindTimeStart(start);
        selectFilterEntry.setFindTimeEnd(end);
        getBindView().selected(start,end);
    }
}
