/*
 * Binds each MaterialBean row of the material list to the item_material layout and passes a tap on
 * the row to the listener set by the activity.
 */
package cn.bramevo.mes2.ui.material.list;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.MaterialBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MaterialListAdapter extends BLoadingMultiItemQuickAdapter<MaterialBean> {
    public MaterialListAdapter(List<MultiItemEntity> list) {
        super(list);
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_material;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, MaterialBean item) {
        // Name and code share one view as name/code, so maktx "Bolt" with matnr "100" shows
        // "Bolt/100".
        helper.setText(R.id.item_material_name, String.format("%s/%s", item.getMaktx(), item.getMatnr()))
                .setText(R.id.item_wbs_name, item.getPosId())
                .setText(R.id.item_unit_price, item.getVerpr())
                .setText(R.id.item_address, item.getLgort())
                .setText(R.id.item_group, item.getLgobe())
                .setText(R.id.item_available, item.getPrlab())
                .setText(R.id.item_unit, item.getMeins());
        helper.itemView.setOnClickListener(v -> {
            // A tap does nothing when no listener has been set.
            if (listener != null) listener.select(item);
        });
    }
}
