/*
 * Shows spare-cost totals for one device selection as a horizontal bar chart. It posts the
 * SelectedEntry JSON from the "data" extra and draws the returned entries directly, under a
 * heading built from the device name in "data2".
 */
package cn.bramevo.mes2.ui.statistics.sparecost;

import android.content.Context;
import android.content.Intent;

import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonStringBody;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.base.BaseHorBarChartActivity;

import java.util.List;

public class SpareCostResultByDeviceActivity extends BaseHorBarChartActivity {

    private String mDeviceName;

    @Override
    protected void initData() {
        setTitle("备件成本汇总分析");
        super.initData();
        // Read before loadData starts, since getTotal uses it to label the total.
        mDeviceName = getIntent().getStringExtra("data2");
        loadData();
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getSpareCostByDevice(new JsonStringBody(getParaJson()))
                .compose(shuckingFlowable(new ApiObserver<List<SpareCostEntry>>() {
                    @Override
                    public void onNext(List<SpareCostEntry> bean) {
                        loadView(bean);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException t) {
                        errLoading(t);
                    }
                }));

    }
	/**
	 * No presenter; loading happens directly in loadData.
	 */
	@Override
	protected BasePresenter getPresenter() {
		return null;
	}
    @Override
    protected String getTotal(double val) {
        // The device name is joined into the format pattern itself, ahead of the base total text.
        return String.format(mDeviceName + "的备件总金额：%s",super.getTotal(val));
    }

    @Override
    protected String getDescription() {
        return "金额";
    }

    /**
     * zcmc is stored as "data2" and read back into mDeviceName; the JSON goes under "data".
     */
    public static void start(Context context, String json,String zcmc) {
        Intent intent = new Intent();
        intent.putExtra("data",json);
        intent.putExtra("data2",zcmc);
        startSingleTop(context,intent,SpareCostResultByDeviceActivity.class);
    }
}
