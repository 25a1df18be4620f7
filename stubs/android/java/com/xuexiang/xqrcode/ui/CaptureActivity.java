// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 扫码页面：界面布局由 getCaptureLayoutId() 提供，其中 id 为 fl_zxing_container 的容器放 CaptureFragment。
 * 结果通过 setResult(RESULT_OK, intent) 返回：extras 中 result_type 为 1（成功，result_data 为内容）或 2（失败）。
 */
public abstract class CaptureActivity extends AppCompatActivity {

    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_DATA = "result_data";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getCaptureLayoutId());
        initCaptureFragment();
    }

    /**
     * 扫码界面的布局
     */
    protected abstract int getCaptureLayoutId();

    /**
     * 创建 CaptureFragment 并放入容器
     */
    protected void initCaptureFragment() {
        CaptureFragment fragment = new CaptureFragment();
        fragment.setCameraInitCallBack(e -> {
            if (e == null) {
                onCameraInitSuccess();
            } else {
                showNoPermissionTip(this);
                onCameraInitFailed();
            }
        });
        int containerId = getResources().getIdentifier("fl_zxing_container", "id", getPackageName());
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    protected void onCameraInitSuccess() {
    }

    protected void onCameraInitFailed() {
    }

    /**
     * 解析成功：返回结果并关闭页面
     */
    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        finishWithResult(RESULT_SUCCESS, result);
    }

    /**
     * 解析失败：返回失败结果并关闭页面
     */
    protected void handleAnalyzeFailed() {
        finishWithResult(RESULT_FAILED, "");
    }

    private void finishWithResult(int type, String data) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_TYPE, type);
        intent.putExtra(RESULT_DATA, data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 相机打不开时的提示，确定后关闭页面
     */
    public static void showNoPermissionTip(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开失败，请检查是否已授予相机权限！")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> activity.finish())
                .show();
    }
}
