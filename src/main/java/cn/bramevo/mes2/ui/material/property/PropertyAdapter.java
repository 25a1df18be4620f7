/*
 * Binds each PropertyBean into one item_property_list row showing name, main code, stock location,
 * remark and serial number, and forwards a tap on the row to the listener.
 */
package cn.bramevo.mes2.ui.material.property;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.PropertyBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PropertyAdapter extends BLoadingMultiItemQuickAdapter<PropertyBean> {

    public PropertyAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_property_list;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, PropertyBean bean) {
        holder.setText(R.id.item_property_name, bean.getPropertyName())
                .setText(R.id.item_property_code, bean.getMainPropertyCode())
                .setText(R.id.item_stock_location, bean.getStockLocation())
                .setText(R.id.item_property_remark, bean.getPropertyRemark())
                .setText(R.id.item_property_sn, bean.getPropertySN());
        // The listener is checked on each tap, so a tap before a listener is set does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(bean);
            }
        });
    }
}
