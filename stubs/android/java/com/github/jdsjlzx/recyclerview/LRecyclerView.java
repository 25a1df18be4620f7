// Stand-in for LRecyclerView (com.github.jdsjlzx), written from the app's calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持下拉刷新、上拉加载更多的 RecyclerView。
 * 下拉：在顶部向下拖动 100dp 以上松手触发 OnRefreshListener；
 * 加载更多：滚动停在底部时触发 OnLoadMoreListener，上次加载失败则改为触发 OnNetWorkErrorListener。
 */
public class LRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNetWorkErrorListener {
        void reload();
    }

    public interface LScrollListener {
        /**
         * @param distanceX 水平方向已滚动的距离
         * @param distanceY 竖直方向已滚动的距离
         */
        void onScrolled(int distanceX, int distanceY);
    }

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mTouchAble = true;

    /**
     * 刷新或加载更多正在进行
     */
    private boolean mLoading;
    private boolean mNoMore;
    private boolean mLoadFailed;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LScrollListener mLScrollListener;

    private float mDownY;

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /**
     * 关闭后列表不响应任何触摸
     */
    public void setTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    /**
     * 竖直方向已滚动的距离
     */
    public int getScrolledYDistance() {
        return computeVerticalScrollOffset();
    }

    /**
     * 刷新/加载完成
     *
     * @param noMoreData 是否没有更多数据
     */
    public void refreshComplete(boolean noMoreData) {
        mLoading = false;
        mLoadFailed = false;
        mNoMore = noMoreData;
    }

    public void loadFail() {
        mLoading = false;
        mLoadFailed = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchAble) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullRefreshEnabled && !mLoading && mRefreshListener != null
                && !canScrollVertically(-1) && ev.getRawY() - mDownY > 100 * getResources().getDisplayMetrics().density) {
            // No header follows the pull in this stub; refresh fires only on release once the raw
            // finger travel passes 100dp, while the library draws a refresh header that tracks the
            // drag.
            mLoading = true;
            mNoMore = false;
            mRefreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            mLScrollListener.onScrolled(computeHorizontalScrollOffset(), getScrolledYDistance());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !mLoadMoreEnabled || mLoading || mNoMore || mLoadMoreListener == null
                || getAdapter() == null || getAdapter().getItemCount() == 0 || canScrollVertically(1)) {
            return;
        }
        mLoading = true;
        // Reaching the bottom after a failed load calls reload here; in the library reload comes
        // from tapping the error footer, which this stub never draws.
        if (mLoadFailed && mNetWorkErrorListener != null) {
            mNetWorkErrorListener.reload();
        } else {
            mLoadMoreListener.onLoadMore();
        }
    }
}
