/*
 * Screen that shows one device's details. start puts the device id into the launch intent, and
 * initData reads it back and calls loadData, which requests the device info over HTTP. A loading
 * state is shown while the request runs. On success loadView fills the name and code fields for
 * the device, its major, its machine group and its parent device; on failure the error goes to
 * errLoading.
 */
package cn.bramevo.mes2.ui.devices;

import android.content.Context;
import android.content.Intent;

import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.databinding.ActivityDeviceDetailBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

public class DeviceDetailActivity extends BaseBingingActivity<ActivityDeviceDetailBinding, BasePresenter > {
    private String mDeviceId;

    @Override
    protected ActivityDeviceDetailBinding getBinding() {
        return ActivityDeviceDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * The intent carries only the "id" extra, and the target class is passed separately to
     * startSingleTop. The key must match the one read in initData.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        startSingleTop(context, intent, DeviceDetailActivity.class);
    }

    @Override
    protected void initData() {
        setTitle("设备明细");
        // This is null when the activity was started without the "id" extra, and it is passed on
        // unchanged to the request.
        mDeviceId = getIntent().getStringExtra("id");
        loadData();
    }

    @Override
    protected void loadData() {
        getDeviceDetail(mDeviceId);
    }

    private void getDeviceDetail(String id) {
        showLoading();
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getDeviceInfo(id)
                .compose(shucking(new ApiObserver<DeviceInfoBean>() {
                    @Override
                    public void onNext(DeviceInfoBean data) {
                        loadView(data);
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        errLoading(ex);
                    }
                }));
    }

    /**
     * Each group of fields is set only when its object is present, so a missing major, machine
     * group or parent leaves those views as they were. A null response changes nothing.
     */
    private void loadView(DeviceInfoBean data) {
        if (data != null) {
            mBinding.deviceName.setText(data.getName());
            mBinding.deviceCode.setText(data.getCode());
            if (data.getMajor() != null) {
                mBinding.marjorName.setText(data.getMajor().getName());
                mBinding.marjorCode.setText(data.getMajor().getCode());
            }
            if (data.getMachineGroup() != null) {
                mBinding.groupName.setText(data.getMachineGroup().getName());
                mBinding.groupCode.setText(data.getMachineGroup().getCode());
            }

            DeviceInfoBean parent = data.getParentDeviceInfo();
            if (parent != null) {
                mBinding.parentDeviceName.setText(parent.getName());
                mBinding.parentDeviceCode.setText(parent.getCode());
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }
}
