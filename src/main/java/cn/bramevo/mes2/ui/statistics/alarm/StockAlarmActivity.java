/*
 * Detail screen for one safety-stock alarm, with no presenter and no network load of its own. The
 * alarm arrives as a Serializable "data" extra. initData fills the material name, safety stock,
 * current stock and warning message from it. If the alarm is not yet marked read, it posts the
 * alarm id to readStockAlarmMsg, and the result of that request is not used.
 */
package cn.bramevo.mes2.ui.statistics.alarm;

import android.content.Context;
import android.content.Intent;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.JsonBody;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.databinding.ActivityStockAlarmBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.RxUtil;

public class StockAlarmActivity extends BaseBingingActivity<ActivityStockAlarmBinding, BasePresenter> {
    /**
     * The bean is put into the intent whole, so StockAlarmBean must be Serializable for
     * getSerializableExtra to return it.
     */
    public static void start(Context context, StockAlarmBean stockAlarmBean) {
        Intent intent = new Intent();
        intent.putExtra("data", stockAlarmBean);
        startSingleTop(context, intent, StockAlarmActivity.class);
    }

    @Override
    protected ActivityStockAlarmBinding getBinding() {
        return ActivityStockAlarmBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        setTitle("安全库存报警详情");
        StockAlarmBean stockAlarmBean = (StockAlarmBean) getIntent().getSerializableExtra("data");
        // Without the extra the fields stay empty, but the loading state is still hidden below.
        if (stockAlarmBean != null) {
            loadView(stockAlarmBean);
        }
        hideLoading();

    }

    /**
     * Left empty because everything shown comes from the intent.
     */
    @Override
    protected void loadData() {

    }

    private void loadView(StockAlarmBean stockAlarmBean) {
        mBinding.tvStockMaterialName.setText(stockAlarmBean.getEquipmentName());
        mBinding.tvSafelyStock.setText(stockAlarmBean.getSafetyStock());
        mBinding.tvCurrentStock.setText(stockAlarmBean.getCurrentStock());
        mBinding.tvStockAlarmRemark.setText(stockAlarmBean.getWarningMessage());
        // Only an unread alarm sends a request, so opening an alarm that is already read makes no
        // network call.
        if (!stockAlarmBean.read()) {
            read(stockAlarmBean.getId());
        }
    }

    private void read(String id) {
        // The request body is a JSON object holding only the alarm id.
        JsonBody jsonBody = new JsonBody.Builder().add("id", id).build();
        HttpHelper.getInstance().getRetrofitApi()
                .readStockAlarmMsg(jsonBody)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new ApiObserver<BaseData<Object>>() {
                    // Both callbacks are empty, so the screen looks the same whether the request
                    // succeeds or fails.
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {

                    }
                });
    }
}
