/*
 * Binds each WarehouseBean's name and code into a warehouse row and passes a tapped row's bean to
 * the adapter listener.
 */
package cn.bramevo.mes2.ui.produce.warehouse;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.WarehouseBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WarehouseListAdapter extends BLoadingMultiItemQuickAdapter<WarehouseBean> {

    public WarehouseListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, WarehouseBean bean) {
        helper.setText(R.id.item_warehouse_name, bean.getWarehouseName())
                .setText(R.id.item_warehouse_code, bean.getWarehouseCode());

        // While no listener is set, a tap is ignored.
        helper.itemView.setOnClickListener((v) -> {
            if (listener != null) {
                listener.select(bean);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_warehouse;
    }
}
