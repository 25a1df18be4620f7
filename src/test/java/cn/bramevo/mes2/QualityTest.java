/*
 * Drives the quality-inspection screens from the home grid tile 我的质检. openMyChecks opens the list
 * and waits for today's batches; the tests then tap a batch or scan a code, and openDetail builds
 * the detail screen from the intent the list started. The list filters by date and by inspector,
 * so the seeded data decides what each assertion expects to see or not see. recordsAQualityResult
 * fills in and submits the detail form, then reopens the same batch to check that the stored
 * values come back read-only.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cn.bramevo.mes2.FormListTest.tap;
import static cn.bramevo.mes2.MaterialReceiveTest.openTile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.ui.quality.MyQualityListActivity;
import cn.bramevo.mes2.ui.quality.detail.QualityDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tall screen, so that the home grid lays out the 质检管理 tiles. */
@Config(qualifiers = "h1600dp")
public class QualityTest extends AppTestBase {

    /**
     * Waits for 铁精矿 because the list loads asynchronously, and that batch is among the ones shown
     * on the first load of today's batches.
     */
    private MyQualityListActivity openMyChecks() throws Exception {
        MyQualityListActivity list = openTile("token-zhangsan-0001", "我的质检", MyQualityListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil("today's batches", () -> texts(root).contains("铁精矿"));
        return list;
    }

    private static QualityDetailActivity openDetail(Activity from) throws Exception {
        // Consumes the next started intent, so each row tap must be followed by exactly one
        // openDetail; the class check fails early if the tap started some other screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(QualityDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the list's own intent, so it shows the batch that intent
        // carries; 品位 appearing means the inspection item list has loaded.
        QualityDetailActivity detail = Robolectric.buildActivity(QualityDetailActivity.class, intent).setup().get();
        waitUntil("inspection items", () -> texts(detail.getWindow().getDecorView()).contains("品位"));
        return detail;
    }

    private static EditText itemEdit(QualityDetailActivity detail, int index) {
        // getChildAt counts attached child views, not adapter positions, so this reaches only rows
        // that are currently laid out.
        return ((RecyclerView) detail.findViewById(R.id.contentRlv)).getChildAt(index).findViewById(R.id.item_edit);
    }

    /** The radio button of a single choice's option. */
    private static CheckBox choice(View form, String option) {
        // Finds the view showing the option's text and searches its parent for the radio box, so
        // the label and its box must sit in the same parent row.
        return ((View) find(form, option).getParent()).findViewById(R.id.item_check_radio);
    }

    /** Taps the scan button and hands the code back as the scanner screen returns it. */
    private static void scan(MyQualityListActivity list, String code) {
        // The click starts the scanner for a result, and getNextStartedActivityForResult gives the
        // request intent that the reply must be matched against.
        list.findViewById(R.id.tv_scan).performClick();
        IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        // The same launch is also queued as a plain started activity; taking it here leaves
        // peekNextStartedActivity free to see whatever the scan result opens.
        shadowOf(list).getNextStartedActivity();
        // The reply carries result_type 1 and the code under result_data, and it is delivered
        // against the original request intent so the list can match it.
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_data", code));
    }

    @Test
    public void myChecksByDateAndByScan() throws Exception {
        MyQualityListActivity list = openMyChecks();
        View root = list.getWindow().getDecorView();
        // The first load covers only today and only this inspector, so the batch checked three
        // days ago and another inspector's batch must both be absent.
        assertFalse("checked 3 days ago", texts(root).contains("膨润土"));
        assertFalse("another inspector's", texts(root).contains("石灰石"));
        // Widening the range to the week brings in older batches, including the order code that
        // the scan below resolves to.
        tap(root, "近一周");
        waitUntil("this week's batches", () -> texts(root).contains("膨润土"));
        assertTrue(texts(root).contains("ZJ202312010001"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // qb-404 matches no batch, so the list only shows the toast; qb-2 then matches a batch,
        // which the list opens directly.
        scan(list, "qb-404");
        waitUntil("unknown code", () -> "未查到有效的信息".equals(ShadowToast.getTextOfLatestToast()));
        scan(list, "qb-2");
        waitUntil("scanned batch opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        // Peeks instead of taking, and reads the scanned batch as a serialized
        // QualityOrderItemBean under the extra data.
        QualityOrderItemBean scanned = (QualityOrderItemBean) shadowOf(list).peekNextStartedActivity().getSerializableExtra("data");
        assertEquals("ZJ202312010001", scanned.getQualityCode());
    }

    @Test
    public void recordsAQualityResult() throws Exception {
        MyQualityListActivity list = openMyChecks();
        View root = list.getWindow().getDecorView();
        // The batch starts as 待质检, which is why its detail screen offers the submit button.
        assertTrue(texts(root).contains("状态：待质检"));
        tap(root, "铁精矿");
        QualityDetailActivity detail = openDetail(list);
        View form = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.submit_btn).getVisibility());

        // An empty form is refused with a toast naming the item 品位, and the screen stays open.
        detail.findViewById(R.id.submit_btn).performClick();
        assertEquals("请填写质检项品位对应的内容", ShadowToast.getTextOfLatestToast());

        itemEdit(detail, 0).setText("65.2");
        itemEdit(detail, 1).setText("4.5");
        // Tapping 不合格 and then 合格 shows that the two options act as a single choice; the final 不合格
        // tap at the end is the answer that the reloaded view must show.
        tap(form, "不合格");
        tap(form, "合格");
        assertTrue("合格 after 不合格", choice(form, "合格").isChecked());
        assertFalse(choice(form, "不合格").isChecked());
        tap(form, "不合格");
        // Also ticks 硫 and 硅; the reloaded view does not assert them.
        tap(form, "硫");
        tap(form, "硅");
        // The assay time uses a date dialog followed by a time dialog; updateDate takes a
        // zero-based month, so 11 is December and the stored value reads 2023-12-01 09:30:00.
        detail.findViewById(R.id.tv_assay_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2023, 11, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's confirm handler open the time dialog before it is fetched
        // as the latest dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        detail.findViewById(R.id.submit_btn).performClick();
        // The screen finishes only after the submit has gone through, so the toast is checked
        // after that.
        waitUntil("submitted", detail::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // on the list (reloaded) the batch is inspected, and it opens read-only with the recorded values
        tap(root, "今日");
        waitUntil("inspected", () -> texts(root).contains("状态：已质检"));
        tap(root, "铁精矿");
        QualityDetailActivity result = openDetail(list);
        assertEquals(View.GONE, result.findViewById(R.id.submit_btn).getVisibility());
        // Matches ZJ, any eight digits and then 0001, so only the shape of the code and its
        // sequence number are fixed.
        assertTrue(((TextView) result.findViewById(R.id.tv_order)).getText().toString().matches("ZJ\\d{8}0001"));
        // 65.2 is shown back as 65.20 with two decimals, and the field is disabled in the
        // read-only view.
        assertEquals("65.20", itemEdit(result, 0).getText().toString());
        assertFalse(itemEdit(result, 0).isEnabled());
        assertEquals("2023-12-01 09:30:00", ((TextView) result.findViewById(R.id.tv_assay_time)).getText().toString());
        View shown = result.getWindow().getDecorView();
        assertTrue(choice(shown, "不合格").isChecked());
        assertFalse(choice(shown, "合格").isChecked());
    }
}
