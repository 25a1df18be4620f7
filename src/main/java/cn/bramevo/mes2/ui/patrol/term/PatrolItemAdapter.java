/*
 * Binds each inspection item of the edit screen to a row and writes what the user enters directly
 * back into the item bean. Choice items get a nested list of options, value and text items get an
 * edit field with a text watcher, and point items get a read-only field plus a button that passes
 * the item to the listener set by the activity. Input is allowed only when the item needs work and
 * the adapter was built in edit mode. Since rows are recycled, each bind resets visibility and
 * swaps out the helpers stored in view tags.
 */
package cn.bramevo.mes2.ui.patrol.term;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.PatrolTermItemBean;
import cn.bramevo.mes2.ui.adapter.EditChoiceAdapter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PatrolItemAdapter extends BLoadingMultiItemQuickAdapter<PatrolTermItemBean> {
    private boolean mWarning;
    /**
     * Set once from the constructor; combined with each item's needExec to decide whether a row
     * accepts input.
     */
    private boolean mEditModel;

    public PatrolItemAdapter(List<MultiItemEntity> data, boolean model) {
        super(data);
        mEditModel = model;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, PatrolTermItemBean item) {
        helper.setText(R.id.item_inspection_name, item.getSpotCheckName())
                .setText(R.id.item_inspection_type, item.getSpotCheckType())
                .setText(R.id.item_device_name, item.getEquipment());
        // Each branch hides the other kind's views, because a recycled row may last have shown a
        // different kind of item.
        if (item.isChoice()) {
            helper.setGone(R.id.item_value_group, false)
                    .setGone(R.id.item_get_value, false)
                    .setGone(R.id.item_value, false);
            helper.setText(R.id.item_value_temp, "选项：");
            convertChoice(helper, item);

        } else {
            helper.setGone(R.id.item_rlv, false);
            convertValue(helper, item);
        }
    }

    private void convertChoice(BaseViewHolder helper, PatrolTermItemBean item) {
        boolean editable = item.needExec() && mEditModel;
        RecyclerView rlv = helper.getView(R.id.item_rlv);
        rlv.setVisibility(View.VISIBLE);
        // The option adapter is kept in the RecyclerView's tag, so a recycled row reuses it and
        // only swaps in this item's options, edit mode, single flag and current choice.
        Object object = rlv.getTag();
        EditChoiceAdapter adapter;
        if (object == null || !(object instanceof EditChoiceAdapter)) {
            adapter = new EditChoiceAdapter(item.getList(), editable, item.isSingle(), item.getChoice());
            rlv.setLayoutManager(new LinearLayoutManager(mContext));
            rlv.setAdapter(adapter);
            rlv.setTag(adapter);
        } else {
            adapter = (EditChoiceAdapter) object;
            adapter.updateList(item.getList(), editable, item.isSingle(), item.getChoice());
        }
        // The listener is set on every bind so selections go to the item now shown, not to the one
        // the row held before.
        adapter.setListener(choice -> {
            item.setChoice(choice);
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_edit_patrol;
    }

    private void convertValue(BaseViewHolder helper, PatrolTermItemBean item) {
        boolean editable = item.needExec() && mEditModel;
        EditText editText = helper.getView(R.id.item_value);
        editText.setVisibility(View.VISIBLE);
        if (item.isValue()) {
            editText.setSingleLine(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            helper.setText(R.id.item_value_temp, "数值：");
            helper.setText(R.id.item_max_value, item.getUpLimit())
                    .setText(R.id.item_min_value, item.getLowLimit())
                    .setText(R.id.item_value_unit, item.getUnit())
                    .setGone(R.id.item_value_group, true)
                    .setGone(R.id.item_get_value, false);
            // The previous watcher is taken off before setText; otherwise filling in this item's
            // value would fire it and write into the item the row showed before.
            Object object = editText.getTag();
            if (object != null && object instanceof TextWatcherImp) {
                editText.removeTextChangedListener((TextWatcherImp) object);
            }
            editText.setText(item.getChoice());
            editText.setEnabled(editable);
            // A watcher is added only in edit mode; read-only rows keep the old, already removed
            // watcher in the tag, and removing it again on a later bind does nothing.
            if (editable) {
                TextWatcherImp patrolTermFullItemBeanTextWatcherImp = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Every change is stored as the choice, so the bean always holds the
                        // latest entry when submit reads it.
                        String value = Tool.getEditText(editText, s, 3);
                        item.setChoice(value);
                    }
                };
                editText.setTag(patrolTermFullItemBeanTextWatcherImp);
                editText.addTextChangedListener(patrolTermFullItemBeanTextWatcherImp);
            }
        } else if (item.isText()) {
            helper.setText(R.id.item_value_temp, "内容：");
            editText.setEnabled(editable);
            editText.setSingleLine(false);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            Object object = editText.getTag();
            if (object != null && object instanceof TextWatcherImp) {
                editText.removeTextChangedListener((TextWatcherImp) object);
            }
            editText.setText(item.getChoice());
            if (editable) {
                TextWatcherImp patrolTermFullItemBeanTextWatcherImp = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String value = Tool.getEditText(editText, s, 3);
                        item.setChoice(value);
                    }
                };
                editText.setTag(patrolTermFullItemBeanTextWatcherImp);
                editText.addTextChangedListener(patrolTermFullItemBeanTextWatcherImp);
            }
            helper.setGone(R.id.item_value_group, false)
                    .setGone(R.id.item_get_value, false);
        } else if (item.isPoint()) {
            helper.setText(R.id.item_value_temp, "数值：");
            editText.setEnabled(false);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setSingleLine(true);
            Object object = editText.getTag();
            if (object != null && object instanceof TextWatcherImp) {
                editText.removeTextChangedListener((TextWatcherImp) object);
            }
            editText.setText(item.getChoice());
            helper.setVisible(R.id.item_get_value, editable).setGone(R.id.item_value_group, false);
            // The click listener is replaced on every bind so it refers to the item currently
            // shown.
            helper.getView(R.id.item_get_value).setOnClickListener(view -> {
                if (listener != null) {
                    listener.select(item);
                }
            });
        }
    }
}
