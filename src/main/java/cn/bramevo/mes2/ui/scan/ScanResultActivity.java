/*
 * Base for screens that start the QR scanner and act on its text. scanQRCode opens
 * CustomCaptureActivity for a result from the camera-permission callback. onActivityResult passes
 * an OK reply carrying GET_SCAN_INFO to handleScanResult. There, result_type 1 sends result_data
 * to the subclass's dealResult, and 2 shows a parse-failure toast.
 */
package cn.bramevo.mes2.ui.scan;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import cn.aj.library.utils.LogUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.util.PermissionsHelper;

import es.dmoral.toasty.Toasty;

public abstract class ScanResultActivity<B extends ViewBinding, P extends BasePresenter>
        extends BaseBingingActivity<B, P>  {


    /**
     * Request code that links the scanner's reply to this activity; any other code, or a result
     * other than OK, is ignored.
     */
    public static final int GET_SCAN_INFO = 2023329;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==RESULT_OK&&requestCode == GET_SCAN_INFO) {

            handleScanResult(data);
        }
    }

    private void handleScanResult(Intent data) {

        if (data != null) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {

                // Any other result_type, or a missing intent or bundle, is dropped without a
                // message.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_data");
                    LogUtils.i(TAG, "scan result\n" + result);

                    dealResult(result);

                } else if (bundle.getInt("result_type") == 2) {

                    Toasty.normal(this, "解析二维码失败").show();
                }
            }
        }
    }

    //启动二维码扫描

    public void scanQRCode() {

        PermissionsHelper.launchCamera(this,()->{

           Intent intent = new Intent(this, CustomCaptureActivity.class);
            // Passes QRCodeTheme to the capture screen under the XQRCode theme extra key.
            intent.putExtra("com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME", R.style.QRCodeTheme);
            startActivityForResult(intent, GET_SCAN_INFO);

        });

    }

    protected abstract void dealResult(String result);
}
