/*
 * Marker row, item type 999, that closes each group of points in the flattened list.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.total;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BottomEntry implements MultiItemEntity {
    public static final int TYPE = 999;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
