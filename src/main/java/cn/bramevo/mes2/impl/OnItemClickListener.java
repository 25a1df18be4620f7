/*
 * Generic click callback that hands the clicked item and its list position to the caller.
 */
package cn.bramevo.mes2.impl;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
