// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用适配器：按布局 id 创建条目，数据绑定交给 convert(holder, item)
 *
 * @param <T> 数据类型
 * @param <K> ViewHolder 类型
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * 条目所在的 Context，第一次创建 ViewHolder 时赋值
     */
    protected Context mContext;

    protected List<T> mData;

    private final int mLayoutResId;

    private SpanSizeLookup mSpanSizeLookup;

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /**
     * 某个类型的条目所用的布局
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // This always builds a plain BaseViewHolder, whereas the library creates the adapter's own
        // K subclass by reflection, so here any K other than BaseViewHolder fails the cast.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if one is already set at attach time; the library always
        // installs its own and reads mSpanSizeLookup on every call, so a later setSpanSizeLookup
        // still works there.
        if (mSpanSizeLookup != null && manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mSpanSizeLookup.getSpanSize(gridManager, position);
                }
            });
        }
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 更新列表
     *
     * @param list   新数据
     * @param append true 追加到末尾（加载更多），false 替换全部数据
     */
    public void updateList(@Nullable List<T> list, boolean append) {
        if (!append) {
            setNewData(list == null ? null : new ArrayList<T>(list));
        } else if (list != null) {
            addData(list);
        }
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * 释放适配器持有的资源，子类按需覆盖
     */
    public void release() {
    }

    /**
     * 展开 position 处的 IExpandable 条目，把子项（以及已展开子项的子项）插到它后面；app 只用不带动画的刷新
     */
    public void expand(int position, boolean animate) {
        // Unlike the library, there is no check that the item is expandable or still collapsed, so
        // a second expand inserts the children again; animate is ignored and the whole list is
        // redrawn.
        IExpandable<?> expandable = (IExpandable<?>) getItem(position);
        List<T> subItems = new ArrayList<>();
        collectShownSubItems(expandable, subItems);
        expandable.setExpanded(true);
        mData.addAll(position + 1, subItems);
        notifyDataSetChanged();
    }

    /**
     * 收起 position 处的 IExpandable 条目，移除紧跟在它后面显示着的后代条目
     */
    public void collapse(int position, boolean animate) {
        IExpandable<?> expandable = (IExpandable<?>) getItem(position);
        List<T> subItems = new ArrayList<>();
        collectShownSubItems(expandable, subItems);
        expandable.setExpanded(false);
        for (T sub : subItems) {
            if (position + 1 >= mData.size() || mData.get(position + 1) != sub) {
                break;
            }
            mData.remove(position + 1);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void collectShownSubItems(IExpandable<?> parent, List<T> out) {
        List<?> subItems = parent.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object sub : subItems) {
            out.add((T) sub);
            if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded()) {
                collectShownSubItems((IExpandable<?>) sub, out);
            }
        }
    }
}
