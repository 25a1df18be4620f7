/*
 * Binds each requested material line to a list row in one of two modes, fixed at construction.
 * When a request is being created, rows can be deleted, the received count is typed, and material,
 * WBS, property and device are chosen through ReceiveMaterialListener callbacks. Otherwise those
 * fields are read-only and only the approval count can be edited. A device chosen for the page is
 * copied onto every line, including lines added later. Typed counts are written straight back to
 * the MaterialEntry and capped at the line's available quantity.
 */
package cn.bramevo.mes2.ui.material.receive;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReceiveMaterialAdapter extends BQuickAdapter<MaterialEntry> {
    /**
     * When false, both count fields are read-only in either mode; setEditModel redraws every row.
     */
    private boolean editModel = true;
    private DeviceInfoBean deviceInfoBean;
    private ReceiveMaterialListener materialListener;
    /**
     * Shows or hides the device and property block on every row.
     */
    private boolean mShowDevice = true;
    /**
     * True while a request is being created, false while one is viewed or approved.
     */
    private boolean mInitiate;

    public ReceiveMaterialAdapter(List<MaterialEntry> data, boolean initiate) {
        super(R.layout.item_receive_material, data);
        this.mInitiate = initiate;
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialEntry item) {
//        防止点击时拿到错误的position
        if (this.mInitiate) {
            View deleteView = holder.getView(R.id.item_delete);
            deleteView.setOnClickListener(v -> {
                this.remove(holder.getAdjustPosition());
            });
            deleteView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the delete button's space in the row layout.
            holder.getView(R.id.item_delete).setVisibility(View.INVISIBLE);
        }
        View deviceRootView = holder.getView(R.id.item_device_root);
        View scanView = holder.getView(R.id.item_scan);
        // Example: when a request is being viewed, a line with no equipment hides the block, while
        // a line with equipment shows it read-only.
        boolean showDevice = mShowDevice && (this.mInitiate || !TextUtils.isEmpty(item.getEquipment()));
        if (showDevice) {
            // The device is locked once a page-level device is set, or when not creating a
            // request; scan is hidden only then. While creating with no page device, scan shows
            // and the name stays tappable so each line can pick its own device.
            boolean enableDevice = deviceInfoBean != null || !mInitiate;
            if (enableDevice) {
                scanView.setVisibility(View.GONE);
            } else {
                scanView.setVisibility(View.VISIBLE);
                scanView.setOnClickListener(v -> {
                    if (this.materialListener != null) {
                        this.materialListener.scan(item);
                    }
                });
            }
            TextView deviceNameView = holder.getView(R.id.item_device_name);
            deviceNameView.setText(item.getEquipment());
            deviceNameView.setEnabled(!enableDevice);
            // Click listeners are attached on every bind; setEnabled(false) is what keeps locked
            // fields from responding.
            deviceNameView.setOnClickListener(v -> {
                if (this.materialListener != null) {
                    this.materialListener.choiceDevice(item);
                }
            });
            TextView propertyNameView = holder.getView(R.id.item_property_name);
            propertyNameView.setText(item.getPropertyName());
            propertyNameView.setEnabled(mInitiate);
            propertyNameView.setOnClickListener(v -> {
                if (this.materialListener != null) {
                    this.materialListener.choiceProperty(item);
                }
            });
            deviceRootView.setVisibility(View.VISIBLE);
        } else {
            // Scan is hidden as well, since it sits outside the device block.
            scanView.setVisibility(View.GONE);
            deviceRootView.setVisibility(View.GONE);
        }

        TextView materialNameView = holder.getView(R.id.item_material_name);
        materialNameView.setText(item.getMaterial());
        materialNameView.setEnabled(mInitiate);
        materialNameView.setOnClickListener(v -> {
            if (this.materialListener != null) {
                this.materialListener.choiceMaterial(item);
            }
        });

        TextView wbsNameView = holder.getView(R.id.item_wbs_name);
        wbsNameView.setText(item.getWbsElement());
        wbsNameView.setEnabled(mInitiate);
        wbsNameView.setOnClickListener(v -> {
            if (this.materialListener != null) {
                this.materialListener.choiceWbs(item);
            }
        });

        // These four values are display-only in both modes.
        holder
                .setText(R.id.item_address, item.getStockLocation())
                .setText(R.id.item_available, item.getAvailable())
                .setText(R.id.item_unit, item.getUnit())
                .setText(R.id.item_unit_price, item.getUnitPrice());
        EditText receiveView = holder.getView(R.id.item_receive_count);
        EditText ratifyView = holder.getView(R.id.item_ratify_count);
        if (mInitiate) {
            ratifyView.setText("-");
            ratifyView.setEnabled(false);
            // The received count becomes editable only after a material is chosen.
            receiveView.setEnabled(!TextUtils.isEmpty(item.getMaterial()) && editModel);
            // Rows are recycled. The watcher left by an earlier binding is removed before setText;
            // otherwise setText would fire it and write this count into the earlier item, and
            // watchers would pile up.
            Object tag = receiveView.getTag();
            if (tag != null && tag instanceof TextWatcherImp) {
                receiveView.removeTextChangedListener((TextWatcherImp) tag);
            }
            receiveView.setText(item.getReceivedCount());
            if (editModel) {
                TextWatcherImp textWatcherImp = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String receiveCount = Tool.getEditText(receiveView, s, 3);
//                        拿去实际大于可用，自动修改为可用
                        double inputCount = StringUtils.toDouble(receiveCount);
                        double availableCount = StringUtils.toDouble(item.getAvailable());
                        // Example: available "10", typed "12": the field resets to "10" and the
                        // item stores "10". That setText calls this watcher again with "10", which
                        // passes the check.
                        if (inputCount > availableCount) {
                            receiveCount = item.getAvailable();
                            receiveView.setText(receiveCount);
                        }
                        // The count is stored as the field's text after any capping.
                        item.setReceivedCount(receiveCount);
                    }
                };
                receiveView.setTag(textWatcherImp);
                receiveView.addTextChangedListener(textWatcherImp);
            }
        } else {
            // When not creating a request, the received count is fixed. The approval count gets
            // the same watcher swap and the same cap at the available quantity.
            receiveView.setText(item.getReceivedCount());
            receiveView.setEnabled(false);
            ratifyView.setEnabled(editModel);
            Object tag = ratifyView.getTag();
            if (tag != null && tag instanceof TextWatcherImp) {
                ratifyView.removeTextChangedListener((TextWatcherImp) tag);
            }
            ratifyView.setText(item.getApprovalCount());
            if (editModel) {
                TextWatcherImp textWatcherImp = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String ratifyCount = Tool.getEditText(ratifyView, s, 3);
                        //                        拿去实际大于可用，自动修改为可用
                        double inputCount = StringUtils.toDouble(ratifyCount);
                        double availableCount = StringUtils.toDouble(item.getAvailable());
                        if (inputCount > availableCount) {
                            ratifyCount = item.getAvailable();
                            ratifyView.setText(ratifyCount);
                        }
                        item.setApprovalCount(ratifyCount);
                    }
                };
                ratifyView.setTag(textWatcherImp);
                ratifyView.addTextChangedListener(textWatcherImp);
            }
        }
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        // Every visible row is rebound so the new enabled state takes effect.
        this.notifyDataSetChanged();
    }


    public boolean isShowDevice() {
        return mShowDevice;
    }

    /**
     * The same value returns early; a real change resets the list to one blank line and clears the
     * page device, discarding all lines entered so far.
     */
    public void setShowDevice(boolean showDevice) {
        if (this.mShowDevice == showDevice) {
            return;
        }
        this.mShowDevice = showDevice;
        List<MaterialEntry> entries = this.getData();
        if (entries != null) {
            entries.clear();
        }
        entries.add(new MaterialEntry());
        setSelectedDevice(null);
    }


    /**
     * The same bean, which may be null, is set on every existing line and kept for lines added
     * later through addData; then all rows redraw.
     */
    public void setSelectedDevice(DeviceInfoBean infoBeanBeans) {
        this.deviceInfoBean = infoBeanBeans;
        List<MaterialEntry> entries = this.getData();
        if (entries != null && entries.size() > 0) {
            for (MaterialEntry entry : entries) {
                entry.setEquipment(infoBeanBeans);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void addData(MaterialEntry data) {
        // A new line takes the page device before it is inserted, so it matches the existing
        // lines.
        data.setEquipment(this.deviceInfoBean);
        super.addData(data);
    }

    /**
     * The listener may stay unset; each click handler then does nothing.
     */
    public void setReceiveMaterialListener(ReceiveMaterialListener materialListener) {
        this.materialListener = materialListener;
    }
}
