/*
 * Drives the patrol screens end to end under Robolectric: a user logs in, opens the main frame,
 * and reaches task creation, the task list, an area-by-area inspection and the statistics view by
 * tapping the labels shown on screen. The private helpers look up a view by its text and scroll
 * every RecyclerView until that text is bound. They then climb to the clickable ancestor or to the
 * list row and return the activity a tap started, which each test builds from that intent. Dialogs
 * are reached through the latest dialog Robolectric recorded, and the main looper is idled after a
 * dialog button so the work the click posted runs before the next assertion. The second and third
 * tests rely on seeded tasks such as XJ20240001 being present.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bramevo.mes2.bean.PatrolAreaItemBean;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.patrol.PatrolDetailActivity;
import cn.bramevo.mes2.ui.patrol.create.CreatePatrolTaskActivity;
import cn.bramevo.mes2.ui.patrol.list.PatrolListActivity;
import cn.bramevo.mes2.ui.patrol.term.EditPatrolActivity;
import cn.bramevo.mes2.widget.ReadNfcDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

public class PatrolTest extends AppTestBase {

    private MainActivity openMainFrame() throws Exception {
        // Logs in with the first user's token before the main activity is launched, so the frame
        // opens in the logged-in state.
        loggedIn("token-zhangsan-0001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // Waits for the defect-entry menu label in the window, so the menus are present before any
        // caller taps one of them.
        waitUntil("menus", () -> texts(main.getWindow().getDecorView()).contains("缺陷发起"));
        return main;
    }

    /** Scrolls the lists until the text shows (a list binds only the rows on screen). */
    private static void scrollTo(View root, String text) throws InterruptedException {
        // Each time the condition is checked and the text is not yet found, every list is scrolled
        // 200 px further, so rows beyond the screen get bound on a later check.
        waitUntil(text, () -> {
            if (find(root, text) != null) return true;
            scrollAll(root);
            return false;
        });
    }

    /**
     * Walks the view tree depth first. A RecyclerView is also a ViewGroup, so lists nested inside
     * its rows are scrolled too. A list already at its end does not move.
     */
    private static void scrollAll(View view) {
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollBy(0, 200);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollAll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Taps the view showing the text (its nearest clickable ancestor) and returns the activity it starts. */
    private static Intent tap(Activity activity, View root, String text) throws InterruptedException {
        scrollTo(root, text);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Null when the click started no activity; the tests use that to assert that a tap was
        // refused or only opened a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The list row (child of its RecyclerView) that shows the text. */
    private static View row(View root, String text) throws InterruptedException {
        scrollTo(root, text);
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * DatePickerDialog and TimePickerDialog are both AlertDialogs, so either can be confirmed
     * here. Idling the main looper runs what the click posted; after the date is confirmed, for
     * example, the time dialog becomes the latest dialog.
     */
    private static void clickDialogButton(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createTaskAndFindItInTheList() throws Exception {
        MainActivity main = openMainFrame();
        Intent intent = tap(main, decor(main), "创建巡检");
        CreatePatrolTaskActivity create = Robolectric.buildActivity(CreatePatrolTaskActivity.class, intent).setup().get();

        // Submits the empty form. The route is checked first, so its toast comes before any date
        // check.
        create.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择路线", ShadowToast.getTextOfLatestToast());

        // the route drop-down lists the routes of the factory
        ViewGroup spinner = create.findViewById(R.id.spinner_line_name);
        // Clicks child 1 of the spinner layout, and the test then waits until a ListPopupWindow
        // has been recorded before reading its items.
        spinner.getChildAt(1).performClick();
        waitUntil("route menu", () -> ShadowListPopupWindow.getLatestListPopupWindow() != null);
        ListPopupWindow menu = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals(2, menu.getListView().getAdapter().getCount());
        // The two routes may come in either order, so the index holding 一号线日常巡检 is picked;
        // choosing it fills in the route code L001.
        menu.performItemClick(menu.getListView().getAdapter().getItem(0).equals("一号线日常巡检") ? 0 : 1);
        assertEquals("L001", ((TextView) create.findViewById(R.id.tv_line_code)).getText().toString());

        create.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择任务日期", ShadowToast.getTextOfLatestToast());

        TextView taskTime = create.findViewById(R.id.tv_task_time);
        taskTime.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 4, 6);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2030-05-06 09:30:00", taskTime.getText().toString());

        create.findViewById(R.id.submit_btn).performClick();
        // A successful submit finishes the activity, and the success toast is checked only after
        // that.
        waitUntil("created", create::isFinishing);
        assertEquals("巡检任务创建成功", ShadowToast.getTextOfLatestToast());

        // my pending tasks: the seeded one and the new one; a search narrows them
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class, tap(main, decor(main), "巡检任务")).setup().get();
        // The new task is recognised by its time text, and the seeded task by its number
        // XJ20240001.
        waitUntil("new task listed", () -> texts(decor(list)).contains("2030-05-06 09:30:00"));
        assertTrue(texts(decor(list)).contains("XJ20240001"));
        ((EditText) list.findViewById(R.id.search_view)).setText("XJ20240001");
        list.findViewById(R.id.search).performClick();
        // Searching by the seeded number makes the new task's row disappear while XJ20240001 stays
        // listed.
        waitUntil("search", () -> !texts(decor(list)).contains("2030-05-06 09:30:00"));
        assertTrue(texts(decor(list)).contains("XJ20240001"));
    }

    private static Intent nfcTag(String text) {
        // Simulates scanning an NFC tag: an NDEF-discovered intent carrying one message with a
        // single text record. The tests deliver it to the running detail screen through the
        // controller's newIntent.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", text))});
        return tag;
    }

    @Test
    public void doTheAreasInOrderWithNfcAndHandPunch() throws Exception {
        MainActivity main = openMainFrame();
        PatrolListActivity list = Robolectric.buildActivity(PatrolListActivity.class, tap(main, decor(main), "巡检任务")).setup().get();
        waitUntil("my task listed", () -> texts(decor(list)).contains("XJ20240001"));
        ActivityController<PatrolDetailActivity> controller =
                Robolectric.buildActivity(PatrolDetailActivity.class, tap(list, decor(list), "XJ20240001")).setup();
        PatrolDetailActivity detail = controller.get();
        waitUntil("areas", () -> texts(decor(detail)).contains("空压机房"));
        // NFC is made available three ways (hardware, system feature and an enabled adapter) after
        // the screen is built but before any area is tapped.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(detail.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(detail)).setEnabled(true);

        // Tapping the second area before the first is refused: no activity starts, and a toast
        // asks for the earlier areas to be done in order.
        assertNull(tap(detail, decor(detail), "空压机房"));
        assertEquals("存在未执行的前序点检区域请按顺序执行", ShadowToast.getTextOfLatestToast());

        // the first area needs an NFC punch: only its own tag opens the check items
        assertNull(tap(detail, decor(detail), "配电房"));
        Dialog punch = ShadowDialog.getLatestDialog();
        assertTrue(punch instanceof ReadNfcDialog && punch.isShowing());
        // For the first area the hand-punch button is hidden, so only a tag scan can proceed.
        assertEquals(View.GONE, punch.findViewById(R.id.hand_add).getVisibility());
        // A tag of another area is rejected with a mismatch toast and starts nothing.
        controller.newIntent(nfcTag("NFC-A02"));
        assertEquals("测点不匹配", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The area's own tag starts the check-item screen and closes the punch dialog.
        controller.newIntent(nfcTag("NFC-A01"));
        Intent items = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditPatrolActivity.class.getName(), items.getComponent().getClassName());
        assertFalse(punch.isShowing());

        EditPatrolActivity edit = Robolectric.buildActivity(EditPatrolActivity.class, items).setup().get();
        waitUntil("check items", () -> texts(decor(edit)).contains("柜门是否关闭"));
        // the user first picks 不正常, then changes to 正常 (a label inside the other)
        row(decor(edit), "不正常").performClick();
        row(decor(edit), "正常").performClick();
        // After both taps only the 正常 row's radio button is checked, so choosing one option clears
        // the other.
        assertTrue(((CompoundButton) row(decor(edit), "正常").findViewById(R.id.item_check_radio)).isChecked());
        assertFalse(((CompoundButton) row(decor(edit), "不正常").findViewById(R.id.item_check_radio)).isChecked());
        EditText value = row(decor(edit), "柜内温度").findViewById(R.id.item_value);
        // 55 is above the upper limit of this item, so submit is blocked with the upper-limit
        // toast; 25 is then accepted.
        value.setText("55");
        edit.findViewById(R.id.submit_patrol).performClick();
        assertEquals("配电柜的数值大于上限", ShadowToast.getTextOfLatestToast());
        value.setText("25");
        edit.findViewById(R.id.submit_patrol).performClick();
        waitUntil("submitted", edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // back on the areas: the first is done, the task is under way; the second allows a hand punch
        shadowOf(detail).receiveResult(items, Activity.RESULT_OK, null);
        waitUntil("area done", () -> texts(decor(detail)).contains("已执行"));
        assertEquals("已执行", ((TextView) row(decor(detail), "配电房").findViewById(R.id.item_exec_status)).getText().toString());
        assertEquals("执行中", ((TextView) detail.findViewById(R.id.tv_task_status)).getText().toString());
        assertNull(tap(detail, decor(detail), "空压机房"));
        // The second area opens the punch dialog with its hand-punch button available; clicking it
        // starts the check items for 空压机房 without any tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.hand_add).performClick();
        Intent second = shadowOf(detail).getNextStartedActivity();
        assertEquals("空压机房", ((PatrolAreaItemBean) second.getSerializableExtra("data")).getAreaName());
    }

    /** Taps a day of the month shown in the calendar dialog. */
    private static void tapDay(View monthView, Calendar day) {
        // The grid is treated as seven columns starting on Sunday. The index is the weekday offset
        // of the 1st plus the day minus one. For example, if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), day 10 gives 4 - 1 + 10 - 1 = 12, which is column 5 of row 1.
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Each cell is a seventh of the view's width and a sixth of its height (six week rows),
        // and the touch goes to the centre of the cell.
        float w = monthView.getWidth() / 7f;
        float h = monthView.getHeight() / 6f;
        float x = (index % 7) * w + w / 2;
        float y = (index / 7) * h + h / 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time make a single tap on that cell.
        monthView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String count(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsCountTheTasksInTheRange() throws Exception {
        MainActivity main = openMainFrame();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        PatrolListActivity stats = Robolectric.buildActivity(PatrolListActivity.class, tap(main, decor(main), "巡检统计")).setup().get();
        Calendar today = Calendar.getInstance();
        // %tF gives yyyy-MM-dd, and its first 8 characters plus 01 give the first of the current
        // month. For example, 2030-05-17 gives 2030-05-01, the default start date.
        assertEquals(String.format("%tF", today).substring(0, 8) + "01", count(stats, R.id.tv_start_date));
        waitUntil("counts of the month", () -> !count(stats, R.id.tv_all_task).isEmpty());

        // choose today alone: 张三's pending task and 李四's executed one; the earlier days' tasks drop out
        stats.findViewById(R.id.filter_date_root).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        View window = calendar.getWindow().getDecorView();
        // The dialog window is measured and laid out by hand, 700 px wide with free height, so the
        // month view has a real width and height for tapDay's cell arithmetic.
        window.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        window.layout(0, 0, 700, window.getMeasuredHeight());
        // The month view is taken as the second child of the calendar view's first child.
        View monthView = ((ViewGroup) ((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(1);
        // The month view is drawn once into an off-screen bitmap before any touch reaches it.
        monthView.draw(new Canvas(Bitmap.createBitmap(monthView.getWidth(), monthView.getHeight(), Bitmap.Config.ARGB_8888)));
        // Two taps on the same day give a range of that day alone, as the end date then shows.
        tapDay(monthView, today);
        tapDay(monthView, today);
        calendar.findViewById(R.id.dialog_cancel_yes).performClick();
        String day = String.format("%tF", today);
        assertEquals(day, count(stats, R.id.tv_end_date));
        stats.findViewById(R.id.search).performClick();
        // Today's counts: two tasks in all, one executed, none in progress and one not executed.
        waitUntil("counts of today", () -> "2".equals(count(stats, R.id.tv_all_task)));
        assertEquals("1", count(stats, R.id.tv_executed_task));
        assertEquals("0", count(stats, R.id.tv_execute_task));
        assertEquals("1", count(stats, R.id.tv_unexecuted_task));

        // the executed tab lists 李四's task only; a task opens read-only
        stats.findViewById(R.id.executed_task_root).performClick();
        waitUntil("executed tab", () -> !texts(decor(stats)).contains("XJ20240001"));
        assertTrue(texts(decor(stats)).contains("XJ20240004"));
        stats.findViewById(R.id.all_task_root).performClick();
        waitUntil("all tab", () -> texts(decor(stats)).contains("XJ20240001"));
        Intent open = tap(stats, decor(stats), "XJ20240001");
        // The default is true, so this holds only when the extra is present and false; the detail
        // then opens without editing.
        assertFalse(open.getBooleanExtra("data2", true));
        PatrolDetailActivity detail = Robolectric.buildActivity(PatrolDetailActivity.class, open).setup().get();
        waitUntil("areas", () -> texts(decor(detail)).contains("空压机房"));
        EditPatrolActivity edit = Robolectric.buildActivity(EditPatrolActivity.class, tap(detail, decor(detail), "空压机房")).setup().get();
        waitUntil("check items", () -> texts(decor(edit)).contains("运行声音"));
        // Read-only shows here as a hidden submit button and disabled value fields.
        assertEquals(View.GONE, edit.findViewById(R.id.submit_patrol).getVisibility());
        assertFalse(row(decor(edit), "运行声音").findViewById(R.id.item_value).isEnabled());
    }
}
