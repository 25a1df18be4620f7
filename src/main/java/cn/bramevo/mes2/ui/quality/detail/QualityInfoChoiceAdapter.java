/*
 * Lists the choices of one quality item as check boxes and keeps the item's selected choices as a
 * comma-joined options string. Single-select items show a radio-style box and track the checked
 * one in preCheckBox, so a new pick unchecks the previous one. Multi-select items show a plain
 * box. Clicks are handled only in edit mode, and each click goes through updateCheck, which
 * rewrites the options string and returns the new checked state.
 */
package cn.bramevo.mes2.ui.quality.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.QualityOrderBean.ItemInfoBean;

import com.chad.library.adapter.base.BaseViewHolder;

public class QualityInfoChoiceAdapter extends BQuickAdapter<String> {

    private ItemInfoBean mItem;
    private boolean mEdit;
    /**
     * In single-select mode, the visible box of the currently selected choice, or null when no
     * choice is shown as selected.
     */
    private CheckBox preCheckBox;

    public QualityInfoChoiceAdapter(ItemInfoBean item, boolean edit) {
        super(R.layout.item_info_choice, item.getList());
        mItem = item;
        mEdit = edit;
    }

    public void updateList(ItemInfoBean newItem, boolean edit) {
        this.mItem = newItem;
        this.mEdit = edit;
        // Cleared because it points into rows that were bound for the previous item.
        this.preCheckBox = null;
        super.updateList(newItem.getList(), false);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvContent = helper.getView(R.id.item_text);
        tvContent.setText(item);
        tvContent.setEnabled(mEdit);

        boolean isSubmit = mItem.isSingleSelected();
        CheckBox cbLogin = helper.getView(R.id.item_check_box);
        CheckBox cbRadio = helper.getView(R.id.item_check_radio);
        if (isSubmit) {
            cbLogin.setVisibility(View.GONE);
            cbRadio.setVisibility(View.VISIBLE);

            // From here on, cbLogin is whichever box is visible for this row.
            cbLogin = cbRadio;
        } else {
            cbLogin.setVisibility(View.VISIBLE);
            cbRadio.setVisibility(View.GONE);
        }
        cbLogin.setEnabled(mEdit);

        boolean isSelected = isSelected(item);
        if (isSelected && isSubmit) {
            preCheckBox = cbLogin;
        }
        cbLogin.setChecked(isSelected);

        if (mEdit) {
            CheckBox finalCbLogin = cbLogin;
            helper.itemView.setOnClickListener(v -> {
                boolean checked = updateCheck(item);
                finalCbLogin.setChecked(checked);
                if (isSubmit) {
                    if (checked) {
                        if (preCheckBox != null) {
                            preCheckBox.setChecked(false);
                        }
                        preCheckBox = finalCbLogin;
                    } else {
                        preCheckBox = null;
                    }
                }
            });
        }
        // Turning clickability off also blocks recycled rows that still hold a listener from an
        // earlier edit-mode bind.
        helper.itemView.setClickable(mEdit);
    }

    private boolean updateCheck(String item) {
        String options = mItem.getOptions();
        boolean result = false;
        if (TextUtils.isEmpty(options)) {
            mItem.setOptions(item);
            result = true;
        } else {
            // Wrapping both sides in commas makes the match whole-entry, so options "AB" does not
            // match item "A".
            if (("," + options + ",").contains("," + item + ",")) {
                if (mItem.isSingleSelected()) {
                    mItem.setOptions("");
                } else {
                    // Example: options "A,B,C" with item "B" rebuilds to "A,C". Every entry equal
                    // to the item is dropped.
                    String[] split = options.split(",");
                    if (split.length == 1) {
                        mItem.setOptions("");
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (String opt : split) {
                            if (!TextUtils.equals(opt, item)) {
                                if (buffer.length() > 0) {
                                    buffer.append(",");
                                }
                                buffer.append(opt);
                            }
                        }
                        mItem.setOptions(buffer.toString());
                    }
                }
            } else {
                // Example: options "A" with item "B" gives "B" when single-select and "A,B"
                // otherwise.
                if (mItem.isSingleSelected()) {
                    mItem.setOptions(item);
                } else {
                    mItem.setOptions(options + "," + item);
                }
                result = true;
            }
        }
        // True means the item is now selected; false means it was just removed.
        return result;
    }

    public boolean isSelected(String content) {
        boolean result = false;
        String options = mItem.getOptions();
        if (!TextUtils.isEmpty(options)) {
            result = ("," + options + ",").contains("," + content + ",");
        }
        return result;
    }
}
