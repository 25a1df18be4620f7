/*
 * Runs the material requisition form, either as a new editable request or as an existing flow
 * record opened for approval or viewing. loadData asks the presenter for data; the presenter
 * answers through loadView, which fills option lists for a new form, or through loadPage, which
 * shows a stored record and swaps in the approval buttons. Each detail row picks its device,
 * property, material or WBS element on another screen. tempEntry remembers which row is waiting,
 * and onActivityResult or getJudgeProperty writes the result into that row and refreshes the
 * adapter. checkParameters validates the header and rows before submission and returns null on the
 * first failure.
 */
package cn.bramevo.mes2.ui.material.receive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.ProjectBean;
import cn.bramevo.mes2.bean.PropertyBean;
import cn.bramevo.mes2.bean.SapMaterialBean;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.bean.WbsBean;
import cn.bramevo.mes2.databinding.ActivityMaterialReceivingBinding;
import cn.bramevo.mes2.ui.defect.choice.ChoiceDefectListActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.extend.form.FormDetailActivity;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.ui.material.list.MaterialSapListActivity;
import cn.bramevo.mes2.ui.material.property.PropertyListActivity;
import cn.bramevo.mes2.ui.material.wbs.WbsListActivity;

import com.xuexiang.xui.widget.spinner.SpinnerLabel;
import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * 物料领用
 */
public class MaterialReceivingActivity extends FormDetailActivity<ActivityMaterialReceivingBinding, MaterialReceivingPresenter, MaterialSubmitEntry> implements IMaterialReceivingContract.IView, ReceiveMaterialListener {

    /**
     * Created lazily by getAdapter, so code here always reaches it through getAdapter rather than
     * this field, which may still be null.
     */
    private ReceiveMaterialAdapter adapter;

    /**
     * 属性
     */
    private static final int PROPERTY_CODE = 9;

    /**
     * The detail row waiting for a picker or scan result. It is set just before each launch and
     * cleared once a result is applied. Only one row can be pending at a time, so a later pick
     * replaces an earlier one.
     */
    private MaterialEntry tempEntry;

    /**
     * 物料
     */
    private static final int MATERIAL_CODE = 10;

    /**
     * wbs元素
     */
    private static final int WBS_CODE = 11;

    /**
     * Puts the jump info under the "data" extra and hands the launch to the base class's
     * single-top start.
     */
    public static void start(Context context, FormJumpInfo info) {
        Intent intent = new Intent();
        intent.putExtra("data", info);
        startSingleTop(context, intent, MaterialReceivingActivity.class);
    }

    @Override
    protected ActivityMaterialReceivingBinding getBinding() {
        return ActivityMaterialReceivingBinding.inflate(getLayoutInflater());
    }

    @Override
    public MaterialReceivingPresenter getRealPresenter(FormJumpInfo info) {
        return new MaterialReceivingPresenter(info);
    }

    @Override
    public MaterialSubmitEntry createSubmitEntry() {
        // Every new submission starts with the factory taken from the global AppData instance.
        MaterialSubmitEntry materialSubmitEntry = new MaterialSubmitEntry();
        materialSubmitEntry.setFactory(AppData.mInstance().getFactor());
        return materialSubmitEntry;
    }

    @Override
    protected void initData() {
        setTitle("物料领用");
        mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rlv.setAdapter(getAdapter());
        // Binds the scroll view to the soft keyboard with a 60dp offset, converted to pixels.
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(60));

        showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);
        loadData();
    }

    @Override
    protected void loadData() {
        // isInitiate tells the presenter whether this is a new request, which decides whether it
        // replies through loadView or loadPage.
        mPresenter.loadData(isInitiate());
    }

    @Override
    public void loadView(MaterialInitEntry data) {
        mBinding.spinnerProject.setItems(data.getProject());
        mBinding.spinnerProject.setEnabled(true);
        // Each spinner writes its choice straight into the shared submit entry and clears the
        // spinner's selected state.
        mBinding.spinnerProject.setOnItemClickListener((SelectListener<ProjectBean>) (item, position) -> {
            getSubmitEntry().setProject(item);
            mBinding.spinnerProject.setSelected(false);
        });

        mBinding.spinnerReceiveCategory.setItems(data.getReceiveType());
        // Changing the use type always resets the defect order. The text and defectNo are cleared,
        // the field stays enabled only for 备件领用, and the adapter's device column follows the same
        // flag. For example, switching from 备件领用 to another type drops a chosen defect order and
        // hides device selection on every row.
        mBinding.spinnerReceiveCategory.setOnItemClickListener((SelectListener<SpinnerLabel>) (item, position) -> {
            getSubmitEntry().setUseType(item.getText());
            mBinding.spinnerReceiveCategory.setSelected(false);
            boolean defectState = TextUtils.equals("备件领用", item.getText());
            mBinding.tvDefectOrder.setText("");
            mBinding.tvDefectOrder.setEnabled(defectState);
            getSubmitEntry().setDefectNo(null);
            getAdapter().setShowDevice(defectState);
        });
        mBinding.spinnerReceiveCategory.setEnabled(true);
        mBinding.spinnerCostCenter.setItems(data.getCosts());
        mBinding.spinnerCostCenter.setOnItemClickListener((SelectListener<SpinnerLabel>) (item, position) -> {
            getSubmitEntry().setCostcenter(item.getText());
            mBinding.spinnerCostCenter.setSelected(false);
        });
        mBinding.spinnerCostCenter.setEnabled(true);
        // The receiver is always the logged-in user. The name is displayed, and the name, username
        // and department code go into the entry.
        SimpleUserBean simpleUserBean = AppData.mInstance().getCurrentUser();
        String userName = simpleUserBean.getName();
        mBinding.tvPerson.setText(userName);
        getSubmitEntry().setReceiver(userName, simpleUserBean.getUsername(), simpleUserBean.getDepartmentCode());

        // The picker opens at the date already shown in the field. The chosen value updates both
        // the entry and the label.
        mBinding.tvDate.setOnClickListener(v ->
                showDatePickerDialog(mBinding.tvDate.getText().toString(), data1 -> {
                    getSubmitEntry().setBookDate(data1);
                    mBinding.tvDate.setText(data1);
                    mBinding.tvDate.setSelected(false);
                }));
        mBinding.tvDate.setEnabled(true);

        mBinding.tvReceiveDate.setOnClickListener(v -> {
            showDatePickerDialog(mBinding.tvReceiveDate.getText().toString(), data1 -> {
                getSubmitEntry().setReceiverTime(data1);
                mBinding.tvReceiveDate.setText(data1);
                mBinding.tvReceiveDate.setSelected(false);
            });
        });
        mBinding.tvReceiveDate.setEnabled(true);
        // The 0x14 request code is matched by the last case in onActivityResult, which fills the
        // defect number and the selected device.
        mBinding.tvDefectOrder.setOnClickListener(v -> jumpActivity(ChoiceDefectListActivity.class, null, 0x14));
        mBinding.tvDefectOrder.setEnabled(true);
        mBinding.etRemark.setEnabled(true);

        // Starts the list with one blank row. The guard keeps a repeated loadView call from adding
        // another blank row when rows already exist.
        if (getAdapter().getItemCount() == 0) {
            getAdapter().addData(new MaterialEntry());
        }
        getAdapter().setEditModel(true);
        mBinding.tvAddMaterial.setOnClickListener(v -> {
            getAdapter().addData(new MaterialEntry());
        });
        mBinding.tvSave.setOnClickListener(v -> {
            saveForm(getSubmitEntry());
        });
        mBinding.tvSubmit.setOnClickListener(v -> {
            submitForm();
        });
        // A new request shows the edit buttons (save, submit) and hides the approval buttons.
        mBinding.editRoot.setVisibility(View.VISIBLE);
        mBinding.dealRoot.setVisibility(View.GONE);
        mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPage(FormDetailData<MaterialSubmitEntry> data) {
        mBinding.orderIdRoot.setVisibility(View.VISIBLE);
        mBinding.tempLine.setVisibility(View.VISIBLE);
        mBinding.tvOrderId.setText(data.getFlowCode());
        MaterialSubmitEntry variables = data.getVariables();
        // The loaded variables replace mSubmitEntry, so later validation and the approval actions
        // work on the stored record, stamped with its flow code and this screen's process key.
        // Header fields are shown read-only, and only the remark stays editable.
        if (variables != null) {
            variables.setBillNo(data.getFlowCode());
            variables.setProcessKey(getProcessKey());
            mSubmitEntry = variables;
            mBinding.spinnerProject.setText(variables.getProjectName());
            mBinding.spinnerProject.setEnabled(false);

            mBinding.spinnerReceiveCategory.setText(variables.getUseType());
            mBinding.spinnerReceiveCategory.setEnabled(false);

            mBinding.spinnerCostCenter.setText(variables.getCostcenter());
            mBinding.spinnerCostCenter.setEnabled(false);

            mBinding.tvDate.setText(variables.getBookDate());
            mBinding.tvDate.setEnabled(false);
            mBinding.tvPerson.setText(variables.getReceiver());

            mBinding.tvReceiveDate.setText(variables.getReceiverTime());
            mBinding.tvReceiveDate.setEnabled(false);

            mBinding.tvDefectOrder.setText(variables.getDefectNo());
            mBinding.tvDefectOrder.setEnabled(false);

            mBinding.etRemark.setContentText(variables.getRemark());
            mBinding.etRemark.setEnabled(true);

            // The device column follows the stored use type, matching what the category listener
            // does for new forms.
            getAdapter().setShowDevice(TextUtils.equals("备件领用", variables.getUseType()));
            getAdapter().setNewData(variables.getDetails());
            // The approval buttons act on the variables captured here, not on a later call to
            // getSubmitEntry.
            mBinding.submitBtn.setOnClickListener(v -> {
                agreeApply(variables);
            });
            mBinding.rollBackBtn.setOnClickListener(v -> {
                rollBackApply(variables);
            });
            mBinding.denyBtn.setOnClickListener(v -> {
                rejectApply(variables);
            });
            mBinding.transferBtn.setOnClickListener(v -> {
                transfer();
            });
        }
        // View-only mode disables row editing and hides the bottom bar, and leaves the editRoot
        // and dealRoot visibility as it was. Otherwise rows stay editable and the approval buttons
        // replace the edit buttons.
        if (mPresenter.onlyShow()) {
            //仅查看
            getAdapter().setEditModel(false);
            mBinding.bottomHandleRoot.setVisibility(View.GONE);
        } else {
            getAdapter().setEditModel(true);
            mBinding.editRoot.setVisibility(View.GONE);
            mBinding.dealRoot.setVisibility(View.VISIBLE);
            mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public MaterialSubmitEntry checkParameters(MaterialSubmitEntry data) {
        // A full check runs for new or near-new forms, in this order: project, use type, cost
        // center, book date, receive time, then each row. The first failure scrolls to its field
        // where there is one, shows a warning and returns null, so the caller does not continue.
        if (isInitiate() || mPresenter.approximateInit()) {
            if (TextUtils.isEmpty(data.getProjectId())) {
                scroll2Position(mBinding.scrollView, mBinding.spinnerProject);
                Toasty.warning(this, "请选择项目").show();
                return null;
            }

            if (TextUtils.isEmpty(data.getUseType())) {
                scroll2Position(mBinding.scrollView, mBinding.spinnerReceiveCategory);
                Toasty.warning(this, "请选择领用类型").show();
                return null;
            }

            if (TextUtils.isEmpty(data.getCostcenter())) {
                scroll2Position(mBinding.scrollView, mBinding.spinnerCostCenter);
                Toasty.warning(this, "请选择成本中心").show();
                return null;
            }

            if (TextUtils.isEmpty(data.getBookDate())) {
                scroll2Position(mBinding.scrollView, mBinding.tvDate);
                Toasty.warning(this, "请选择记账日期").show();
                return null;
            }
            if (TextUtils.isEmpty(data.getReceiverTime())) {
                scroll2Position(mBinding.scrollView, mBinding.tvReceiveDate);
                Toasty.warning(this, "请选择领用时间").show();
                return null;
            }

            List<MaterialEntry> dataDetails = getAdapter().getData();
            if (dataDetails == null || dataDetails.size() <= 0) {
                Toasty.warning(this, "请添加物料").show();
                return null;
            } else {
                boolean showDevice = getAdapter().isShowDevice();
                for (MaterialEntry materialEntry : dataDetails) {
                    // A device is required only while the device column is shown, which is the
                    // 备件领用 case.
                    if (showDevice && TextUtils.isEmpty(materialEntry.getEquipment())) {
                        Toasty.warning(this, "请选择设备").show();
                        return null;
                    }
                    if (TextUtils.isEmpty(materialEntry.getMaterial())) {
                        Toasty.warning(this, "请选择物料").show();
                        return null;
                    }

                    if (TextUtils.isEmpty(materialEntry.getWbsElement())) {
                        Toasty.warning(this, "请选择wbs元素").show();
                        return null;
                    }
                    // The received count must parse above zero. A count of "0" fails, while "2.5"
                    // passes.
                    if (StringUtils.toDouble(materialEntry.getReceivedCount()) <= 0) {
                        Toasty.warning(this, "请设置物料的领取数量").show();
                        return null;
                    }
                }
                data.setDetail(dataDetails);
            }
        } else {
            // In approval mode only each row's approved count is checked. An empty list passes,
            // and the details are not copied into the entry here.
            List<MaterialEntry> dataDetails = getAdapter().getData();
            if (dataDetails != null && dataDetails.size() > 0) {
                for (MaterialEntry materialEntry : dataDetails) {
                    if (StringUtils.toDouble(materialEntry.getApprovalCount()) <= 0) {
                        Toasty.warning(this, "请设置物料批准的数量").show();
                        return null;
                    }
                }
            }
        }
        // Both branches store the trimmed remark before returning the entry.
        data.setRemark(mBinding.etRemark.getContentText().trim());
        return data;
    }

    @Override
    public void saveFormParameters(MaterialSubmitEntry data) {
        // A draft save copies the rows and remark without any validation, so incomplete rows can
        // be stored.
        super.saveFormParameters(data);
        data.setDetail(getAdapter().getData());
        data.setRemark(mBinding.etRemark.getContentText().trim());
    }

    private ReceiveMaterialAdapter getAdapter() {
        if (adapter == null) {
            // The editable flag is fixed when the adapter is first created, and it starts with no
            // data. Later changes to isInitiate or approximateInit do not reach an adapter that
            // already exists.
            adapter = new ReceiveMaterialAdapter(null, isInitiate() || mPresenter.approximateInit());
            adapter.setReceiveMaterialListener(this);
        }
        return adapter;
    }

    /**
     * 扫描设备
     */
    @Override
    public void scan(MaterialEntry entry) {
        // The scan result comes back through getDeviceInfo, then the presenter, then
        // getJudgeProperty, which writes it into this row.
        tempEntry = entry;
        scanQRCode();
    }

    @Override
    public void choiceDevice(MaterialEntry entry) {
        tempEntry = entry;
        // The device tree screen replies with DeviceListTreeActivity.CODE, which onActivityResult
        // handles.
        DeviceListTreeActivity.start(this, true);
    }

    @Override
    public void choiceProperty(MaterialEntry entry) {
        tempEntry = entry;
        jumpActivity(PropertyListActivity.class, null, PROPERTY_CODE);
    }

    @Override
    public void choiceMaterial(MaterialEntry entry) {
        // A use type must be chosen before a material. For 备件领用 the row also needs a device first.
        // The picker then gets 1 for spare parts and 2 otherwise, under "data".
        String useType = getSubmitEntry().getUseType();
        if (TextUtils.isEmpty(useType)) {
            scroll2Position(mBinding.scrollView, mBinding.spinnerReceiveCategory);
            Toasty.warning(this, "请选择领用类型").show();
            return;
        }
        boolean isSpare = TextUtils.equals(useType, "备件领用");
        if (isSpare && TextUtils.isEmpty(entry.getEquipment())) {
            Toasty.warning(this, "请选择设备").show();
            return;
        }
        tempEntry = entry;
        Bundle bundle = new Bundle();
        bundle.putInt("data", isSpare ? 1 : 2);
        jumpActivity(MaterialSapListActivity.class, bundle, MATERIAL_CODE);
    }

    @Override
    public void choiceWbs(MaterialEntry entry) {
        // WBS elements are listed per project, so a project id is required. Without one, the view
        // scrolls to the top, where the project spinner is, and shows a warning.
        String projectId = getSubmitEntry().getProjectId();
        if (TextUtils.isEmpty(projectId)) {
            mBinding.scrollView.smoothScrollTo(0, 0);
            Toasty.warning(this, "请先选择项目").show();
            return;
        }
        tempEntry = entry;
        Bundle bundle = new Bundle();
        bundle.putString("data", projectId);
        jumpActivity(WbsListActivity.class, bundle, WBS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Each picker case needs both a returned bean and a
        // pending row. A cancelled pick leaves tempEntry set until the next launch replaces it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PROPERTY_CODE:
                    PropertyBean propertyBean = data.getParcelableExtra("data");
                    if (propertyBean != null && tempEntry != null) {
                        tempEntry.setPropertyInfo(propertyBean);
                        // notifyDataSetChanged redraws the whole list, since the position of the
                        // changed row is not tracked.
                        getAdapter().notifyDataSetChanged();
                        tempEntry = null;
                    }
                    break;
                case MATERIAL_CODE:
                    SapMaterialBean sapMaterialBean = data.getParcelableExtra("data");
                    if (sapMaterialBean != null && tempEntry != null) {
                        tempEntry.setMaterial(sapMaterialBean);
                        getAdapter().notifyDataSetChanged();
                        tempEntry = null;
                    }
                    break;
                case DeviceListTreeActivity.CODE:
                    DeviceInfoBean deviceInfoBean = data.getParcelableExtra("data");
                    if (tempEntry != null && deviceInfoBean != null) {
                        tempEntry.setEquipment(deviceInfoBean);
                        getAdapter().notifyDataSetChanged();
                        tempEntry = null;
                    }
                    break;
                case WBS_CODE:
                    WbsBean wbsBean = data.getParcelableExtra("data");
                    if (wbsBean != null && tempEntry != null) {
                        tempEntry.setWbs(wbsBean);
                        getAdapter().notifyDataSetChanged();
                        tempEntry = null;
                    }
                    break;
                // The defect order result is used without a pending row. It sets the defect number
                // from "_id_" and hands the device from "data" to the adapter as the selected
                // device.
                case 0x14:
                    String orderId = data.getStringExtra("_id_");
                    mBinding.tvDefectOrder.setText(orderId);
                    mBinding.tvDefectOrder.setSelected(false);
                    getSubmitEntry().setDefectNo(orderId);
                    DeviceInfoBean deviceInfoBean1 = data.getParcelableExtra("data");
                    getAdapter().setSelectedDevice(deviceInfoBean1);
                    break;
            }
        }
    }


    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceInfoBean) {
        // A scanned device is passed to the presenter first. The presenter's reply reaches
        // getJudgeProperty.
        mPresenter.getJudgeProperty(deviceInfoBean);
    }

    @Override
    public void getJudgeProperty(DeviceInfoBean deviceInfoBean) {
        // Applies the device only if a scan is still pending for a row. Replies that arrive with
        // no pending row are dropped.
        if (tempEntry != null) {
            tempEntry.setEquipment(deviceInfoBean);
            tempEntry = null;
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the submit entry and the pending row reference when the activity is destroyed.
        mSubmitEntry = null;
        tempEntry = null;
    }

    @Override
    public String getProcessKey() {
        // The process key stamped onto records loaded in loadPage.
        return "wuliaolingyong";
    }
}
