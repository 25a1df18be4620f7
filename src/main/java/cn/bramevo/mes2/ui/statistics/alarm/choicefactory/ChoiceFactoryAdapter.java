/*
 * Renders a checkable list of factories and keeps the user's picks in a list it owns, seeded from
 * a prior selection passed to the constructor. Each row's check state comes from matching its name
 * against that list. Tapping a row flips the checkbox and adds or removes the item, and callers
 * read the result through getChoices.
 */
package cn.bramevo.mes2.ui.statistics.alarm.choicefactory;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.FactoryBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFactoryAdapter extends BQuickAdapter<FactoryBean> {

    private ArrayList<FactoryBean> choices = new ArrayList<>();

    public ChoiceFactoryAdapter(List<FactoryBean> data, ArrayList<FactoryBean> temp) {
        super(R.layout.item_choice, data);
        if (temp != null && temp.size() > 0) {
            choices.addAll(temp);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FactoryBean item) {
        holder.setText(R.id.item_name, item.getName());

        boolean choice = isChoice(item);

        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(choice);

        // The checkbox's current state, not the list, decides whether to add or remove, so the two
        // stay in step only while every tap goes through this listener.
        holder.itemView.setOnClickListener(v -> {
            boolean check = checkBox.isChecked();
            if (check) {
                choices.remove(item);
            } else {
                choices.add(item);
            }
            checkBox.setChecked(!check);
        });
    }

    private boolean isChoice(FactoryBean item) {
        if (item == null) {
            return false;
        }
        if (choices.size() > 0) {
            for (FactoryBean choice : choices) {
                if (choice.getName().equals(item.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<FactoryBean> getChoices() {
        return choices;
    }
}
