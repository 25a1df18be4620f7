/*
 * Chooses the first screen at launch. On a first install it shows a tips dialog: accepting records
 * the choice, starts third-party SDK setup and continues, while refusing closes the splash.
 * Otherwise it continues at once. Continuing opens login when no token is stored and the main
 * screen otherwise, then finishes the splash.
 */
package cn.bramevo.mes2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import cn.aj.library.AppManager;
import cn.aj.library.utils.SPUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.App;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.widget.GiveUserTipsDialog;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends FragmentActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zero animations here and in finish() make the splash appear and leave with no
        // transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        AppManager.getInstance().setLauncher(true);
        // Defaults to true, so a missing key counts as a first install.
        boolean isFirst = SPUtils.getBoolean("first_install", true);
        if (isFirst) {
            showUserTips();
        } else {
            checkToken();
        }
    }

    private void showUserTips() {
        new GiveUserTipsDialog.Builder(this)
                .setListener(new SelectedListener<Boolean>() {
                    @Override
                    public void select(Boolean choice) {
                        if (choice) {
                            // The flag is saved before SDK setup, so later launches skip the
                            // dialog.
                            SPUtils.put("first_install", false);
                            App.getInstance().initThirdSdk();
                            checkToken();
                        } else {
                            finish();
                        }
                    }
                }).build().show();
    }

    private void checkToken() {
        String token = AppData.mInstance().getToken();
        Class<?> clazz = TextUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class;
        startActivity(new Intent(this, clazz));
        finish();
    }

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    public static void restart(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        // A non-Activity context needs NEW_TASK to start an activity. SINGLE_TOP avoids stacking a
        // second splash when one is already on top.
        intent.setFlags((context instanceof Activity) ?
                Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}
