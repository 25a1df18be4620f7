// Stand-in for LRecyclerView (com.github.jdsjlzx), written from the app's calls.
package com.github.jdsjlzx.recyclerview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 包装内部适配器，在列表末尾加一个“加载更多”的底部条目；内部条目的位置不变
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_FOOTER = -10086;

    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;
    static final int STATE_NETWORK_ERROR = 3;

    private final RecyclerView.Adapter mInnerAdapter;

    private boolean mLoadMoreEnabled = true;

    private int mFooterState = STATE_NORMAL;

    /**
     * RecyclerView 当前认为底部条目是否存在
     */
    private boolean mFooterShown;

    private Runnable mFooterClickAction;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        this.mFooterShown = hasFooter();
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mFooterShown = hasFooter();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                if (!footerChanged()) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                if (!footerChanged()) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (!footerChanged()) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (!footerChanged()) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (!footerChanged()) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * 底部条目出现/消失时整体刷新，返回 true 表示已刷新
     */
    private boolean footerChanged() {
        boolean has = hasFooter();
        if (has != mFooterShown) {
            mFooterShown = has;
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    private boolean hasFooter() {
        return mLoadMoreEnabled && mInnerAdapter.getItemCount() > 0;
    }

    private boolean isFooter(int position) {
        return mFooterShown && position == mInnerAdapter.getItemCount();
    }

    void setLoadMoreEnabled(boolean enabled) {
        if (mLoadMoreEnabled != enabled) {
            mLoadMoreEnabled = enabled;
            mFooterShown = hasFooter();
            notifyDataSetChanged();
        }
    }

    void setFooterState(int state) {
        if (mFooterState != state) {
            mFooterState = state;
            if (mFooterShown) {
                notifyItemChanged(mInnerAdapter.getItemCount());
            }
        }
    }

    int getFooterState() {
        return mFooterState;
    }

    void setFooterClickAction(Runnable action) {
        this.mFooterClickAction = action;
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterShown ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            footer.setTextColor(Color.GRAY);
            return new FooterHolder(footer);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            TextView footer = (TextView) holder.itemView;
            switch (mFooterState) {
                case STATE_LOADING:
                    footer.setText("正在加载...");
                    break;
                case STATE_NO_MORE:
                    footer.setText("已经全部为你呈现了");
                    break;
                case STATE_NETWORK_ERROR:
                    footer.setText("网络不给力啊，点击再试一次吧");
                    break;
                default:
                    footer.setText("上拉加载更多");
                    break;
            }
            footer.setOnClickListener(v -> {
                if (mFooterState == STATE_NETWORK_ERROR && mFooterClickAction != null) {
                    mFooterClickAction.run();
                }
            });
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup innerLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooter(position)) {
                        return gridManager.getSpanCount();
                    }
                    return innerLookup != null ? innerLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(TextView itemView) {
            super(itemView);
        }
    }
}
