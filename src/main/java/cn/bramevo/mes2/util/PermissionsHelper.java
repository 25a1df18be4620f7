/*
 * Runs runtime permission requests by creating an anonymous ImpPermissionCallBack over an
 * RxPermissions instance and calling checkPermissions with the needed permissions. The camera,
 * phone, contacts and storage requests note the time the callback object is built. A
 * never-ask-again denial that arrives within REQUEST_DELAY_MILLIS of that time opens a
 * non-cancelable dialog; its confirm button sends the user to the app's details through
 * toAppDetail, whose callback then runs the success path. Location also requires the caller's
 * consent before showing the same dialog, while requestPermission only forwards every result to
 * the caller. Camera, contacts and storage build their own RxPermissions from the activity; the
 * others use the one passed in.
 */
package cn.bramevo.mes2.util;

import static cn.bramevo.mes2.util.Constants.REQUEST_DELAY_MILLIS;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.permission.ImpPermissionCallBack;
import cn.aj.library.permission.PermissionCallBack;
import cn.aj.library.permission.RxPermissions;

import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.List;

public class PermissionsHelper {

    /**
     * 相机权限申请，回调位于{@link ImpPermissionCallBack}
     * 全选申请所有的权限，申请通过返回成功，有一个失败都算失败
     */
    public static void launchCamera(FragmentActivity activity, PermissionCallBack permissionCallBack) {
        // A fresh RxPermissions is bound to the given activity on each call.
        final RxPermissions rxPermissions = new RxPermissions(activity);
        // The requestStartMillis initializer runs when this object is created, just before
        // checkPermissions, so it marks the start of the request.
        new ImpPermissionCallBack(rxPermissions) {

            //一开始的请求时间
            long requestStartMillis = System.currentTimeMillis();

            @Override
            public void onRequestPermissionSuccess() {

                // Only success is forwarded; this callback does not override
                // onRequestPermissionFailure, so the caller hears nothing from it about an
                // ordinary denial.
                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionSuccess();
                }
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {
                // The dialog opens only for a fast denial: one arriving 120 ms after the start
                // opens it, while one at 2,000 ms does nothing.
                if (System.currentTimeMillis()-requestStartMillis < REQUEST_DELAY_MILLIS) {
                    MessageDialog.show("提示", "当前服务需使用摄像头功能\n请前往设置中心开启", "去开启", "暂不")
                            .setCancelable(false)
                            .setOkButtonClickListener((baseDialog, v) -> {

                                // Only the first denied permission is passed, so the list is
                                // expected to be non-empty; the toAppDetail callback then runs
                                // onRequestPermissionSuccess and, through it, the caller's success
                                // callback.
                                rxPermissions.toAppDetail(deniedPermissions.get(0),aBoolean -> onRequestPermissionSuccess());
                                return false;
                            });
                }
                // Returns false whether or not the dialog was shown.
                return false;
            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                // No extra tips are shown for the denied permissions.
                return false;
            }
        }.checkPermissions(Manifest.permission.CAMERA);
    }

