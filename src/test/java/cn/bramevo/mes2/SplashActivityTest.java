/*
 * Covers SplashActivity's three starts. On a first run, a consent dialog appears: its no button
 * closes the app, and its yes button records consent under first_install and opens login. A stored
 * token skips the dialog and goes straight to the main frame. Every read of first_install defaults
 * to true, so a flag that was never written still counts as a first run.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    private Dialog firstRunDialog(SplashActivity splash) {
        // Fails the test if no dialog has been shown or if the latest one is already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("first run shows the user agreement", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunDisagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        firstRunDialog(splash).findViewById(R.id.dialog_cancel_no).performClick();
        assertTrue(splash.isFinishing());
        // Declining leaves first_install reading true, so the next start asks again.
        assertTrue(SPUtils.getBoolean("first_install", true));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstRunAgreeStoresConsentAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        firstRunDialog(splash).findViewById(R.id.dialog_cancel_yes).performClick();
        // Agreeing writes false, which is what later starts check to skip the dialog.
        assertFalse(SPUtils.getBoolean("first_install", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartWithTokenGoesStraightToMainFrame() {
        // With a token stored, the splash neither asks for consent nor goes through login.
        loggedIn("token-zhangsan-0001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
