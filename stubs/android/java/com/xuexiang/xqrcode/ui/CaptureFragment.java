// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * 扫码界面。本替代实现的相机什么也看不到：显示黑色空白界面，通过 CameraInitCallBack 报告相机已打开，
 * 没有预览帧可解析，所以 AnalyzeCallback 不会被回调。
 */
public class CaptureFragment extends Fragment {

    private CameraInitCallBack cameraInitCallBack;

    public interface CameraInitCallBack {
        /**
         * @param e 相机打开失败的原因，成功时为 null
         */
        void callBack(Exception e);
    }

    /**
     * The callback is dropped in this stub, so no scan result ever arrives; the library's fragment
     * passes decoded results to it.
     */
    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    /**
     * 扫码线程的 Handler，没有在扫码时为 null
     */
    @Nullable
    public Handler getCaptureHandler() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(null);
        }
    }
}
