/*
 * Drives a material receiving form in two modes: starting a new form when the intent carries no
 * FormJumpInfo, or showing a stored form for viewing or approval. getPresenter reads that extra
 * and sets mInitiate, which picks the presenter's load path and the adapter's edit mode; the
 * presenter then calls loadView to build the editable form or loadPage to show a stored one. Row
 * pickers (scan, device tree, material list, WBS list) first store the target row in tempEntry,
 * and onActivityResult or getJudgeProperty writes the picked value back into that row.
 * submitMaterial and agreeApply check the fields before handing the form to the presenter.
 */
package cn.bramevo.mes2.ui.material;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.FormDetailData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.DeviceBean;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.bean.MaterialReceiveFormBean;
import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.bean.WbsBean;
import cn.bramevo.mes2.databinding.ActivityMaterialReceivingBinding;
import cn.bramevo.mes2.ui.defect.choice.ChoiceDefectListActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.material.list.MaterialListActivity;
import cn.bramevo.mes2.ui.material.wbs.WbsListActivity;
import cn.bramevo.mes2.ui.scan.ScanResultActivity;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;
import java.util.List;

public class MaterialReceivingActivity extends ScanResultActivity<ActivityMaterialReceivingBinding, MaterialReceivingPresenter> implements IMaterialReceivingContract.IView, ReceiveMaterialListener {

    private ReceiveMaterialAdapter adapter;
    /**
     * The row waiting for a picker or scan result. Only one is tracked, so opening another picker
     * before the first returns moves the target to the newer row.
     */
    private MaterialEntry tempEntry;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Overwritten in getPresenter: true when no "data" extra was passed, meaning a new form is
     * being created.
     */
    private boolean mInitiate = true;
    /**
     * Set from the project spinner's default or from the user's choice; choiceWbs refuses to open
     * the WBS list while it is empty.
     */
    private String mProjectId;

    /**
     * Request codes that tell picker results apart in onActivityResult; they share that switch
     * with the device and defect picker codes, so they must stay distinct from them.
     */
    private static final int MATERIAL_CODE = 10;
    private static final int WBS_CODE = 11;

