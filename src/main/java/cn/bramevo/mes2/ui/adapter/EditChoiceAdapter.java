/*
 * Shows a list of string options as checkable rows and keeps the current selection as one
 * comma-joined string. In single mode each row uses its radio box, and the adapter remembers the
 * checked box so it can uncheck it when another row is picked; in multi mode the check box is
 * used. When editing is on, a click rewrites the selection string through updateChecked, syncs the
 * boxes, then hands the whole string to the listener if one is set.
 */
package cn.bramevo.mes2.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class EditChoiceAdapter extends BQuickAdapter<String> {

    private boolean mIsSingle = false;
    private String mStrChoice;
    private boolean mEdit = false;

    /**
     * The radio box shown as checked in single mode, set while binding and on clicks.
     */
    private CheckBox preCheckBox;

    public EditChoiceAdapter(ArrayList<String> datas, boolean canEdit, boolean isSingle, String choiceStr) {
        super(R.layout.item_info_choice, datas);
        mEdit = canEdit;
        mIsSingle = isSingle;
        mStrChoice = choiceStr;
    }

    public void updateList(ArrayList<String> datas, boolean canEdit, boolean isSingle, String choiceStr) {
        this.mEdit = canEdit;
        mIsSingle = isSingle;
        mStrChoice = choiceStr;
        // Cleared because the views bound for the old data no longer match the new selection.
        preCheckBox = null;
        super.updateList(datas, false);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView tv = baseViewHolder.getView(R.id.item_text);
        tv.setText(s);
        tv.setEnabled(mEdit);
        CheckBox choiceBox = baseViewHolder.getView(R.id.item_check_box);
        CheckBox radioBox = baseViewHolder.getView(R.id.item_check_radio);
        if (mIsSingle) {
            choiceBox.setVisibility(View.GONE);
            radioBox.setVisibility(View.VISIBLE);
            // From here on the radio box stands in for the check box, so the rest of the binding
            // works the same in both modes.
            choiceBox = radioBox;
        } else {
            choiceBox.setVisibility(View.VISIBLE);
            radioBox.setVisibility(View.GONE);
        }
        choiceBox.setEnabled(mEdit);
        boolean selected = isSelected(s);
        // Recording the selected box while binding lets a click on another row uncheck it.
        if (selected && mIsSingle) {
            preCheckBox = choiceBox;
        }
        choiceBox.setChecked(selected);

        if (mEdit) {
            CheckBox box = choiceBox;
            baseViewHolder.itemView.setOnClickListener(
                    v -> {
                        boolean updateChecked = updateChecked(s);
                        box.setChecked(updateChecked);
                        if (mIsSingle) {
                            if (updateChecked) {

                                if (preCheckBox != null) {
                                    preCheckBox.setChecked(false);
                                }
                                preCheckBox = box;
                            } else {
                                preCheckBox = null;
                            }
                        }
                        if (listener != null) {
                            listener.select(mStrChoice);
                        }
                    }
            );
        }
        baseViewHolder.itemView.setClickable(mEdit);
    }

    private boolean updateChecked(String label) {
        // With nothing selected, the clicked label becomes the only choice and its box ends up
        // checked.
        if (TextUtils.isEmpty(mStrChoice)) {
            mStrChoice = label;
            return true;
        } else if (isSelected(label)) {
            if (mIsSingle) {
                mStrChoice = "";
            } else {
                // Removes one entry, e.g. "A,B,C" with label "B" rebuilds as "A,C"; a single entry
                // means the label was the whole selection.
                String[] split = mStrChoice.split(",");
                if (split.length == 1) {
                    mStrChoice = "";
                } else {
                    StringBuffer buffer = new StringBuffer();
                    for (String item : split) {
                        if (!TextUtils.equals(item, label)) {
                            if (buffer.length() > 0) {
                                buffer.append(",");
                            }
                            buffer.append(item);
                        }
                    }
                    mStrChoice = buffer.toString();
                }
            }

            // False tells the click handler that the row is now unchecked.
            return false;
        } else {
            if (mIsSingle) {
                mStrChoice = label;
            } else {
                // Adds to the list, e.g. "A" plus "C" gives "A,C".
                mStrChoice = mStrChoice + "," + label;
            }
            return true;
        }
    }

    public boolean isSelected(String value) {
        if (TextUtils.isEmpty(mStrChoice)) {
            return false;
        } else {
            // Compares whole comma-separated items, so "A" is not counted as selected when the
            // string is "AB,C".
            return TextUtils.equals(mStrChoice, value) || Arrays.asList(mStrChoice.split(",")).contains(value);
        }
    }
}
