/*
 * Robolectric tests cover the form lists reached from the home tiles, the bell's to-do list and
 * the screens a tapped item opens. Each test logs in with a user token through openMain, opens a
 * list with openList or openToDo, waits for the items loaded from the server, then checks which
 * texts show or which screen starts. The static helpers find items by their visible text and climb
 * to the nearest clickable view. openMain, openToDo, tap and item are package-visible, so other
 * test classes such as DeviceAlarmTest can use them.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.defect.detail.DefectInitiationDetailActivity;
import cn.bramevo.mes2.ui.defect.initation.DefectInitiationEditActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.patrol.PatrolDetailActivity;
import cn.bramevo.mes2.ui.periodic.PeriodicWorkActivity;
import cn.bramevo.mes2.ui.produce.WipCompletionActivity;
import cn.bramevo.mes2.ui.statistics.alarm.StockAlarmActivity;
import cn.bramevo.mes2.ui.statistics.alarm.point.PointChartActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen, so each list is laid out whole and items far down can be found by their text.
 */
@Config(qualifiers = "h2000dp")
public class FormListTest extends AppTestBase {

    @Test
    public void listsShowTheUsersFormsInThatStateAndDateRange() throws Exception {
        MainActivity main = openMain(this, "token-zhangsan-0001").get();
        // A null tab keeps the list on 今日, so the draft, which is not from today, is absent until
        // 近一月 is tapped.
        FormListActivity mine = openList(main, "我发起的", null);
        waitUntil("today's", () -> shows(mine, "完工报工-批次B01"));
        assertFalse(shows(mine, "物料领用-草稿"));
        tap(mine.getWindow().getDecorView(), "近一月");
        waitUntil("the month's", () -> shows(mine, "物料领用-草稿"));
        assertTrue(shows(mine, "缺陷单-空压机 运行异响"));
        // A form in the range but not started by 张三 must stay out of 我发起的.
        assertFalse("not started by 张三", shows(mine, "缺陷单-冷却水泵 法兰泄漏"));

        FormListActivity done = openList(main, "我的已办", "近一月");
        waitUntil("done", () -> shows(done, "缺陷单-输送带 托辊异响"));
        assertTrue(shows(done, "缺陷单-冷却水泵 轴承过热"));
        assertFalse(shows(done, "缺陷单-冷却水泵 法兰泄漏"));

        FormListActivity approvals = openList(main, "我的审批", "近一月");
        waitUntil("to approve", () -> shows(approvals, "缺陷单-冷却水泵 法兰泄漏"));
        assertFalse("李四 holds material-approve", shows(approvals, "物料领用-轴承"));
        assertFalse("in F02", shows(approvals, "缺陷单-燃气锅炉 调节阀卡涩"));
        assertFalse("李四's", shows(approvals, "缺陷单-空压机 运行异响"));

        // Clears the state held for 张三 so that the next lists are loaded for 李四.
        AppData.clear();
        FormListActivity lisi = openList(openMain(this, "token-lisi-0002").get(), "我的审批", "近一月");
        waitUntil("李四's to approve", () -> shows(lisi, "缺陷单-空压机 运行异响"));
        assertTrue(shows(lisi, "完工报工-批次B01"));
        assertTrue(shows(lisi, "物料领用-轴承"));
        // On 近一月, 李四's list leaves out a form older than a month.
        assertFalse("older than a month", shows(lisi, "物料退回-密封圈"));
        assertFalse(shows(lisi, "缺陷单-冷却水泵 法兰泄漏"));
    }

