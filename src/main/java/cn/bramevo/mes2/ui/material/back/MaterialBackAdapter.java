/*
 * Binds each MaterialEntry to a row of equipment, material, stock and price fields plus an
 * editable return count. The edit model flag decides whether that field is enabled and watched.
 * When it is watched, each edit is capped at approved minus already returned and written back into
 * the entry, so the entry list holds the typed quantities.
 */
package cn.bramevo.mes2.ui.material.back;

import android.text.Editable;
import android.widget.EditText;

import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialBackAdapter extends BQuickAdapter<MaterialEntry> {
    /**
     * Starts true, so rows are editable until setEditModel switches them off.
     */
    private boolean editModel = true;

    public MaterialBackAdapter(List<MaterialEntry> data) {
        super(R.layout.item_back_material, data);
    }

    public void setEditModel(boolean currentEdit) {
        this.editModel = currentEdit;
        // Rebinds every visible row so the enabled state and the watchers follow the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialEntry item) {
        helper.setText(R.id.item_device_name, item.getEquipment())
                .setText(R.id.item_property_name, item.getPropertyName())
                .setText(R.id.item_material_name, item.getMaterial())
                .setText(R.id.item_wbs_name, item.getWbsElement())
                .setText(R.id.item_address, item.getStockLocation())
                .setText(R.id.item_available, item.getAvailable())
                .setText(R.id.item_unit, item.getUnit())
                .setText(R.id.item_ratify_count, item.getApprovalCount())
                .setText(R.id.item_already_count, item.getAlreadyReturnCount())
                .setText(R.id.item_unit_price, item.getUnitPrice());

        EditText backCountEditView = helper.getView(R.id.item_back_count);
        // Rows are recycled, so the watcher stored in the tag may belong to a previous item, and
        // leaving it attached would write edits into that item.
        Object tag = backCountEditView.getTag();
        if (tag != null && tag instanceof TextWatcherImp) { // 判断是否已经设置了文本监听器
            backCountEditView.removeTextChangedListener((TextWatcherImp) tag);// 移除之前的监听器
        }
        // The text is set before the new watcher is attached, so filling the field does not fire a
        // write-back.
        backCountEditView.setText(item.getReturnCount());
        if (editModel) {
            TextWatcherImp textWatcher = new TextWatcherImp() {

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    String backCount = Tool.getEditText(backCountEditView, s, 3);
                    double availableCount = StringUtils.toDouble(item.getApprovalCount()) - StringUtils.toDouble(item.getAlreadyReturnCount());
                    // Example: approved 10, already returned 4 and typed 8 give a cap of 6, so the
                    // field is reset to 6.0. That setText re-enters this watcher, which then finds
                    // 6.0 not above 6 and stops.
                    if (StringUtils.toDouble(backCount) > availableCount) {
                        backCount = String.valueOf(availableCount);
                        //处理文本
                        backCountEditView.setText(backCount);
                    }
                    item.setReturnCount(backCount);
                }
            };
            backCountEditView.setTag(textWatcher);
            backCountEditView.addTextChangedListener(textWatcher);
        }
        backCountEditView.setEnabled(editModel);
    }

}
