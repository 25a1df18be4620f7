/*
 * Exercises the material requisition form from field validation through submission to the
 * approver's to-do list, and also covers saved drafts, transfer, rejection and roll-back. Every
 * step acts through the UI of Robolectric-built activities. A home tile or form list is opened,
 * and picker screens are built from the intents the form starts for a result. Their results are
 * then fed back, and toasts are read after each tap. The static helpers at the end do this driving
 * and are shared with MaterialBackTest. A change made as one user is checked as another by
 * building a fresh main frame under a different token.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.defect.choice.ChoiceDefectListActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.material.list.MaterialSapListActivity;
import cn.bramevo.mes2.ui.material.property.PropertyListActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialReceivingActivity;
import cn.bramevo.mes2.ui.material.wbs.WbsListActivity;

import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MaterialReceiveTest extends AppTestBase {

    @Test
    public void requisitionChecksEachFieldThenReachesTheApprover() throws Exception {
        // The person field filling in marks that the form's lists of cost centers, staff and
        // projects have arrived.
        MaterialReceivingActivity a = openTile("token-zhangsan-0001", "物料领用", MaterialReceivingActivity.class);
        waitUntil("cost centers, staff and projects", () -> !text(a, R.id.tv_person).isEmpty());
        // Each submit reports only the first missing field. The steps below therefore fill the
        // fields in that order and expect the next message each time: project, use type, cost
        // center, book date, use date, rows, device.
        submitExpecting(a, R.id.tv_submit, "请选择项目");
        // Row pickers are guarded as well: the WBS picker needs a project, the material picker
        // needs a use type, and use type 0 asks for a device before material.
        row(a, 0).findViewById(R.id.item_wbs_name).performClick();
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
        spinner(a, R.id.spinner_project, 0);
        submitExpecting(a, R.id.tv_submit, "请选择领用类型");
        row(a, 0).findViewById(R.id.item_material_name).performClick();
        assertEquals("请选择领用类型", ShadowToast.getTextOfLatestToast());
        spinner(a, R.id.spinner_receive_category, 0);
        row(a, 0).findViewById(R.id.item_material_name).performClick();
        assertEquals("备件领用: device first", "请选择设备", ShadowToast.getTextOfLatestToast());
        submitExpecting(a, R.id.tv_submit, "请选择成本中心");
        spinner(a, R.id.spinner_cost_center, 0);
        submitExpecting(a, R.id.tv_submit, "请选择记账日期");
        pickDate(a, R.id.tv_date);
        submitExpecting(a, R.id.tv_submit, "请选择领用时间");
        pickDate(a, R.id.tv_receive_date);
        // Deleting the only row checks the empty-list message; the newly added row then starts
        // without a device.
        row(a, 0).findViewById(R.id.item_delete).performClick();
        submitExpecting(a, R.id.tv_submit, "请添加物料");
        a.findViewById(R.id.tv_add_material).performClick();
        submitExpecting(a, R.id.tv_submit, "请选择设备");

        // the device picked in the ledger picker comes with its asset; the asset picker changes the asset
        row(a, 0).findViewById(R.id.item_device_name).performClick();
        pickDevices(a, "冷却水泵");
        assertEquals("冷却水泵", text(row(a, 0), R.id.item_device_name));
        assertEquals("冷却水泵", text(row(a, 0), R.id.item_property_name));
        choose(a, pick(a, row(a, 0).findViewById(R.id.item_property_name), PropertyListActivity.class), "空压机");
        assertEquals("空压机", text(row(a, 0), R.id.item_property_name));
        // the defect form picked sets its device on every row
        choose(a, pick(a, a.findViewById(R.id.tv_defect_order), ChoiceDefectListActivity.class), "电机过热");
        assertEquals("QX20240102", text(a, R.id.tv_defect_order));
        assertEquals("空压机电机", text(row(a, 0), R.id.item_device_name));
        submitExpecting(a, R.id.tv_submit, "请选择物料");

        // a spare part out of stock is refused by the stock picker
        MaterialSapListActivity spare = pick(a, row(a, 0).findViewById(R.id.item_material_name), MaterialSapListActivity.class);
        // The out-of-stock part only raises a toast and leaves the picker open, so choose is still
        // used on the same picker afterwards.
        click(spare, "机械密封/M100305");
        assertEquals("该物料可用库存已经不足", ShadowToast.getTextOfLatestToast());
        choose(a, spare, "深沟球轴承6205/M100201");
        assertEquals("深沟球轴承6205", text(row(a, 0), R.id.item_material_name));

        // another use type clears the rows and the defect form
        spinner(a, R.id.spinner_receive_category, 2);
        assertEquals("", text(row(a, 0), R.id.item_material_name));
        assertEquals("", text(a, R.id.tv_defect_order));
        submitExpecting(a, R.id.tv_submit, "请选择物料");
        MaterialSapListActivity stock = pick(a, row(a, 0).findViewById(R.id.item_material_name), MaterialSapListActivity.class);
        choose(a, stock, "液压油46#/M200110");
        submitExpecting(a, R.id.tv_submit, "请选择wbs元素");
        choose(a, pick(a, row(a, 0).findViewById(R.id.item_wbs_name), WbsListActivity.class), "检修领料-机械/P-2024-01-LL-01");
        submitExpecting(a, R.id.tv_submit, "请设置物料的领取数量");

        a.findViewById(R.id.tv_add_material).performClick();
        choose(a, pick(a, row(a, 1).findViewById(R.id.item_material_name), MaterialSapListActivity.class), "劳保手套/M200420");
        choose(a, pick(a, row(a, 1).findViewById(R.id.item_wbs_name), WbsListActivity.class), "检修领料-电气/P-2024-01-LL-02");
        ((EditText) row(a, 0).findViewById(R.id.item_receive_count)).setText("3");
        // Row 0 now has 3, but row 1 has no quantity yet, so the same message comes back.
        submitExpecting(a, R.id.tv_submit, "请设置物料的领取数量");
        EditText second = row(a, 1).findViewById(R.id.item_receive_count);
        // Typing 500 leaves 200 in the field: an amount above the available stock is cut down to
        // it.
        second.setText("500");
        assertEquals("capped at the available stock", "200", second.getText().toString());
        a.findViewById(R.id.tv_submit).performClick();
        waitUntil("submitted", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // lisi holds material-approve: the requisition is in his to-do list and opens for approval
        MaterialReceivingActivity approve = openForm("token-lisi-0002", "我的审批", "消耗物资 张三", MaterialReceivingActivity.class);
        waitUntil("form data", () -> row(approve, 1) != null);
        assertEquals(View.VISIBLE, approve.findViewById(R.id.deal_root).getVisibility());
        assertEquals("液压油46#", text(row(approve, 0), R.id.item_material_name));
        assertEquals("200", text(row(approve, 1), R.id.item_ratify_count));
    }

    @Test
    public void savedDraftReopensWithItsRows() throws Exception {
        MaterialReceivingActivity a = openTile("token-zhangsan-0001", "物料领用", MaterialReceivingActivity.class);
        waitUntil("cost centers, staff and projects", () -> !text(a, R.id.tv_person).isEmpty());
        // Only the use type and one row with a quantity are set before saving. The draft is
        // therefore incomplete and still has to pass validation on submit.
        spinner(a, R.id.spinner_receive_category, 2);
        choose(a, pick(a, row(a, 0).findViewById(R.id.item_material_name), MaterialSapListActivity.class), "液压油46#/M200110");
        ((EditText) row(a, 0).findViewById(R.id.item_receive_count)).setText("4");
        a.findViewById(R.id.tv_save).performClick();
        waitUntil("saved", a::isFinishing);

        MaterialReceivingActivity draft = openForm("token-zhangsan-0001", "我发起的", "消耗物资 张三", MaterialReceivingActivity.class);
        // Besides the row, the enabled project spinner is awaited, which shows the draft opened
        // for editing and not only for display.
        waitUntil("draft rows", () -> row(draft, 0) != null && draft.findViewById(R.id.spinner_project).isEnabled());
        assertEquals("液压油46#", text(row(draft, 0), R.id.item_material_name));
        assertEquals("4", text(row(draft, 0), R.id.item_receive_count));
        assertEquals("消耗物资", ((EditSpinner) draft.findViewById(R.id.spinner_receive_category)).getText());
        assertEquals(View.VISIBLE, draft.findViewById(R.id.edit_root).getVisibility());
        // A reopened draft is validated like a new form, so its missing project is reported first.
        submitExpecting(draft, R.id.tv_submit, "请选择项目");
    }

    @Test
    public void chemicalDraftSubmitsWithoutDevicesAndReachesTheApproverWithItsRows() throws Exception {
        // A draft of use type 化学药剂 hides the device part of its rows and is submitted without any
        // device.
        MaterialReceivingActivity draft = openForm("token-zhangsan-0001", "我发起的", "化学药剂 张三", MaterialReceivingActivity.class);
        waitUntil("draft rows", () -> row(draft, 0) != null && draft.findViewById(R.id.spinner_project).isEnabled());
        assertEquals("化学药剂: no device", View.GONE, row(draft, 0).findViewById(R.id.item_device_root).getVisibility());
        draft.findViewById(R.id.tv_submit).performClick();
        waitUntil("submitted", draft::isFinishing);

        MaterialReceivingActivity approve = openForm("token-lisi-0002", "我的审批", "化学药剂 张三", MaterialReceivingActivity.class);
        waitUntil("form data", () -> "化学药剂".equals(((EditSpinner) approve.findViewById(R.id.spinner_receive_category)).getText()));
        // The approver sees exactly one row, with its 3 shown as the approved quantity.
        assertEquals("its row", 1, layOut(approve.findViewById(R.id.rlv)).getAdapter().getItemCount());
        assertEquals("液压油46#", text(row(approve, 0), R.id.item_material_name));
        assertEquals("3", text(row(approve, 0), R.id.item_ratify_count));
    }

    @Test
    public void transferAndRejectSendItBackToItsCreator() throws Exception {
        // 李四 holds material-approve: he hands 张三's requisition over to 张三, who rejects it
        MaterialReceivingActivity mine = openForm("token-lisi-0002", "我的审批", "轴承 2套", MaterialReceivingActivity.class);
        waitUntil("requisition", () -> row(mine, 0) != null);
        // The transfer dialog is a DialogFragment found by its tag. The main looper is idled first
        // because showing a DialogFragment commits a transaction that runs later.
        mine.findViewById(R.id.transfer_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog transfer = ((androidx.fragment.app.DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("TransferFragment")).getDialog();
        EditSpinner staff = transfer.findViewById(R.id.spinner_staff);
        // Confirming with no staff chosen is refused. The staff list fills later, so trySelect is
        // retried by waitUntil until the name matches.
        transfer.findViewById(R.id.dialog_yes).performClick();
        assertEquals("请选择转办人", ShadowToast.getTextOfLatestToast());
        waitUntil("staff", () -> trySelect(staff, "张三"));
        transfer.findViewById(R.id.dialog_yes).performClick();
        waitUntil("transferred", mine::isFinishing);

        MaterialReceivingActivity zhangsan = openForm("token-zhangsan-0001", "我的审批", "轴承 2套", MaterialReceivingActivity.class);
        waitUntil("requisition", () -> row(zhangsan, 0) != null);
        // Reject opens a DialogX input; the reason typed into it comes back later as the form's
        // remark for its creator.
        zhangsan.findViewById(R.id.deny_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) zhangsan.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_input)).setText("数量过多");
        confirm(zhangsan);
        waitUntil("rejected", zhangsan::isFinishing);

        // back at its creator 张三 in state 3: it reopens for editing with its rows and the reason
        MaterialReceivingActivity again = reopenedByItsCreator();
        assertEquals("数量过多", ((com.xuexiang.xui.widget.edittext.MultiLineEditText) again.findViewById(R.id.et_remark)).getContentText());
    }

    @Test
    public void rollBackOfTheFirstStepReturnsItToItsCreator() throws Exception {
        MaterialReceivingActivity approve = openForm("token-lisi-0002", "我的审批", "轴承 2套", MaterialReceivingActivity.class);
        waitUntil("requisition", () -> row(approve, 0) != null);
        approve.findViewById(R.id.roll_back_btn).performClick();
        confirm(approve);
        waitUntil("rolled back", approve::isFinishing);

        // no step before: its creator 张三 gets it back to edit
        reopenedByItsCreator();
    }

    /** 张三's bearing requisition, back with him in state 3: it opens for editing with its rows. */
    private MaterialReceivingActivity reopenedByItsCreator() throws Exception {
        MaterialReceivingActivity again = openForm("token-zhangsan-0001", "我的审批", "轴承 2套", MaterialReceivingActivity.class);
        // Rows alone are not awaited; the enabled project spinner shows the returned form opened
        // for editing.
        waitUntil("editable again", () -> row(again, 0) != null && again.findViewById(R.id.spinner_project).isEnabled());
        assertEquals(View.VISIBLE, again.findViewById(R.id.edit_root).getVisibility());
        assertEquals("深沟球轴承6205", text(row(again, 0), R.id.item_material_name));
        return again;
    }

    // ---------------------------------------------------------------- helpers (MaterialBackTest uses them too)

    /** Logs in with token, opens the home tile with this title and starts the screen it leads to. */
    static <T extends Activity> T openTile(String token, String title, Class<T> cls) throws Exception {
        // AppData is cleared and the new token stored before launch, so each call acts as the
        // given user even after another user in the same test.
        AppData.clear();
        cn.aj.library.utils.SPUtils.put("first_install", false);
        // The loop below empties the intents already started by earlier screens, so the intents
        // read next belong to this call.
        AppData.mInstance().setToken(token);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // earlier screens' starts
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        waitUntil("tile " + title, () -> find(main.getWindow().getDecorView(), title) != null);
        // The match is the tile's text; walking up to the RecyclerView's direct child gives the
        // item view, which is the one clicked.
        View v = find(main.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Opens the form list (我的审批, 我发起的) as the user of token and taps the form whose item shows this text. */
    static <T extends Activity> T openForm(String token, String listTitle, String text, Class<T> cls) throws Exception {
        FormListActivity list = openTile(token, listTitle, FormListActivity.class);
        // The 近一月 option is tapped before the item is looked up.
        find(list.getWindow().getDecorView(), "近一月").performClick();
        click(list, text);
        // The form's start is awaited rather than read straight after the tap.
        waitUntil("form opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps 确定 on the DialogX confirmation shown over a. */
    static void confirm(Activity a) {
        // Idling before the tap lets the DialogX dialog reach the window; idling after runs
        // whatever the 确定 tap posts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        find(a.getWindow().getDecorView(), "确定").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Selects the spinner's item showing text, if it is there yet. */
    static boolean trySelect(EditSpinner spinner, String text) {
        // A selected position below 0 is read as no item matching yet, and false lets waitUntil
        // try again.
        spinner.setText(text);
        if (spinner.getSelectItemPos() < 0) return false;
        spinner.setSelectPosition(spinner.getSelectItemPos());
        return true;
    }

    /**
     * Clicks the button and requires the newest toast to be exactly this text.
     */
    static void submitExpecting(Activity a, int button, String toast) {
        a.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * position indexes the spinner's items. For example, in spinner_receive_category, 0 is the
     * type that asks for a device and 2 the type that asks for a WBS element.
     */
    static void spinner(Activity a, int id, int position) {
        ((EditSpinner) a.findViewById(id)).setSelectPosition(position);
    }

    /** Taps the date field and accepts the date and the time pickers. */
    static void pickDate(Activity a, int id) throws InterruptedException {
        // After a 250 ms pause and the tap, two dialogs follow in order. The date picker is
        // accepted, the looper idled, then the time picker is accepted, each with the value it
        // shows.
        Thread.sleep(250);
        a.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row view of the list at position (after a layout pass). */
    static View row(Activity a, int position) {
        // Returns null when the position has no view holder yet, which is what the waits on
        // row(...) != null test for.
        RecyclerView rlv = layOut(a.findViewById(R.id.rlv));
        RecyclerView.ViewHolder holder = rlv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Lays the list out at its full height, so that every row has a view. */
    static RecyclerView layOut(RecyclerView rlv) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A fixed width of 1080 with an unspecified height lets the list measure its full content
        // height, so every row gets a view and not only those one screen would show.
        rlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rlv.layout(0, 0, rlv.getMeasuredWidth(), rlv.getMeasuredHeight());
        return rlv;
    }

    /** Taps field, which starts a picker for a result, and starts that picker. */
    static <T extends Activity> T pick(Activity a, View field, Class<T> cls) {
        field.performClick();
        // The picker is started for a result; peeking leaves the intent queued so that choose can
        // take it later when returning the result.
        Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the picker's row showing text and hands its result back to a. */
    static void choose(Activity a, Activity picker, String text) throws Exception {
        click(picker, text);
        waitUntil("picked " + text, picker::isFinishing);
        // Hands a the original request intent together with the picker's result code and data, as
        // happens when a picker finishes.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void click(Activity a, String text) throws Exception {
        RecyclerView list = a.findViewById(R.id.lrecyclerview);
        // Searches the laid-out list when the screen has lrecyclerview, otherwise the whole
        // window. Each retry lays the list out again until the text appears.
        waitUntil(text, () -> find(list == null ? a.getWindow().getDecorView() : layOut(list), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }
}
