/*
 * Base for filter options shown as adapter items, all with item type 0. Two filters are equal when
 * their keys are equal; anything that is not an IFilter falls back to identity equality.
 */
package cn.bramevo.mes2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class IFilter implements MultiItemEntity {

    public abstract String getLabel();

    public abstract String getKey();

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IFilter && obj != null) {
            return ((IFilter) obj).getKey().equals(getKey());
        }
        return super.equals(obj);
    }
}
