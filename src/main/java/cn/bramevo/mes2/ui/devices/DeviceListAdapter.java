/*
 * Binds each device of a tree list to one row. With multiple choice on, the row shows a check box
 * and clicking it toggles the device in a shared selection list; otherwise a click hands the
 * device to the listener. Rows of devices with children get an icon that expands or collapses them
 * in place. The detail control opens DeviceDetailActivity, and the left padding grows with the
 * device's tree level.
 */
package cn.bramevo.mes2.ui.devices;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.aj.library.utils.DimensUtils;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BLoadingMultiItemQuickAdapter<SimpleDeviceInfoBean> {
    private boolean mMultiple = false;
    private ArrayList<SimpleDeviceInfoBean> mChoices;
    private int mPaddingLeft = (int) DimensUtils.dp2px(25);

    public DeviceListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * Turns on multiple-choice mode for all rows. The list is kept by reference, so row clicks add
     * to and remove from the caller's own list.
     */
    public void setMultipleChoice(ArrayList<SimpleDeviceInfoBean> choices) {
        this.mMultiple = true;
        this.mChoices = choices;
        notifyDataSetChanged();
    }

    /**
     * This is a linear scan using equals, and a null or empty selection counts as nothing chosen.
     */
    private boolean isChoice(SimpleDeviceInfoBean device) {
        if (mChoices != null && mChoices.size() > 0) {
            for (SimpleDeviceInfoBean item : mChoices) {
                if (device.equals(item)) return true;
            }
        }
        return false;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, SimpleDeviceInfoBean choice) {
        CheckBox checkBox = holder.getView(R.id.cb_select_tree);
        View checkRoot = holder.getView(R.id.check_root);
        if (this.mMultiple) {
            boolean choosed = isChoice(choice);
            checkBox.setChecked(choosed);
            // toggle the item in the selection list
            checkRoot.setOnClickListener(v -> {
                // choosed was captured when the row was bound. The full refresh afterwards rebinds
                // the rows, so the captured value matches the list again before the next click.
                if (!choosed) mChoices.add(choice);
                else mChoices.remove(choice);
                notifyDataSetChanged();
            });
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkRoot.setOnClickListener(v -> {
                // Without a listener, a click in single-choice mode does nothing.
                if (listener != null) listener.select(choice);
            });
            checkBox.setVisibility(View.GONE);
        }

        ImageView icon = holder.getView(R.id.icon);
        List<SimpleDeviceInfoBean> subItems = choice.getSubItems();
        // Null or empty children hide the icon with INVISIBLE rather than GONE, which keeps the
        // icon's space in the row.
        if (subItems != null && subItems.size() != 0) {
            icon.setImageResource(choice.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(v -> {
                // The position is read at click time, not bind time, because rows shift after
                // expanding or collapsing. The icon is then redrawn from the new isExpanded state.
                int p = holder.getAdjustPosition();
                if (choice.isExpanded()) collapse(p, false);
                else expand(p, false);
                icon.setImageResource(choice.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand);
            });
        } else {
            icon.setVisibility(View.INVISIBLE);
        }

        // The left padding set below is level × 25 dp, and 3 px on the other sides; for example,
        // level 2 gives 50 dp.
        holder.setText(R.id.id_treenode_label, choice.getName());
        holder.getView(R.id.id_treenode_detal).setOnClickListener(v -> DeviceDetailActivity.start(mContext, choice.getId()));
        // indent by tree level
        holder.itemView.setPadding(choice.getLevel() * mPaddingLeft, 3, 3, 3);
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_tree_list;
    }
}
