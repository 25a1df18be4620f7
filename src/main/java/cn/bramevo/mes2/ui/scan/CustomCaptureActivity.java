/*
 * Runs the QR scanning screen on top of the XQRCode CaptureActivity, with its own layout, a back
 * button, two flash-light toggles and a button that decodes a code from a gallery image. The flash
 * toggles are wired up only after the base class reports that the camera started. The flash state
 * lives in mIsOpen, which is seeded from XQRCode and then flipped on each tap. The album path
 * first passes a storage-permission helper, then opens a single-image PictureSelector gallery.
 * Luban compresses the picked image, QRCodeAnalyzeUtils decodes it, and the outcome goes to the
 * inherited success or failure handlers.
 */
package cn.bramevo.mes2.ui.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.StatusBarUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.util.GlideEngine;
import cn.bramevo.mes2.util.PermissionsHelper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureActivity;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class CustomCaptureActivity extends CaptureActivity implements View.OnClickListener {

    /**
     * Both flash buttons share one click handler, so either of them toggles the same mIsOpen
     * state.
     */
    private AppCompatImageView mIvFlashLight;
    private AppCompatImageView mIvFlashLight1;
    private String APP_LINK_HOST = "";
    /**
     * Seeded from XQRCode before the click listeners are attached, then flipped locally on each
     * toggle rather than read again.
     */
    private boolean mIsOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.back_btn).setOnClickListener(this);
        mIvFlashLight = (AppCompatImageView) findViewById(R.id.iv_flash_light);
        mIvFlashLight1 = (AppCompatImageView) findViewById(R.id.iv_flash_light1);
        // The album button uses its own lambda and does not go through the switch in onClick.
        findViewById(R.id.open_album).setOnClickListener(v -> openAlbum());
        initStatusBar();

    }



    private void initStatusBar() {
        // The transparent status bar and title padding are applied only on API 21 and above; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.transparencyBar(this);
            StatusBarUtils.setTitlePadding(findViewById(R.id.title_root));
        }
    }

    /**
     * Called by the base capture activity once the camera is ready. The listeners are attached
     * here rather than in onCreate, so the flash buttons do nothing until the camera has started.
     */
    @Override
    protected void onCameraInitSuccess() {

        // 显示切换闪光灯的按钮
        mIvFlashLight.setVisibility(View.VISIBLE);
        mIvFlashLight1.setVisibility(View.VISIBLE);
        mIsOpen = XQRCode.isFlashLightOpen();
        refreshFlashIcon();
        mIvFlashLight.setOnClickListener(this);
        mIvFlashLight1.setOnClickListener(this);

    }

    /**
     * If the camera cannot start, both toggles are hidden so the flash cannot be switched.
     */
    @Override
    protected void onCameraInitFailed() {
        // 隐藏闪光灯按钮
        mIvFlashLight.setVisibility(View.GONE);
        mIvFlashLight1.setVisibility(View.GONE);

    }


    /**
     * Flips the stored state before calling XQRCode. If switchFlashLight throws a
     * RuntimeException, the trace is printed and mIsOpen keeps its new value.
     */
    private void switchFlashLight() {
        mIsOpen = !mIsOpen;
        try {
            XQRCode.switchFlashLight(mIsOpen);
            refreshFlashIcon();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getCaptureLayoutId() {
        return R.layout.activity_custom_capture;
    }

    private void refreshFlashIcon() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_flash_light:
            case R.id.iv_flash_light1:
                switchFlashLight();
                break;
            default:
                break;
        }
    }


    private void openAlbum() {

        // The gallery opens from the callback handed to PermissionsHelper.readSdCard, not directly
        // from the click.
        PermissionsHelper.readSdCard(this, () -> realOpenAlbum());
    }

    private void realOpenAlbum() {

        // The gallery is limited to images with one pick at a time. Picks pass through the
        // compress engine below, and thumbnails load through the Glide engine.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        // Luban compresses each source Uri. ignoreBy(1) sets its skip threshold to
                        // 1 KB, so nearly every picked image is compressed.
                        Luban.with(context).load(source).ignoreBy(1).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                // Reports the compressed file path back to PictureSelector, keyed
                                // by the source; call is checked for null first.
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }


                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // On failure the callback still fires for that source, with a
                                    // null path in place of a compressed file.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        // A null or empty result is ignored; with SINGLE mode, only the first item
                        // matters.
                        if (result != null && result.size() > 0) {

                            LocalMedia media = result.get(0);

                            // Captured so that the success log shows the decode time, e.g. a start
                            // of 1000 ms and success at 1350 ms logs spend time=350.
                            final long startTime = System.currentTimeMillis();
                            // Decodes the file at getAvailablePath. Success hands the bitmap and
                            // text to the inherited handleAnalyzeSuccess, and failure goes to
                            // handleAnalyzeFailed.
                            QRCodeAnalyzeUtils.analyze(media.getAvailablePath(), new QRCodeAnalyzeUtils.AnalyzeCallback() {

                                @Override
                                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                    LogUtils.i("CustomCaptureActivity", "spend time=" + (System.currentTimeMillis() - startTime));
                                    handleAnalyzeSuccess(mBitmap, result);
                                }

                                @Override
                                public void onAnalyzeFailed() {
                                    handleAnalyzeFailed();
                                }
                            });
                        }

                    }

                    // Cancelling the gallery leaves the scanner open and takes no further action.
                    @Override
                    public void onCancel() {
                    }
                });
    }

}
