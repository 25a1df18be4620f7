/*
 * Tests the spare-part cost statistics flow. openTile goes through the main frame to the intent
 * the tile starts, chooseFactories and chooseDevices fill the filter screen through its factory
 * dialog and device picker, and the test builds the result screen and its per-device drill-down
 * from the intents each one starts. bars flattens a chart's entries into sorted label=value
 * strings, so the assertions do not depend on the order of bars or data sets. The helpers are
 * static and take the test or the activity as a parameter, so they keep no state of their own.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.SpareCostListActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.SpareCostResultActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.SpareCostResultByDeviceActivity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SpareCostTest extends AppTestBase {

    /** Opens the main frame as zhangsan, taps the tile with this title and returns the screen it starts. */
    static Intent openTile(AppTestBase test, String title) throws Exception {
        MainActivity main = FormListTest.openMain(test, "token-zhangsan-0001").get();
        waitUntil("tile " + title, () -> texts(main.getWindow().getDecorView()).contains(title));
        tapOn(main.getWindow().getDecorView(), title);
        // Returns the intent instead of an activity, so the caller builds the screen it expects
        // from it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Picks the factories at these rows of ChoiceFactorFragment (the user's factories) and confirms. */
    static void chooseFactories(Activity filter, int... rows) {
        filter.findViewById(R.id.tv_select_factory).performClick();
        // The click shows a DialogFragment through a fragment transaction; idling the main looper
        // commits it so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) filter).getSupportFragmentManager()
                .findFragmentByTag("ChoiceFactorFragment");
        RecyclerView list = dialog.requireView().findViewById(R.id.rlv);
        // Rows are attached child positions, so each index must be laid out; each click picks that
        // row, and dialog_yes then confirms the set.
        for (int row : rows) {
            list.getChildAt(row).performClick();
        }
        dialog.requireView().findViewById(R.id.dialog_yes).performClick();
        // Idling again lets the confirmed choice reach tv_select_factory and the factory rows in
        // recycler_view before chooseDevices uses them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the devices box of the factory row and ticks these devices in the ledger picker it opens. */
    static void chooseDevices(Activity filter, int row, String... devices) throws InterruptedException {
        RecyclerView factories = filter.findViewById(R.id.recycler_view);
        factories.getChildAt(row).findViewById(R.id.tv_device).performClick();
        pickDevices(filter, devices);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The labels of the bars the app put into the chart, sorted. */
    static List<String> bars(HorizontalBarChart chart) {
        // A TreeSet sorts and also drops duplicates, so two bars with the same label and value
        // collapse into one string.
        TreeSet<String> out = new TreeSet<>();
        BarData data = chart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // getData is the object the app attached to the entry and getY is the bar's value,
                // giving strings such as 空压机:597=597.0.
                out.add(e.getData() + "=" + e.getY());
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * Sends a down and an up at the same point and time; coordinates are in the view's own space,
     * which the chart reads as a tap on the bar there.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void costOfChosenDevicesInTheMonthAndPartsOfATappedBar() throws Exception {
        Intent start = openTile(this, "备件费用");
        SpareCostListActivity filter = Robolectric.buildActivity(SpareCostListActivity.class, start).setup().get();

        // Pressing the action before any factory is chosen must be refused; a null from
        // getNextStartedActivity proves that no screen was started.
        filter.findViewById(R.id.btnAction).performClick();
        assertEquals("请先选择工厂", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(filter).getNextStartedActivity());

        chooseFactories(filter, 0);
        assertEquals("一号工厂", ((TextView) filter.findViewById(R.id.tv_select_factory)).getText().toString());
        // Devices are picked under factory row 0, the only factory chosen.
        chooseDevices(filter, 0, "空压机", "冷却水泵", "配电柜");
        // include child devices
        ((RecyclerView) filter.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.switch_view).performClick();
        filter.findViewById(R.id.btnAction).performClick();

        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals(SpareCostResultActivity.class.getName(), next.getComponent().getClassName());
        SpareCostResultActivity result = Robolectric.buildActivity(SpareCostResultActivity.class, next).setup().get();
        HorizontalBarChart chart = result.findViewById(R.id.chart);
        waitUntil("cost chart", () -> chart.getData() != null);
        // this month's issues: 空压机 72 + 500 and its motor 25 (its issue 40 days ago is out of range); 冷却水泵 71 + 260; none for 配电柜
        assertEquals(Arrays.asList("冷却水泵:331=331.0", "空压机:597=597.0", "配电柜:0=0.0"), bars(chart));
        // 928.000 is 597 + 331 + 0 from the three bars, printed with three decimals.
        assertEquals("总金额：928.000", ((TextView) result.findViewById(R.id.tv_total_count)).getText().toString());

        // x 10 with y one pixel above the bottom lands on the lowest bar of the horizontal chart,
        // which here is 空压机, since its parts open next.
        tap(chart, 10, chart.getHeight() - 1);
        Intent parts = shadowOf(result).getNextStartedActivity();
        assertEquals(SpareCostResultByDeviceActivity.class.getName(), parts.getComponent().getClassName());
        SpareCostResultByDeviceActivity byDevice = Robolectric.buildActivity(SpareCostResultByDeviceActivity.class, parts).setup().get();
        HorizontalBarChart partsChart = byDevice.findViewById(R.id.chart);
        waitUntil("parts chart", () -> partsChart.getData() != null);
        // The parts add up to the device bar: 72 + 500 + 25 = 597. 碳刷 is the child motor's part
        // and is counted because the child-device switch was turned on.
        assertEquals(Arrays.asList("V带:72=72.0", "叶轮:500=500.0", "碳刷:25=25.0"), bars(partsChart));
        assertEquals("空压机的备件总金额：597.000", ((TextView) byDevice.findViewById(R.id.tv_total_count)).getText().toString());
    }
}
