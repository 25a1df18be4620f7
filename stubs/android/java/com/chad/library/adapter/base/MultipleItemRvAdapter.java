// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 多类型适配器：条目类型由子类的 getViewType(item) 决定
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }
}
