/*
 * Exercises the in-app update check. publish posts a new version record to the back office API,
 * the app offers that version in a dialog, and after yes it downloads the package and starts the
 * installer; installs compares the downloaded file byte for byte with the source file. The
 * record's lowest supported code decides whether the update is optional, when started from the
 * Mine tab, or forced at login with no way to close it. FileProvider's cached roots are cleared
 * before each test, because each test gets a fresh application with new directories.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.aj.library.utils.FileUtils;
import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VersionUpdateTest extends AppTestBase {

    /**
     * The file the download must reproduce exactly, read by a path relative to the working
     * directory.
     */
    private static final String APK = "stubs/server/data/apk/mes2-2.1.0.apk";

    /** FileProvider keeps the storage roots it read first; each test's app has its own directories. */
    @Before
    public void forgetFileProviderRoots() {
        // sCache is FileProvider's static map of path strategies; without clearing it, a content
        // URI would resolve against the previous test's directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The back office publishes version 2.1.0 (code 10, the app is 9) with the given lowest supported code. */
    private static void publish(String minCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://mes-api.example/api/appVersion/save").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Access-Token", "token-zhangsan-0001");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            // minCode 1 leaves the app's code 9 supported, so the update is optional; minCode 10
            // puts 9 below the minimum and forces the update.
            out.write(("{\"versionNumber\": \"10\", \"minVersionNumber\": \"" + minCode + "\", \"versionName\": \"2.1.0\","
                    + " \"updateMsg\": \"新增NFC读卡\\n修复已知问题\","
                    + " \"downloadUrl\": \"http://files.example/api/WebFile/apk/mes2-2.1.0.apk\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A 200 response confirms the record was stored before the app is asked to check.
        assertEquals(200, c.getResponseCode());
    }

    private static Dialog updateDialog() throws InterruptedException {
        // Waits for a dialog that is showing, since the check runs in the background and the
        // latest dialog could be an older, closed one.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.1.0", ((TextView) dialog.findViewById(R.id.tv_dialog_update_title)).getText().toString());
        return dialog;
    }

    /** Waits for the install request and checks it hands over the downloaded file. */
    private static void installs(Activity from) throws Exception {
        waitUntil("install intent", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent install = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The regex keeps only the scheme and authority, so this checks that the file is handed
        // over through the app's FileProvider authority.
        assertEquals("content://cn.bramevo.mes2.provider/", install.getData().toString().replaceAll("(//[^/]+/).*", "$1"));
        // The download lands in the app's apk cache directory under the version name, 2.1.0.apk.
        File apk = new File(FileUtils.getCachePath(from, "apk"), "2.1.0.apk");
        assertTrue(install.getData().toString().endsWith("/apk/2.1.0.apk"));
        // Byte equality with the source file proves the whole download was written.
        assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void mineTabCheckSaysLatestThenOffersThePublishedVersionAndInstallsIt() throws Exception {
        loggedIn("token-zhangsan-0001");
        MainActivity main = PagesTest.openMineTab();
        tapOn(main.getWindow().getDecorView(), "检查版本");
        // Before any publish there is no newer version, so the check only shows a toast.
        waitUntil("toast", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        publish("1");
        tapOn(main.getWindow().getDecorView(), "检查版本");
        Dialog dialog = updateDialog();
        assertEquals("下次再说", ((TextView) dialog.findViewById(R.id.dialog_update_no)).getText().toString());
        // With minCode 1 the update is optional, so both the close icon and 下次再说 are offered.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_dialog_update_close).getVisibility());
        dialog.findViewById(R.id.dialog_update_yes).performClick();
        installs(main);
        // The Mine tab then names both the running version and the newer one.
        assertTrue(texts(main.getWindow().getDecorView()).toString(),
                texts(main.getWindow().getDecorView()).contains("当前版本v1.1.6，发现新版本v2.1.0"));
    }

    @Test
    public void versionBelowTheLowestSupportedForcesTheUpdateAtLogin() throws Exception {
        publish("10");
        SPUtils.put("first_install", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch()).setup().get();
        Dialog dialog = updateDialog();
        // With minCode 10 the app's 9 is below the minimum, so both ways of dismissing the dialog
        // are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_update_close).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_update_no).getVisibility());
        dialog.findViewById(R.id.dialog_update_yes).performClick();
        // Pressing yes replaces the update dialog with a download progress dialog, which becomes
        // the latest dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.findViewById(R.id.pb_dialog_download_progress) != null);
        installs(login);
        // The progress reaches 100 once the whole file is in, and the dialog then closes on its
        // own.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_dialog_download_progress)).getProgress());
        waitUntil("progress closed", () -> !progress.isShowing());
    }
}
