/*
 * Binds each DefectItemBean into the item_defect_list layout and forwards taps to the listener
 * from the base adapter. The choice flag set at construction decides both which fields fill the
 * name and description slots and which listener method a row tap calls.
 */
package cn.bramevo.mes2.ui.defect;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.DefectItemBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DefectListAdapter extends BLoadingMultiItemQuickAdapter<DefectItemBean> {
    private boolean mChoice;

    public DefectListAdapter(List<MultiItemEntity> data, boolean choice) {
        super(data);
        mChoice = choice;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, DefectItemBean item) {
        String name, desc;
        // In choice mode the row shows form instance code and equipment name; otherwise it shows
        // major and defect category.
        if (mChoice) {
            name = item.getFormInstanceCode();
            desc = item.getEquipmentName();
        } else {
            name = item.getMajorName();
            desc = item.getDefectCategoryName();
        }
        helper.setText(R.id.item_defect_name, name)
                .setText(R.id.item_defect_desc, desc)
                .setText(R.id.item_defect_user_name, item.getDefectDesc())
                .setText(R.id.item_defect_create, "发起时间:" + item.getFindTime())
                .setText(R.id.item_defect_status, item.getStrDefectState())
        ;
        // A row tap calls select2 in choice mode and select otherwise; with no listener set, the
        // tap does nothing.
        helper.itemView.setOnClickListener(v -> {
            if (null != listener) {
                if (mChoice) {
                    listener.select2(item);
                } else {
                    listener.select(item);
                }
            }
        });
        // The temp view calls select in both modes, so in choice mode it reaches a different
        // callback than the row itself.
        helper.getView(R.id.temp).setOnClickListener(view -> {
            if (null != listener) {
                listener.select(item);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_defect_list;
    }
}
