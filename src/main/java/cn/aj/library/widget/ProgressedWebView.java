/*
 * A FrameLayout that stacks a full-size WebView under a 2dp horizontal ProgressBar. The WebView's
 * chrome client feeds page-load progress into the bar and hides the bar once progress reaches 100.
 * Callers reach the WebView through getWebView to load content.
 */
package cn.aj.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.aj.library.utils.DimensUtils;

/**
 * 顶部带加载进度条的WebView容器
 */
public class ProgressedWebView extends FrameLayout {

    private final WebView mWebView;

    public ProgressedWebView(Context context) {
        this(context, null);
    }

    public ProgressedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The WebView is added first, so the progress bar added next draws on top of it at the top
        // edge.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The 2dp height is converted to pixels and cut down to an int.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensUtils.dp2px(context, 2)));

        // Setting a different WebChromeClient on the returned WebView replaces this one, and the
        // bar then stops updating.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later load reports progress below
                // 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }
}
