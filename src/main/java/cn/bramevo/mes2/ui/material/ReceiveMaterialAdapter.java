/*
 * Binds each material row of a receive-material list to its item layout and writes the counts
 * typed into rows back onto the row's MaterialEntry. The initiate flag, the edit flag and the
 * shared device name together decide which fields are editable. Taps on device, material, WBS and
 * scan are forwarded to an optional ReceiveMaterialListener. setEditModel and setDeviceName change
 * the shared state and rebind rows, and addData stamps new entries with the current device name.
 */
package cn.bramevo.mes2.ui.material;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BQuickAdapter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReceiveMaterialAdapter extends BQuickAdapter<MaterialEntry> {
    /**
     * Starts true, so rows are editable until setEditModel(false) is called.
     */
    private boolean editModel = true;
    /**
     * Shared device name; once non-empty it locks the per-row device and scan controls.
     */
    private String strDeviceName;
    /**
     * 所有item的共同参数
     */
    private boolean mInitiate;
    private ReceiveMaterialListener materialListener;

    public ReceiveMaterialAdapter(List<MaterialEntry> data, boolean initiate) {
        super(R.layout.item_receive_material, data);
        this.mInitiate = initiate;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaterialEntry data) {
        // Example: initiating and editing with no shared device gives notDistribution true and
        // isDistribution false, so scan and device choice are offered; setting any device name
        // flips isDistribution to true.
        boolean notDistribution = mInitiate && editModel;
        boolean isDistribution = !(TextUtils.isEmpty(strDeviceName) && notDistribution);

        View delete = baseViewHolder.getView(R.id.item_delete);
        if (mInitiate) {
            // Uses the adjusted position at click time rather than a bound index, so the row
            // removed is the one currently shown.
            delete.setOnClickListener(v -> remove(baseViewHolder.getAdjustPosition()));
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.INVISIBLE);
        }

        View scan = baseViewHolder.getView(R.id.item_scan);
        if (isDistribution) {
            scan.setVisibility(View.GONE);
        } else {
            scan.setVisibility(View.VISIBLE);
            scan.setOnClickListener(v -> {
                // The listener is optional; with none set, the tap does nothing.
                if (materialListener != null) {
                    materialListener.scan(data);
                }
            });
        }

        TextView textView = baseViewHolder.getView(R.id.item_device_name);
        textView.setText(data.getEquipment());
        textView.setEnabled(!isDistribution);
        textView.setOnClickListener(v -> {
            if (materialListener != null) {
                materialListener.choiceDevice(data);
            }
        });

        textView = baseViewHolder.getView(R.id.item_material_name);
        textView.setText(data.getMaterial());
        textView.setEnabled(notDistribution);
        textView.setOnClickListener(v -> {
            if (materialListener != null) {
                materialListener.choiceMaterial(data);
            }
        });

        textView = baseViewHolder.getView(R.id.item_wbs_name);
        textView.setText(data.getWbsElement());
        // WBS depends only on the initiate flag, so it stays enabled even when editing is off.
        textView.setEnabled(mInitiate);
        textView.setOnClickListener(v -> {
            if (materialListener != null) {
                materialListener.choiceWbs(data);
            }
        });

        baseViewHolder.setText(R.id.item_address, data.getStockLocation())
                .setText(R.id.item_available, data.getAvailable())
                .setText(R.id.item_unit, data.getUnit())
                .setText(R.id.item_unit_price, data.getUnitPrice());

        TextWatcherImp textWatcher;
        EditText receiveView = baseViewHolder.getView(R.id.item_receive_count);
        EditText ratifyView = baseViewHolder.getView(R.id.item_ratify_count);
        if (mInitiate) {
            ratifyView.setText("-");
            ratifyView.setEnabled(false);
            // Receive count can only be typed once a material has been chosen for the row.
            receiveView.setEnabled(!TextUtils.isEmpty(data.getMaterial()));
            textWatcher = null;
            // A recycled view still carries the watcher from its previous row; removing it before
            // setText stops that watcher firing and writing this text into the old row's entry.
            Object tag = receiveView.getTag();
            if (tag != null && tag instanceof TextWatcherImp) {
                receiveView.removeTextChangedListener((TextWatcherImp) tag);
            }
            receiveView.setText(data.getReceivedCount());
            if (editModel) {
                textWatcher = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        String editText = Tool.getEditText(receiveView, editable, 3);
                        // Example: with available "10", typing "12" resets the text to "10";
                        // setText fires this watcher again, but 10 is not greater than 10, so it
                        // stops and stores "10".
                        if (StringUtils.toDouble(editText) > StringUtils.toDouble(data.getAvailable())) {
                            editText = data.getAvailable();
                            receiveView.setText(editText);
                        }
                        data.setReceivedCount(editText);
                    }
                };
                // The watcher is kept in the view's tag so the next bind of this view can detach
                // it.
                receiveView.setTag(textWatcher);
            }
            if (textWatcher != null) {
                receiveView.addTextChangedListener(textWatcher);
            }
        } else {
            // Outside initiate mode the received count is shown read-only and only the approval
            // count can be edited.
            receiveView.setText(data.getReceivedCount());
            receiveView.setEnabled(false);
            ratifyView.setEnabled(editModel);
            textWatcher = null;
            Object tag = ratifyView.getTag();
            if (tag != null && tag instanceof TextWatcherImp) {
                ratifyView.removeTextChangedListener((TextWatcherImp) tag);
            }
            ratifyView.setText(data.getApprovalCount());
            if (editModel) {
                textWatcher = new TextWatcherImp() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        String editText = Tool.getEditText(ratifyView, editable, 3);
                        // Approval count is capped by the available quantity the same way as the
                        // received count.
                        if (StringUtils.toDouble(editText) > StringUtils.toDouble(data.getAvailable())) {
                            editText = data.getAvailable();
                            ratifyView.setText(editText);
                        }
                        data.setApprovalCount(editText);
                    }
                };
                ratifyView.setTag(textWatcher);
            }

            if (textWatcher != null) {
                ratifyView.addTextChangedListener(textWatcher);
            }
        }


    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        // Rebinds every row so editability and watchers follow the new mode.
        notifyDataSetChanged();
    }

    /**
     * The name is stored even when the list is empty, so rows added later through addData still
     * receive it.
     */
    public void setDeviceName(String deviceName) {
        this.strDeviceName = deviceName;
        List<MaterialEntry> data = getData();
        if (data != null && data.size() > 0) {
            for (MaterialEntry entry : data) {
                // Overwrites the equipment of every existing entry, discarding any per-row device
                // choice.
                entry.setEquipment(deviceName);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(MaterialEntry data) {
        // Each new entry takes the current shared device name before insertion, which may still be
        // null if none was set.
        data.setEquipment(strDeviceName);
        super.addData(data);
    }

    public void setReceiveMaterialListener(ReceiveMaterialListener materialListener) {
        this.materialListener = materialListener;
    }
}
