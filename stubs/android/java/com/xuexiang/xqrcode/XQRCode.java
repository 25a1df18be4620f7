// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode;

import android.hardware.Camera;

import com.xuexiang.xqrcode.ui.CaptureFragment;

/**
 * 扫码相关的静态入口：闪光灯控制（作用于 CaptureFragment 当前打开的相机）
 */
@SuppressWarnings("deprecation")
public final class XQRCode {

    private XQRCode() {
    }

    public static boolean isFlashLightOpen() {
        Camera camera = CaptureFragment.getCamera();
        if (camera == null) {
            return false;
        }
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    public static void switchFlashLight(boolean open) {
        Camera camera = CaptureFragment.getCamera();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
