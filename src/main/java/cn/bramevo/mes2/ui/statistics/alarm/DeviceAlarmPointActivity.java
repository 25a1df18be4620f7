/*
 * Shows alarm counts per point within one factory as a horizontal bar chart. The factory comes
 * from the "data2" extra and the filter JSON from "data". loadData passes both to
 * getAlarmsListOfPoints and gives the returned AlarmPointBean list to the base loadView. The flow
 * ends here, because no bar selection is handled.
 */
package cn.bramevo.mes2.ui.statistics.alarm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonStringBody;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.bean.AlarmPointBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.base.BaseHorBarChartActivity;

import java.util.List;

public class DeviceAlarmPointActivity extends BaseHorBarChartActivity {

    @Override
    protected String getDescription() {
        return "数量";
    }

    /**
     * The factory value is never null after initData, so the request argument is always a string.
     */
    private String mFactory;

    @Override
    protected void initData() {
        setTitle("设备超限报警统计");
        super.initData();
        mFactory = getIntent().getStringExtra("data2");
        // A missing extra and an empty string both end up as "".
        if (TextUtils.isEmpty(mFactory)) {
            mFactory = "";
        }

        loadData();
    }

    @Override
    protected void loadData() {
        // Shown before the request; the success path hides it after the chart has been drawn.
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getAlarmsListOfPoints(mFactory, new JsonStringBody(getParaJson()))
                .compose(shuckingFlowable(new ApiObserver<List<AlarmPointBean>>() {
                    @Override
                    public void onNext(List<AlarmPointBean> alarmPointBeans) {
                        loadView(alarmPointBeans);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        errLoading(e);
                    }
                }));
    }

    @Override
    protected String getTotal(double total) {
        // Same label format as the device overview: the total, as decimal text passed through
        // subZeroAndDot, after the label prefix.
        return String.format("总数量：%s", StringUtils.subZeroAndDot(String.valueOf(total))) ;
    }

    /**
     * The line argument is stored under "data2", which initData reads back as the factory.
     */
    public static void start(Context context, String data, String line) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("data2", line);
        startSingleTop(context, intent, DeviceAlarmPointActivity.class);
    }
}
