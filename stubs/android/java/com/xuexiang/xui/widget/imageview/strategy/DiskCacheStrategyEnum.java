// Stand-in for XUI (com.xuexiang.xui), written from the app's calls.
package com.xuexiang.xui.widget.imageview.strategy;

/**
 * 磁盘缓存策略
 */
public enum DiskCacheStrategyEnum {
    /**
     * 原始数据和转换后的资源都缓存
     */
    ALL
}
