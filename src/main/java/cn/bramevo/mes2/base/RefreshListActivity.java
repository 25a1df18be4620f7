/*
 * Base screen for a pull-to-refresh, load-more list shown in an LRecyclerView and fed by a
 * RefreshListPresenter. The first setList call sets the layout manager, wraps the subclass's
 * adapter in an LRecyclerViewAdapter and routes refresh, load-more and network-error callbacks to
 * the presenter; later calls pass new data to the existing adapter. Every setList ends in
 * loadSuccess, which closes the loading indicator and rechecks the go-to-top button against the
 * scrolled distance. findView must have set rlv before any list method runs.
 */
package cn.bramevo.mes2.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.ui.scan.ScanResult2DeviceActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public abstract class RefreshListActivity<A extends BaseQuickAdapter, B extends ViewBinding, P extends RefreshListPresenter<?>> extends ScanResult2DeviceActivity<B, P> implements IRefreshListView<MultiItemEntity>, LRecyclerView.LScrollListener {

    public ImageView toGoTopView;

    public LRecyclerView rlv;

    protected A adapter;

    protected LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * goTop is the latest result; beforeCanGoTop remembers the state last applied to the button,
     * so its visibility is set only when the threshold is crossed.
     */
    private boolean goTop;

    private boolean beforeCanGoTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toGoTopView != null) {
            // smoothScrollToPosition goes through the layout manager from getLayoutManager, so the
            // jump uses its fixed-speed scroller.
            toGoTopView.setOnClickListener(v -> rlv.smoothScrollToPosition(0));
        }
    }

    @Override
    protected void findView(View bv) {
        super.findView(bv);
        rlv = bv.findViewById(R.id.lrecyclerview);
    }

    protected abstract A getAdapter(List<MultiItemEntity> list);

    @Override
    public void touchAble(boolean able) {
        rlv.setTouchAble(able);
    }

    @Override
    public void setPullRefreshAble(boolean able) {
        // If a subclass turns pull refresh off through pullRefreshEnabled, the presenter cannot
        // turn it back on here; the call is ignored.
        if (pullRefreshEnabled()) {
            rlv.setPullRefreshEnabled(able);
        }
    }

    @Override
    public boolean emptyLoading() {
        // True before the first setList, when no adapter exists yet, and also when the data list
        // is null or empty.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    protected boolean loadMoreEnabled() {
        return true;
    }

    protected boolean pullRefreshEnabled() {
        return true;
    }

    protected float showGoTopViewDistance() {
        // For example, a screen 1920 px high gives a threshold of 960 px of vertical scroll.
        return DimensUtils.getScreenHeight() * 0.5F;
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
        convertScroll(distanceY);
    }

    private void convertScroll(int distanceY) {
        // With the 960 px threshold, a scroll distance of 1000 sets goTop to true; the button
        // becomes visible only if it was hidden before.
        goTop = distanceY > showGoTopViewDistance();
        if (goTop != beforeCanGoTop) {
            beforeCanGoTop = goTop;
            if (toGoTopView != null) {
                toGoTopView.setVisibility(goTop ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void scrollToTop() {
        rlv.scrollToPosition(0);
    }

    @Override
    public void loadSuccess(boolean noMoreData) {
        if (toGoTopView != null) {
            // New data can change the scrolled distance without a scroll event, so the button
            // state is recomputed here.
            convertScroll(rlv.getScrolledYDistance());
        }
        rlv.refreshComplete(noMoreData);
    }

    @Override
    public void loadFail(Exception exception, boolean refresh) {
        rlv.loadFail();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                // 参数越大，滑动速度越慢
                                return 0.025F;
                            }
                        };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    @Override
    public void setList(List<MultiItemEntity> list, boolean append, boolean noMoreData) {
        // A null adapter marks the first call: the list goes to getAdapter and the append flag is
        // not used.
        if (adapter == null) {
            rlv.setLayoutManager(getLayoutManager());
            rlv.setLScrollListener(this);
            this.adapter = getAdapter(list);
            rlv.setAdapter(lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter));
            rlv.setPullRefreshEnabled(pullRefreshEnabled());
            rlv.setLoadMoreEnabled(loadMoreEnabled());
            rlv.setOnRefreshListener(this::pullRefreshAction);
            // Load-more and network-error retry both call loadList(false).
            rlv.setOnLoadMoreListener(() -> mPresenter.loadList(false));
            rlv.setOnNetWorkErrorListener(() -> mPresenter.loadList(false));
            bindRecyclerView(rlv);
        } else {
            adapter.updateList(list, append);
        }
        loadSuccess(noMoreData);
    }

    @Override
    public void setList(List<MultiItemEntity> list) {
        // Replaces the whole list and reports that no more data follows.
        setList(list, false, true);
    }

    @Override
    protected void loadData() {
        mPresenter.firstLoading();
    }

    @Override
    public void refresh() {
        mPresenter.loadList(true, false, true);
    }

    protected void pullRefreshAction() {
        mPresenter.loadList(true);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
            // Clearing the field makes emptyLoading return true and lets a later setList build a
            // new adapter.
            adapter = null;
        }
        lRecyclerViewAdapter = null;
        super.onDestroy();
    }
}
