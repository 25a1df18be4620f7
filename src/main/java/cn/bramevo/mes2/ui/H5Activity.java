/*
 * Shows a web page or an HTML string in a ProgressedWebView, launched through start with the URL
 * and title passed as Intent extras. initData wires the back button and a WebViewClient, reads the
 * URL, then calls the intData hook, which by default runs loadData. loadData clears all web
 * storage, cookies and cache before each load. Back presses walk the WebView history before
 * closing the screen, and the isDestroy flag keeps error handling away from the UI after
 * onDestroy.
 */
package cn.bramevo.mes2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.aj.library.http.ApiException;
import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.ProgressedWebView;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.databinding.ActivityH5Binding;
import cn.bramevo.mes2.util.Tool;

public class H5Activity extends BaseBingingActivity<ActivityH5Binding, BasePresenter> {

    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * webView
     */
    ProgressedWebView h5Content;

    WebView webView;

    /**
     * URL extra read in initData; loadData reads it through getUrl, which subclasses can override.
     */
    private String mUrl;


    @Override
    protected void findView(View contentView) {
        super.findView(contentView);
        h5Content = contentView.findViewById(R.id.h5_content);
    }

    @Override
    public void onBackPressed() {
        // webView stays null until initData runs, so this check lets back work before setup.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 启动h5页面
     */
    public static void start(Context context, Intent intent, String url, Class aClass, String title) {
        // Returns without launching when Tool.validClick(1000) is false. aClass lets a subclass be
        // launched with the same TITLE and URL extras.
        if (!Tool.validClick(1000)) return;

        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, aClass);
        intent.putExtra(H5Activity.TITLE, title);
        intent.putExtra(H5Activity.URL, url);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; setFlags
        // replaces any flags already on a passed intent.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        start(context, null, url, H5Activity.class, title);
    }


    /**
     * Hook run at the end of initData, which is final; subclasses override it to change what
     * happens at start, and the default just loads.
     */
    protected void intData() {
        loadData();
    }

    @Override
    protected final void initData() {
        mTitleBackView.setOnClickListener(v -> {
            onBackPressed();
        });
        Intent intent = getIntent();
        final String title = intent.getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = h5Content.getWebView();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.d(TAG, "err " + error.getErrorCode());
                }
                // The page is hidden and the error screen shown only when the activity is alive
                // and the network is down; other errors are only logged.
                if (!isDestroy()) {
                    if (!NetUtil.isNetworkAvailable(H5Activity.this)) {
                        h5Content.setVisibility(View.INVISIBLE);//隐藏网页内容
                        final ApiException apiException = new ApiException(error.getDescription().toString(), error.getErrorCode());
                        errLoading(apiException); // 显示网络错误界面
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String docuTitle = view.getTitle();
                LogUtils.i(TAG, "h5  title= " + docuTitle);
                String temp = mTitleNameView.getText().toString().trim();
                // The document title is used only if mTitleNameView is still empty: with no TITLE
                // extra and a page titled Report, Report is shown.
                if (!TextUtils.isEmpty(docuTitle) && TextUtils.isEmpty(temp)) {
                    setTitle(docuTitle);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.d(TAG, "url: " + url);
                // Returning true cancels the navigation, so nothing loads with no network or an
                // empty URL; otherwise deal decides, and its false result lets the WebView load
                // the URL itself.
                if (!NetUtil.isNetworkAvailable(H5Activity.this)) {
                    return true;
                }
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                return deal(url);
            }
        });
        mUrl = intent.getStringExtra(URL);
        LogUtils.d(TAG, "url:" + mUrl);
        intData();
    }

    private boolean deal(String url) {
        return false;
    }

    protected String getUrl() {
        return mUrl;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void loadData() {
        final String url = getUrl();
        // An empty URL loads nothing. A value StringUtils.isURL accepts is loaded as a page;
        // anything else goes through Tool.formatH5 and is loaded as content with default MIME type
        // and encoding.
        if (!TextUtils.isEmpty(url)) {
            clearCookie();
            if (StringUtils.isURL(url)) {
                webView.loadUrl(url);
                LogUtils.i(TAG, "url " + url);
            } else {
                webView.loadData(Tool.formatH5(url), null, null);
            }
            // Runs right after the load starts, not when the page finishes.
            hideLoading();
        }
    }

    /**
     * Wipes Web Storage, all cookies and the WebView cache so each load starts without earlier
     * session state.
     */
    protected void clearCookie() {
        WebStorage.getInstance().deleteAllData();
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        // From API 21, flush writes the cookie removal to storage; older versions sync through
        // CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        webView.clearCache(true);

    }


    @Override
    protected ActivityH5Binding getBinding() {
        return ActivityH5Binding.inflate(getLayoutInflater());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 生命周期
     */
    private boolean isDestroy;

    private boolean isDestroy() {
        return isDestroy;
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so WebView callbacks arriving during teardown skip UI work.
        isDestroy = true;
        super.onDestroy();
    }
}
