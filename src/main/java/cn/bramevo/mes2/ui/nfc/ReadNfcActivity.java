/*
 * Shows the text carried by an NFC tag's NDEF messages in a toast and in the log. The screen has
 * no transition animations and a transparent window. Both the launching intent (handled in
 * initView) and any later intent delivered to the running instance go through resolveIntent. That
 * method extracts the NDEF messages and passes their parsed text to handleResult; an intent
 * without NDEF data is only logged.
 */
package cn.bramevo.mes2.ui.nfc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NdefMessage;
import android.os.Bundle;
import android.view.View;

import cn.aj.library.base.BActivity;
import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.utils.nfc.NfcUtil;

public class ReadNfcActivity extends BaseNfcActivity {
    public static final int CODE = 20234011;

    private final String TAG = "ReadNfcActivity";

    /**
     * Always sets FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top gets the new intent
     * through onNewIntent. FLAG_ACTIVITY_NEW_TASK is added only when the caller is not an
     * Activity, because a start from a non-activity context needs its own task.
     */
    public static void start(BActivity activity) {
        Intent intent = new Intent(activity, ReadNfcActivity.class);
        int flags = activity instanceof Activity ? Intent.FLAG_ACTIVITY_SINGLE_TOP
                : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing 0 for both animations turns off the enter transition; onBackPressed and finish
        // do the same for the exit.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        // A colour value of 0 is fully transparent, so whatever lies behind the window shows
        // through.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        resolveIntent(getIntent());

        LogUtils.i(TAG, "initView . . .");
    }

    @Override
    public View getContentView() {
        return null;
    }

    /**
     * 当此Activity在后台收到NFC标签时进入此方法并解析
     *
     * @param intent NFC传递过来的Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the tag intent. Parsing here runs
        // only while the inherited adapter exists and is enabled, unlike the first parse in
        // initView.
        setIntent(intent);
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            resolveIntent(getIntent());
        }

        LogUtils.i(TAG, "onNewIntent . . .");
    }

    /**
     * 判断是否为NFC启动
     */
    private void resolveIntent(Intent intent) {
        NdefMessage[] msgs = NfcUtil.getNdefMsg(intent);

        // 传递过来的Intent不是NFC启动，只记录日志
        if (msgs == null) {
            LogUtils.i(TAG, "非NFC启动");
            return;
        }

        // 获取到NFC传递过来的数据
        String result = NfcUtil.parse2String(msgs);
        handleResult(result);
    }

    /**
     * 处理NFC传递过来的数据
     */
    private void handleResult(String result) {
        LogUtils.i(TAG, "result=" + result);
        ToastUtils.show(result);
    }
}