    /**
     * 拨号权限，回调位于{@link ImpPermissionCallBack}
     * 全选申请所有的权限，申请通过返回成功，有一个失败都算失败
     */
    public static void callPhone(FragmentActivity activity,
                                 RxPermissions rxPermissions, final String phone) {

        // A null or empty number returns before any permission request is made.
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // Uses the caller's RxPermissions instead of creating one.
        new ImpPermissionCallBack(rxPermissions) {

            //一开始的请求时间
            long requestStartMillis = System.currentTimeMillis();


            @Override
            public void onRequestPermissionSuccess() {
                // A grant leads straight to an ACTION_CALL intent, which dials the number
                // directly; the toAppDetail callback below takes this same path.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                activity.startActivity(intent);
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {

                if (System.currentTimeMillis()-requestStartMillis < REQUEST_DELAY_MILLIS) {
                    MessageDialog.show("提示", "当前服务需使用打电话功能\n请前往设置中心开启", "去开启", "暂不")
                            .setCancelable(false)
                            .setOkButtonClickListener((baseDialog, v) -> {

                                rxPermissions.toAppDetail(deniedPermissions.get(0),aBoolean -> onRequestPermissionSuccess());
                                return false;
                            });
                }
                return false;

            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                return false;
            }
        }.checkPermissions(Manifest.permission.CALL_PHONE);
    }


    /**
     * 位置权限判断
     * */
    public static void location(FragmentActivity activity, RxPermissions rxPermissions,
                                PermissionCallBack permissionCallBack) {

        // Asks for coarse and fine location together, using the caller's RxPermissions.
        new ImpPermissionCallBack(rxPermissions) {

            //一开始的请求时间
            long requestStartMillis = System.currentTimeMillis();


            @Override
            public void onRequestPermissionSuccess() {

                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionSuccess();
                }

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

                if (permissionCallBack!=null){
                    // Unlike the camera path, ordinary denials are forwarded to the caller here.
                    permissionCallBack.onRequestPermissionFailure(permissions);
                }
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {

                boolean isShowDialog = false;

                if (null!=permissionCallBack){
                    isShowDialog = permissionCallBack.onRequestPermissionFailureWithAskNeverAgain(deniedPermissions);
                }

                // The dialog needs both the caller's consent and a fast denial: caller true at 100
                // ms shows it and returns true, while caller true at 500 ms, caller false, or no
                // callback all return false with no dialog.
                if (isShowDialog && (System.currentTimeMillis()-requestStartMillis < REQUEST_DELAY_MILLIS)) {
                    isShowDialog = true;
                }else{
                    isShowDialog = false;
                }

                if (isShowDialog){
                    MessageDialog.show("提示", "当前服务需使用定位服务\n请前往设置中心开启", "去开启", "暂不")
                            .setCancelable(false)
                            .setOkButtonClickListener((baseDialog, v) -> {

                                rxPermissions.toAppDetail(deniedPermissions.get(0),aBoolean -> onRequestPermissionSuccess());
                                return false;
                            });

                }

                // Returns true only when the dialog was shown.
                return isShowDialog;

            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                return false;
            }
        }.checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * 请求权限判断
     * */
    public static void requestPermission(final FragmentActivity activity, final RxPermissions rxPermissions,
                                         final PermissionCallBack permissionCallBack, final String... permissions) {

        // No timing and no dialog here: every result goes to the caller's callback, and with no
        // callback a never-ask-again denial returns false.
        final ImpPermissionCallBack impPermissionCallBack = new ImpPermissionCallBack(rxPermissions) {


            @Override
            public void onRequestPermissionSuccess() {
                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionSuccess();
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionFailure(permissions);
                }
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {
                boolean isShowDialog = false;
                if (null!=permissionCallBack){
                    isShowDialog = permissionCallBack.onRequestPermissionFailureWithAskNeverAgain(deniedPermissions);
                }

                return isShowDialog;
            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                return false;
            }
        };

        // The varargs are passed on exactly as the caller gave them.
        impPermissionCallBack.checkPermissions(permissions);

    }


    /**
     * 读取联系人
     * */
    public static void launchReadContacts(FragmentActivity activity, PermissionCallBack permissionCallBack) {
        // Same flow as launchCamera, for READ_CONTACTS, with its own RxPermissions.
        final RxPermissions rxPermissions = new RxPermissions(activity);
        new ImpPermissionCallBack(rxPermissions) {

            //一开始的请求时间
            long requestStartMillis = System.currentTimeMillis();

            @Override
            public void onRequestPermissionSuccess() {

                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionSuccess();
                }
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {
                if (System.currentTimeMillis()-requestStartMillis < REQUEST_DELAY_MILLIS) {
                    MessageDialog.show("提示", "当前服务需读取联系人\n请前往设置中心开启", "去开启", "暂不")
                            .setCancelable(false)
                            .setOkButtonClickListener((baseDialog, v) -> {

                                rxPermissions.toAppDetail(deniedPermissions.get(0),aBoolean -> onRequestPermissionSuccess());
                                return false;
                            });
                }
                return false;
            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                return false;
            }
        }.checkPermissions(Manifest.permission.READ_CONTACTS);
    }





    /**
     * 读写sd卡
     * */
    public static void readSdCard(FragmentActivity activity, PermissionCallBack permissionCallBack) {

        // Same flow as launchCamera, asking for read and write storage together; the dialog
        // follows the same timing rule.
        final RxPermissions rxPermissions = new RxPermissions(activity);

        new ImpPermissionCallBack(rxPermissions) {
            //一开始的请求时间
            long requestStartMillis = System.currentTimeMillis();

            @Override
            public void onRequestPermissionSuccess() {

                if (permissionCallBack!=null){
                    permissionCallBack.onRequestPermissionSuccess();
                }
            }

            @Override
            public boolean onRequestPermissionFailureWithAskNeverAgain(final List<String> deniedPermissions) {
                if (System.currentTimeMillis()-requestStartMillis < REQUEST_DELAY_MILLIS) {
                    MessageDialog.show("提示", "当前服务需要读写权限\n请前往设置中心开启", "去开启", "暂不")
                            .setCancelable(false)
                            .setOkButtonClickListener((baseDialog, v) -> {

                                rxPermissions.toAppDetail(deniedPermissions.get(0),aBoolean -> onRequestPermissionSuccess());
                                return false;
                            });
                }
                return false;
            }

            @Override
            public boolean showRequestPermissionTips(List<String> deniedPermissions) {
                return false;
            }
        }.checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
