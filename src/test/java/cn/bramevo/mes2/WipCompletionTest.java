/*
 * Robolectric tests of the completion report screen. The user picks a daily task, adds finished
 * materials, sets the date, sub-warehouse and quantity, then submits. Pickers are started for a
 * result; the pick helper builds each one, lets a test body act on it, and feeds its result back
 * to the report screen. Batch numbers come from the server and are unique per task. A submitted
 * report appears in the approver's list, and the next report of the same task gets the next
 * number. A reused batch number is refused in the batch dialog.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cn.bramevo.mes2.FormListTest.tap;
import static cn.bramevo.mes2.MaterialReceiveTest.openForm;
import static cn.bramevo.mes2.MaterialReceiveTest.openTile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.ui.material.produce.MaterialListActivity;
import cn.bramevo.mes2.ui.produce.WipCompletionActivity;
import cn.bramevo.mes2.ui.produce.task.list.TaskListActivity;
import cn.bramevo.mes2.ui.produce.warehouse.WarehouseListActivity;
import cn.bramevo.mes2.ui.quality.detail.QualityDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the home grid lays out the 质检管理 and 仓储管理 tiles. */
@Config(qualifiers = "h1600dp")
public class WipCompletionTest extends AppTestBase {

    /** Opens the report screen from its home tile and picks the daily task of 一号还原炉 (searched by work center). */
    private WipCompletionActivity openWithTask() throws Exception {
        // Opens the 完工报工 tile as 张三 and returns the report activity built from the started intent.
        WipCompletionActivity wip = openTile("token-zhangsan-0001", "完工报工", WipCompletionActivity.class);
        wip.findViewById(R.id.tv_handle_add).performClick();
        // Adding a material is refused until a daily task is chosen.
        assertEquals("请先选择日任务", ShadowToast.getTextOfLatestToast());

        wip.findViewById(R.id.tv_task).performClick();
        TaskListActivity tasks = pick(wip, TaskListActivity.class, list -> {
            // it opens on the last five days' unfinished tasks: RW2312003 (yesterday) is done
            waitUntil("the days' tasks", () -> texts(list.getWindow().getDecorView()).contains("RW2312001"));
            // The task list opens on the last five days inclusive: four days before today up to
            // today.
            assertEquals(java.time.LocalDate.now().minusDays(4).toString(), text(list, R.id.tv_start_date));
            assertEquals(java.time.LocalDate.now().toString(), text(list, R.id.tv_end_date));
            assertFalse(texts(list.getWindow().getDecorView()).contains("RW2312003"));
            ((EditText) list.findViewById(R.id.tv_work_center)).setText("还原");
            list.findViewById(R.id.search).performClick();
            waitUntil("tasks of 一号还原炉", () -> texts(list.getWindow().getDecorView()).contains("RW2312001"));
            // the 烧结 task is another work center, RW2311030 is done (state 2)
            assertFalse(texts(list.getWindow().getDecorView()).contains("RW2312002"));
            assertFalse(texts(list.getWindow().getDecorView()).contains("RW2311030"));
            tap(list.getWindow().getDecorView(), "RW2312001");
        });
        // Tapping a task returns it and closes the picker; the report screen then shows the task's
        // order and team.
        assertTrue(tasks.isFinishing());
        assertEquals("SC23120001", text(wip, R.id.tv_task_order));
        assertEquals("甲班", text(wip, R.id.tv_team_group));
        return wip;
    }

    /**
     * A callback that may throw checked exceptions, which the waits and taps inside picker bodies
     * need.
     */
    interface Picking<A> {
        void on(A activity) throws Exception;
    }

    /** Runs the picker the screen started for a result and hands its result back to the screen. */
    private static <A extends Activity> A pick(Activity screen, Class<A> cls, Picking<A> picking) throws Exception {
        // Takes the most recent activity started for a result; that activity must be the expected
        // picker class, or the assertion below fails.
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        A picker = Robolectric.buildActivity(cls, started.intent).setup().get();
        picking.on(picker);
        // Delivers the picker's result code and data back to the screen, as returning from a
        // started activity would; without this the screen never sees the choice.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    private static void addMaterial(WipCompletionActivity wip, String name) throws Exception {
        wip.findViewById(R.id.tv_handle_add).performClick();
        // The material list loads the chosen task's materials from the server; the tapped material
        // is returned on commit.
        pick(wip, MaterialListActivity.class, list -> {
            waitUntil("materials of the task", () -> texts(list.getWindow().getDecorView()).contains(name));
            tap(list.getWindow().getDecorView(), name);
            list.findViewById(R.id.btn_commit).performClick();
        });
    }

