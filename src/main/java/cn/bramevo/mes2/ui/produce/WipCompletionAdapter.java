/*
 * Binds each ProduceEntry row of the completion list to its item layout, showing material, batch,
 * warehouse, quality, moisture, dry weight and finished quantity. The editModel flag decides
 * whether the delete button shows and which fields can be tapped or typed in, and changing it
 * rebinds every row. Taps are forwarded to the SelectItemListener given to setItemListener. Typing
 * a finished quantity writes it straight back into the bound entry and refreshes that row's dry
 * weight.
 */
package cn.bramevo.mes2.ui.produce;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Objects;

public class WipCompletionAdapter extends BQuickAdapter<ProduceEntry> {

    /**
     * May stay null; every click handler checks it first, so taps before setItemListener do
     * nothing.
     */
    private SelectItemListener itemListener;
    private boolean editModel = true;

    public WipCompletionAdapter(List<ProduceEntry> data) {
        super(R.layout.item_wip_completion, data);
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        // Rebinding all rows is what applies the new mode, since convert reads editModel on each
        // bind.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProduceEntry item) {
        // 删除按钮
        View scItemView = helper.getView(R.id.item_delete);
        if (editModel) {
            // The position is read at click time rather than bind time, so earlier removals don't
            // make it remove the wrong row.
            scItemView.setOnClickListener(v -> remove(helper.getAdjustPosition()));
            scItemView.setVisibility(View.VISIBLE);
        } else {
            scItemView.setVisibility(View.INVISIBLE);
        }
        // 物料名称
        TextView tvMaterialNameView = helper.getView(R.id.item_material_name);
        tvMaterialNameView.setText(item.getMaterial());
        tvMaterialNameView.setEnabled(editModel);
        helper.setText(R.id.item_material_code, item.getMaterialCode());
        helper.setText(R.id.item_unit, item.getUnit()); // 物料单位
        // 物料批次
        TextView tvBatchView = helper.getView(R.id.item_material_batch);
        tvBatchView.setText(item.getBatchNo()); // 物料批次
        //选择过物料 并且物料逻辑有批次 才能点击输入框
        tvBatchView.setEnabled(editModel && !TextUtils.isEmpty(item.getMaterialCode()) && item.isProductionBatchFlag());
        // 仓库
        TextView tvWareHouse = helper.getView(R.id.item_warehouse);
        tvWareHouse.setText(item.getWareHouseName()); // 获取仓库名称
        // Warehouse and completion count need a chosen material, meaning a non-empty material
        // code. Batch also needs productionBatchFlag.
        tvWareHouse.setEnabled(editModel && !TextUtils.isEmpty(item.getMaterialCode()));
        helper.setText(R.id.item_quality_type, item.getQualityDataType());
        // 化验单
        TextView tvQualityOrder = helper.getView(R.id.item_quality_order);
        tvQualityOrder.setText(item.getQualityCode());
        boolean hasQuality = !TextUtils.isEmpty(item.getQualityCode());
        // This depends only on the quality code, not on editModel, so quality orders can still be
        // opened in read-only mode.
        tvQualityOrder.setEnabled(hasQuality);
        // 点击查看化验单
        if (hasQuality) {
            tvQualityOrder.setOnClickListener(v -> {
                if (Objects.nonNull(itemListener)) {
                    itemListener.seeQualityOrder(item.getQualityCode());
                }
            });
        }
        // 水分
        helper.setText(R.id.item_water_percent, item.getH2oPercent());
        // 干重
        TextView tvDryWeight = helper.getView(R.id.item_dry_weight);
        tvDryWeight.setText(item.getDryCount());
        // 完工数量
        EditText etCompletionEditView = helper.getView(R.id.item_completion_count);
        // Row views are recycled, so the tag may still hold the watcher added for an earlier item.
        // Removing it before setText stops that old watcher from writing this row's quantity into
        // the earlier item.
        Object tag = etCompletionEditView.getTag();
        if (tag != null && tag instanceof TextWatcherImp) {
            etCompletionEditView.removeTextChangedListener(((TextWatcherImp) tag));
        }
        etCompletionEditView.setText(item.getFinishedCount());
        etCompletionEditView.setEnabled(editModel && !TextUtils.isEmpty(item.getMaterialCode()));
        // 添加点击事件
        if (editModel) {
            // 选择物料
            tvMaterialNameView.setOnClickListener(v -> {
                if (Objects.nonNull(itemListener)) {
                    itemListener.selectedMaterial(item);
                }
            });
            // 设置批次
            tvBatchView.setOnClickListener(v -> {
                if (Objects.nonNull(itemListener)) {
                    itemListener.setBatch(item, helper.getAdjustPosition());
                }
            });
            // 选择仓库
            tvWareHouse.setOnClickListener(v -> {
                if (Objects.nonNull(itemListener)) {
                    itemListener.setWareHouse(item);
                }
            });

            // 输入完工数量
            TextWatcherImp tagWatcherImp = new TextWatcherImp() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    String originStr = s.toString().trim();
                    // The value kept in the entry is what Tool.getEditText returns for the typed
                    // text (called with argument 4), not the raw input.
                    String limitEditText = Tool.getEditText(etCompletionEditView, s, 4);
                    item.setFinishedCount(limitEditText);
                    // 更新干重
                    tvDryWeight.setText(item.getDryCount());
                    if (!TextUtils.equals(originStr, limitEditText)) {
                        // setText fires this watcher again, so the field is only rewritten when
                        // the kept value differs from what was typed.
                        etCompletionEditView.setText(limitEditText);
                    }
                }
            };
            // Kept in the tag so the next bind of this view can find and remove it.
            etCompletionEditView.setTag(tagWatcherImp);
            etCompletionEditView.addTextChangedListener(tagWatcherImp);
        }
    }

    public void setItemListener(SelectItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