    @Test
    public void aTapOpensTheScreenOfTheFormsScene() throws Exception {
        FormListActivity list = openList(openMain(this, "token-lisi-0002").get(), "我的审批", "近一月");
        waitUntil("list", () -> shows(list, "旧巡检单-一号线"));

        tap(list.getWindow().getDecorView(), "缺陷单-空压机 运行异响");
        // The screen is started only after the tap is handled, so waitForStart polls for the
        // intent.
        Intent next = waitForStart(list);
        assertEquals(DefectInitiationDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fi-4", next.getStringExtra("id"));
        assertEquals("ft-4", next.getStringExtra("formTaskId"));
        tap(list.getWindow().getDecorView(), "缺陷单-冷却水泵 轴承过热");
        next = waitForStart(list);
        // A rejected form opens its edit screen instead of the detail screen.
        assertEquals("rejected: edit again", DefectInitiationEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fi-rejected-1", next.getStringExtra("id"));
        tap(list.getWindow().getDecorView(), "完工报工-批次B01");
        next = waitForStart(list);
        assertEquals(WipCompletionActivity.class.getName(), next.getComponent().getClassName());

        tap(list.getWindow().getDecorView(), "旧巡检单-一号线");
        // A row without a form id shows the error toast, and the next assertion checks that it
        // starts no screen.
        waitUntil("error", () -> "表单ID获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aSeededReportOpensWithItsDataAndIsApproved() throws Exception {
        WipCompletionActivity report = MaterialReceiveTest.openForm("token-lisi-0002", "我的审批", "完工报工-批次B01", WipCompletionActivity.class);
        waitUntil("its rows", () -> texts(report.getWindow().getDecorView()).contains("B01"));
        List<String> shown = texts(report.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("RW2312001", "一号还原炉", "甲班", "还原铁粉成品", "成品一库", "20")));
        // Submitting asks for confirmation; the screen finishes once the approval succeeds, and
        // the toast is checked after that.
        report.findViewById(R.id.submit_btn).performClick();
        MaterialReceiveTest.confirm(report);
        waitUntil("approved", report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesADraft() throws Exception {
        FormListActivity mine = openList(openMain(this, "token-zhangsan-0001").get(), "我发起的", "近一月");
        waitUntil("list", () -> shows(mine, "物料领用-草稿"));
        // Only drafts show a delete button; the submitted defect form's button is GONE.
        assertEquals(View.GONE, item(mine.getWindow().getDecorView(), "缺陷单-空压机 运行异响").findViewById(R.id.delBtn).getVisibility());

        item(mine.getWindow().getDecorView(), "物料领用-草稿").findViewById(R.id.delBtn).performClick();
        // Waits for both the toast and the row leaving the list; the other forms must remain.
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !shows(mine, "物料领用-草稿"));
        assertTrue(shows(mine, "缺陷单-空压机 运行异响"));
    }

    @Test
    public void toDoListMixesItsSourcesAndATapOpensEach() throws Exception {
        FormListActivity todo = openToDo(openMain(this, "token-zhangsan-0001").get()).get();
        List<String> shown = texts(todo.getWindow().getDecorView());
        for (String item : new String[]{"缺陷单-冷却水泵 法兰泄漏", "冷却水泵润滑", "空压机点检", "深沟球轴承6205", "冷却水泵", "一号线日常巡检"}) {
            assertTrue(item + " in " + shown, shown.contains(item));
        }
        // only what is addressed to 张三: not 李四's approval, execution, alarm point or patrol, nor the stock alarm of 王五
        for (String other : new String[]{"物料领用-轴承", "电机清扫", "空压机", "V带", "二号线周检"}) {
            assertFalse(other + " in " + shown, shown.contains(other));
        }

        tap(todo.getWindow().getDecorView(), "空压机点检");
        // Each tap opens a screen chosen by the item's kind, with the item in the intent: periodic
        // work as a Parcelable, a stock alarm as a Serializable, the alarm point under data, and
        // the patrol's id under _id_.
        Intent next = shadowOf(todo).getNextStartedActivity();
        assertEquals(PeriodicWorkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pw-2", ((PeriodicWorkBean) next.getParcelableExtra("data")).getId());
        tap(todo.getWindow().getDecorView(), "深沟球轴承6205");
        next = shadowOf(todo).getNextStartedActivity();
        assertEquals(StockAlarmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sa-1", ((StockAlarmBean) next.getSerializableExtra("data")).getId());
        tap(todo.getWindow().getDecorView(), "冷却水泵");
        next = shadowOf(todo).getNextStartedActivity();
        assertEquals(PointChartActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getExtras().get("data"));
        tap(todo.getWindow().getDecorView(), "一号线日常巡检");
        next = shadowOf(todo).getNextStartedActivity();
        assertEquals(PatrolDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pt-1", next.getStringExtra("_id_"));
    }

    @Test
    public void closingAnAlarmKeepsItsCloseTime() throws Exception {
        MainActivity main = openMain(this, "token-zhangsan-0001").get();
        FormListActivity todo = openToDo(main).get();
        // The open alarm's row has a visible close button.
        View close = item(todo.getWindow().getDecorView(), "冷却水泵").findViewById(R.id.item_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        waitUntil("closed", () -> "报警关闭成功".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the to-do list again reloads it; the alarm now has its close time, so its close
        // button is hidden.
        FormListActivity again = openToDo(main).get();
        assertEquals(View.GONE, item(again.getWindow().getDecorView(), "冷却水泵").findViewById(R.id.item_close).getVisibility());
    }

    // ---------------------------------------------------------------- helpers (also used by PeriodicWorkTest)

    /** The main frame of a logged-in user, its menus loaded. */
    static ActivityController<MainActivity> openMain(AppTestBase test, String token) throws Exception {
        // Stores the login for the token, launches the main screen and waits for the 流程审批 menu;
        // the controller is returned so that callers reach the activity through get().
        test.loggedIn(token);
        Intent next = launch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitUntil("menus", () -> texts(main.get().getWindow().getDecorView()).contains("流程审批"));
        return main;
    }

    /** The bell's to-do list on the 近一月 tab. */
    static ActivityController<FormListActivity> openToDo(MainActivity main) throws Exception {
        // The bell starts the to-do list. It first waits for 一号线日常巡检 on 今日, then taps 近一月 and
        // waits for 深沟球轴承6205, so the returned list is loaded on the month tab.
        main.findViewById(R.id.btn_notification).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<FormListActivity> todo = Robolectric.buildActivity(FormListActivity.class, next).setup();
        waitUntil("today's to-do", () -> texts(todo.get().getWindow().getDecorView()).contains("一号线日常巡检"));
        tap(todo.get().getWindow().getDecorView(), "近一月");
        waitUntil("the month's to-do", () -> texts(todo.get().getWindow().getDecorView()).contains("深沟球轴承6205"));
        return todo;
    }

    /** A form list opened by its home tile, on the given date tab (null: 今日). */
    private static FormListActivity openList(MainActivity main, String tile, String tab) {
        // Returns without waiting; each caller waits for the items it expects.
        tap(main.getWindow().getDecorView(), tile);
        FormListActivity list = Robolectric.buildActivity(FormListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        if (tab != null) {
            tap(list.getWindow().getDecorView(), tab);
        }
        return list;
    }

    private static boolean shows(FormListActivity list, String text) {
        // contains compares whole strings, so a text that is only part of a longer label is not
        // found.
        return texts(list.getWindow().getDecorView()).contains(text);
    }

    private static Intent waitForStart(FormListActivity list) throws InterruptedException {
        // A one-element array lets the lambda keep the intent: getNextStartedActivity removes the
        // one it returns, so it must be held as soon as it is non-null.
        Intent[] next = new Intent[1];
        waitUntil("a screen started", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the list item or button showing that text. */
    static void tap(View root, String text) {
        // Clicks the nearest clickable view around the text, so a label inside a row taps the
        // whole row.
        item(root, text).performClick();
    }

    /** The nearest clickable view around the visible text. */
    static View item(View root, String text) {
        // find locates the view showing the text; if none does, the assertion fails and lists
        // every text shown.
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        // Climbs the parents until one has a click listener, so the text must sit inside some
        // clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
