/*
 * A multi-type BaseRecyclerViewAdapterHelper adapter that picks each row's view type from its
 * entity.
 */
package cn.bramevo.mes2.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiRegisterAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {


    public BaseMultiRegisterAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * The view type is read directly from each entity's getItemType, so entity types must match
     * the types the item providers handle.
     */
    @Override
    protected int getViewType(MultiItemEntity entity) {
        return entity.getItemType();
    }


}
