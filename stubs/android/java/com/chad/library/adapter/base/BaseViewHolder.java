// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder：按 id 取条目里的 View，提供链式设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        // The view is looked up again on every call, while the library caches the views it finds
        // per id.
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * visible 为 false 时 GONE
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * visible 为 false 时 INVISIBLE
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 条目在适配器数据中的当前位置（绑定时与点击时都可用）
     */
    public int getAdjustPosition() {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = getLayoutPosition();
        }
        return position;
    }
}
