/*
 * Data-free list entry that reports the constant view type TYPE to multi-item adapters.
 */
package cn.bramevo.mes2.ui.devices;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddBean implements MultiItemEntity {
    public static final int TYPE = 0x02;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
