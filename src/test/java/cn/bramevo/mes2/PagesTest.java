/*
 * Checks the screens that open web pages: the splash screen's consent dialog, the login screen's
 * terms links and the 我的 tab's privacy entry. Each of these starts H5Activity. The page's title
 * and loaded address are compared, and the address must answer HTTP 200. tapLinks taps every
 * ClickableSpan of a text in turn and builds the page each tap starts. shown reads the web view's
 * last loaded URL through the Robolectric shadow and requests it.
 */
package cn.bramevo.mes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.aj.library.widget.ProgressedWebView;
import cn.bramevo.mes2.ui.H5Activity;
import cn.bramevo.mes2.ui.LoginActivity;
import cn.bramevo.mes2.ui.MainActivity;
import cn.bramevo.mes2.ui.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PagesTest extends AppTestBase {

    /** The main frame of a logged-in zhangsan, switched to the 我的 tab. */
    static MainActivity openMineTab() throws Exception {
        // Expects the caller to have stored a token already, as mineTabOpensThePrivacyPolicy does
        // with loggedIn. Pager index 2 is the 我的 tab, recognised here by the user's phone number.
        Intent next = launch();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitUntil("mine tab", () -> texts(main.getWindow().getDecorView()).contains("13800000001"));
        return main;
    }

    /** Taps each link of the text (a second apart: the viewer ignores a second tap within 1 s) and opens the pages they start. */
    private static List<H5Activity> tapLinks(Activity from, TextView text) throws InterruptedException {
        List<H5Activity> pages = new ArrayList<>();
        // Links are tapped in the order getSpans returns them, and the returned list keeps that
        // order for the index-based assertions.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            Thread.sleep(1100);
            link.onClick(text);
            // Each page is built right after its tap, before the next link, so every started
            // intent is paired with its own link.
            pages.add(openPage(from));
        }
        return pages;
    }

    private static H5Activity openPage(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(H5Activity.class, next).setup().get();
    }

    /** The page's title and the address its web view loads, which the page host must serve. */
    private static String shown(H5Activity page) throws Exception {
        // A real HTTP request goes to the loaded address, so the page host must be reachable. Any
        // code other than 200 fails with the URL as the message.
        String url = shadowOf(((ProgressedWebView) page.findViewById(R.id.h5_content)).getWebView()).getLastLoadedUrl();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        // The result is the title, one space, then the URL, which is the form the assertions below
        // compare against.
        return ((TextView) page.findViewById(R.id.title_name)).getText() + " " + url;
    }

    @Test
    public void loginScreenAndConsentDialogOpenTheirPagesAndBackWalksThePageHistory() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen shows its consent dialog straight away, and its tips text holds the
        // two links.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_give_user_tips);
        List<H5Activity> consent = tapLinks(splash, tips);
        assertEquals("用户协议 http://portal.example:9090/", shown(consent.get(0)));
        assertEquals("隐私政策 http://portal.example:9090/", shown(consent.get(1)));

        // Accepting consent makes the splash screen start the login screen, which is built from
        // that intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_yes).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        List<H5Activity> terms = tapLinks(login, login.findViewById(R.id.tv_rule));
        assertEquals("服务协议 http://agreement.example:9090/", shown(terms.get(0)));
        assertEquals("隐私政策 http://agreement.example:9090/", shown(terms.get(1)));

        // a link followed inside the page: back returns to the first page, then closes the viewer
        H5Activity page = terms.get(0);
        WebView web = ((ProgressedWebView) page.findViewById(R.id.h5_content)).getWebView();
        // Two history entries let the web view go back once. The first back tap returns to the
        // first entry and keeps the page open; the second tap has no history left and finishes it.
        shadowOf(web).pushEntryToHistory("http://agreement.example:9090/");
        shadowOf(web).pushEntryToHistory("http://agreement.example:9090/#chapter-2");
        page.findViewById(R.id.title_back).performClick();
        assertEquals("http://agreement.example:9090/", web.getUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.title_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void mineTabOpensThePrivacyPolicy() throws Exception {
        loggedIn("token-zhangsan-0001");
        MainActivity main = openMineTab();
        tapOn(main.getWindow().getDecorView(), "隐私政策");
        assertEquals("隐私政策 http://privacy-policy.example:9090/", shown(openPage(main)));
    }
}
