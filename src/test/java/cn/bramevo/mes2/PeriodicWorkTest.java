/*
 * Runs the periodic-work form end to end in three cases: a new execution recorded from the main
 * menu, a pending execution completed from the to-do list, and a second user's execution of a
 * stored work. Each test reaches the form through FormListTest's helpers and fills it with choose
 * and pickTime. It checks the validation toasts in the order the form raises them. Where storage
 * matters, it reads the saved executions back through the app's own HTTP API with doneExecutions.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.periodic.PeriodicWorkActivity;

import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs every test on a 2000dp-tall screen configuration.
 */
@Config(qualifiers = "h2000dp")
public class PeriodicWorkTest extends AppTestBase {

    @Test
    public void recordsANewExecution() throws Exception {
        MainActivity main = FormListTest.openMain(this, "token-zhangsan-0001").get();
        FormListTest.tap(main.getWindow().getDecorView(), "定期工作");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The periodic-work tile must start the periodic-work screen, whose intent the test then
        // builds.
        assertEquals(PeriodicWorkActivity.class.getName(), next.getComponent().getClassName());
        PeriodicWorkActivity work = Robolectric.buildActivity(PeriodicWorkActivity.class, next).setup().get();

        // the device picked in the ledger picker
        work.findViewById(R.id.choose_device_btn).performClick();
        // The device is chosen in the picker the button opened, and its name fills the device
        // field.
        pickDevices(work, "冷却水泵");
        assertEquals("冷却水泵", text(work, R.id.device_name));

        // The checks run in a fixed order (work name, duty group, start time, end time), and each
        // toast shows up once the fields before it are filled.
        work.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择工作名称", ShadowToast.getTextOfLatestToast());

        choose(work, R.id.work_name_edt, "冷却水泵润滑");
        // Choosing a work loads its detail. The wait ends when its check content appears, after
        // which the code, major, period and arrangement fields are read.
        waitUntil("work detail", () -> texts(work.getWindow().getDecorView()).contains("检查油位"));
        assertEquals("DQGZ001", text(work, R.id.work_code));
        assertEquals("机械", text(work, R.id.marjor_name));
        assertEquals("日", text(work, R.id.period_name));
        assertEquals("运行一部排班", text(work, R.id.team_arrange_name));
        work.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择班值", ShadowToast.getTextOfLatestToast());

        choose(work, R.id.team_arrange_edt, "乙值");
        work.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pickTime(work, R.id.start_time);
        work.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        pickTime(work, R.id.end_time);
        ((MultiLineEditText) work.findViewById(R.id.executor_edt)).setContentText("王师傅");
        work.findViewById(R.id.submit_btn).performClick();
        waitUntil("submitted", work::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // stored: a done (treatment 2) execution of that work
        List<PeriodicWorkBean> stored = doneExecutions("pwk-1");
        assertEquals(1, stored.size());
        assertEquals("PUMP-01", stored.get(0).getEquipmentCode());
        assertEquals("grp-b", stored.get(0).getTeamGroupId());
        assertEquals("王师傅", stored.get(0).getExecutor());
        assertEquals(text(work, R.id.end_time), stored.get(0).getEndTime());
    }

    @Test
    public void completesAnExecutionFromTheToDoList() throws Exception {
        ActivityController<MainActivity> mainFrame = FormListTest.openMain(this, "token-zhangsan-0001");
        MainActivity main = mainFrame.get();
        // Six pending items in the badge before the execution is completed, and five after it.
        waitUntil("badge", () -> "6".equals(text(main, R.id.badgeView)));
        ActivityController<FormListActivity> todo = FormListTest.openToDo(main);
        FormListTest.tap(todo.get().getWindow().getDecorView(), "冷却水泵润滑");
        Intent next = shadowOf(todo.get()).getNextStartedActivity();
        ActivityController<PeriodicWorkActivity> controller = Robolectric.buildActivity(PeriodicWorkActivity.class, next).setup();
        PeriodicWorkActivity work = controller.get();

        // prefilled from the execution, its duty group chosen from the work's arrangement
        waitUntil("work detail", () -> texts(work.getWindow().getDecorView()).contains("检查油位"));
        EditSpinner workName = work.findViewById(R.id.work_name_edt);
        assertEquals("冷却水泵润滑", workName.getText());
        // Opened from the to-do list, the work name is fixed and its spinner is disabled.
        assertFalse(workName.isEnabled());
        assertEquals("DQ20240001", text(work, R.id.work_code));
        assertEquals("冷却水泵", text(work, R.id.device_name));
        assertEquals("乙值", ((EditSpinner) work.findViewById(R.id.team_arrange_edt)).getText());

        pickTime(work, R.id.start_time);
        pickTime(work, R.id.end_time);
        work.findViewById(R.id.submit_btn).performClick();
        waitUntil("submitted", work::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the to-do list is what the test relies on to show the current
        // items; the completed work drops out while 空压机点检 stays.
        todo.pause().resume();
        waitUntil("gone from the to-do list", () -> !texts(todo.get().getWindow().getDecorView()).contains("冷却水泵润滑"));
        assertTrue(texts(todo.get().getWindow().getDecorView()).contains("空压机点检"));
        mainFrame.pause().resume();
        waitUntil("badge without it", () -> "5".equals(text(main, R.id.badgeView)));
    }

    @Test
    public void lisiCompletesHisExecutionOfAStoredWork() throws Exception {
        // Logs in as the second user, whose to-do list opens from the notification button.
        MainActivity main = FormListTest.openMain(this, "token-lisi-0002").get();
        main.findViewById(R.id.btn_notification).performClick();
        FormListActivity todo = Robolectric.buildActivity(FormListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The execution is looked for only after the one-month filter is chosen.
        FormListTest.tap(todo.getWindow().getDecorView(), "近一月");
        waitUntil("李四's execution", () -> texts(todo.getWindow().getDecorView()).contains("电机清扫"));
        FormListTest.tap(todo.getWindow().getDecorView(), "电机清扫");
        PeriodicWorkActivity work = Robolectric.buildActivity(PeriodicWorkActivity.class, shadowOf(todo).getNextStartedActivity()).setup().get();

        // its work's details and the duty groups of its arrangement
        waitUntil("work detail", () -> texts(work.getWindow().getDecorView()).contains("清扫散热筋"));
        assertEquals("空压机电机", text(work, R.id.device_name));
        assertEquals("运行一部排班", text(work, R.id.team_arrange_name));
        work.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择班值", ShadowToast.getTextOfLatestToast());
        choose(work, R.id.team_arrange_edt, "甲值");
        pickTime(work, R.id.start_time);
        pickTime(work, R.id.end_time);
        work.findViewById(R.id.submit_btn).performClick();
        waitUntil("submitted", work::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // One done record whose id is the existing execution pw-4, with group grp-a for 甲值.
        List<PeriodicWorkBean> stored = doneExecutions("pwk-5");
        assertEquals(1, stored.size());
        assertEquals("pw-4", stored.get(0).getId());
        assertEquals("grp-a", stored.get(0).getTeamGroupId());
    }

    /** The stored done (treatment 2) executions of the work. */
    private static List<PeriodicWorkBean> doneExecutions(String periodicWorkId) {
        HashMap<String, Object> query = new HashMap<>();
        // The filter is a JSON string; for pwk-1 it reads
        // {"periodicWorkId":"pwk-1","treatment":2}. blockingFirst waits for the first emitted
        // response, and its list is returned.
        query.put("filter", "{\"periodicWorkId\":\"" + periodicWorkId + "\",\"treatment\":2}");
        return HttpHelper.getInstance().getRetrofitApi().getPeriodicWorkExecuteList(query).blockingFirst().getList();
    }

    /** Picks the item with that label, as a tap in the spinner's drop-down does. */
    private static void choose(Activity activity, int spinnerId, String label) throws InterruptedException {
        EditSpinner spinner = activity.findViewById(spinnerId);
        // The text matches an offered item only once the spinner's items are loaded, so it is set
        // again on every check until a selected position of 0 or more appears.
        waitUntil(label + " offered", () -> {
            spinner.setText(label);
            return spinner.getSelectItemPos() >= 0;
        });
        // Selecting that position afterwards runs the spinner's selection handling for the matched
        // item.
        spinner.setSelectPosition(spinner.getSelectItemPos());
    }

    /** Taps the time field and confirms the date and time dialogs it opens. */
    private static void pickTime(Activity activity, int fieldId) throws InterruptedException {
        Thread.sleep(250);
        activity.findViewById(fieldId).performClick();
        for (int dialog = 0; dialog < 2; dialog++) { // the date, then the time
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs what the click posted, so on the second pass the time dialog is the
            // latest dialog, and after it the field is filled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A non-empty field shows that both dialogs were accepted.
        assertFalse(text(activity, fieldId).isEmpty());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
