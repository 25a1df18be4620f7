package cn.bramevo.mes2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mes.stub.MesServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.SplashActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;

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

    /** Opens the main frame as zhangsan, taps the home or statistics tile with this title and returns the screen it starts. */
    protected Intent openTile(String title) throws InterruptedException {
        loggedIn("token-zhangsan-0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil("tile " + title, () -> texts(root).contains(title));
        tapText(root, title);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the to-do list (the bell of the main frame) as zhangsan on this tab. */
    protected FormListActivity openToDo(String tab) throws InterruptedException {
        loggedIn("token-zhangsan-0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        waitUntil("user loaded", () -> AppData.mInstance().getCurrentUser() != null);
        main.findViewById(R.id.btn_notification).performClick();
        FormListActivity todo = Robolectric.buildActivity(FormListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        findText(todo.findViewById(R.id.easy_indicator), tab).performClick();
        return todo;
    }

    /** Scrolls the list until an item shows this text, then taps that item. */
    protected static void tapItem(RecyclerView list, String text) throws InterruptedException {
        waitUntil("item " + text, () -> {
            list.scrollBy(0, 50);
            return findText(list, text) != null;
        });
        tapText(list, text);
    }

    /** Taps what shows this text under the view: the text itself or the item holding it, whichever listens. */
    protected static void tapText(View root, String text) {
        View item = findText(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The first visible TextView under the view showing exactly this text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
