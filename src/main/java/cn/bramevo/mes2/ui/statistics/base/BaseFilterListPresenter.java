/*
 * Drives a statistics filter screen. It keeps a start and end date, which default to the current
 * month, and reports them to the bound view as zero-padded year-month-day strings. It also
 * resolves a chosen device to its node in the factory's device tree. The range is set either by
 * loadCalender or by the dialog that selectCalender opens, which calls back into selected; both
 * paths end in selectedCalender. The device lookup runs asynchronously behind a loading indicator,
 * which is hidden on success or turned into an error state on failure.
 */
package cn.bramevo.mes2.ui.statistics.base;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.func.ResponseFunc;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.DateUtils;
import cn.bramevo.mes2.util.RxUtil;
import cn.bramevo.mes2.widget.CalenderDialog;

import com.haibin.calendarview.Calendar;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class BaseFilterListPresenter extends IBaseFilterListContract.Presenter {

    /**
     * Start and end of the selected range. selectCalender hands both to the dialog, and every
     * change to them is reported through selectedCalender.
     */
    private Calendar mStartCalender = new Calendar();
    private Calendar mEndCalender = new Calendar();

    @Override
    public void loadCalender() {
        // Builds the default range from today: day 1 of the current month, then that month's last
        // day. java.util.Calendar months are zero-based, so MONTH + 1 is passed to getMonthDays.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        mStartCalender.setCalender(c);
        c.set(java.util.Calendar.DAY_OF_MONTH, DateUtils.getMonthDays(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1));
        mEndCalender.setCalender(c);
        selectedCalender();
    }



    @Override
    public void selectCalender(FragmentActivity activity) {
        // Passes this presenter as the dialog's listener, so a confirmed choice arrives in
        // selected.
        CalenderDialog.show(activity, mStartCalender, mEndCalender, this);
    }

    @Override
    public void getDeviceInfoContainChild(DeviceInfoBean deviceInfo) {
        showLoading();
        // Fetches the whole device list for the device's factory and unwraps the response. It then
        // replaces the given device with its matching tree node, which carries children; if no
        // node matches, the given device is wrapped as it is.
        HttpHelper.getInstance().getRetrofitApi().getDevicesList(deviceInfo.getFactory())
                .map(new ResponseFunc<>())
                .map(new Function<List<SimpleDeviceInfoBean>, SimpleDeviceInfoBean>() {
                    @Override
                    public SimpleDeviceInfoBean apply(List<SimpleDeviceInfoBean> list) {
                        SimpleDeviceInfoBean deviceInfoBean = findDeviceInfoById(list, deviceInfo.getCode());
                        if (deviceInfoBean != null) return deviceInfoBean;
                        return new SimpleDeviceInfoBean(deviceInfo);
                    }

                    // Depth-first, pre-order search: each node is checked before its children, and
                    // the first match wins. A null or empty list yields null. TextUtils.equals
                    // also treats two null codes as equal.
                    private SimpleDeviceInfoBean findDeviceInfoById(List<SimpleDeviceInfoBean> list, String code) {
                        if (list != null && list.size() > 0) {
                            for (SimpleDeviceInfoBean deviceInfoBean : list) {
                                if (TextUtils.equals(deviceInfoBean.getCode(), code)) {
                                    return deviceInfoBean;
                                }
                                SimpleDeviceInfoBean deviceInfoById = findDeviceInfoById(deviceInfoBean.getChildren(), code);
                                if (deviceInfoById != null) return deviceInfoById;
                            }
                        }
                        return null;
                    }
                }).compose(RxUtil.rxFlowableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<SimpleDeviceInfoBean>() {
                    @Override
                    public void onNext(SimpleDeviceInfoBean simpleDeviceInfoBean) {
                        // The view gets the resolved node before the loading indicator is hidden.
                        getBindView().selectedDeviceInfo(simpleDeviceInfoBean);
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
    public void selected(Calendar start, Calendar stop) {
        // Called by the calendar dialog with the user's choice; both bounds are replaced before
        // reporting.
        mStartCalender.setCalender(start);
        mEndCalender.setCalender(stop);
        selectedCalender();
    }

    private void selectedCalender() {
        // Month and day are zero-padded to two digits; for example, month 3 and day 5 become
        // -03-05.
        String startTime = String.format("%s-%02d-%02d", mStartCalender.getYear(), mStartCalender.getMonth(), mStartCalender.getDay());
        String endTime = String.format("%s-%02d-%02d", mEndCalender.getYear(), mEndCalender.getMonth(), mEndCalender.getDay());
        getBindView().selected(startTime, endTime);
    }

}
