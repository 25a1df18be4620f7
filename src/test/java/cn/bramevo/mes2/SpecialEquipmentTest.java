/*
 * Records a special-equipment check from the home tile and then finds it in the history opened
 * from the statistics tile; both tiles open SpecialDeviceActivity, and the history one hides the
 * check time and submit controls. The main field holds a single MainActivity built on the first
 * openTile call, so the second call only switches the ViewPager tab. choose works through the
 * device picker step by step, passes the picker's result intent back to the screen, and then
 * selects the check in the spinner popup by its text. The seeded data fixes the dates the
 * assertions expect, counted from today.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.devices.special.SpecialDeviceActivity;
import cn.bramevo.mes2.ui.devices.special.list.SpecialDeviceListActivity;

import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Special equipment inspection (home tile) and its history (statistics tile). */
public class SpecialEquipmentTest extends AppTestBase {

    /**
     * Null until the first openTile; reused afterwards, so both tiles are opened from the same
     * logged-in main frame.
     */
    private MainActivity main;

    private SpecialDeviceActivity openTile(int tab, String tile) throws Exception {
        if (main == null) {
            loggedIn("token-zhangsan-0001");
            main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        }
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(tab);
        waitUntil(tile, () -> texts(main.getWindow().getDecorView()).contains(tile));
        tapOn(main.getWindow().getDecorView(), tile);
        // Builds the screen from the intent the tile started, since the main frame's start is only
        // recorded.
        return Robolectric.buildActivity(SpecialDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Picks the device in the device list and the check in the check-name spinner. */
    private static void choose(SpecialDeviceActivity special, String device, String check) throws Exception {
        // The device name gets its click listener only once the devices have loaded, so that
        // listener is the sign the screen is ready.
        waitUntil("devices loaded", () -> ((TextView) special.findViewById(R.id.tv_device_name)).hasOnClickListeners());
        special.findViewById(R.id.tv_device_name).performClick();
        // The picker is started for a result; the test builds it, taps the device and passes its
        // result intent back through receiveResult in place of a real activity round trip.
        ShadowActivity.IntentForResult pick = shadowOf(special).getNextStartedActivityForResult();
        SpecialDeviceListActivity list = Robolectric.buildActivity(SpecialDeviceListActivity.class, pick.intent).setup().get();
        waitUntil("device list", () -> texts(list.getWindow().getDecorView()).contains(device));
        // The picker lists only this factory's devices: both of its own devices appear and 储气罐
        // from another factory does not.
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("1号锅炉", "2号行车")));
        assertFalse("another factory's", texts(list.getWindow().getDecorView()).contains("储气罐"));
        tapOn(list.getWindow().getDecorView(), device);
        shadowOf(special).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        EditSpinner spinner = special.findViewById(R.id.spinner_check_name);
        // showMenus opens a popup window, and idling lets it attach; its texts then give the
        // option order, and indexOf turns the check name into a position, or -1 if the name is not
        // listed.
        spinner.showMenus();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> checks = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        spinner.setSelectPosition(checks.indexOf(check));
    }

    /** Lets the screen lay out what it has just been given. */
    private static void nextFrame() {
        // Moves the main looper clock forward 50 ms, so slightly delayed layout work also runs,
        // whereas idle() runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsACheckWithAPictureAndSeesItInTheHistory() throws Exception {
        SpecialDeviceActivity special = openTile(0, "特种设备");
        choose(special, "1号锅炉", "锅炉年度检验");
        // the last check and its due date
        String lastCheck = LocalDate.now().minusDays(300).toString();
        waitUntil("last check", () -> lastCheck.equals(text(special, R.id.tv_last_check_time)));
        assertEquals(LocalDate.now().plusDays(65).toString(), text(special, R.id.tv_deathline));
        assertEquals("周期", text(special, R.id.tv_check_way));

        // Submit checks its inputs in order: the check time first, then the check material
        // pictures.
        special.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择本次检验时间", ShadowToast.getTextOfLatestToast());
        String today = LocalDate.now().toString();
        // The date dialog opens on today, so confirming it unchanged sets today's date.
        special.findViewById(R.id.tv_check_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, text(special, R.id.tv_check_time));
        special.findViewById(R.id.submit_btn).performClick();
        assertEquals("请添加检验材料", ShadowToast.getTextOfLatestToast());

        RecyclerView pictures = special.findViewById(R.id.recycler_view);
        // The picture list needs a frame to lay out its rows; the gallery pick goes through its
        // last child.
        nextFrame();
        pickFromGallery(pictures.getChildAt(pictures.getChildCount() - 1), picture());
        shadowOf(Looper.getMainLooper()).idle();
        special.findViewById(R.id.submit_btn).performClick();
        waitUntil("submitted", special::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the history lists the new check first, with its picture, then the older one
        SpecialDeviceActivity history = openTile(1, "特种设备历史");
        assertEquals("检验历史", text(history, R.id.tv_rlv_title));
        // In history mode, neither the check time nor the submit button may be visible.
        assertFalse(history.findViewById(R.id.tv_check_time).isShown() || history.findViewById(R.id.submit_btn).isShown());
        choose(history, "1号锅炉", "锅炉年度检验");
        RecyclerView checks = history.findViewById(R.id.recycler_view);
        // Waits for four adapter items, which the seeded history plus the new check produce.
        waitUntil("history", () -> checks.getAdapter().getItemCount() == 4);
        nextFrame();
        List<String> shown = texts(checks);
        // The first three texts are today's date, the inspector and TZJY0002, so the new check is
        // listed first.
        assertEquals(shown.toString(), List.of(today, "张三", "TZJY0002"), shown.subList(0, 3));
        // The older check is located by its code, and the slice runs from two texts before it to
        // one after: date, inspector, code and report name.
        int older = shown.indexOf("TZJY0001");
        assertEquals(List.of(lastCheck, "张三", "TZJY0001", "年度检验报告"), shown.subList(older - 2, older + 2));
    }

    private static File picture() throws Exception {
        // A 64 by 48 grey bitmap is saved as a JPEG in the app cache to serve as the check
        // material; each call writes to the same report.jpg, replacing the previous one.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
