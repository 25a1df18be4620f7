// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
package com.chad.library.adapter.base.entity;

/**
 * 多类型列表的条目：getItemType() 决定使用哪个布局
 */
public interface MultiItemEntity {

    int getItemType();
}
