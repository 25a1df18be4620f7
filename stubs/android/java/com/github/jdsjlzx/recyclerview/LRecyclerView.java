// Stand-in for LRecyclerView (com.github.jdsjlzx), written from the app's calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 支持下拉刷新、上拉加载更多的 RecyclerView。
 * 下拉：在顶部向下拖动超过头部高度后松手触发 OnRefreshListener；
 * 加载更多：滚动停止时底部条目可见则触发 OnLoadMoreListener（需配合 LRecyclerViewAdapter）。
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

    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LScrollListener mLScrollListener;

    private LRecyclerViewAdapter mWrapAdapter;

    private final int mHeaderHeight;
    private final Paint mHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY = -1;
    private float mPullDistance;
    private int mOriginalPaddingTop;

    public LRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        mHeaderPaint.setColor(Color.GRAY);
        mHeaderPaint.setTextAlign(Paint.Align.CENTER);
        mHeaderPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mOriginalPaddingTop = getPaddingTop();
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setLoadMoreEnabled(mLoadMoreEnabled);
            mWrapAdapter.setFooterClickAction(this::reloadAfterError);
        } else {
            mWrapAdapter = null;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && !mRefreshing) {
            resetHeader();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setLoadMoreEnabled(enabled);
        }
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
        return Math.max(0, computeVerticalScrollOffset());
    }

    /**
     * 刷新/加载完成
     *
     * @param noMoreData 是否没有更多数据
     */
    public void refreshComplete(boolean noMoreData) {
        mRefreshing = false;
        mLoadingMore = false;
        mNoMore = noMoreData;
        resetHeader();
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterState(noMoreData ? LRecyclerViewAdapter.STATE_NO_MORE : LRecyclerViewAdapter.STATE_NORMAL);
        }
    }

    /**
     * 加载失败：加载更多时底部显示“点击重试”
     */
    public void loadFail() {
        boolean wasLoadingMore = mLoadingMore;
        mRefreshing = false;
        mLoadingMore = false;
        resetHeader();
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterState(wasLoadingMore ? LRecyclerViewAdapter.STATE_NETWORK_ERROR : LRecyclerViewAdapter.STATE_NORMAL);
        }
    }

    private void reloadAfterError() {
        if (mNetWorkErrorListener != null && !mLoadingMore) {
            mLoadingMore = true;
            if (mWrapAdapter != null) {
                mWrapAdapter.setFooterState(LRecyclerViewAdapter.STATE_LOADING);
            }
            mNetWorkErrorListener.reload();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchAble) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = e.getRawY();
                }
                float deltaY = e.getRawY() - mDownY;
                if (canPull() && (mPullDistance > 0 || (deltaY > 0 && !canScrollVertically(-1)))) {
                    mPullDistance = Math.max(0, Math.min(deltaY / 2, mHeaderHeight * 2));
                    applyHeaderPadding((int) mPullDistance);
                    if (mPullDistance > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mPullDistance > 0) {
                    if (mPullDistance >= mHeaderHeight && canPull()) {
                        startRefresh();
                    } else {
                        resetHeader();
                    }
                    super.onTouchEvent(e);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return mPullRefreshEnabled && !mRefreshing && mRefreshListener != null;
    }

    private void startRefresh() {
        mRefreshing = true;
        mNoMore = false;
        mPullDistance = mHeaderHeight;
        applyHeaderPadding(mHeaderHeight);
        mRefreshListener.onRefresh();
    }

    private void resetHeader() {
        mPullDistance = 0;
        applyHeaderPadding(0);
    }

    private void applyHeaderPadding(int extra) {
        int top = mOriginalPaddingTop + extra;
        if (getPaddingTop() != top) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (mPullDistance > 0) {
            String text;
            if (mRefreshing) {
                text = "正在刷新...";
            } else if (mPullDistance >= mHeaderHeight) {
                text = "松开刷新";
            } else {
                text = "下拉刷新";
            }
            float y = mOriginalPaddingTop + mPullDistance / 2 - (mHeaderPaint.descent() + mHeaderPaint.ascent()) / 2;
            c.drawText(text, getWidth() / 2f, y, mHeaderPaint);
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            mLScrollListener.onScrolled(Math.max(0, computeHorizontalScrollOffset()), getScrolledYDistance());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mWrapAdapter == null || mLoadMoreListener == null) {
            return;
        }
        if (!mLoadMoreEnabled || mRefreshing || mLoadingMore || mNoMore) {
            return;
        }
        if (mWrapAdapter.getFooterState() == LRecyclerViewAdapter.STATE_NETWORK_ERROR) {
            return;
        }
        int count = mWrapAdapter.getItemCount();
        if (count <= 1) {
            return;
        }
        if (findLastVisiblePosition() >= count - 1) {
            mLoadingMore = true;
            mWrapAdapter.setFooterState(LRecyclerViewAdapter.STATE_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }
}