    /**
     * Returns the laid-out child at that position, or null before the row exists, which is why the
     * waits check for null first.
     */
    private static View row(WipCompletionActivity wip, int index) {
        return ((RecyclerView) wip.findViewById(R.id.rlv)).getChildAt(index);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Confirms the newest dialog with its positive button, assuming it is an AlertDialog, then
     * runs queued work so any dialog it opens next is shown.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsAFinishedMaterial() throws Exception {
        WipCompletionActivity wip = openWithTask();
        assertEquals("张三", ((com.xuexiang.xui.widget.spinner.editspinner.EditSpinner) wip.findViewById(R.id.spinner_person)).getText());

        addMaterial(wip, "还原铁粉成品");
        // The batch number is fetched from the server after the row is added, so the test waits
        // for it.
        waitUntil("batch number from the server", () -> row(wip, 0) != null && "RW2312001-01".equals(text(row(wip, 0), R.id.item_material_batch)));

        wip.findViewById(R.id.tv_deal_date).performClick();
        // The deal date is set through two dialogs, date then time, and each is confirmed in turn.
        confirmLatestDialog();
        confirmLatestDialog();
        // The stored time always has zero seconds, as the pattern's ":00" requires.
        assertTrue(text(wip, R.id.tv_deal_date).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));

        // a row without a sub-warehouse stops the submit
        wip.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择子库", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the screen open.
        assertFalse(wip.isFinishing());

        row(wip, 0).findViewById(R.id.item_warehouse).performClick();
        pick(wip, WarehouseListActivity.class, list -> {
            waitUntil("sub-warehouses", () -> texts(list.getWindow().getDecorView()).contains("成品一库"));
            // The sub-warehouses offered belong only to the current factory.
            assertFalse("another factory's", texts(list.getWindow().getDecorView()).contains("二厂成品库"));
            tap(list.getWindow().getDecorView(), "成品一库");
        });
        // Choosing a sub-warehouse leads to the batch's quality data being loaded into the row,
        // including its water percentage.
        waitUntil("quality data of the batch", () -> "ZJ202312010002".equals(text(row(wip, 0), R.id.item_quality_order)));
        assertEquals("5", text(row(wip, 0), R.id.item_water_percent));

        ((EditText) row(wip, 0).findViewById(R.id.item_completion_count)).setText("10");
        // The dry weight is the completion count less the water share, shown to four decimals: 10
        // × (1 − 5/100) = 9.5000.
        assertEquals("9.5000", text(row(wip, 0), R.id.item_dry_weight));

        row(wip, 0).findViewById(R.id.item_quality_order).performClick();
        Intent quality = shadowOf(wip).getNextStartedActivity();
        assertEquals(QualityDetailActivity.class.getName(), quality.getComponent().getClassName());

        wip.findViewById(R.id.tv_submit).performClick();
        // Submitting is asynchronous; the screen closes only once the server has accepted it.
        waitUntil("submitted", wip::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // stored as a yhReportWork form, it waits for its approver (李四 holds report-approve), who opens it with its rows
        WipCompletionActivity approval = openForm("token-lisi-0002", "我的审批", "一号还原炉 " + java.time.LocalDate.now(), WipCompletionActivity.class);
        waitUntil("stored report", () -> texts(approval.getWindow().getDecorView()).contains("RW2312001-01"));
        assertEquals(View.VISIBLE, approval.findViewById(R.id.deal_root).getVisibility());

        // the stored report uses that batch: the next report of the task gets the next number
        WipCompletionActivity next = openWithTask();
        addMaterial(next, "还原铁粉成品");
        // The stored report's batch counts as used, so a new report of the same task gets 02
        // instead of 01.
        waitUntil("next batch number", () -> row(next, 0) != null && "RW2312001-02".equals(text(row(next, 0), R.id.item_material_batch)));
    }

    @Test
    public void batchAlreadyUsedIsRefused() throws Exception {
        WipCompletionActivity wip = openWithTask();
        addMaterial(wip, "还原铁粉成品");
        waitUntil("first batch", () -> row(wip, 0) != null && "RW2312001-01".equals(text(row(wip, 0), R.id.item_material_batch)));
        // A second row of the same material in one report is given the next free number, 02.
        addMaterial(wip, "还原铁粉成品");
        waitUntil("second batch", () -> row(wip, 1) != null && "RW2312001-02".equals(text(row(wip, 1), R.id.item_material_batch)));

        row(wip, 1).findViewById(R.id.item_material_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The batch dialog is a fragment found by its tag; it holds the row's current number.
        DialogFragment dialog = (DialogFragment) wip.getSupportFragmentManager().findFragmentByTag("SettingBatchFragment");
        EditText input = dialog.requireView().findViewById(R.id.edit_text);
        assertEquals("RW2312001-02", input.getText().toString());
        input.setText("RW2312001-01");
        dialog.requireView().findViewById(R.id.dialog_yes).performClick();
        waitUntil("refused", () -> "批次号RW2312001-01已被使用, 请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the dialog stays added, so the user can type another number.
        assertTrue(dialog.isAdded());

        input.setText("RW2312001-07");
        dialog.requireView().findViewById(R.id.dialog_yes).performClick();
        waitUntil("accepted", () -> "RW2312001-07".equals(text(row(wip, 1), R.id.item_material_batch)));
        // Changing the second row's batch leaves the first row's number as it was.
        assertEquals("RW2312001-01", text(row(wip, 0), R.id.item_material_batch));

        // turned with the dialog open, the new screen shows no batch dialog without its row
        row(wip, 1).findViewById(R.id.item_material_batch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the screen with the batch dialog open must not leave a dialog behind that has
        // lost its row.
        assertFalse(dialogShowsAfterTurning(wip));
    }
}
