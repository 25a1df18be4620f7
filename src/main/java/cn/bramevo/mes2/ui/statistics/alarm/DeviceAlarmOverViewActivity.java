/*
 * Shows alarm counts per device as a horizontal bar chart. initData parses the filter JSON from
 * the intent only to keep its start and end times, then calls loadData. loadData sends that same
 * JSON unchanged as the request body and gives the returned AlarmDeviceBean list to the base
 * class's loadView. Tapping a bar with a nonzero count builds a new SelectedEntry from that
 * device, adds the kept times, and opens the per-point chart for the device's factory.
 */
package cn.bramevo.mes2.ui.statistics.alarm;

import android.content.Context;
import android.content.Intent;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonStringBody;
import cn.aj.library.utils.JsonUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.bean.AlarmDeviceBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.base.BaseHorBarChartActivity;
import cn.bramevo.mes2.ui.statistics.base.SelectedEntry;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class DeviceAlarmOverViewActivity extends BaseHorBarChartActivity {


    @Override
    protected String getDescription() {
        return "数量";
    }

    /**
     * Kept so that the drill-down in onValueSelected asks about the same time range; both stay
     * null if the filter JSON does not parse.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void initData() {
        setTitle("设备超限报警统计");
        super.initData();
        SelectedEntry mCheckedData = JsonUtils.j2B(getParaJson(), SelectedEntry.class);

        if (mCheckedData != null) {
            startTime = mCheckedData.getStartTime();
            endTime = mCheckedData.getEndTime();
        }
        // Fields are set before this call because the load itself reads only the raw parameter
        // JSON.
        loadData();
    }

    @Override
    protected void loadData() {
        showLoading();
        // The raw parameter JSON is the body, not the parsed SelectedEntry, so every field of the
        // incoming filter reaches the server.
        HttpHelper.getInstance().getRetrofitApi().getAlarmsListByDevices(new JsonStringBody(getParaJson()))
                .compose(shuckingFlowable(new ApiObserver<List<AlarmDeviceBean>>() {
                    @Override
                    public void onNext(List<AlarmDeviceBean> alarmDeviceBeans) {
                        loadView(alarmDeviceBeans);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the base errLoading handles the loading state instead of
                        // hideLoading.
                        errLoading(e);
                    }
                }));
    }

    @Override
    protected String getTotal(double total) {
        // The total goes through String.valueOf, so 12.0 first becomes "12.0", and then through
        // StringUtils.subZeroAndDot before it is put into the label.
        return String.format("总数量：%s", StringUtils.subZeroAndDot(String.valueOf(total)));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The base handling runs first; bars with a count of zero then stop here without opening
        // anything.
        super.onValueSelected(e, h);
        // The cast depends on each chart entry carrying the AlarmDeviceBean it was built from.
        AlarmDeviceBean data = (AlarmDeviceBean) e.getData();
        if (data.getValue() == 0) {
            return;
        }
        SelectedEntry mCheckedData = new SelectedEntry(data);
        mCheckedData.setTimes(startTime, endTime);
        DeviceAlarmPointActivity.start(this, JsonUtils.b2Json(mCheckedData), data.getFactory());
    }

    /**
     * The filter JSON goes in the "data" extra, the same key that DeviceAlarmPointActivity.start
     * uses for its filter.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        startSingleTop(context, intent, DeviceAlarmOverViewActivity.class);
    }
}
