/*
 * Holds the start and end dates of a filter range, sets them to the first and last day of the
 * current month, and sends each range to the bound view as zero-padded year-month-day strings.
 * loadCalender sets the defaults, selectCalender opens CalenderDialog on the two date objects with
 * this presenter passed in, and selected writes a chosen range into the same objects.
 * getDeviceInfoContainChild finds the given device in its factory's device tree and gives the view
 * the tree node, or a wrapper of the input if no node matches.
 */
package cn.bramevo.mes2.ui.statistics.sparecost.base;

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
     * Both date fields are only updated through setCalender and never reassigned, so the objects
     * handed to CalenderDialog are the same ones read by selectedCalender.
     */
    private Calendar mStartCalender = new Calendar();// 选中日期
    private Calendar mEndCalender = new Calendar();

    @Override
    public void loadCalender() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Day 1 of the current month becomes the range start.
        calendar.set(java.util.Calendar.DAY_OF_MONTH,1);
        mStartCalender.setCalender(calendar);

        // The same instance moves to the month's last day; MONTH is zero-based, so March (2) is
        // passed to getMonthDays as 3.
        calendar.set(java.util.Calendar.DAY_OF_MONTH,DateUtils.getMonthDays(calendar.get(java.util.Calendar.YEAR),calendar.get(java.util.Calendar.MONTH)+1));
        mEndCalender.setCalender(calendar);

        // Defaults reach the view right away, the same way as a range picked in the dialog.
        selectedCalender();
    }

    @Override
    public void selectCalender(FragmentActivity activity) {
        CalenderDialog.show(activity, mStartCalender, mEndCalender, this);
    }

    @Override
    public void getDeviceInfoContainChild(DeviceInfoBean deviceInfo) {
        // Every request ends with either hideLoading in onNext or errLoading in onError.
        showLoading();
        // Loads every device of the input's factory; ResponseFunc turns the response into the list
        // the next step searches.
        HttpHelper.getInstance().getRetrofitApi().getDevicesList(deviceInfo.getFactory())
                .map(new ResponseFunc<>())
                .map(new Function<List<SimpleDeviceInfoBean>, SimpleDeviceInfoBean>() {
                    @Override
                    public SimpleDeviceInfoBean apply(List<SimpleDeviceInfoBean> list) {
                        SimpleDeviceInfoBean deviceInfoBean=findDeviceInfoById(list,deviceInfo.getCode());
                        if(deviceInfoBean!=null){
                            return deviceInfoBean;
                        }
                        // With no code match, the input is wrapped so the view still gets a
                        // device.
                        return new SimpleDeviceInfoBean(deviceInfo);
                    }
                    // Depth-first search: a node is checked before its children, and the first
                    // match in list order wins; a null or empty list ends that branch with null.
                    private SimpleDeviceInfoBean findDeviceInfoById(List<SimpleDeviceInfoBean> list,String id){
                        if(list!=null&&list.size()>0){
                            for(SimpleDeviceInfoBean simpleDeviceInfoBean:list){
                                if(TextUtils.equals(simpleDeviceInfoBean.getCode(),id)){
                                    return simpleDeviceInfoBean;
                                }
                                SimpleDeviceInfoBean deviceInfoBean=findDeviceInfoById(simpleDeviceInfoBean.getChildren(),id);
                                if(deviceInfoBean!=null){
                                    return deviceInfoBean;
                                }
                            }
                        }
                        return null;
                    }
                })
                .compose(RxUtil.rxFlowableHelper())
                .compose(bindUntilLife())
                .subscribe(new ApiObserver<SimpleDeviceInfoBean>() {
                    @Override
                    public void onNext(SimpleDeviceInfoBean deviceInfoBean) {
                        // The found node goes to the view before loading is hidden.
                        getBindView().selectedDeviceInfo(deviceInfoBean);
                        hideLoading();
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        errLoading(ex);
                    }
                });

    }

    @Override
    public void selected(Calendar startCalender, Calendar endCalender) {
        mStartCalender.setCalender(startCalender);
        mEndCalender.setCalender(endCalender);
        selectedCalender();
    }

    private void selectedCalender() {
        // %02d pads month and day, so year 2024, month 3, day 5 gives "2024-03-05".
        String start=String.format("%s-%02d-%02d",mStartCalender.getYear(),mStartCalender.getMonth(),mStartCalender.getDay());
        String end=String.format("%s-%02d-%02d",mEndCalender.getYear(),mEndCalender.getMonth(),mEndCalender.getDay());
        getBindView().selected(start,end);
    }
}
