// Stand-in for XQRCode (com.xuexiang.xqrcode), written from the app's calls.
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * 扫码页面：界面布局由 getCaptureLayoutId() 提供（其中 id 为 fl_zxing_container 的容器放 CaptureFragment），
 * 返回 0 时用代码生成一个全屏容器。
 * 结果通过 setResult(RESULT_OK, intent) 返回：extras 中 result_type 为 1（成功，result_data 为内容）或 2（失败）。
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String KEY_CAPTURE_THEME = "com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME";

    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_DATA = "result_data";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    private int mContainerId = View.NO_ID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        int theme = getIntent() != null ? getIntent().getIntExtra(KEY_CAPTURE_THEME, 0) : 0;
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int layoutId = getCaptureLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            mContainerId = getResources().getIdentifier("fl_zxing_container", "id", getPackageName());
        } else {
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            mContainerId = container.getId();
            setContentView(container);
        }
        initCaptureFragment();
    }

    /**
     * 扫码界面的布局，0 表示使用默认的全屏容器
     */
    protected int getCaptureLayoutId() {
        return 0;
    }

    /**
     * 创建 CaptureFragment 并放入容器
     */
    protected void initCaptureFragment() {
        if (mContainerId == 0 || mContainerId == View.NO_ID) {
            return;
        }
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                handleAnalyzeSuccess(mBitmap, result);
            }

            @Override
            public void onAnalyzeFailed() {
                handleAnalyzeFailed();
            }
        });
        fragment.setCameraInitCallBack(e -> {
            if (e != null) {
                showNoPermissionTip(CaptureActivity.this);
                onCameraInitFailed();
            } else {
                onCameraInitSuccess();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(mContainerId, fragment).commit();
    }

    protected void onCameraInitSuccess() {
    }

    protected void onCameraInitFailed() {
    }

    /**
     * 解析成功：返回结果并关闭页面
     */
    protected void handleAnalyzeSuccess(Bitmap bitmap, String result) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
        bundle.putString(RESULT_DATA, result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 解析失败：返回失败结果并关闭页面
     */
    protected void handleAnalyzeFailed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_FAILED);
        bundle.putString(RESULT_DATA, "");
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 相机打不开时的提示，确定后关闭页面
     */
    public static void showNoPermissionTip(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开失败，请检查是否已授予相机权限！")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
