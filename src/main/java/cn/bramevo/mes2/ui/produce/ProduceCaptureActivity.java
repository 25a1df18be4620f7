/*
 * A camera scanning screen hosts a CaptureFragment and sends each decode result to a
 * non-cancelable dialog offering to continue or close; a failed decode shows a warning toast.
 * initCaptureFragment creates the fragment and wires in the two callback fields. Choosing continue
 * posts a restart-preview message to the fragment's capture handler so scanning resumes. If the
 * camera fails to start, the no-permission tip is shown before the failure hook runs.
 */
package cn.bramevo.mes2.ui.produce;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.ui.scan.CustomCaptureActivity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import es.dmoral.toasty.Toasty;

public class ProduceCaptureActivity extends CustomCaptureActivity {

    private CaptureFragment mCaptureFragment;

    @Override
    protected void initCaptureFragment() {
        // The callback fields are set by instance initializers, which run before this method, so
        // they are non-null here.
        mCaptureFragment = new CaptureFragment();
        mCaptureFragment.setAnalyzeCallback(analyzeCallback);
        mCaptureFragment.setCameraInitCallBack(cameraInitCallBack);
        // Using replace swaps out any fragment already in the container instead of stacking
        // another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, mCaptureFragment).commit();
    }

    private void rescan() {
        if (mCaptureFragment != null) {
            Handler handler = mCaptureFragment.getCaptureHandler();
            // The handler can still be null while the camera is starting, and then nothing is
            // restarted.
            if (handler != null){
                // The 50 ms delay lets the dialog's click finish before the preview restarts.
                handler.sendEmptyMessageDelayed(R.id.restart_preview, 50L);
            }
        }
    }

    QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback = new QRCodeAnalyzeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            ProduceCaptureActivity.this.handleAnalyzeSuccess(mBitmap, result);
        }

        @Override
        public void onAnalyzeFailed() {
            ProduceCaptureActivity.this.handleAnalyzeFailed();
        }
    };

    @Override
    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        MessageDialog.show("扫码结果", "扫描成功", "继续", "关闭")
                .setCancelable(false)
                .setMaskColor(Color.parseColor("#80000000"))
                .setOkButtonClickListener((baseDialog, v) -> {
                    rescan();
                    return false;
                }).setCancelButton((baseDialog, v) -> {
                    finish();
                    return false;
                });
    }

    @Override
    protected void handleAnalyzeFailed() {
        Toasty.warning(this, "解析失败").show();
    }

    CaptureFragment.CameraInitCallBack cameraInitCallBack = new CaptureFragment.CameraInitCallBack() {
        @Override
        public void callBack(Exception e) {
            if (e != null) {
                CaptureActivity.showNoPermissionTip(ProduceCaptureActivity.this);
                // The tip is shown first, then the failure hook runs, whatever the exception type.
                onCameraInitFailed();
            } else {
                onCameraInitSuccess();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes any later rescan call a no-op once the screen is destroyed.
        mCaptureFragment = null;
    }

}
