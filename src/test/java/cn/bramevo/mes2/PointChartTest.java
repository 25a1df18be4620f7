/*
 * Robolectric tests for the point chart screen: live values polled on its overview, a history
 * query over chosen points, the line, bar and list views of the result, and saving the chart
 * picture. A second test opens the screen from a point alarm in the to-do list and checks that
 * only that point's latest value is charted. The screen keeps polling while it is alive. Both
 * tests therefore store its controller in a shared field, and an @After method takes it through
 * pause, stop and destroy to end that polling.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.statistics.alarm.point.PointChartActivity;
import cn.bramevo.mes2.widget.MyCombinedChart;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// a tall screen: the to-do list and the point overview are laid out whole
@Config(qualifiers = "h2000dp")
public class PointChartTest extends AppTestBase {

    /** "label=[y, ...]" of each data set the app put into the chart. */
    private static List<String> series(ChartData<?> data) {
        // Each data set becomes one string; for example a set labelled tp-1 with entries 62.5, 64
        // and 95 gives "tp-1=[62.5, 64.0, 95.0]", since Float prints a decimal point.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            List<Float> ys = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) {
                ys.add(set.getEntryForIndex(j).getY());
            }
            out.add(set.getLabel() + "=" + ys);
        }
        return out;
    }

    private ActivityController<PointChartActivity> screen;

    /** The user leaves the screen, which ends its polling: left running, it would post into the next test's start. */
    @After
    public void leaveTheScreen() {
        if (screen != null) {
            // Going through pause and stop before destroy follows the order a real user exit would
            // take.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void overviewPollsLiveValuesAndAHistoryQueryChartsTheStoredReadingsOfTwoPoints() throws Exception {
        Intent start = SpareCostTest.openTile(this, "测点查询");
        // The controller is kept in the field and its activity used directly, so the screen is
        // torn down even if an assertion below fails.
        PointChartActivity activity = (screen = Robolectric.buildActivity(PointChartActivity.class, start).setup()).get();
        View root = activity.getWindow().getDecorView();
        // groups of F01 with each point's latest reading
        waitUntil("live values", () -> texts(root).containsAll(Arrays.asList("冷却水泵", "轴承温度", "95", "℃", "出口压力", "5.8", "空压机", "3.1")));
        EditText interval = activity.findViewById(R.id.input_refresh_frequency);
        // The refresh interval is kept in range as it is typed: 0 becomes 1 and 5000 becomes 999.
        interval.setText("0");
        assertEquals("1", interval.getText().toString());
        interval.setText("5000");
        assertEquals("999", interval.getText().toString());

        activity.findViewById(R.id.filter_view).performClick();
        activity.findViewById(R.id.query).performClick();
        // Querying with no points chosen is refused with a toast rather than an empty chart.
        assertEquals("请先选择测点", ShadowToast.getTextOfLatestToast());

        // two points of the first data source
        activity.findViewById(R.id.pointsRlv).performClick();
        // Lets the point choice dialog show and start loading the points of the first data source.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        View choiceRoot = choice.getWindow().getDecorView();
        waitUntil("points of 一号线采集站", () -> texts(choiceRoot).contains("冷却水泵出口压力"));
        tapOn(choiceRoot, "冷却水泵轴承温度");
        tapOn(choiceRoot, "冷却水泵出口压力");
        choice.findViewById(R.id.dialog_yes).performClick();

        // history from 00:00 four days ago till now
        ((MaterialSpinner) activity.findViewById(R.id.waysSpinner)).setSelectedIndex(1);
        activity.findViewById(R.id.startTimeView).performClick();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -4);
        // The date picker opens first; confirming it leads on to a time picker for the same start.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued work so the time picker is shown before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.query).performClick();

        MyCombinedChart chart = activity.findViewById(R.id.chart);
        waitUntil("history chart", () -> chart.getData() != null && chart.getData().getLineData() != null);
        // Each chosen point gets one series of its stored readings, in time order, ending at the
        // live value seen on the overview.
        assertEquals(Arrays.asList("tp-1=[62.5, 64.0, 95.0]", "tp-2=[6.2, 6.0, 5.8]"), series(chart.getData().getLineData()));

        activity.findViewById(R.id.show_bar_chart).performClick();
        // The bar view shows the same series as the line view.
        assertEquals(Arrays.asList("tp-1=[62.5, 64.0, 95.0]", "tp-2=[6.2, 6.0, 5.8]"), series(chart.getData().getBarData()));
        activity.findViewById(R.id.show_list_chart).performClick();
        // Lets the list lay out its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> listed = texts(activity.findViewById(R.id.chartRlv));
        // In the list, whole values are shown without a decimal part, for example 64 rather than
        // 64.0.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("冷却水泵轴承温度", "62.5", "64", "95", "冷却水泵出口压力", "5.8")));

        // the picture of the chart goes to DCIM once storage access is granted
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.download).performClick();
        String saved = ShadowToast.getTextOfLatestToast().toString();
        // The success prefix "已经成功保存到" is seven characters, so substring(7) is the saved file's
        // path, and a non-empty file there shows the picture was written.
        assertTrue(saved, saved.startsWith("已经成功保存到") && new java.io.File(saved.substring(7)).length() > 0);

        // turned with the point choice open, the new screen shows no choice whose 确定 goes nowhere
        activity.findViewById(R.id.pointsRlv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the screen with the point choice open must not leave behind a dialog whose
        // confirm has nothing to act on.
        assertFalse(dialogShowsAfterTurning(activity));
    }

    @Test
    public void aPointAlarmInTheToDoListOpensTheCurveOfItsPointInRealTime() throws Exception {
        // 冷却水泵's temperature alarm of yesterday
        FormListActivity todo = FormListTest.openToDo(FormListTest.openMain(this, "token-zhangsan-0001").get()).get();
        // Tapping the alarm row starts the chart screen for that alarm's point instead of a form
        // detail.
        tapOn(todo.getWindow().getDecorView(), "冷却水泵");

        Intent detail = shadowOf(todo).getNextStartedActivity();
        assertEquals(PointChartActivity.class.getName(), detail.getComponent().getClassName());
        PointChartActivity activity = (screen = Robolectric.buildActivity(PointChartActivity.class, detail).setup()).get();
        MyCombinedChart chart = activity.findViewById(R.id.chart);
        // In real-time mode the chart only has data after the first poll returns, so the test
        // waits for it.
        waitUntil("current value", () -> chart.getData() != null && chart.getData().getLineData() != null);
        // the latest reading of P001_TEMP
        assertEquals(Arrays.asList("ap-1=[95.0]"), series(chart.getData().getLineData()));
    }
}
