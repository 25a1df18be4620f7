/*
 * Receive-order bean usable as a single-type list item and sortable by createdAt, newest first.
 */
package cn.bramevo.mes2.ui.material;

import android.text.TextUtils;

import cn.bramevo.mes2.ui.material.receive.MaterialSubmitEntry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 领料单（已审批的物料领用单），物料退回时选择
 */
public class MaterialReceiveOrderBean extends MaterialSubmitEntry implements MultiItemEntity, Comparable<MaterialReceiveOrderBean> {

    private String id;
    private String createdAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 按创建时间倒序
     */
    @Override
    public int compareTo(MaterialReceiveOrderBean o) {
        if (TextUtils.isEmpty(createdAt) || TextUtils.isEmpty(o.createdAt)) {
            return 0;
        }
        // Negating String.compareTo puts the larger createdAt string first, which means newest
        // first only when both share one fixed-width format; an empty value on either side makes
        // the pair equal.
        return -createdAt.compareTo(o.createdAt);
    }
}
