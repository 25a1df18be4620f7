/*
 * Dialog fragment base for a paged, pull-to-refresh list on an LRecyclerView found by the id
 * lrecyclerview. The first setList call builds the layout manager, adapter and wrapper adapter and
 * wires refresh, load-more and network-error listeners to the presenter's loadList. Later calls
 * hand each page to adapter.updateList. Every setList ends in loadSuccess, which ends the refresh
 * state and re-checks the go-to-top button. initView must run before the other list methods, since
 * rlv is assigned there.
 */
package cn.bramevo.mes2.base;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 分页列表基底（dialog类）
 */

public abstract class BasePresenterDialogRefreshListFragment<A extends BaseQuickAdapter, B extends ViewBinding, P extends RefreshListPresenter<?>>
        extends BasePresenterDialogFragment<B, P> implements IRefreshListView<MultiItemEntity>, LRecyclerView.LScrollListener {

    public LRecyclerView rlv;

    public ImageView toGoTopView;

    /**
     * goTop is the latest threshold result; beforeCanGoTop remembers the last applied one, so
     * visibility changes only when the threshold is crossed.
     */
    private boolean goTop;
    private boolean beforeCanGoTop;

    protected A adapter;
    protected LRecyclerViewAdapter lRecyclerViewAdapter;

    protected abstract A getAdapter(List<MultiItemEntity> list);

    protected boolean pullRefreshEnabled() {
        return true;
    }

    protected boolean loadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        rlv = getView().findViewById(R.id.lrecyclerview);

        // The click listener is set only when toGoTopView is already assigned at this point.
        if (toGoTopView != null)
            toGoTopView.setOnClickListener(v -> rlv.smoothScrollToPosition(0));
    }

    @Override
    public void touchAble(boolean able) {
        rlv.setTouchAble(able);
    }

    @Override
    public void setPullRefreshAble(boolean able) {
        // A list whose pullRefreshEnabled returns false cannot have pull refresh switched on here.
        if (pullRefreshEnabled()) rlv.setPullRefreshEnabled(able);
    }

    @Override
    public boolean emptyLoading() {
        // True when no adapter exists yet, as before the first setList, or when the adapter holds
        // no items.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    /**
     * Half the screen height, for example 960 px on a screen 1920 px tall.
     */
    protected float showGoTopViewDistance() {
        return DimensUtils.getScreenHeight() * 0.5f;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        convertScroll(dy);
    }

    private void convertScroll(int dy) {
        // With a 960 px threshold, dy 1000 shows the button and dy 900 hides it; dy of exactly 960
        // counts as below.
        goTop = dy > showGoTopViewDistance();
        if (goTop != beforeCanGoTop) {
            beforeCanGoTop = goTop;
            if (toGoTopView != null)
                toGoTopView.setVisibility(goTop ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void scrollToTop() {
        rlv.scrollToPosition(0);
    }

    @Override
    public void loadSuccess(boolean loadMore) {
        // Uses the list's total scrolled distance so the button matches the position after new
        // data arrives.
        if (toGoTopView != null)
            convertScroll(rlv.getScrolledYDistance());
        rlv.refreshComplete(loadMore);
    }

    @Override
    public void loadFail(Exception exception, boolean loadMore) {
        rlv.loadFail();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                               int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // Milliseconds per pixel, so a 2000 px scroll takes about 50 ms.
                                return 0.025f;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    @Override
    public void setList(List<MultiItemEntity> list, boolean clear, boolean loadMore) {
        // A null adapter marks the first load, including the first load after onDestroyView has
        // reset it.
        if (adapter == null) {
            rlv.setLayoutManager(getLayoutManager());
            rlv.setLScrollListener(this);
            adapter = getAdapter(list);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            rlv.setAdapter(lRecyclerViewAdapter);

            rlv.setPullRefreshEnabled(pullRefreshEnabled());
            rlv.setLoadMoreEnabled(loadMoreEnabled());
            rlv.setOnRefreshListener(this::pullRefreshAction);
            // Load-more and retry after a network error both request with loadList(false), while a
            // pull gesture goes through pullRefreshAction.
            rlv.setOnLoadMoreListener(() -> mPresenter.loadList(false));
            rlv.setOnNetWorkErrorListener(() -> mPresenter.loadList(false));
            bindRecyclerView(rlv);
        } else {
            // Later pages reuse the existing adapter; the layout manager and listeners are not set
            // again.
            adapter.updateList(list, clear);
        }
        loadSuccess(loadMore);
    }

    @Override
    public void setList(List<MultiItemEntity> list) {
        // The single-argument form never asks for a clear and reports that more can load.
        setList(list, false, true);
    }

    @Override
    public void loadData() {
        mPresenter.firstLoading();
    }

    @Override
    public void refresh() {
        mPresenter.loadList(true, false, true);
    }

    /**
     * Protected so subclasses can change what a pull gesture loads.
     */
    protected void pullRefreshAction() {
        mPresenter.loadList(true);
    }

    @Override
    public void onDestroyView() {
        // super runs first and detaches the presenter; the adapter is then released and nulled so
        // the next setList rebuilds the whole list.
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        lRecyclerViewAdapter = null;
    }
}
