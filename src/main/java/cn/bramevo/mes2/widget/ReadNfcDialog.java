/*
 * Shows one check-in dialog at a time that reports success either through a manual button or when
 * an NFC tag with the patrol point's id is read. show() builds it from a PatrolAreaItemBean, which
 * decides which of the two ways are offered, and keeps it in a static field so checkNfcResult and
 * dismiss_ can reach it. While started, it routes tag intents to the hosting activity through
 * foreground dispatch, and a tag id handed back through checkNfcResult is compared with the stored
 * one. The listener gets true on success, or false when the dialog closes any other way.
 */
package cn.bramevo.mes2.widget;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.utils.LogUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.PatrolAreaItemBean;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;

public class ReadNfcDialog extends Dialog {

    /**
     * The dialog now on screen; the dismiss listener clears it, so show() can open a new one after
     * any way of closing.
     */
    private static ReadNfcDialog mDialog = null;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private SelectedListener<Boolean> mListener;
    private String mNfcId;
    private WeakReference<FragmentActivity> mReference;

    public ReadNfcDialog(FragmentActivity activity, PatrolAreaItemBean bean) {
        super(activity, R.style.CommonDialog);
        mReference = new WeakReference<>(activity);
        setContentView(R.layout.dialog_read_nfc);
        setCanceledOnTouchOutside(false);
        // Reports false only if go() has not already taken the listener, so a successful check-in
        // is not followed by a false.
        setOnDismissListener(dialog -> {
            mDialog = null;
            if (mReference != null) mReference.clear();
            if (mListener != null) {
                mListener.select(false);
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());

        View indicatorView = findViewById(R.id.indicator_view);
        TextView tipTextView = findViewById(R.id.tip_view);
        View handsView = findViewById(R.id.hand_add);
        boolean canHands = false;
        boolean canNfc = false;
        if (bean != null) {
            canHands = bean.showHandsClock();
            canNfc = bean.showNFCClock();
        }
        if (canHands) { // 可以手动打卡
            handsView.setOnClickListener(v -> go());
        } else {
            handsView.setVisibility(View.GONE);
        }
        if (canNfc) { // 可以nfc打卡
            mNfcId = bean.getNfcId();
            mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            // 检测手机是否支持nfc
            if (mNfcAdapter != null) {
                // 是否开启 nfc
                if (mNfcAdapter.isEnabled()) {
                    // Points back at the same activity class with SINGLE_TOP, so a scanned tag
                    // reaches the running instance instead of starting a new one; FLAG_MUTABLE
                    // lets the system add the tag data to the intent.
                    mPendingIntent = PendingIntent.getActivity(activity, 0,
                            new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                            PendingIntent.FLAG_MUTABLE);
                } else {
                    tipTextView.setText("如需NFC打卡,请在系统设置中开启NFC功能，点击去开启");
                    tipTextView.setOnClickListener(v -> {
                        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                        dismiss();
                    });
                }
            } else { // 不支持
                indicatorView.setVisibility(View.GONE);
                tipTextView.setText("您的手机不支持NFC功能");
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            tipTextView.setVisibility(View.GONE);
        }
        // With neither way allowed, the tip view hidden above is shown again with a message to
        // contact the administrator.
        if (!canHands && !canNfc) {
            tipTextView.setText("请联系管理员，设置打卡方式");
            tipTextView.setVisibility(View.VISIBLE);
        }
    }

    private void go() {
        if (mListener != null) {
            mListener.select(true);
            // Cleared before dismiss() so the dismiss listener does not also report false.
            mListener = null;
        }
        ReadNfcDialog.this.dismiss();
    }

    private void realCheckNfcResult(String nfcId) {
        // A mismatch only shows a warning and leaves the dialog open for another scan.
        if (TextUtils.equals(mNfcId, nfcId)) {
            go();
        } else {
            Toasty.warning(getContext(), "测点不匹配").show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("ReadNfcDialog", "onStart ... ");
        if ((mNfcAdapter != null) && mNfcAdapter.isEnabled()) {
            if (mReference != null) {
                try {
                    // Enabled only while the dialog is started and disabled again in onStop; null
                    // filter and tech lists send every tag to the activity.
                    mNfcAdapter.enableForegroundDispatch(mReference.get(), mPendingIntent, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("ReadNfcDialog", "onStop ... " + mReference.get());
        if ((mNfcAdapter != null) && mNfcAdapter.isEnabled()) {
            if (mReference != null) {
                try {
                    mNfcAdapter.disableForegroundDispatch(mReference.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(SelectedListener<Boolean> listener) {
        this.mListener = listener;
    }

    @Override
    public void onBackPressed() {
        this.cancel();
    }

    public static void show(FragmentActivity activity, PatrolAreaItemBean bean, SelectedListener<Boolean> listener) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new ReadNfcDialog(activity, bean);
            mDialog.show();
            // The listener is attached after show(), and the whole block is skipped while a dialog
            // is already showing, so a second caller's listener is never set.
            mDialog.setListener(listener);
        }
    }

    public static void checkNfcResult(String nfcId) {
        if (mDialog != null && mDialog.isShowing()) mDialog.realCheckNfcResult(nfcId);
    }

    public static void dismiss_() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
