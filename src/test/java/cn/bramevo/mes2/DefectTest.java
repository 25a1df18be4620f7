/*
 * Robolectric tests that drive the defect workflow through its screens, as users do, against the
 * MES server that AppTestBase starts. They cover the raise screen's checks in order, raising with
 * and without a photo, and the receive, repair and accept steps reached from each user's to-do
 * list. They also cover reject and resubmit, transfer and roll back, the query's filters and
 * totals, and the defect-form picker. Each stage switches user by clearing AppData and logging in
 * with another token, while the server keeps the defect between stages. The task field holds the
 * controller of the last detail screen opened, so a test can pause, resume or read a recreated
 * screen.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.defect.choice.ChoiceDefectListActivity;
import cn.bramevo.mes2.ui.defect.DefectListActivity;
import cn.bramevo.mes2.ui.defect.detail.DefectInitiationDetailActivity;
import cn.bramevo.mes2.ui.defect.detail.person.DefectPersonListActivity;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.defect.initation.DefectInitiationEditActivity;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.spinner.editspinner.EditSpinner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DefectTest extends AppTestBase {

    /**
     * Goes from the splash screen into MainActivity and waits until the tile text shows, which
     * happens only once the menus have arrived from the server.
     */
    private static MainActivity mainFrame(String token, String tile) throws Exception {
        Intent next = launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("menus", () -> texts(main.getWindow().getDecorView()).contains(tile));
        return main;
    }

    /** Taps the view showing the text (or its clickable parent) and returns the activity it starts. */
    private static Intent tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs from the matched text view to its nearest clickable ancestor, the view that
        // actually holds the click handler.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started activities are recorded app-wide: forget the earlier ones
        }
        view.performClick();
        // Runs the click's posted work so any activity it starts is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when the click starts nothing; callers assert the class of what comes back.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user's pick in a drop-down list, once the list has come from the server. */
    private static void choose(Activity activity, int id, String label) throws Exception {
        EditSpinner spinner = activity.findViewById(id);
        // The label is set again on every poll because the spinner's items arrive from the server
        // later. The position becomes non-negative only once the label is among the offered items.
        waitUntil(label, () -> {
            spinner.setSelectedItem(label);
            return spinner.getSelectItemPos() >= 0;
        });
    }

    /** Taps a date field and confirms the date and the time dialogs it opens. */
    private static void pickDateTime(Activity activity, int id) throws Exception {
        // showDatePickerDialog ignores a tap within 200 ms of real time after the last one
        Dialog before = ShadowDialog.getLatestDialog();
        // Comparing against the dialog shown before the tap keeps an older dialog from counting as
        // the new one.
        waitUntil("date dialog", () -> {
            activity.findViewById(id).performClick();
            return ShadowDialog.getLatestDialog() != before;
        });
        Dialog date = ShadowDialog.getLatestDialog();
        assertTrue(date instanceof DatePickerDialog);
        ((DatePickerDialog) date).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date confirmation open the time dialog, which then becomes the latest
        // dialog and is confirmed in turn.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pump picked in the ledger picker. */
    private static void pickDevice(Activity activity) throws Exception {
        // The button starts the ledger picker for a result, and pickDevices answers it.
        activity.findViewById(R.id.choose_device_btn).performClick();
        pickDevices(activity, "冷却水泵");
    }

    /** Taps "add picture" and delivers the picked image as PictureSelector does: compressed with the screen's engine, then the result callback. */
    private static void pickPhoto(Activity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // the grid sits below the fold: lay it out as it is once scrolled to
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // On a screen with no picture yet the grid holds only the adapter's add cell, at position
        // 0; this layout makes that cell's holder exist.
        grid.layout(0, 0, 1080, 600);
        // openGallery clears PictureSelector's double-tap guard, so the tap reaches the
        // add-picture listener.
        openGallery(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select_pic));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        File image = new File(activity.getCacheDir(), "leak.png");
        // Writes a real 8x8 PNG into the cache directory so the compress engine has a file to work
        // on.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        LocalMedia media = LocalMedia.generateLocalMedia(activity, image.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        ArrayList<Uri> sources = new ArrayList<>();
        sources.add(Uri.fromFile(image));
        // Runs the screen's own compress engine, and only inside its callback sets the compressed
        // path and fires the result. This order lets the adapter's getPath find the compressed
        // path first.
        config.compressFileEngine.onStartCompress(activity, sources, (source, compressed) -> {
            media.setCompressPath(compressed);
            config.onResultCallListener.onResult(picked);
        });
        // One picture plus the trailing add cell makes 2 cells.
        waitUntil("photo shown", () -> grid.getAdapter().getItemCount() == 2);
    }

    /**
     * MultiLineEditText wraps an inner EditText; the text is set on that inner view.
     */
    private static void type(Activity activity, int id, String text) {
        ((MultiLineEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    private static DefectInitiationEditActivity openRaise(MainActivity main) throws Exception {
        Intent intent = tap(main, "缺陷发起");
        assertEquals(DefectInitiationEditActivity.class.getName(), intent.getComponent().getClassName());
        DefectInitiationEditActivity edit = Robolectric.buildActivity(DefectInitiationEditActivity.class, intent).setup().get();
        // The confirm-person spinner turns enabled only after the lists load, so it serves as the
        // signal that the screen is ready.
        waitUntil("lists loaded", () -> ((EditSpinner) edit.findViewById(R.id.confirm_person_edt)).isEnabled());
        return edit;
    }

    private void submitExpecting(Activity activity, String message) {
        // The raise screen and the detail screen use different submit buttons.
        activity.findViewById(activity instanceof DefectInitiationEditActivity ? R.id.init_submit_btn : R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, toast());
    }

    @Test
    public void eachMissingFieldStopsTheSubmitWithItsMessage() throws Exception {
        loggedIn("token-zhangsan-0001");
        DefectInitiationEditActivity edit = openRaise(mainFrame("token-zhangsan-0001", "缺陷发起"));
        // On an empty form the device is the first thing checked.
        submitExpecting(edit, "请选择设备");
        pickDevice(edit);
        assertEquals("冷却水泵", ((TextView) edit.findViewById(R.id.device_name)).getText().toString());
        // the device's major fills the major field
        submitExpecting(edit, "请选择缺陷类别");
        ((EditSpinner) edit.findViewById(R.id.major_edt_spinner)).setText("");
        // With the major cleared, its message comes before the category's although the category is
        // still empty, so the major is checked first.
        submitExpecting(edit, "请选择专业");
        choose(edit, R.id.major_edt_spinner, "电气");
        choose(edit, R.id.defect_category_edt, "二类缺陷");
        submitExpecting(edit, "请选择缺陷现象");
        choose(edit, R.id.defect_phenom_edt, "泄漏");
        ((EditSpinner) edit.findViewById(R.id.found_person_edt)).setText("某人");
        // A name typed freely that is not among the loaded staff is rejected; the next line types
        // a listed name, which passes this check.
        submitExpecting(edit, "请选择发现人");
        ((EditSpinner) edit.findViewById(R.id.found_person_edt)).setText("张三");
        submitExpecting(edit, "请选择发现班组");
        choose(edit, R.id.found_team_edt, "运行一班");
        submitExpecting(edit, "请选择发现时间");
        pickDateTime(edit, R.id.found_time_tv);
        submitExpecting(edit, "请输入缺陷描述");
        type(edit, R.id.defect_description_edt, "机封泄漏");
        submitExpecting(edit, "请选择接收人");
        // Every failed check leaves the screen open.
        assertTrue(!edit.isFinishing());
    }

    /** Fills every field of the raise screen, with 李四 as receiver, and submits it. */
    private static void raise(DefectInitiationEditActivity edit, boolean withPhoto) throws Exception {
        // The major is not chosen here because picking the device fills it in.
        pickDevice(edit);
        choose(edit, R.id.defect_category_edt, "二类缺陷");
        choose(edit, R.id.defect_phenom_edt, "泄漏");
        choose(edit, R.id.found_team_edt, "运行一班");
        pickDateTime(edit, R.id.found_time_tv);
        type(edit, R.id.defect_description_edt, "机封泄漏");
        choose(edit, R.id.confirm_person_edt, "李四");
        if (withPhoto) {
            pickPhoto(edit);
        }
        edit.findViewById(R.id.init_submit_btn).performClick();
        // A successful submit finishes the screen.
        waitUntil("submitted", edit::isFinishing);
        assertEquals("提交成功", toast());
    }

    /**
     * The to-do list titles a form by its device and description; the resubmit test shows the
     * title following a changed description.
     */
    private static final String FORM = "缺陷单-冷却水泵 机封泄漏";

    /** Opens the user's to-do list (我的审批) and taps the defect form; answers the screen it opens. */
    private Intent openFromTodo(String token, String form) throws Exception {
        // Clearing app data before logging in keeps the previous user's token and cached state
        // from carrying over.
        AppData.clear();
        loggedIn(token);
        MainActivity main = mainFrame(token, "我的审批");
        Intent intent = tap(main, "我的审批");
        Activity list = Robolectric.buildActivity(FormListActivity.class, intent).setup().get();
        // every row laid out, as when scrolled through
        waitUntil("form in the to-do list", () -> find(MaterialReceiveTest.layOut(list.findViewById(R.id.lrecyclerview)), form) != null);
        Intent[] next = {tap(list, form)};
        // The list may start the defect screen only after a server reply, so when the tap returned
        // nothing the started activities are polled. The one-slot array lets the lambda store the
        // intent.
        waitUntil("defect screen", () -> next[0] != null || (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        return next[0];
    }

    private DefectInitiationDetailActivity openTask(String token, String formKey) throws Exception {
        return openTask(token, formKey, FORM);
    }

    private ActivityController<DefectInitiationDetailActivity> task;

    private DefectInitiationDetailActivity openTask(String token, String formKey, String form) throws Exception {
        Intent intent = openFromTodo(token, form);
        assertEquals(DefectInitiationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The formKey extra names the workflow step the detail screen opens in.
        assertEquals(formKey, intent.getStringExtra("formKey"));
        // The controller is kept in task so later steps can cycle or reach this screen after it is
        // recreated.
        task = Robolectric.buildActivity(DefectInitiationDetailActivity.class, intent).setup();
        DefectInitiationDetailActivity detail = task.get();
        // Filled-in details mean the defect has loaded from the server.
        waitUntil("defect loaded", () -> "冷却水泵".equals(((TextView) detail.findViewById(R.id.device_name)).getText().toString()));
        return detail;
    }

    /** Taps a DialogX button by its text. */
    private static void dialogButton(Activity activity, String text) throws Exception {
        // Waits because the dialog may appear only after a reply; its buttons are found in the
        // activity's decor view.
        waitUntil("dialog " + text, () -> find(activity.getWindow().getDecorView(), text) != null);
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    private static void approve(DefectInitiationDetailActivity detail) throws Exception {
        // Submit asks for confirmation, and confirming sends the step; a finished screen and the
        // success toast show it went through.
        detail.findViewById(R.id.submit_btn).performClick();
        dialogButton(detail, "确定");
        waitUntil("dealt", detail::isFinishing);
        assertEquals("提交成功", toast());
    }

    /** The defect query as zhangsan opens it from the statistics tile: totals all / processed / untreated. */
    private DefectListActivity openQuery() throws Exception {
        // The query is always opened as the first user, whatever user the test ended on.
        AppData.clear();
        loggedIn("token-zhangsan-0001");
        MainActivity main = mainFrame("token-zhangsan-0001", "缺陷查询");
        Intent intent = tap(main, "缺陷查询");
        DefectListActivity query = Robolectric.buildActivity(DefectListActivity.class, intent).setup().get();
        // Empty totals mean the statistics have not arrived yet.
        waitUntil("query totals", () -> !((TextView) query.findViewById(R.id.tv_all_defect_size)).getText().toString().isEmpty());
        return query;
    }

    /**
     * Joins the three counters as all/processed/untreated, for example "7/2/5".
     */
    private static String totals(DefectListActivity query) {
        return ((TextView) query.findViewById(R.id.tv_all_defect_size)).getText() + "/"
                + ((TextView) query.findViewById(R.id.tv_processed_defect_size)).getText() + "/"
                + ((TextView) query.findViewById(R.id.tv_untreated_defect_size)).getText();
    }

    @Test
    public void raisedDefectWithPhotoReachesTheReceiverAndTheQuery() throws Exception {
        loggedIn("token-zhangsan-0001");
        raise(openRaise(mainFrame("token-zhangsan-0001", "缺陷发起")), true);

        DefectInitiationDetailActivity detail = openTask("token-lisi-0002", "confirmDefectDeal");
        assertEquals("二类缺陷", ((EditSpinner) detail.findViewById(R.id.defect_category_edt)).getText());
        assertEquals("机封泄漏", ((MultiLineEditText) detail.findViewById(R.id.defect_description_edt)).getContentText());
        // the uploaded photo is listed with the defect and served back
        RecyclerView photos = detail.findViewById(R.id.recycler);
        // The detail grid shows only the uploaded photo, so a count of 1 confirms the single
        // upload came back.
        assertEquals(1, photos.getAdapter().getItemCount());

        DefectListActivity query = openQuery();
        waitUntil("defect listed", () -> find(MaterialReceiveTest.layOut(query.findViewById(R.id.lrecyclerview)), "机封泄漏") != null);
        // The query test sees 6/2/4 without this defect; the new, still untreated defect adds one
        // to all and to untreated, giving 7/2/5.
        assertEquals("7/2/5", totals(query));
    }

    @Test
    public void receiverRepairerAndAcceptorCloseTheDefect() throws Exception {
        loggedIn("token-zhangsan-0001");
        raise(openRaise(mainFrame("token-zhangsan-0001", "缺陷发起")), false);

        // 李四 receives it: confirm time, responsible repairer and a repair team (only 检修 teams are offered)
        DefectInitiationDetailActivity confirm = openTask("token-lisi-0002", "confirmDefectDeal");
        // Roll back is hidden in the receive step; the repair step shows it.
        assertEquals(View.GONE, confirm.findViewById(R.id.roll_back_btn).getVisibility());
        submitExpecting(confirm, "请选择接收时间");
        pickDateTime(confirm, R.id.confirm_time);
        submitExpecting(confirm, "请选择消缺责任人");
        choose(confirm, R.id.charge_person_edt, "张三");
        submitExpecting(confirm, "请选择检修班组");
        ((EditSpinner) confirm.findViewById(R.id.repar_team_edt)).setSelectedItem("运行一班");
        // A team outside the offered repair teams is not selected, so the position stays -1.
        assertEquals(-1, ((EditSpinner) confirm.findViewById(R.id.repar_team_edt)).getSelectItemPos());
        choose(confirm, R.id.repar_team_edt, "机械检修班");
        approve(confirm);

        // 张三 repairs it, with 李四 added from the repair-person picker
        DefectInitiationDetailActivity repair = openTask("token-zhangsan-0001", "defectChargeDeal");
        assertEquals(View.VISIBLE, repair.findViewById(R.id.roll_back_btn).getVisibility());
        submitExpecting(repair, "请选择消缺开始时间");
        pickDateTime(repair, R.id.charge_start_time);
        submitExpecting(repair, "请选择消缺结束时间");
        pickDateTime(repair, R.id.charge_end_time);
        repair.findViewById(R.id.choose_charge_persons).performClick();
        // The repair-person picker is started for a result.
        Intent started = shadowOf(repair).getNextStartedActivityForResult().intent;
        ActivityController<DefectPersonListActivity> pickerScreen = Robolectric.buildActivity(DefectPersonListActivity.class, started).setup();
        DefectPersonListActivity picker = pickerScreen.get();
        waitUntil("staff listed", () -> find(picker.getWindow().getDecorView(), "李四") != null);
        tap(picker, "李四");
        picker.findViewById(R.id.submit).performClick();
        // The result lists the current repairer first, followed by the added person.
        assertEquals(Arrays.asList("张三", "李四"), shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));
        // Robolectric does not route results between activities by itself, so the picker's result
        // is handed to the screen here.
        shadowOf(repair).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        pickerScreen.pause().stop().destroy();
        // Pausing and resuming the repair screen follows what happens when the user returns from
        // the picker.
        task.pause().resume();
        submitExpecting(repair, "请输入处理措施");
        type(repair, R.id.handle_measures_edt, "更换机封");
        approve(repair);

        // an acceptor accepts it, which closes the defect
        DefectInitiationDetailActivity accept = openTask("token-lisi-0002", "acceptorDeal");
        assertEquals("李四", ((TextView) accept.findViewById(R.id.acceptorUserTv)).getText().toString());
        // Two repairers are listed: the responsible one and the one added in the picker.
        assertEquals(2, ((RecyclerView) accept.findViewById(R.id.charge_persons)).getAdapter().getItemCount());
        submitExpecting(accept, "请选择验收时间");
        pickDateTime(accept, R.id.acceptorTimeTv);
        approve(accept);

        DefectListActivity query = openQuery();
        // Accepting closes the defect, moving it from untreated to processed: 7/2/5 becomes 7/3/4.
        assertEquals("7/3/4", totals(query));
    }

    @Test
    public void rejectedDefectReturnsToTheRaiserWhoResubmitsIt() throws Exception {
        loggedIn("token-zhangsan-0001");
        raise(openRaise(mainFrame("token-zhangsan-0001", "缺陷发起")), false);

        DefectInitiationDetailActivity confirm = openTask("token-lisi-0002", "confirmDefectDeal");
        confirm.findViewById(R.id.deny_btn).performClick();
        waitUntil("reject dialog", () -> find(confirm.getWindow().getDecorView(), "您确定要驳回该流程?") != null);
        ViewGroup decor = (ViewGroup) confirm.getWindow().getDecorView();
        // The reject dialog is the decor view's last child, and its first EditText takes the
        // reason.
        EditText reason = findEdit(decor.getChildAt(decor.getChildCount() - 1));
        reason.setText("描述不清");
        dialogButton(confirm, "确定");
        waitUntil("rejected", confirm::isFinishing);

        // state 3: the raiser's to-do opens the raise screen with the stored defect
        Intent intent = openFromTodo("token-zhangsan-0001", FORM);
        assertEquals(DefectInitiationEditActivity.class.getName(), intent.getComponent().getClassName());
        DefectInitiationEditActivity edit = Robolectric.buildActivity(DefectInitiationEditActivity.class, intent).setup().get();
        waitUntil("prefilled", () -> "冷却水泵".equals(((TextView) edit.findViewById(R.id.device_name)).getText().toString()));
        // The resubmit screen comes back with the stored receiver and the reject reason filled in.
        assertEquals("李四", ((EditSpinner) edit.findViewById(R.id.confirm_person_edt)).getText());
        assertEquals("描述不清", ((MultiLineEditText) edit.findViewById(R.id.et_remark)).getContentText());
        type(edit, R.id.defect_description_edt, "机封泄漏, 轴承发热");
        pickPhoto(edit);
        edit.findViewById(R.id.init_submit_btn).performClick();
        waitUntil("resubmitted", edit::isFinishing);
        assertEquals("提交成功", toast());

        // The to-do title follows the changed description.
        DefectInitiationDetailActivity again = openTask("token-lisi-0002", "confirmDefectDeal", "缺陷单-冷却水泵 机封泄漏, 轴承发热");
        assertEquals("机封泄漏, 轴承发热", ((MultiLineEditText) again.findViewById(R.id.defect_description_edt)).getContentText());
    }

    /**
     * Depth-first search that returns the first EditText found, or null if there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user's pick in a MaterialSpinner's drop-down list. */
    private static void pick(Activity activity, int id, String label) {
        activity.findViewById(id).performClick();
        // The latest list popup the application shadow recorded is the one this click opened.
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
            if (label.equals(popup.getListView().getAdapter().getItem(i))) {
                popup.performItemClick(i);
                return;
            }
        }
        // Fails the test when the label is not offered.
        throw new AssertionError(label + " not offered");
    }

    /** Waits for the listed descriptions after a filter change (and checks that no other stored defect is listed). */
    private static void listed(Activity activity, String... descriptions) throws Exception {
        // All known descriptions. retainAll keeps only these, in layout order, so equality checks
        // both the rows shown and their order, and any other listed defect fails the match.
        List<String> all = Arrays.asList("法兰泄漏", "运行异响", "机体漏油", "电机过热", "托辊异响", "轴承过热", "泵体异响", "阀门卡涩");
        View rows = activity.findViewById(R.id.lrecyclerview);
        waitUntil("listed " + Arrays.toString(descriptions), () -> {
            // every row, as when scrolled through
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            // A 6000-pixel height lays out every row at once.
            rows.layout(0, 0, 1080, 6000);
            List<String> shown = new ArrayList<>(texts(activity.getWindow().getDecorView()));
            shown.retainAll(all);
            return shown.equals(Arrays.asList(descriptions));
        });
    }

    @Test
    public void queryFiltersByMajorCategoryStateAndDevice() throws Exception {
        DefectListActivity query = openQuery();
        // this month in factory F01: the defect found in 2020 and F02's are left out
        listed(query, "法兰泄漏", "运行异响", "机体漏油", "电机过热", "托辊异响", "轴承过热");
        // Only this month's defects in the current factory count: 6 in all, 2 processed, 4
        // untreated.
        assertEquals("6/2/4", totals(query));

        pick(query, R.id.tv_select_major, "电气");
        listed(query, "电机过热");
        // Only one defect belongs to this major, and it is untreated.
        assertEquals("1/0/1", totals(query));
        pick(query, R.id.tv_select_major, "全部");
        pick(query, R.id.tv_select_category, "一类缺陷");
        listed(query, "机体漏油");
        assertEquals("1/1/0", totals(query));
        pick(query, R.id.tv_select_category, "全部");

        query.findViewById(R.id.processed_defect_root).performClick();
        // The processed tab lists exactly the two processed defects; the untreated tab below lists
        // the other four.
        listed(query, "机体漏油", "托辊异响");
        query.findViewById(R.id.untreated_defect_root).performClick();
        listed(query, "法兰泄漏", "运行异响", "电机过热", "轴承过热");
        query.findViewById(R.id.all_defect_root).performClick();

        // the compressor from the ledger picker: alone, then with its motor
        query.findViewById(R.id.device_name_root).performClick();
        pickDevices(query, "空压机");
        // Alone, the compressor matches only its own two defects; with the switch on, the next
        // listing adds its motor's defect.
        listed(query, "运行异响", "机体漏油");
        ((CompoundButton) query.findViewById(R.id.switch_view)).setChecked(true);
        listed(query, "运行异响", "机体漏油", "电机过热");

        // the line: none of its own, its devices' (named otherwise) with the switch on
        ((CompoundButton) query.findViewById(R.id.switch_view)).setChecked(false);
        query.findViewById(R.id.device_name_root).performClick();
        pickDevices(query, "一号生产线");
        // answered: the screen's loading view is gone
        ViewGroup status = query.getWindow().getDecorView().findViewById(R.id.status_view);
        waitUntil("the line alone answered", () -> {
            for (int i = 0; i < status.getChildCount(); i++) {
                if (status.getChildAt(i) instanceof ProgressBar && status.getChildAt(i).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
        // With no descriptions given, the check expects no known defect to be listed.
        listed(query);
        ((CompoundButton) query.findViewById(R.id.switch_view)).setChecked(true);
        // With the switch on, the line's devices supply five defects.
        listed(query, "法兰泄漏", "运行异响", "机体漏油", "电机过热", "轴承过热");
    }

    @Test
    public void defectFormPickerSearchesByDeviceAndAnswersTheForm() throws Exception {
        loggedIn("token-zhangsan-0001");
        mainFrame("token-zhangsan-0001", "物料领用");
        // as material requisition's defect field opens it
        Activity picker = Robolectric.buildActivity(ChoiceDefectListActivity.class).setup().get();
        listed(picker, "法兰泄漏", "运行异响", "机体漏油", "电机过热", "托辊异响", "轴承过热");
        assertTrue(texts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("QX20240101", "QX20240102")));
        // The start date defaults to the first day of a month.
        assertTrue(((TextView) picker.findViewById(R.id.tv_start_date)).getText().toString().endsWith("-01"));
        ((EditText) picker.findViewById(R.id.et_device)).setText("电机");
        picker.findViewById(R.id.search).performClick();
        listed(picker, "电机过热");
        // picking the form answers its code and its device
        tap(picker, "电机过热");
        waitUntil("picked", picker::isFinishing);
        Intent result = shadowOf(picker).getResultIntent();
        // The result carries the form's code under "_id_" and its device as a parcelable.
        assertEquals("QX20240102", result.getStringExtra("_id_"));
        assertEquals("空压机电机", ((DeviceInfoBean) result.getParcelableExtra("data")).getName());
    }

    @Test
    public void receiverTransfersAndRepairerRollsBack() throws Exception {
        loggedIn("token-zhangsan-0001");
        raise(openRaise(mainFrame("token-zhangsan-0001", "缺陷发起")), false);

        // 李四 hands the receiving over to 张三; turned with the dialog open, the new screen shows no transfer without its form
        DefectInitiationDetailActivity turned = openTask("token-lisi-0002", "confirmDefectDeal");
        turned.findViewById(R.id.transfer_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the turn, no dialog shows, since the transfer form does not come back.
        assertFalse(dialogShowsAfterTurning(turned));
        // task.get() now returns the recreated screen, which loads the defect again.
        DefectInitiationDetailActivity confirm = task.get();
        waitUntil("defect loaded again", () -> "冷却水泵".equals(((TextView) confirm.findViewById(R.id.device_name)).getText().toString()));
        confirm.findViewById(R.id.transfer_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The transfer form is a DialogFragment found by its tag; its buttons live in the dialog's
        // own window.
        DialogFragment transfer = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("TransferFragment");
        View dialog = transfer.getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.dialog_yes).performClick();
        // Confirming with no one chosen is refused.
        assertEquals("请选择转办人", toast());
        ((EditSpinner) dialog.findViewById(R.id.spinner_staff)).setSelectedItem("张三");
        dialog.findViewById(R.id.dialog_yes).performClick();
        waitUntil("transferred", confirm::isFinishing);
        assertEquals("提交成功", toast());

        DefectInitiationDetailActivity receive = openTask("token-zhangsan-0001", "confirmDefectDeal");
        pickDateTime(receive, R.id.confirm_time);
        choose(receive, R.id.charge_person_edt, "张三");
        choose(receive, R.id.repar_team_edt, "电气检修班");
        approve(receive);

        // the repairer rolls it back: the receiving step is open again for the receiver named in the defect
        DefectInitiationDetailActivity repair = openTask("token-zhangsan-0001", "defectChargeDeal");
        repair.findViewById(R.id.roll_back_btn).performClick();
        dialogButton(repair, "确定");
        waitUntil("rolled back", repair::isFinishing);
        // openTask asserts the formKey, so reaching the receive step here shows that the roll back
        // returned the defect to the receiver named in it.
        openTask("token-lisi-0002", "confirmDefectDeal");
    }
}
