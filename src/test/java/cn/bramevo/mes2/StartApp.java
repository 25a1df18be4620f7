/*
 * Walks the startup path and saves each screen as a PNG: the consent dialog, the filled login
 * form, then three tabs of the main frame. Each step builds the next activity from the intent the
 * previous one started, and waits for a text showing the screen has loaded before shooting it. The
 * native graphics mode makes the drawing produce real pixels in the saved files.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start, as the README runs it: SplashActivity from the launcher, first-run consent, login as the
 * seeded user, the main frame and its Mine tab. Saves a screenshot of each screen under target/screens/.
 * Not part of the test suite (its name doesn't end in Test): mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog has its own window, so its decor view is shot instead of the splash screen.
        shot(consent.getWindow().getDecorView(), "1-consent");
        consent.findViewById(R.id.dialog_cancel_yes).performClick();

        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.et_phone_number)).setText(USER);
        ((TextView) login.findViewById(R.id.login_password_edt)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        shot(login, "2-login");
        login.findViewById(R.id.btnLogin).performClick();
        // Login answers asynchronously, so the test waits until a start is queued before taking
        // it.
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);

        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // 我的审批 appears only after the home menus have loaded.
        waitUntil("home menus", () -> texts(main.getWindow().getDecorView()).contains("我的审批"));
        shot(main, "3-home");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The tab switches at once because smooth scrolling is off; 设备分析 shows once the statistics
        // page has content.
        waitUntil("statistics tab", () -> texts(main.getWindow().getDecorView()).contains("设备分析"));
        shot(main, "4-statistics");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // The Mine tab shows the logged-in account, which is USER.
        waitUntil("mine tab", () -> texts(main.getWindow().getDecorView()).contains(USER));
        shot(main, "5-mine");
    }

    private static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    private static void shot(View root, String name) throws Exception {
        // 720 px is 360dp at xhdpi and 1280 px is 640dp; the height is only an upper bound, so a
        // shorter screen gives a shorter image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        // layout applies the measured size, so getWidth and getHeight below are set.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Math.max keeps the height at least 1, because createBitmap rejects a zero dimension.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent parts of the views white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The path is relative, so it resolves against the test run's working directory.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
