/*
 * Binds each SapMaterialBean into one item_sap_material row and forwards a tap on the row to the
 * shared selection listener.
 */
package cn.bramevo.mes2.ui.material.list;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.SapMaterialBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MaterialSapListAdapter extends BLoadingMultiItemQuickAdapter<SapMaterialBean> {

    public MaterialSapListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_sap_material;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, SapMaterialBean bean) {
        // Name and code share one view. For example, material "Bolt" with code "M01" shows
        // "Bolt/M01", and a null part prints as "null".
        holder.setText(R.id.item_material_name, String.format("%s/%s", bean.getMaterial(), bean.getMaterialCode()))
                .setText(R.id.item_wbs_name, bean.getWbsName())
                .setText(R.id.item_unit_price, bean.getPrice())
                .setText(R.id.item_stock_location, bean.getStockLocationName())
                .setText(R.id.item_material_group, bean.getMaterialGroupName())
                .setText(R.id.item_available, bean.getStock())
                .setText(R.id.item_unit, bean.getUnit());

        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still receives the tap.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(bean);
            }
        });
    }
}
