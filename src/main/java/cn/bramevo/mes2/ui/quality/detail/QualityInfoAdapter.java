/*
 * Binds each quality-inspection item into a list row and picks the input by the item's kind:
 * numeric entry with a unit, free text, a nested choice list, or none. In edit mode a text watcher
 * writes typed text back into the item. The watcher is kept in the EditText's tag so a recycled
 * row can detach the previous item's watcher. Choice items reuse a nested adapter kept in the
 * inner RecyclerView's tag.
 */
package cn.bramevo.mes2.ui.quality.detail;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.QualityOrderBean.ItemInfoBean;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QualityInfoAdapter extends BQuickAdapter<ItemInfoBean> {

    /**
     * Set once in the constructor; it enables or disables the fields, decides whether watchers are
     * attached, and is passed to getOptions and to the choice adapter.
     */
    private boolean mEdit;

    public QualityInfoAdapter(List<ItemInfoBean> list, boolean edit) {
        super(R.layout.item_assay_detail_info, list);
        mEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfoBean item) {
        // The bottom line shows only on the last row, e.g. with 5 items only at adjusted position
        // 4.
        helper.setText(R.id.item_type_name, item.getQualityExamineName())
                .setText(R.id.item_type_style, item.getStrQualityExamineType())
                .setVisible(R.id.item_must_flag, item.isNecessary())
                .setVisible(R.id.item_bottom_line, helper.getAdjustPosition() == getItemCount() - 1);

        EditText etContent = helper.getView(R.id.item_edit);
        TextView tvUnit = helper.getView(R.id.item_unit);
        RecyclerView rlvOptions = helper.getView(R.id.item_rlv);

        String options = item.getOptions(mEdit);
        if (item.isNumber()) {
            if (mEdit) {
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                // The decimal count is parsed once per bind and captured by the watcher, which
                // stores whatever Tool.getEditText returns for it on every change.
                int itemDecimalNum = StringUtils.toInt(item.getDecimalOptions());
                // A recycled row still carries the previous item's watcher. If it stayed attached,
                // the setText below would write this item's text into that other item.
                Object tag = etContent.getTag();
                if (tag != null && tag instanceof TextWatcherImp) {
                    etContent.removeTextChangedListener((TextWatcherImp)tag);
                }
                TextWatcherImp watcher = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String newEditContent = Tool.getEditText(etContent, s, itemDecimalNum);
                        item.setOptions(newEditContent);
                    }
                };
                // The watcher is attached only after setText, so filling in the stored value does
                // not call setOptions.
                etContent.setTag(watcher);
                etContent.setText(options);
                etContent.addTextChangedListener(watcher);
            } else {
                etContent.setText(options);
            }
            // In read-only mode no watcher is attached, and the field is disabled so its shown
            // value cannot be edited.
            etContent.setEnabled(mEdit);
            tvUnit.setText(item.getUnit());

            etContent.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            rlvOptions.setVisibility(View.GONE);
        } else if (item.isText()) {
            if (mEdit) {
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                // Same detach, set, then attach order as the numeric branch, but the raw text is
                // stored unchanged.
                Object tag = etContent.getTag();
                if (tag != null && tag instanceof TextWatcherImp) {
                    etContent.removeTextChangedListener((TextWatcherImp)tag);
                }
                TextWatcherImp watcher = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setOptions(s.toString());
                    }
                };
                etContent.setTag(watcher);
                etContent.setText(options);
                etContent.addTextChangedListener(watcher);
            } else {
                etContent.setText(options);
            }
            etContent.setEnabled(mEdit);

            etContent.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.GONE);
            rlvOptions.setVisibility(View.GONE);
        } else if (item.isSingleSelected() || item.isMultipleSelected()) {
            // The inner list keeps its adapter across rebinds: the first bind creates the layout
            // manager and adapter, and later binds only swap in the new item and mode.
            Object tag = rlvOptions.getTag();
            if (tag != null && tag instanceof QualityInfoChoiceAdapter) {
                QualityInfoChoiceAdapter adapter = (QualityInfoChoiceAdapter)tag;
                adapter.updateList(item, mEdit);
            } else {
                rlvOptions.setLayoutManager(new LinearLayoutManager(mContext));
                QualityInfoChoiceAdapter adapter = new QualityInfoChoiceAdapter(item, mEdit);
                rlvOptions.setAdapter(adapter);
                rlvOptions.setTag(adapter);
            }
            etContent.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            rlvOptions.setVisibility(View.VISIBLE);
        } else {
            // Items of any other kind show no input at all.
            etContent.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            rlvOptions.setVisibility(View.GONE);
        }
    }

}
