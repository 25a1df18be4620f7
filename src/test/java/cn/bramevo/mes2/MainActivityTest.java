/*
 * Checks the main frame that follows login: loading the user, the factories, the menu tiles and
 * the to-do badge, switching factory, renewing an expired token, and the 我的 tab with logout.
 * openMainFrame stores a token through loggedIn and builds MainActivity from the intent launch()
 * returns. badge and factory read the two views most assertions compare. Every server-driven
 * change is awaited with waitUntil before it is asserted.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /**
     * With a token stored, the launch intent must name MainActivity; setup runs create, start and
     * resume before the activity is returned.
     */
    private MainActivity openMainFrame(String token) throws Exception {
        loggedIn(token);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * A badge that is not VISIBLE reads as an empty string, so badge(main).isEmpty() stays true
     * until a count is shown.
     */
    private static String badge(MainActivity main) {
        View badge = main.findViewById(R.id.badgeView);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /**
     * The factory selector is read as a TextView; its text is the selected factory's name.
     */
    private static String factory(MainActivity main) {
        return ((TextView) main.findViewById(R.id.factory_select_btn)).getText().toString();
    }

    @Test
    public void loadsUserFactoriesMenusAndToDoCount() throws Exception {
        MainActivity main = openMainFrame("token-zhangsan-0001");
        // Both the badge and a tile are awaited, so the menu and count requests have answered
        // before any assertion.
        waitUntil("menus and badge", () -> !badge(main).isEmpty() && texts(main.getWindow().getDecorView()).contains("缺陷发起"));
        assertEquals("张三", AppData.mInstance().getCurrentUser().getName());
        assertEquals("一号工厂", factory(main));
        // The selected factory's code is persisted under Factory-Code.
        assertEquals("F01", SPUtils.getString("Factory-Code"));
        // forms 1 + periodic work 2 + stock alarm 1 + alarm points notified to 张三 1 + patrol 1
        assertEquals("6", badge(main));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("流程审批"));
        assertTrue(shown.toString(), shown.contains("我的审批"));
        assertFalse("a menu whose component is a path is not a tile", shown.contains("质检台账"));

        // choosing the other factory rebuilds the menus and recounts for it
        ((MaterialSpinner) main.findViewById(R.id.factory_select_btn)).setSelectedIndex(1);
        // Index 1 is the second factory. The wait is on the badge value because the count of 6
        // stays on screen until the count for F02 arrives.
        waitUntil("count of F02", () -> "2".equals(badge(main)));
        assertEquals("F02", SPUtils.getString("Factory-Code"));
    }

    @Test
    public void menusFollowTheUsersGrants() throws Exception {
        MainActivity main = openMainFrame("token-lisi-0002");
        waitUntil("menus", () -> texts(main.getWindow().getDecorView()).contains("缺陷查询"));
        List<String> shown = texts(main.getWindow().getDecorView());
        // Checking a granted list and an ungranted list shows that tiles follow this user's grants
        // rather than a fixed menu.
        for (String granted : new String[]{"流程审批", "我的审批", "生产管理", "缺陷发起", "巡检任务", "设备分析"}) {
            assertTrue(granted + " in " + shown, shown.contains(granted));
        }
        for (String other : new String[]{"我发起的", "物料领用", "质检管理", "我的质检", "生产分析"}) {
            assertFalse(other + " in " + shown, shown.contains(other));
        }
    }

    @Test
    public void expiredTokenIsRenewedWithTheStoredAccount() throws Exception {
        MainActivity main = openMainFrame("expired-token");
        // The factory name appearing shows the user was loaded despite the expired token; the
        // stored token is then the one a normal login stores.
        waitUntil("user loaded after re-login", () -> "一号工厂".equals(factory(main)));
        assertEquals("token-zhangsan-0001", SPUtils.getString("token"));
    }

    @Test
    public void mineTabShowsTheUserAndLogoutReturnsToLogin() throws Exception {
        MainActivity main = openMainFrame("token-zhangsan-0001");
        waitUntil("user loaded", () -> "一号工厂".equals(factory(main)));
        // the user picks the other factory and opens 我的 before its menus have answered
        ((MaterialSpinner) main.findViewById(R.id.factory_select_btn)).setSelectedIndex(1);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Two conditions are awaited together: the pager is shown again, and the profile's phone
        // number is among the window's texts.
        waitUntil("menus of F02 and mine tab", () -> main.findViewById(R.id.viewPager).isShown()
                && texts(main.getWindow().getDecorView()).contains("13800000001"));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(USER));
        assertTrue(shown.toString(), shown.contains("zhangsan@example.com"));
        // top_root belongs to the frame, not the tab, and is hidden while 我的 is current.
        assertFalse("top bar hidden on 我的", main.findViewById(R.id.top_root).isShown());

        // btnAction on the 我的 tab logs out: it must clear token and UserInfo, start login with
        // clear-task and new-task, and finish the frame.
        main.findViewById(R.id.btnAction).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // clear-task takes effect only with new-task: the screens behind the login go
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", SPUtils.getString("token"));
        assertEquals("", SPUtils.getString("UserInfo"));
        assertTrue(main.isFinishing());
    }
}
