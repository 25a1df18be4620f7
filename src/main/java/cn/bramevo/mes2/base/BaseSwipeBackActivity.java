/*
 * Activity base that adds edge-swipe closing and custom enter and exit animations, except on API
 * levels 26 and 27, where swiping stays off. onCreate sets the enter animation, initView makes the
 * window transparent and creates the SwipeBackLayout, and onPostCreate attaches that layout with a
 * 30 dp edge, so initView must run before onPostCreate. It also chooses how a load error is shown,
 * depending on whether data is already on screen.
 */
package cn.bramevo.mes2.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.viewbinding.ViewBinding;

import cn.aj.library.http.ApiException;
import cn.aj.library.utils.NetUtil;
import cn.aj.library.utils.ToastUtils;
import cn.aj.library.widget.SwipeBackLayout;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

/**
 * 支持滑动关闭的界面
 */

public abstract class BaseSwipeBackActivity<B extends ViewBinding, P extends BasePresenter>
        extends BaseBingingActivity<B, P> {

    private SwipeBackLayout mSwipeBackLayout;

    public BaseSwipeBackActivity() {
    }

    /**
     * 设置切换activity 时的动画
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置进入时的动画效果
        overridePendingTransition(R.anim.activity_anim_enter_in, R.anim.activity_anim_enter_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        super.initView();
        if (canSwipeClose()) {
            // A transparent background lets the previous activity show through while this one is
            // dragged away.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mSwipeBackLayout = new SwipeBackLayout(BaseSwipeBackActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (canSwipeClose())
            overridePendingTransition(R.anim.activity_anim_exit_in, R.anim.activity_anim_exit_out);
    }

    @Override
    public void errLoading(ApiException e) {
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
        // With data on screen, the content stays visible and the error appears only as a toast.
        if (!emptyLoading()) {
            if (multipleStatusView != null)
                multipleStatusView.showContent();
        } else if (multipleStatusView != null) {
            if (NetUtil.isNetworkAvailable(this))
                multipleStatusView.showError(e != null ? e.getMsg() : null);
            else
                multipleStatusView.showNoNetwork();
            // With no data and a status view present, the full-screen error or no-network state is
            // shown instead of a toast.
            return;
        }
        // Also reached with no data when multipleStatusView is null.
        if (e != null) ToastUtils.show(e.getMsg());
    }

    /**
     * 设置返回时的动画
     */
    @Override
    public void finish() {
        super.finish();
        if (canSwipeClose())
            overridePendingTransition(R.anim.activity_anim_exit_in, R.anim.activity_anim_exit_out);
    }

    public boolean canSwipeClose() {
        return !excludeVersion();
    }

    private boolean excludeVersion() {
        // These constants are API levels 26 and 27.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (canSwipeClose()) {
            // Relies on mSwipeBackLayout from initView, which is created under the same condition.
            mSwipeBackLayout.attachToActivity(this, 1);
            // Converts 30 dp to pixels, for example 90 px at a density of 3.0.
            mSwipeBackLayout.setEdgeSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setEnableScroll(boolean enable) {
        // Ignored when swiping is off and no layout was created.
        if (mSwipeBackLayout != null) mSwipeBackLayout.setEnableScroll(enable);
    }
}
