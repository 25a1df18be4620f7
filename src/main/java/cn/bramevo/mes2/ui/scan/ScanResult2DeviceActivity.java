/*
 * Turns a scanned code into a device lookup. dealResult sends the scanned text as the device
 * number to the getDeviceInfo API call. A found DeviceInfoBean goes to the getDeviceInfo hook,
 * which subclasses override. Loading is shown before the request and hidden on both the reply and
 * error paths.
 */
package cn.bramevo.mes2.ui.scan;

import androidx.viewbinding.ViewBinding;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

import es.dmoral.toasty.Toasty;

public abstract class ScanResult2DeviceActivity<B extends ViewBinding, P extends BasePresenter>
        extends ScanResultActivity<B, P> {




    @Override
    protected void dealResult(String result) {
        getDeviceDetail(result);
    }


    private void getDeviceDetail(String deviceNo) {
        showLoading();

        HttpHelper.getInstance().getRetrofitApi().getDeviceInfo(deviceNo)
                .compose(transformer(new ApiObserver<BaseData<DeviceInfoBean>>() {
                    @Override
                    public void onNext(BaseData<DeviceInfoBean> data) {
                        hideLoading();
                        // A null reply, an unsuccessful reply and null data all fall through to
                        // the same not-found warning toast.
                        if (data != null && data.isSuccess()) {
                            DeviceInfoBean deviceInfoBean = data.getData();
                            if (deviceInfoBean != null) {
                                getDeviceInfo(deviceInfoBean);
                                return;
                            }

                        }

                        Toasty.warning(ScanResult2DeviceActivity.this, "未找到相关设备").show();

                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The shared ApiObserver error handling runs first, then the loading
                        // indicator is cleared.
                        super.onError(e);
                        hideLoading();
                    }
                }));

    }


    /**
     * Empty by default, so a subclass that does not override it receives nothing from a successful
     * lookup.
     */
    protected void getDeviceInfo(DeviceInfoBean deviceInfoBean) {

    }


}
