package cn.bramevo.mes2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.aj.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mes.stub.MesServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bramevo.mes2.ui.SplashActivity;

/**
 * Starts the stand-in MES server once for the JVM and gives each test a fresh app state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String USER = "zhangsan";
    public static final String PASSWORD = "123456";

    @Before
    public void startServerAndResetApp() throws Exception {
        synchronized (System.class) {
            // kept in the JVM-wide properties, since each Robolectric sandbox has its own copy of MesServer
            Object server = System.getProperties().get("mes.stub.server");
            if (server == null) {
                System.getProperties().put("mes.stub.server", MesServer.start());
            } else {
                // another sandbox's copy of MesServer: each test starts from the seed data
                server.getClass().getMethod("reset").invoke(server);
            }
        }
        AppData.clear();
    }

    /** The app as a returning user sees it: consent given, logged in with a token from the server. */
    protected void loggedIn(String token) {
        SPUtils.put("first_install", false);
        SPUtils.put("user_account", USER);
        SPUtils.put("user_pwd", PASSWORD);
        AppData.mInstance().setToken(token);
    }

    /** Starts the app from its launcher activity and returns the screen it opens next. */
    protected static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the main looper until the condition holds (network answers arrive on Rx io threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
