/*
 * Drives the login screen under Robolectric. Each test reaches the screen through launch() with
 * first_install set to false, then fills the two fields and taps login. It then checks the toast,
 * the stored token and account, and which screen, if any, starts next. Field checks are asserted
 * straight after the click. Outcomes that depend on the server's reply are awaited with waitUntil.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.databinding.ActivityLoginBinding;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity login;
    private ActivityLoginBinding views;

    /**
     * first_install is set to false before launch(), and the launch intent must name
     * LoginActivity. The activity is built through setup from that same intent, and the binding is
     * rooted at scroll_view so the fields are reached by their generated names.
     */
    private void openLogin() throws Exception {
        SPUtils.put("first_install", false);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        views = ActivityLoginBinding.bind(login.findViewById(R.id.scroll_view));
    }

    /**
     * Callers set the agreement checkbox first, because its state decides whether the click logs
     * in or first shows the terms dialog (see the third test).
     */
    private void submit(String user, String password) {
        views.etPhoneNumber.setText(user);
        views.loginPasswordEdt.setText(password);
        views.btnLogin.performClick();
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        openLogin();
        // The agreement is ticked, so, unlike the third test, no terms dialog is expected and the
        // toasts come from field validation.
        views.checkbox.setChecked(true);
        submit("", PASSWORD);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // A password of one space is refused just like an empty user name was.
        submit(USER, " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        openLogin();
        views.checkbox.setChecked(true);
        submit(USER, "wrong");
        // The toast text comes from the server's reply, so it is awaited rather than read right
        // after the click.
        waitUntil("the error toast", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused login the stored token stays empty.
        assertEquals("", AppData.mInstance().getToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreeingToTermsThenRightPasswordStoresTokenAndOpensMainFrame() throws Exception {
        openLogin();
        submit(USER, PASSWORD);
        // With the checkbox left unticked, the click shows a terms dialog; its yes button ticks
        // the box and the login then goes ahead.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("unticked agreement asks first", terms.isShowing());
        terms.findViewById(R.id.dialog_cancel_yes).performClick();
        assertTrue(views.checkbox.isChecked());
        waitUntil("main frame", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token and the typed account are persisted under their keys; MainActivityTest's
        // expired-token case expects a stored account for logging in again.
        assertEquals("token-zhangsan-0001", SPUtils.getString("token"));
        assertEquals(USER, SPUtils.getString(LoginActivity.ACCOUNT));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
