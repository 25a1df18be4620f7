/*
 * While in the foreground, routes every scanned NFC tag back to this activity: onResume turns on
 * foreground dispatch with the PendingIntent built in onCreate, and onPause turns it off, so
 * subclasses receive tags in onNewIntent.
 */
package cn.bramevo.mes2.ui.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import cn.aj.library.base.BActivity;

/**
 * NFC 基类：前台时拦截 NFC 标签，标签通过 onNewIntent 交给子类
 */
public abstract class BaseNfcActivity extends BActivity {

    protected NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (mNfcAdapter != null) {
            // SINGLE_TOP delivers the tag to the running instance instead of starting a new one;
            // FLAG_MUTABLE lets the system add the tag extras to the intent.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            // Null filters and tech lists mean tags of any type are dispatched here.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }
}
