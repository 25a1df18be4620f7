package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.utils.SPUtils;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mes.stub.MesServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.bramevo.mes2.ui.SplashActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;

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

    /** Clicks the nearest clickable view holding the text (a tile, a list row). */
    protected static void tapOn(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("nothing to tap holds " + text, view != null);
        view.performClick();
    }

    /** The first visible text view under the view that shows exactly the text. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The user turns the phone with a dialog open: the system makes the screen anew and restores its dialogs.
     * Tells whether any dialog shows on the new screen.
     */
    protected static boolean dialogShowsAfterTurning(Activity screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    /** Taps what opens PictureSelector's gallery; the last opening was long ago, as PictureSelector ignores one within 600 ms as a double tap. */
    protected static void openGallery(View opener) throws Exception {
        Field lastOpened = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpened.setAccessible(true);
        lastOpened.setLong(null, SystemClock.elapsedRealtime() - 1000);
        opener.performClick();
    }

    /** A tap on the view opens the PictureSelector gallery, where the user picks these pictures. */
    protected static void pickFromGallery(View opener, File... pictures) throws Exception {
        openGallery(opener);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File picture : pictures) {
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getAbsolutePath());
            media.setRealPath(picture.getAbsolutePath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /**
     * Answers the device ledger picker (DeviceListTreeActivity) that the screen has just started, as a user does: opens
     * the tree's rows until each named device shows, taps its row (in multiple choice ticks it, then 确定) and hands the
     * picker's result back to the screen.
     */
    protected static void pickDevices(Activity screen, String... names) throws InterruptedException {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DeviceListTreeActivity.class.getName(), started.getComponent().getClassName());
        DeviceListTreeActivity tree = Robolectric.buildActivity(DeviceListTreeActivity.class, started).setup().get();
        RecyclerView list = tree.findViewById(R.id.recycler_view);
        List<String> opened = new ArrayList<>();
        for (String name : names) {
            View[] row = new View[1];
            waitUntil(name + " in the ledger", () -> {
                // every row, as when scrolled through
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    String label = ((TextView) child.findViewById(R.id.id_treenode_label)).getText().toString();
                    if (label.equals(name)) {
                        row[0] = child;
                        return true;
                    }
                }
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    String label = ((TextView) child.findViewById(R.id.id_treenode_label)).getText().toString();
                    if (child.findViewById(R.id.icon).getVisibility() == View.VISIBLE && !opened.contains(label)) {
                        opened.add(label);
                        child.findViewById(R.id.icon).performClick();
                        return false;
                    }
                }
                return false;
            });
            row[0].findViewById(R.id.check_root).performClick();
        }
        if (tree.findViewById(R.id.submit).getVisibility() == View.VISIBLE) {
            tree.findViewById(R.id.submit).performClick();
        }
        waitUntil("picked", tree::isFinishing);
        shadowOf(screen).receiveResult(started, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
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
