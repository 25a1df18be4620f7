// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode;

/**
 * 扫码相关的静态入口：闪光灯控制。本替代实现没有相机，闪光灯总是关着。
 */
public final class XQRCode {

    private XQRCode() {
    }

    public static boolean isFlashLightOpen() {
        return false;
    }

    public static void switchFlashLight(boolean open) {
    }
}
