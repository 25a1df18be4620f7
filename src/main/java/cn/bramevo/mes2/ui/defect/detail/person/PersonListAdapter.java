/*
 * Shows staff members, each with a checkbox, and keeps the names of checked people in choices,
 * seeded from the list passed to the constructor. A row counts as checked when its name appears in
 * choices. Tapping a row flips its checkbox and adds or removes that name, so the list stays in
 * step with what is shown.
 */
package cn.bramevo.mes2.ui.defect.detail.person;

import android.widget.CheckBox;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.StaffBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonListAdapter extends BLoadingMultiItemQuickAdapter<StaffBean> {
    /**
     * getChoices returns this same list, so callers see later toggles.
     */
    private ArrayList<String> choices = new ArrayList<>();

    public PersonListAdapter(List<MultiItemEntity> data, ArrayList<String> chioce) {
        super(data);
        // The names are copied into choices, so later toggles leave the caller's list unchanged; a
        // null or empty list leaves choices empty.
        if (chioce!=null && chioce.size()>0){
            choices.clear();
            choices.addAll(chioce);
        }

    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_choice;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, StaffBean s) {
        helper.setText(R.id.item_name,s.getName());
        boolean choice = isChoice(s);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(choice);
        helper.itemView.setOnClickListener(v->{
            // The current checkbox state decides the action. For example, tapping a checked row
            // for A removes the first "A" from choices and unchecks the box.
            boolean checked = checkBox.isChecked();
            if (checked){
                choices.remove(s.getName());
            }else {
                choices.add(s.getName());
            }
            checkBox.setChecked(!checked);
        });
    }

    private boolean isChoice(StaffBean bean){
        if (bean==null){
            return false;
        }
        // Matches by name equality, so a staff member whose name is null never shows as checked.
        if (choices.size()>0) {
            for (String s : choices) {
                if (s.equals(bean.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }
}
