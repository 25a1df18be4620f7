// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.ui;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * 扫码界面：打开后置相机并显示预览，通过 CameraInitCallBack 报告相机是否打开成功。
 * 这个替代实现不带二维码解码器，预览帧不会被解析，AnalyzeCallback 不会被回调。
 * getCaptureHandler() 收到任何消息都会重新开始预览。
 */
@SuppressWarnings("deprecation")
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    private static Camera sCamera;

    private QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private Handler captureHandler;
    private SurfaceView surfaceView;
    private boolean hasSurface;

    public interface CameraInitCallBack {
        /**
         * @param e 相机打开失败的原因，成功时为 null
         */
        void callBack(Exception e);
    }

    public CaptureFragment() {
    }

    /**
     * 当前打开的相机，没有则为 null
     */
    @Nullable
    public static Camera getCamera() {
        return sCamera;
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        captureHandler = new Handler(Looper.getMainLooper(), msg -> {
            restartPreview();
            return true;
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (captureHandler != null) {
            captureHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (sCamera != null) {
            return;
        }
        Exception error = null;
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("没有可用的后置相机");
            }
            sCamera = camera;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            error = e;
        }
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(error);
        }
    }

    private void restartPreview() {
        if (sCamera != null) {
            try {
                sCamera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void closeCamera() {
        if (sCamera != null) {
            try {
                sCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            sCamera.release();
            sCamera = null;
        }
    }
}
