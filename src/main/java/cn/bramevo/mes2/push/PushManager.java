/*
 * Binds the device's push registration id to the signed-in user by calling the updatePushId API,
 * subscribing on the io scheduler and receiving on the main thread. getInstance returns one shared
 * instance and ignores its context, and init does nothing. The call is skipped when the id is
 * empty or no user with an id is stored, so calling it before login has no effect.
 */
package cn.bramevo.mes2.push;

import android.content.Context;
import android.text.TextUtils;

import cn.aj.library.bean.BaseBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.util.RxUtil;

/**
 * Stand-in for the vendor push service (a device service that cannot be had here).
 * 推送管理：推送 SDK 不可用，这里只负责把设备推送标识（registrationID）绑定到当前用户
 */
public class PushManager {

    private static final PushManager mInstance = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance(Context context) {
        return mInstance;
    }

    public void init() {
    }

    /**
     * 上传设备推送标识
     */
    public void dealDeviceToken(String registrationId) {
        SimpleUserBean user = AppData.mInstance().getCurrentUser();
        if (TextUtils.isEmpty(registrationId) || user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }
        // The result arrives as a Flowable, so ApiObserver's Subscription path requests all items;
        // the response body itself is ignored.
        HttpHelper.getInstance().getRetrofitApi()
                .updatePushId(user.getId(), registrationId)
                .compose(RxUtil.rxFlowableHelper())
                .subscribe(new ApiObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        //绑定失败不提示
                        LogUtils.e("PushManager", e.getMsg());
                    }
                });
    }
}
