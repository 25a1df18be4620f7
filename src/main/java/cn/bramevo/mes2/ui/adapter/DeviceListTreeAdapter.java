/*
 * Shows tree nodes whose beans are SimpleDeviceInfoBean, and each row has a detail link that opens
 * DeviceDetailActivity for that device. By default a tap on a row is sent to the listener from
 * setListener. After setMultipleChoice, a tap instead adds the device to or removes it from the
 * caller's selection list, then rebinds every row so the checkboxes match that list. The selection
 * list is the one shared piece of state between binding and the click handlers.
 */
package cn.bramevo.mes2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.impl.OnItemClickListener;
import cn.bramevo.mes2.ui.devices.DeviceDetailActivity;
import cn.bramevo.mes2.widget.treelist.Node;
import cn.bramevo.mes2.widget.treelist.TreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceListTreeAdapter extends TreeRecyclerAdapter {

    // 设置是否多选，默认单选
    private boolean mMultiple = false;


    /**
     * Passes the node list and expand level unchanged to the tree base class.
     */
    public DeviceListTreeAdapter(Context context, List<Node> datas, int defaultExpandLevel) {
        super(context, datas, defaultExpandLevel);

    }

    public DeviceListTreeAdapter(Context context, List<Node> datas, int defaultExpandLevel, int icon_expand,
                                 int icon_nothing) {
        super(context, datas, defaultExpandLevel, icon_expand, icon_nothing);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_list, viewGroup,
                false);
        return new MyHoder(view);
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        MyHoder hoder = (MyHoder) holder;

        SimpleDeviceInfoBean itemBean = (SimpleDeviceInfoBean) node.bean;
        if (mMultiple) {
            // The selection state is read once per bind and captured by the click listener. It
            // stays current because each toggle calls notifyDataSetChanged, which rebinds the row
            // and reads it again.
            boolean choice = isChoice(itemBean);
            if (choice) {
                hoder.cb.setChecked(true);
            } else {
                hoder.cb.setChecked(false);
            }
            hoder.checkRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: an unselected device is added, the rebind finds it through
                    // isChoice, and the box shows checked; the next tap removes it.
                    if (choice) {
                        mChoices.remove(itemBean);
                    } else {
                        mChoices.add(itemBean);
                    }
                    notifyDataSetChanged();
                }
            });
            hoder.cb.setVisibility(View.VISIBLE);
        } else {
            hoder.checkRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single mode the tap reports the bean and the position captured at bind
                    // time.
                    if (mListener != null) {
                        mListener.onItemClick(itemBean, position);
                    }
                }
            });
            hoder.cb.setVisibility(View.GONE);
        }
        // An icon of -1 means the node has nothing to show; INVISIBLE still keeps the icon's
        // space, so labels stay aligned.
        if (node.getIcon() == -1) {
            hoder.icon.setVisibility(View.INVISIBLE);
        } else {
            hoder.icon.setVisibility(View.VISIBLE);
            hoder.icon.setImageResource(node.getIcon());
        }
        hoder.label.setText(node.getName());
        hoder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail link works in both modes and passes only the device id.
                DeviceDetailActivity.start(mContext, itemBean.getId());
            }
        });
    }

    /**
     * Scans the list with equals, so what counts as selected depends on SimpleDeviceInfoBean's
     * equals, not on object identity.
     */
    private boolean isChoice(SimpleDeviceInfoBean bean) {
        if (mChoices != null && mChoices.size() > 0) {
            for (SimpleDeviceInfoBean item : mChoices) {
                if (bean.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The caller's own list is kept, not a copy, so the caller sees each add and remove directly.
     */
    private ArrayList<SimpleDeviceInfoBean> mChoices;

    /**
     * Switches to multiple-choice mode and rebinds all rows so the checkboxes appear with their
     * current state.
     */
    public void setMultipleChoice(ArrayList<SimpleDeviceInfoBean> choices) {
        this.mMultiple = true;
        this.mChoices = choices;
        notifyDataSetChanged();
    }

    private OnItemClickListener<SimpleDeviceInfoBean> mListener;

    /**
     * Used only while multiple-choice mode is off.
     */
    public void setListener(OnItemClickListener<SimpleDeviceInfoBean> listener) {
        this.mListener = listener;
    }

    class MyHoder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView label;
        public CheckBox cb;
        public View checkRootView;
        public TextView detail;

        public MyHoder(View view) {
            super(view);
            checkRootView = view.findViewById(R.id.check_root);
            cb = view.findViewById(R.id.cb_select_tree);
            label = view.findViewById(R.id.id_treenode_label);
            icon = view.findViewById(R.id.icon);
            detail = view.findViewById(R.id.id_treenode_detal);
        }
    }
}
