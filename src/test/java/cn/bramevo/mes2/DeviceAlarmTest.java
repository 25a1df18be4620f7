/*
 * Robolectric tests that drive the device-alarm statistics screens and a stock alarm reached from
 * the to-do list, checking what the app shows against the server's data. The first test follows
 * the alarm statistics flow: filter screen, then per-device overview, then per-point drill-down.
 * Each step builds the next activity from the intent the previous one started, then waits for
 * asynchronously loaded chart data. Other tests clear the in-memory app state to mimic a restored
 * process, and confirm a read flag by querying the server API directly. Shared helpers come from
 * AppTestBase, SpareCostTest and FormListTest.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.StockAlarmBean;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.form.FormListActivity;
import cn.bramevo.mes2.ui.statistics.alarm.DeviceAlarmListActivity;
import cn.bramevo.mes2.ui.statistics.alarm.DeviceAlarmOverViewActivity;
import cn.bramevo.mes2.ui.statistics.alarm.DeviceAlarmPointActivity;
import cn.bramevo.mes2.ui.statistics.alarm.StockAlarmActivity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// a tall screen: the to-do list and the point overview are laid out whole
@Config(qualifiers = "h2000dp")
public class DeviceAlarmTest extends AppTestBase {

    /**
     * Shifts today's platform calendar back by the given number of days and converts it to the
     * calendar widget's day type, so ranges can be chosen relative to the run date; daysAgo(0) is
     * today.
     */
    private static Calendar daysAgo(int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -days);
        Calendar day = new Calendar();
        day.setCalender(c);
        return day;
    }

    @Test
    public void alarmsCountedPerDeviceInTheRangeThenPerPointOfTheTappedDevice() throws Exception {
        // Opens the 设备报警 home tile and returns the intent it started, which the filter activity is
        // then built from.
        Intent start = SpareCostTest.openTile(this, "设备报警");
        DeviceAlarmListActivity filter = Robolectric.buildActivity(DeviceAlarmListActivity.class, start).setup().get();
        SpareCostTest.chooseFactories(filter, 0);

        // the range picked in the calendar dialog: the last 60 days
        filter.findViewById(R.id.filter_date_root).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Kept so the expected start-date text can be built from the same day object as the range.
        Calendar from = daysAgo(60);
        ((CalendarView) calendar.findViewById(R.id.calendarView)).setSelectCalendarRange(from, daysAgo(0));
        calendar.findViewById(R.id.dialog_cancel_yes).performClick();
        // The expected start-date text is a yyyy-MM-dd string built from the same values given to
        // the widget, so the check does not depend on the run date.
        assertEquals(String.format("%d-%02d-%02d", from.getYear(), from.getMonth(), from.getDay()),
                ((TextView) filter.findViewById(R.id.tv_start_date)).getText().toString());
        filter.findViewById(R.id.btnAction).performClick();

        // Robolectric records but does not launch started activities, so each next screen is built
        // by hand from the recorded intent, which carries the filter.
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(DeviceAlarmOverViewActivity.class.getName(), next.getComponent().getClassName());
        DeviceAlarmOverViewActivity overview = Robolectric.buildActivity(DeviceAlarmOverViewActivity.class, next).setup().get();
        HorizontalBarChart chart = overview.findViewById(R.id.chart);
        // The chart gets its data only after the server answers, so the test polls until data is
        // set instead of asserting right away.
        waitUntil("alarms per device", () -> chart.getData() != null);
        // F01's alarms since 60 days ago (空压机's alarm 75 days ago is out of range)
        assertEquals(Arrays.asList("冷却水泵:5=5.0", "空压机:1=1.0", "输送带:1=1.0"), SpareCostTest.bars(chart));
        // The total is the sum of the bars: 5 + 1 + 1 = 7.
        assertEquals("总数量：7", ((TextView) overview.findViewById(R.id.tv_total_count)).getText().toString());

        // the top bar: 冷却水泵 (the bars go up in the order of the device codes)
        SpareCostTest.tap(chart, 10, 1);
        // Tapping a bar starts the per-point screen for that device.
        Intent points = shadowOf(overview).getNextStartedActivity();
        assertEquals(DeviceAlarmPointActivity.class.getName(), points.getComponent().getClassName());
        DeviceAlarmPointActivity perPoint = Robolectric.buildActivity(DeviceAlarmPointActivity.class, points).setup().get();
        HorizontalBarChart pointChart = perPoint.findViewById(R.id.chart);
        waitUntil("alarms per point", () -> pointChart.getData() != null);
        // The per-point counts add up to the tapped device's bar: 2 + 3 = 5.
        assertEquals(Arrays.asList("P001_PRESS:2=2.0", "P001_TEMP:3=3.0"), SpareCostTest.bars(pointChart));
        assertEquals("总数量：5", ((TextView) perPoint.findViewById(R.id.tv_total_count)).getText().toString());
    }

    @Test
    public void aStatisticsScreenRestoredInANewProcessStillListsTheUsersFactories() throws Exception {
        Intent start = SpareCostTest.openTile(this, "设备报警");
        // the system ends the process and later restores this screen: the saved user stays, nothing is in memory
        Field instance = AppData.class.getDeclaredField("mAppData");
        instance.setAccessible(true);
        instance.set(null, null);
        DeviceAlarmListActivity filter = Robolectric.buildActivity(DeviceAlarmListActivity.class, start).setup().get();
        SpareCostTest.chooseFactories(filter, 0);
        // Choosing the first factory shows its name, which proves the user's factories were
        // reloaded after the state was cleared.
        assertEquals("一号工厂", ((TextView) filter.findViewById(R.id.tv_select_factory)).getText().toString());

        // turned with the factory choice open, the new screen shows no choice whose 确定 goes nowhere
        filter.findViewById(R.id.tv_select_factory).performClick();
        // Runs pending main-thread work so the factory choice dialog is actually shown before the
        // screen is turned.
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no dialog may be showing, because its confirm button would have nothing
        // to act on.
        assertFalse(dialogShowsAfterTurning(filter));
    }

    @Test
    public void openingAnUnreadStockAlarmMarksItRead() throws Exception {
        // the alarm is 3 days old: tab 近一月
        FormListActivity todo = FormListTest.openToDo(FormListTest.openMain(this, "token-zhangsan-0001").get()).get();
        tapOn(todo.getWindow().getDecorView(), "深沟球轴承6205");

        Intent detail = shadowOf(todo).getNextStartedActivity();
        assertEquals(StockAlarmActivity.class.getName(), detail.getComponent().getClassName());
        StockAlarmActivity alarm = Robolectric.buildActivity(StockAlarmActivity.class, detail).setup().get();
        List<String> shown = texts(alarm.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("深沟球轴承6205", "10套", "2套", "库存低于安全库存")));

        HashMap<String, Object> params = new HashMap<>();
        params.put("filter", "{\"id\":\"sa-1\"}");
        // Marking read happens in the background after the screen opens, so the server is asked
        // again until the flag shows.
        waitUntil("read by 张三 on the server", () -> {
            // blockingFirst waits for the first emission of the API call, which keeps the check
            // synchronous inside the polling lambda.
            ListDataBean<StockAlarmBean> alarms = HttpHelper.getInstance().getRetrofitApi().getStockAlarmList(params).blockingFirst().getData();
            return alarms.getList().get(0).read();
        });
    }
}
