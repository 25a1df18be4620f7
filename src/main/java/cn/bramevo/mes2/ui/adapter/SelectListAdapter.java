/*
 * Shows IFilter items as a checkbox list, labelled by getLabel, and tracks which ones are
 * selected. Selection starts as a copy of the choices passed in, and each tap on a row toggles the
 * item in that copy and flips its checkbox. getChoices returns the live selection list.
 */
package cn.bramevo.mes2.ui.adapter;

import android.widget.CheckBox;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.IFilter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter<F extends IFilter> extends BLoadingMultiItemQuickAdapter<F> {

    /**
     * The adapter owns this list, so taps never change the list the caller passed in.
     */
    private ArrayList<F> choices = new ArrayList<>();


    public SelectListAdapter(List<MultiItemEntity> data, List<F> mChoices) {
        super(data);
        // With null or empty choices, nothing starts selected.
        if (mChoices != null && mChoices.size() > 0) {
            choices.clear();
            choices.addAll(mChoices);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder helper, F item) {
        helper.setText(R.id.item_name, item.getLabel());

        boolean choice = isChoice(item);
        CheckBox cb = helper.getView(R.id.checkbox);
        cb.setChecked(choice);

        // The toggle reads the checkbox's current state instead of a value captured at bind time,
        // so repeated taps stay in step without a rebind.
        helper.itemView.setOnClickListener(v -> {
            boolean checked = cb.isChecked();
            if (checked) {
                // remove uses equals and drops only the first equal entry.
                choices.remove(item);
            } else {
                choices.add(item);
            }
            cb.setChecked(!checked);
        });
    }

    private boolean isChoice(F bean) {
        if (bean == null) {
            return false;
        } else {
            // indexOf matches by equals, and a null item never counts as selected.
            return (choices.size() > 0) && choices.indexOf(bean) > -1;
        }
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public ArrayList<F> getChoices() {
        return choices;
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_choice;
    }

}
