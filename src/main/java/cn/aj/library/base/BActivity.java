/*
 * Base activity that can apply a transparent status bar, then builds the screen either from a
 * layout resource plus a convertView hook or from a ready-made View, and finally calls initView.
 * Subclasses override the hooks, and onCreate fixes the order in which they are called.
 */
package cn.aj.library.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.aj.library.utils.StatusBarUtils;

/**
 * 基础Activity
 * <p>
 * onCreate中：getLayoutRes()不为0时以该布局作为界面，再调用convertView(decorView)由子类把getContentView()放入布局；
 * getLayoutRes()为0时直接以getContentView()作为界面；最后调用initView()。
 */
public abstract class BActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreenMode_()) {
            //沉浸式状态栏
            StatusBarUtils.transparencyBar(this);
            // The light-status-bar flag, which makes status bar icons dark, exists only from API
            // 23 (M); it is OR'ed into the flags transparencyBar already set, so those are kept.
            if (isUserDarkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        int layoutRes = getLayoutRes();
        if (layoutRes != 0) {
            setContentView(layoutRes);
            // Called after setContentView so the decor view already holds the inflated layout that
            // the subclass fills with its content.
            convertView(getWindow().getDecorView());
        } else {
            View contentView = getContentView();
            // When getLayoutRes is 0 and getContentView returns null, no content view is set, and
            // initView still runs.
            if (contentView != null) {
                setContentView(contentView);
            }
        }
        initView();
    }

    /**
     * 界面的外层布局，为0时直接使用{@link #getContentView()}
     */
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * 界面内容
     */
    public View getContentView() {
        return null;
    }

    /**
     * 使用外层布局时，在此把内容放入布局
     *
     * @param decorView 窗口的根View
     */
    protected void convertView(View decorView) {
    }

    protected void initView() {
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 沉浸式时状态栏是否使用深色文字图标
     */
    protected boolean isUserDarkMode() {
        return true;
    }

    /**
     * An extra hook between onCreate and isUseFullScreenMode, so a subclass can override either
     * one.
     */
    protected boolean isFullScreenMode_() {
        return isUseFullScreenMode();
    }
}