    @Override
    protected ActivityMaterialReceivingBinding getBinding() {
        return ActivityMaterialReceivingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MaterialReceivingPresenter getPresenter() {
        // getAdapter reads mInitiate when it first builds the adapter, so this assignment has to
        // happen before that.
        FormJumpInfo info = (FormJumpInfo)getIntent().getSerializableExtra("data");
        mInitiate = info == null;
        return new MaterialReceivingPresenter(info);
    }

    public static void start(Context context,FormJumpInfo info) {
        Intent intent = new Intent();
        intent.putExtra("data",info);
        startSingleTop(context,intent,MaterialReceivingActivity.class);
    }

    @Override
    protected void initData() {
        setTitle("物料领用");
        mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rlv.setAdapter(getAdapter());
        // The bottom action bar is hidden while the soft keyboard is open and shown again when it
        // closes; the listener is released in onDestroy.
        mBinding.scrollView.bindSoftKeyBoard(this, (int)DimensUtils.dp2px(60));
        softKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mBinding.bottomHandleRoot.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
            }
        });
        loadData();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData(mInitiate);
    }

    @Override
    public void loadView(MaterialInitEntry entry) {
        mBinding.orderIdRoot.setVisibility(View.GONE);
        // The default selection is read right after the items are set, so mProjectId is filled
        // even if the user never touches the spinner; if the selected item is not a ProjectBean it
        // stays null and WBS picking stays blocked.
        mBinding.spinnerProject.setItems(entry.getProject());
        Object defaultProject = mBinding.spinnerProject.getSelectedItem();
        if(defaultProject instanceof ProjectBean) {
            mProjectId = ((ProjectBean)defaultProject).getPspId();
        }
        mBinding.spinnerProject.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The cast assumes every project item is a ProjectBean.
                mProjectId = ((ProjectBean)item).getPspId();
            }
        });
        mBinding.spinnerReceiveCategory.setItems(entry.getReceiveType());
        mBinding.spinnerCostCenter.setItems(entry.getCosts());
        mBinding.spinnerPerson.setItems(entry.getStaff());
        // Preselects the logged-in user with a StaffBean that carries only the name.
        StaffBean staffBean = new StaffBean();
        staffBean.setName(AppData.mInstance().getCurrentUser().getName());
        mBinding.spinnerPerson.setSelectedItem(staffBean);

        mBinding.tvDate.setOnClickListener(view -> {
            // A fresh Calendar on each click makes the picker open at the current date and time,
            // not the value already shown.
            showDatePickerDialog(Calendar.getInstance(), new SelectedListener<String>() {
                @Override
                public void select(String info) {
                    mBinding.tvDate.setText(info);
                }
            });
        });

        mBinding.tvReceiveDate.setOnClickListener(view -> {
            showDatePickerDialog(Calendar.getInstance(), new SelectedListener<String>() {
                @Override
                public void select(String info) {
                    mBinding.tvReceiveDate.setText(info);
                }
            });
        });

        mBinding.tvDefectOrder.setOnClickListener(view -> {
            jumpActivity(ChoiceDefectListActivity.class,null,ChoiceDefectListActivity.CODE);
        });

        mBinding.tvAddMaterial.setOnClickListener(view -> {
            // Adds a blank row; submitMaterial rejects it until device, material, WBS and a
            // positive count are filled in.
            getAdapter().addData(new MaterialEntry());
        });

        mBinding.tvSubmit.setOnClickListener(view -> {
            submitMaterial();
        });

        // New-form layout: the editing area and bottom bar are shown and the approval buttons are
        // hidden.
        mBinding.editRoot.setVisibility(View.VISIBLE);
        mBinding.dealRoot.setVisibility(View.GONE);
        mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Checks fields in on-screen order and stops at the first missing one with a warning, so only
     * one problem is reported per tap. The defect number is optional and the remark may be empty.
     */
    private void submitMaterial() {
        MaterialSubmitEntry entry = new MaterialSubmitEntry();
        // Receive-type and cost-center items are cast to String, so those lists must hold plain
        // strings.
        String useType = (String)mBinding.spinnerReceiveCategory.getSelectedItem();
        if(TextUtils.isEmpty(useType)) {
            Toasty.warning(this,"请选择领用类型").show();
            return;
        }
        entry.setUseType(useType);

        String costcenter = (String)mBinding.spinnerCostCenter.getSelectedItem();
        if(TextUtils.isEmpty(costcenter)) {
            Toasty.warning(this,"请选择成本中心").show();
            return;
        }
        entry.setCostcenter(costcenter);

        String bookDate = mBinding.tvDate.getText().toString();
        if(TextUtils.isEmpty(bookDate)) {
            Toasty.warning(this,"请选择记账日期").show();
            return;
        }
        entry.setBookDate(bookDate);

        StaffBean staffBean = (StaffBean)mBinding.spinnerPerson.getSelectedItem();
        if(staffBean == null) {
            Toasty.warning(this,"领用人").show();
            return;
        }
        entry.setReceiver(staffBean.getName());

        String receiverTime = mBinding.tvReceiveDate.getText().toString();
        if(TextUtils.isEmpty(receiverTime)) {
            Toasty.warning(this,"请选择领用时间").show();
            return;
        }
        entry.setReceiverTime(receiverTime);

        String defectNo = mBinding.tvDefectOrder.getText().toString().trim();
        if(!TextUtils.isEmpty(defectNo)) {
            entry.setDefectNo(defectNo);
        }

        String remark = mBinding.etRemark.getText().toString().trim();
        entry.setRemark(remark);

        // Every row needs equipment, material, WBS element and a received count above zero, for
        // example "2.5" passes while "0" is rejected. An empty list blocks submission.
        List<MaterialEntry> data = getAdapter().getData();
        if(data != null && data.size() > 0) {
            for (MaterialEntry item:data) {
                if(TextUtils.isEmpty(item.getEquipment())) {
                    Toasty.warning(this,"请选择设备").show();
                    return;
                }
                if(TextUtils.isEmpty(item.getMaterial())) {
                    Toasty.warning(this,"请选择物料").show();
                    return;
                }
                if(TextUtils.isEmpty(item.getWbsElement())) {
                    Toasty.warning(this,"请选择wbs元素").show();
                    return;
                }
                if(StringUtils.toDouble(item.getReceivedCount()) <= 0) {
                    Toasty.warning(this,"请设置物料的领取数量").show();
                    return;
                }
            }
            // The adapter's own list becomes the form detail, so edits made in the rows are what
            // gets sent.
            entry.setDetail(data);
            mPresenter.submitMaterial(entry);
        }else {
            Toasty.warning(this,"请添加物料").show();
        }
    }

    @Override
    public void submitMaterialSuccess() {
        Toasty.success(this,"提交成功").show();
        finish();
    }

    @Override
    public void loadPage(FormDetailData<MaterialReceiveFormBean> data) {
        mBinding.orderIdRoot.setVisibility(View.VISIBLE);
        mBinding.tvOrderId.setText(data.getFlowCode());
        mBinding.projectRoot.setVisibility(View.GONE);
        mBinding.tempLine.setVisibility(View.GONE);
        if(data.getFormData() != null && data.getFormData().getVariables() != null) {
            MaterialSubmitEntry entry = data.getFormData().getVariables();
            if(entry != null) {
                mBinding.spinnerReceiveCategory.setText(entry.getUseType());
                mBinding.spinnerReceiveCategory.setEnabled(false);
                mBinding.spinnerCostCenter.setText(entry.getCostcenter());
                mBinding.spinnerCostCenter.setEnabled(false);
                mBinding.tvDate.setText(entry.getBookDate());
                mBinding.tvDate.setEnabled(false);
                mBinding.spinnerPerson.setText(entry.getReceiver());
                mBinding.spinnerPerson.setEnabled(false);
                mBinding.tvReceiveDate.setText(entry.getReceiverTime());
                mBinding.tvReceiveDate.setEnabled(false);
                mBinding.tvDefectOrder.setText(entry.getDefectNo());
                mBinding.tvDefectOrder.setEnabled(false);
                mBinding.etRemark.setText(entry.getRemark());
                mBinding.etRemark.setEnabled(false);
                getAdapter().setNewData(entry.getDetials());
                // submitBtn goes through agreeApply, which passes 2 to dealForm; denyBtn passes 3
                // directly; rollBackBtn uses a separate presenter call.
                mBinding.submitBtn.setOnClickListener(view -> {
                    agreeApply(entry);
                });
                mBinding.rollBackBtn.setOnClickListener(view -> {
                    mPresenter.rollBack(entry);
                });
                mBinding.denyBtn.setOnClickListener(view -> {
                    mPresenter.dealForm(entry,3);
                });
            }
        }

        // In view-only mode the rows are locked and the bottom bar is hidden. Otherwise the
        // editing area is swapped for the approve, roll back and deny buttons.
        if(mPresenter.onlyShow()) {
            getAdapter().setEditModel(false);
            mBinding.bottomHandleRoot.setVisibility(View.GONE);
        }else {
            mBinding.editRoot.setVisibility(View.GONE);
            mBinding.dealRoot.setVisibility(View.VISIBLE);
            mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each row needs an approval count above zero before approval is sent. With no rows the loop
     * is skipped and dealForm still runs.
     */
    private void agreeApply(MaterialSubmitEntry entry) {
        List<MaterialEntry> data = getAdapter().getData();
        if(data != null && data.size() > 0) {
            for(MaterialEntry item:data) {
                if (StringUtils.toDouble(item.getApprovalCount()) <= 0) {
                    Toasty.warning(this, "请设置物料批准的数量").show();
                    return;
                }
            }
        }
        mPresenter.dealForm(entry,2);
    }

    /**
     * Built lazily with no data and the mode captured from mInitiate; this activity receives the
     * rows' scan and picker callbacks.
     */
    private ReceiveMaterialAdapter getAdapter() {
        if(adapter == null) {
            adapter = new ReceiveMaterialAdapter(null,mInitiate);
            adapter.setReceiveMaterialListener(this);
        }
        return adapter;
    }

    private void showDatePickerDialog(Calendar calendar,SelectedListener<String> listener) {
        // Date and time are picked in sequence; the date callback opens the time picker with the
        // chosen day, and the listener gets one combined string.
        new DatePickerDialog(this,R.style.XUITheme_AlertDialog,(datePicker, year, month, dayOfMonth) -> {
            showTimePickerDialog(calendar,year,month,dayOfMonth,listener);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimePickerDialog(Calendar calendar,int year,int month,int day,SelectedListener<String> listener) {
        // Writes the chosen date into the passed Calendar; the time picker starts from that
        // Calendar's hour and minute in 24-hour mode.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        new TimePickerDialog(this,R.style.XUITheme_AlertDialog,(timePicker, hourOfDay, minute) -> {
            // Calendar months are zero-based, hence month + 1. Month 0, day 5 at 9:07 gives
            // "...-01-05 09:07:00", with seconds always 00.
            String res = String.format("%d-%02d-%02d %02d:%02d:00",year,month + 1,day,hourOfDay,minute);
            listener.select(res);
        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true).show();
    }

    @Override
    public void scan(MaterialEntry item) {
        // The scan result comes back through getDeviceInfo, which checks the device before it is
        // written into this row.
        tempEntry = item;
        scanQRCode();
    }

    @Override
    public void choiceDevice(MaterialEntry item) {
        tempEntry = item;
        // The device tree result arrives in onActivityResult under DeviceListTreeActivity.CODE.
        DeviceListTreeActivity.start(this,true);
    }

    @Override
    public void choiceMaterial(MaterialEntry item) {
        tempEntry = item;
        jumpActivity(MaterialListActivity.class,null, MATERIAL_CODE);
    }

    @Override
    public void choiceWbs(MaterialEntry item) {
        // Without a project the WBS list cannot be filtered, so the form scrolls back to the top
        // and warns instead of opening it.
        if(TextUtils.isEmpty(mProjectId)) {
            mBinding.scrollView.smoothScrollTo(0,0);
            Toasty.warning(this,"请先选择项目").show();
            return;
        }
        tempEntry = item;
        Bundle bundle = new Bundle();
        bundle.putString("data", mProjectId);
        // The WBS list gets the project id under the "data" key.
        jumpActivity(WbsListActivity.class,bundle, WBS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. Each branch below reads from data without a null check.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case MATERIAL_CODE:
                    MaterialBean materialBean = (MaterialBean)data.getSerializableExtra("data");
                    // Either value missing leaves the row unchanged; notifyDataSetChanged redraws
                    // the whole list because the row's position is not tracked.
                    if(materialBean != null && tempEntry != null) {
                        tempEntry.setMaterial(materialBean);
                        getAdapter().notifyDataSetChanged();
                    }
                    break;
                case WBS_CODE:
                    WbsBean wbsBean = (WbsBean)data.getSerializableExtra("data");
                    if(wbsBean != null && tempEntry != null) {
                        tempEntry.setWbs(wbsBean);
                        getAdapter().notifyDataSetChanged();
                    }
                    break;
                case DeviceListTreeActivity.CODE:
                    // The name is written even when the extra is absent, which clears the row's
                    // equipment.
                    String deviceName = data.getStringExtra("name");
                    if(tempEntry != null) {
                        tempEntry.setEquipment(deviceName);
                        getAdapter().notifyDataSetChanged();
                    }
                    break;
                case ChoiceDefectListActivity.CODE:
                    // 点击选择缺陷单
                    String deviceId = data.getStringExtra("data");
                    // "data" carries the value shown in the defect order field and "data2" a
                    // device name passed to the adapter.
                    String choiceDeviceName = data.getStringExtra("data2");
                    mBinding.tvDefectOrder.setText(deviceId);
                    getAdapter().setDeviceName(choiceDeviceName);
                    break;
            }
        }
    }

    @Override
    protected void getDeviceInfo(DeviceBean bean) {
        // 获取设备资产编号判断是否为资产
        mPresenter.checkJudgeProperty(bean);
    }

    @Override
    public void getJudgeProperty(DeviceBean bean, boolean judge) {
        // Only a device that passes the asset check is written into the pending row; otherwise an
        // error is shown and the row keeps its previous equipment.
        if(judge) {
            if (tempEntry != null) {
                tempEntry.setEquipment(bean.getName());
                getAdapter().notifyDataSetChanged();
            }
        }else {
            Toasty.error(this, "该设备及上级设备均未关联资产，请联系系统管理员").show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the keyboard listener added in initData so it does not outlive the activity.
        if(softKeyBoardListener != null) {
            softKeyBoardListener.release();
        }
    }
}
