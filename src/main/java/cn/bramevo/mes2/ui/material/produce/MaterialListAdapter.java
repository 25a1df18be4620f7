/*
 * Binds MaterialBean rows into item_material_produce in a mode fixed at construction. In multiple
 * mode the checkbox mirrors the bean's isChoice flag, a row tap flips that flag on the bean
 * itself, and getChoices later collects every flagged bean. In single mode the checkbox is hidden
 * and a tap goes straight to the listener.
 */
package cn.bramevo.mes2.ui.material.produce;

import android.view.View;
import android.widget.CheckBox;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.MaterialBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MaterialListAdapter extends BLoadingMultiItemQuickAdapter<MaterialBean> {

    /**
     * Set only in the constructor, so changing modes means building a new adapter.
     */
    private boolean mMultiple;

    public MaterialListAdapter(List<MultiItemEntity> data, boolean multiple) {
        super(data);
        mMultiple = multiple;
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_material_produce;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MaterialBean bean) {
        holder.setText(R.id.item_material_name, bean.getMaterial())
                .setText(R.id.item_material_code, bean.getMaterialCode())
                .setText(R.id.item_big_type, bean.getMaterialTypeBig())
                .setText(R.id.item_mid_type, bean.getMaterialTypeMiddle())
                .setText(R.id.item_small_type, bean.getMaterialTypeSmall())
                .setText(R.id.item_type, bean.getMaterialModel())
                .setText(R.id.item_unit, bean.getUnit());
        CheckBox box = holder.getView(R.id.item_material_check_box);
        // The checkbox is reset from the bean on every bind because the selection lives on the
        // bean, not on the reused row view.
        if (mMultiple) {
            //多选状态
            box.setChecked(bean.isChoice);
            holder.itemView.setOnClickListener(v -> {
                // The flag is flipped first and the box follows it. For example, false becomes
                // true and the box turns checked.
                bean.isChoice = !bean.isChoice;
                box.setChecked(bean.isChoice);
            });
            box.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.select(bean);
                }
            });
            box.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the adapter's current data and keeps only MaterialBean entries whose isChoice is true.
     * It returns an empty list, never null, when the data is null or empty.
     */
    public ArrayList<MaterialBean> getChoices() {
        List<MultiItemEntity> choices = getData();
        ArrayList<MaterialBean> datas = new ArrayList<>();
        if (choices != null && choices.size() > 0) {
            for (MultiItemEntity bean : choices) {
                if (bean instanceof MaterialBean) {
                    MaterialBean itemBean = (MaterialBean) bean;
                    if (itemBean.isChoice) {
                        datas.add(itemBean);
                    }
                }
            }
        }
        return datas;
    }

}
