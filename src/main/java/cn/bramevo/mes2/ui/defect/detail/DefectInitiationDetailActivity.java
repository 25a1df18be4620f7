/*
 * Shows one defect work-order form and lets the current user act on it at the workflow step the
 * launching intent names. initData starts seven lookup-list requests. Each reply, whether it
 * succeeds or fails, counts down mPrepareDataApiCount. Only when the count reaches zero are the
 * spinners filled and the form detail fetched, so updateView can turn stored ids into names. The
 * detail's variables object (mData) is then shared: updateView copies it into the views, and
 * checkInput writes user input back into that same object before submit, deny or rollback posts
 * it. A successful deal or rollback post sets RESULT_OK and closes the screen.
 */
package cn.bramevo.mes2.ui.defect.detail;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.DefectCategoryBean;
import cn.bramevo.mes2.bean.DefectPhenomBean;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.FileBean;
import cn.bramevo.mes2.bean.FormBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.MachineGroupBean;
import cn.bramevo.mes2.bean.MajorBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.bean.TeamGroupBean;
import cn.bramevo.mes2.databinding.ActivityDefectDetailBinding;
import cn.bramevo.mes2.impl.OnItemClickListener;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.request.PostDefectRequest;
import cn.bramevo.mes2.ui.adapter.ImageShowGridAdapter;
import cn.bramevo.mes2.ui.defect.TransferFragment;
import cn.bramevo.mes2.ui.defect.detail.person.DefectPersonListActivity;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.util.RxUtil;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.style.MaterialStyle;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Has no presenter: getPresenter returns null, and every request goes straight through HttpHelper,
 * with results written into this activity's fields.
 */
public class DefectInitiationDetailActivity extends BaseBingingActivity<ActivityDefectDetailBinding, BasePresenter> {

    /**
     * Form instance id from the intent. It is sent as the work number in the detail request and as
     * formInstanceId in the deal, fallback and transfer calls.
     */
    private String mId;

    /**
     * Intent state, default 0. The value 5 makes the charge step read-only (see readState). With
     * component 2, only state 3 shows the submit button.
     */
    private int mState;
    /**
     * Form definition id. When the intent leaves it empty, prepareDataFinish looks it up through
     * getDefectFormInfoId before loading the detail.
     */
    private String mFormInfoId;
    /**
     * Entry mode from the intent, default -1. The value 1 shows the step-specific workflow
     * buttons, 2 can show only submit, and any other value hides the whole action bar.
     */
    private int mComponent;

    private String formKey; // confirmDefectDeal， defectChargeDeal， acceptorDeal
    /**
     * taskID is used only in the rollback (fallback) URL. formTaskId, on the next line, goes into
     * the deal URL used by submit and deny.
     */
    private String taskID;
    private String formTaskId;

    /**
     * The same list instance is handed to mAdapter and to the image preview. updateView therefore
     * appends into it and notifies the adapter, rather than replacing it.
     */
    private List<FileBean> mPicList = new ArrayList<>();
    private ImageShowGridAdapter mAdapter;
    /**
     * Null until getDetail succeeds. checkInput returns null while it is null, so submit, deny and
     * rollback show nothing and post nothing before the detail arrives.
     */
    private FormDetailData<PostDefectRequest> mData;

    /**
     * Reused for every device picked in onActivityResult. Only its display fields reach the
     * screen, through updateSelectDevice.
     */
    private DeviceInfoBean selectDevice = new DeviceInfoBean();

    /**
     * Starts at 7, one count for each request launched in initData. Each of those requests
     * decrements it exactly once, from either onNext or onError.
     */
    private AtomicInteger mPrepareDataApiCount = new AtomicInteger(7);

    /**
     * Lookup lists filled by the preparatory requests. updateView matches the form's stored ids
     * against them, and checkInput reads the item at a spinner's selected position. Each list must
     * therefore keep the order it had when initForm gave it to its spinner.
     */
    private List<MajorBean> mMajorsData = new ArrayList<>();
    private List<DefectCategoryBean> mDefectCategoryData = new ArrayList<>();
    private List<DefectPhenomBean> mDefectPhenomData = new ArrayList<>();
    private List<StaffBean> mDefectFondPersonData = new ArrayList<>();
    private List<TeamGroupBean> mDefectFondTeamData = new ArrayList<>();
    /**
     * Staff for the confirm-key and charge-key assignments. initForm loads them into the person
     * spinners, and transfer hands one of them to TransferFragment as the recipient list.
     */
    private ArrayList<StaffBean> mDefectConfirmPersonData = new ArrayList<>();
    private ArrayList<StaffBean> mDefectChargePersonData = new ArrayList<>();
    private List<TeamGroupBean> mDefectRepairTeamData = new ArrayList<>();
    private List<StaffBean> acceptorList = new ArrayList<>();

    /**
     * Created lazily by getDefectPersonAdapter. It holds the charge-person names shown in the
     * chargePersons list, and checkInput reads its selection.
     */
    private DefectPersonAdapter defectPersonAdapter;

    @Override
    protected ActivityDefectDetailBinding getBinding() {
        return ActivityDefectDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * True when the intent's state is 5. In that case the defectChargeDeal step stays read-only,
     * and the person adapter is built non-editable.
     */
    private boolean readState() {
        return mState == 5;
    }

    @Override
    protected void initView() {
        setTitle("缺陷单");
        // The extras are read before any view is configured, because the enable and visibility
        // choices below depend on mComponent, formKey and mState.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mState = getIntent().getIntExtra("state", 0);
            mFormInfoId = getIntent().getStringExtra("formInfoId");
            mComponent = getIntent().getIntExtra("component", -1);
            formKey = getIntent().getStringExtra("formKey");
            taskID = getIntent().getStringExtra("task_id");
            formTaskId = getIntent().getStringExtra("formTaskId");
        }

        // Step-dependent fields all start disabled. The formKey branches below re-enable only the
        // fields the current step may edit.
        mBinding.defectCategoryEdt.setEnabled(false);
        mBinding.defectPhenomEdt.setEnabled(false);
        mBinding.confirmPersonEdt.setEnabled(false);
        mBinding.confirmTime.setEnabled(false);
        mBinding.acceptorTimeTv.setEnabled(false);
        mBinding.chargeStartTime.setEnabled(false);
        mBinding.chargeEndTime.setEnabled(false);
        mBinding.chargePersonEdt.setEnabled(false);
        mBinding.reparTeamEdt.setEnabled(false);
        mBinding.handleMeasuresEdt.setEnabled(false);

        if (mComponent == 1) {
            mBinding.submitBtn.setVisibility(View.VISIBLE);
            mBinding.denyBtn.setVisibility(View.VISIBLE);

            // Confirm step: category, phenomenon, receive time, charge person and repair team
            // become editable. Transfer is offered, but rollback is not.
            if ("confirmDefectDeal".equalsIgnoreCase(formKey)) {
                mBinding.defectCategoryEdt.setEnabled(true);
                mBinding.defectPhenomEdt.setEnabled(true);
                // showDatePickerDialog is given the current text as its starting value. The
                // callback writes the picked date and clears the view's selected state.
                mBinding.confirmTime.setOnClickListener(
                        view ->
                                showDatePickerDialog(
                                        mBinding.confirmTime.getText().toString(),
                                        date -> {
                                            mBinding.confirmTime.setText(date);
                                            mBinding.confirmTime.setSelected(false);
                                        }));
                mBinding.confirmTime.setEnabled(true);
                mBinding.chargePersonEdt.setEnabled(true);
                mBinding.reparTeamEdt.setEnabled(true);
                mBinding.transferBtn.setVisibility(View.VISIBLE);
                mBinding.rollBackBtn.setVisibility(View.GONE);
            } else if ("defectChargeDeal".equalsIgnoreCase(formKey) && !readState()) {
                mBinding.chooseChargePersons.setVisibility(View.VISIBLE);
                mBinding.chargeStartTime.setOnClickListener(
                        view ->
                                showDatePickerDialog(
                                        mBinding.chargeStartTime.getText().toString(),
                                        date -> {
                                            mBinding.chargeStartTime.setText(date);
                                            mBinding.chargeStartTime.setSelected(false);
                                        }));
                mBinding.chargeStartTime.setEnabled(true);
                mBinding.chargeEndTime.setOnClickListener(
                        view ->
                                showDatePickerDialog(
                                        mBinding.chargeEndTime.getText().toString(),
                                        date -> {
                                            mBinding.chargeEndTime.setText(date);
                                            mBinding.chargeEndTime.setSelected(false);
                                        }));
                mBinding.chargeEndTime.setEnabled(true);
                mBinding.handleMeasuresEdt.setEnabled(true);
                mBinding.rollBackBtn.setVisibility(View.VISIBLE);
                mBinding.transferBtn.setVisibility(View.VISIBLE);
            } else if ("acceptorDeal".equalsIgnoreCase(formKey)) {
                // The current user's name is shown as acceptor right away. checkInput later writes
                // the same name into the request, whatever the view then shows.
                mBinding.acceptorUserTv.setText(AppData.mInstance().getCurrentUser().getName());
                mBinding.acceptorTimeTv.setOnClickListener(
                        view ->
                                showDatePickerDialog(
                                        mBinding.acceptorTimeTv.getText().toString(),
                                        date -> {
                                            mBinding.acceptorTimeTv.setText(date);
                                            mBinding.acceptorTimeTv.setSelected(false);
                                        }));
                mBinding.acceptorTimeTv.setEnabled(true);
                mBinding.rollBackBtn.setVisibility(View.VISIBLE);
                mBinding.transferBtn.setVisibility(View.GONE);
            } else {
                mBinding.bottomHandleRoot.setVisibility(View.GONE);
            }
        } else if (mComponent == 2) {
            mBinding.denyBtn.setVisibility(View.GONE);
            mBinding.rollBackBtn.setVisibility(View.GONE);
            mBinding.transferBtn.setVisibility(View.GONE);
            if (mState == 3) {
                mBinding.submitBtn.setVisibility(View.VISIBLE);
                mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
            } else {
                mBinding.submitBtn.setVisibility(View.GONE);
                mBinding.bottomHandleRoot.setVisibility(View.GONE);
            }
        } else {
            mBinding.bottomHandleRoot.setVisibility(View.GONE);
        }

        // Submit runs the full per-step validation. Rollback and deny skip validation, because
        // they call checkInput(false).
        mBinding.submitBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submit();
                    }
                });

        mBinding.rollBackBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rollback();
                    }
                });

        mBinding.denyBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deny();
                    }
                });

        mBinding.transferBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        transfer();
                    }
                });

        // Four-column grid of attachment images. Tapping one opens a numbered preview of the whole
        // mPicList, starting at the tapped position.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        mBinding.recycler.setLayoutManager(gridLayoutManager);

        mAdapter = new ImageShowGridAdapter(this, mPicList, new OnItemClickListener<FileBean>() {
            @Override
            public void onItemClick(FileBean data, int position) {
                PreviewBuilder.from(DefectInitiationDetailActivity.this)
                        .setImgs(mPicList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setProgressColor(R.color.btn_bg_color)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        mBinding.recycler.setAdapter(mAdapter);
        // Device, found time and description are display-only on this screen, and the device
        // picker button is hidden.
        mBinding.chooseDeviceBtn.setOnClickListener(view -> DeviceListTreeActivity.start(this));
        mBinding.deviceName.setEnabled(false);
        mBinding.foundTimeTv.setEnabled(false);
        mBinding.defectDescriptionEdt.setEnabled(false);
        mBinding.chooseDeviceBtn.setVisibility(View.GONE);
        // Provisional creator name. updateView overwrites it with the form's handler user.
        mBinding.formCreateUser.setText(AppData.mInstance().getCurrentUser().getName());

        // The deal action bar is shown instead of the init one. The visibility of its individual
        // buttons was already set above.
        mBinding.bottomDealHandleRoot.setVisibility(View.VISIBLE);
        mBinding.bottomInitHandleRoot.setVisibility(View.GONE);
        showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(40));
    }

    /**
     * Transfers to confirm-key staff by default. On the charge step it uses the charge-key staff
     * and URL instead. A successful transfer closes the screen without setting a result.
     */
    private void transfer() {
        ArrayList<StaffBean> data = mDefectConfirmPersonData;
        String selectUrl = "/api/assigns/getUserByKey?assignsKey=confirm-key";
        if ("defectChargeDeal".equalsIgnoreCase(formKey)) {
            data = mDefectChargePersonData;
            selectUrl = "/api/assigns/getUserByKey?assignsKey=defect-charge-key";
        }
        TransferFragment.show(
                getSupportFragmentManager(),
                data, //recipients
                mId,
                selectUrl,
                isSuccess -> {
                    if (isSuccess) {
                        finish();
                    }
                });
    }

    /**
     * Intentionally empty; all loading starts from initData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // The loading indicator is normally hidden at the end of the detail chain, in getDetail or
        // getDefectFormInfoId. The two team-list requests also hide it when they fail.
        showLoading();
        // These seven calls must match the starting value of mPrepareDataApiCount. Adding or
        // removing one without changing that count makes prepareDataFinish fire early or never.
        getMajorList();
        getDefectPhenomList();
        getDefectCategoryList();
        getTeamGroupLList(); // 台组
        getAssignsConfirmUserList();

        getDefectChargeUserList();
        getExamineRepairTeamGroup();
    }

    /**
     * Fills the views from mData's variables. It runs only after every lookup list has answered,
     * so stored codes and ids can be matched to display names. An id with no match is shown as an
     * empty string.
     */
    private void updateView() {
        PostDefectRequest postDefectRequest = mData.getVariables();
        // Attachments are appended to the shared mPicList and the adapter is notified. With no
        // files, the picture title is hidden.
        if (postDefectRequest.getFileList() != null && postDefectRequest.getFileList().size() > 0) {
            for (FileBean fileBean : postDefectRequest.getFileList()) {
                fileBean.setUrl(fileBean.getUrl());
                mPicList.add(fileBean);
            }

            mAdapter.notifyDataSetChanged();
            mBinding.tvPicTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPicTitle.setVisibility(View.GONE);
        }

        // Device, code and machine group come straight from the stored request, not from
        // selectDevice.
        mBinding.deviceName.setText(postDefectRequest.getEquipmentName());
        mBinding.deviceCode.setText(postDefectRequest.getEquipmentCode());
        mBinding.machineGroupName.setText(postDefectRequest.getMachineGroupName());

        // 专业
        String majorName = "";
        for (MajorBean majorBean : mMajorsData) {
            if (majorBean.getCode().equalsIgnoreCase(postDefectRequest.getMajorCode())) {
                majorName = majorBean.getName();
                break;
            }
        }
        mBinding.majorEdtSpinner.setText(majorName);

        String defectCategoryName = "";
        if (mDefectCategoryData != null && mDefectCategoryData.size() > 0) {
            for (DefectCategoryBean categoryBean : mDefectCategoryData) {
                if (TextUtils.equals(categoryBean.getId(), postDefectRequest.getDefectCategoryId())) {
                    defectCategoryName = categoryBean.getName();
                    break;
                }
            }
        }

        mBinding.defectCategoryEdt.setText(defectCategoryName);

        String phenomName = "";
        if (mDefectPhenomData != null && mDefectPhenomData.size() > 0) {
            for (DefectPhenomBean phenomBean : mDefectPhenomData) {
                if (phenomBean.getId().equalsIgnoreCase(postDefectRequest.getDefectPhenomId())) {
                    phenomName = phenomBean.getName();
                    break;
                }
            }
        }

        mBinding.defectPhenomEdt.setText(phenomName);

        // The finder is shown as stored text with no lookup. The finding team and repair team are
        // resolved from their lists by id, ignoring case.
        mBinding.foundPersonEdt.setText(postDefectRequest.getFindUser());

        String findTeamName = "";
        if (mDefectFondTeamData != null && mDefectFondTeamData.size() > 0) {
            for (TeamGroupBean teamGroupBean : mDefectFondTeamData) {
                if (teamGroupBean.getId().equalsIgnoreCase(postDefectRequest.getFindTeamId())) {
                    findTeamName = teamGroupBean.getName();
                    break;
                }
            }
        }

        mBinding.foundTeamEdt.setText(findTeamName);

        String repairTeamName = "";
        if (mDefectRepairTeamData != null && mDefectRepairTeamData.size() > 0) {
            for (TeamGroupBean teamGroupBean : mDefectRepairTeamData) {
                if (teamGroupBean.getId().equalsIgnoreCase(postDefectRequest.getMaintenanceTeamId())) {
                    repairTeamName = teamGroupBean.getName();
                    break;
                }
            }
        }

        mBinding.reparTeamEdt.setText(repairTeamName);

        mBinding.foundTimeTv.setText(postDefectRequest.getFindTime());
        mBinding.defectDescriptionEdt.setContentText(postDefectRequest.getDefectDescription());

        mBinding.confirmPersonEdt.setText(postDefectRequest.getConfirmDefectUser());
        mBinding.chargePersonEdt.setText(postDefectRequest.getDefectChargeUser());
        mBinding.handleMeasuresEdt.setContentText(postDefectRequest.getHandleMeasures());
        mBinding.formCreateUser.setText(postDefectRequest.getHandlerUser());

        // Each time field is overwritten only when the form holds a non-empty value. A blank
        // stored time leaves the view's current text in place.
        if (!TextUtils.isEmpty(postDefectRequest.getConfirmDefectTime())) {
            mBinding.confirmTime.setText(postDefectRequest.getConfirmDefectTime());
        }

        if (!TextUtils.isEmpty(postDefectRequest.getDefectStartTime())) {
            mBinding.chargeStartTime.setText(postDefectRequest.getDefectStartTime());
        }

        if (!TextUtils.isEmpty(postDefectRequest.getDefectEndTime())) {
            mBinding.chargeEndTime.setText(postDefectRequest.getDefectEndTime());
        }

        // A non-empty acceptor name from the form replaces the current-user name set in initView.
        if (!TextUtils.isEmpty(postDefectRequest.getAcceptorUser())) {
            mBinding.acceptorUserTv.setText(postDefectRequest.getAcceptorUser());
        }

        if (!TextUtils.isEmpty(postDefectRequest.getAcceptorTime())) {
            mBinding.acceptorTimeTv.setText(postDefectRequest.getAcceptorTime());
        }

        // adjustDefectChargeUser receives formKey, and it runs before the charge-user array is
        // read into the person adapter.
        postDefectRequest.adjustDefectChargeUser(formKey);

        getDefectPersonAdapter(postDefectRequest.getDefectChargeUserArr());
        // The person picker opens with the adapter's current names, or with null if no adapter
        // exists yet. Its result comes back through onActivityResult.
        mBinding.chooseChargePersons.setOnClickListener(view ->
                DefectPersonListActivity.start(DefectInitiationDetailActivity.this, defectPersonAdapter != null ? defectPersonAdapter.getData() : null)
        );

        // The remark is editable on every step, and checkInput reads it back for full submits.
        mBinding.etRemark.setContentText(postDefectRequest.getRemark());
        mBinding.etRemark.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DeviceListTreeActivity.CODE:
                    String deviceCode = data.getStringExtra("code");
                    String deviceName = data.getStringExtra("name");
                    String deviceId = data.getStringExtra("id");

                    String machineGroupId = data.getStringExtra("machineGroupId");
                    String machineGroupName = data.getStringExtra("machineGroupName");

                    selectDevice.setId(deviceId);
                    selectDevice.setName(deviceName);
                    selectDevice.setCode(deviceCode);
                    selectDevice.setMachineGroup(new MachineGroupBean());
                    selectDevice.getMachineGroup().setId(machineGroupId);
                    selectDevice.getMachineGroup().setName(machineGroupName);
                    updateSelectDevice(selectDevice);
                    break;
                case DefectPersonListActivity.CODE:
                    // The names come back under the "data" key. getDefectPersonAdapter creates the
                    // adapter on first use, or otherwise swaps in the new list.
                    ArrayList<String> persons = data.getStringArrayListExtra("data");
                    getDefectPersonAdapter(persons);
                    break;
            }
        }
    }

    /**
     * Finds the form definition whose scene equals the string shown. The first match supplies
     * mFormInfoId and chains into getDetail. A null list, an empty list or no match ends loading
     * and shows an error toast instead.
     */
    private void getDefectFormInfoId() {
        HttpHelper.getInstance().getRetrofitApi().getForms()
                .compose(shucking(new ApiObserver<List<FormBean>>() {
                    @Override
                    public void onNext(List<FormBean> formBeanList) {
                        if (formBeanList != null && formBeanList.size() > 0) {
                            for (FormBean formBean : formBeanList) {
                                if (TextUtils.equals("quexian", formBean.getScene())) {
                                    mFormInfoId = formBean.getId();
                                    getDetail(mId, mFormInfoId);
                                    return;
                                }
                            }
                        }
                        hideLoading();
                        Toasty.error(DefectInitiationDetailActivity.this, "表单ID获取失败。").show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    /**
     * workNo receives mId, and id receives the form info id. On success the reply is stored as
     * mData and the views are filled. On error mData stays null, so the action buttons have no
     * effect.
     */
    private void getDetail(String workNo, String id) {
        HttpHelper.getInstance().getRetrofitApi().getDefectFormDetail(workNo, id)
                .compose(shucking(new ApiObserver<FormDetailData<PostDefectRequest>>() {
                    @Override
                    public void onNext(FormDetailData<PostDefectRequest> formBeanList) {
                        // mData is assigned before updateView, because updateView, and later
                        // checkInput, read the variables through it.
                        mData = formBeanList;
                        updateView();
                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    /**
     * Loads each non-empty lookup list into its spinner, and sets every item listener to clear
     * that spinner's selected state. A spinner's position later indexes the same list in
     * checkInput, so the lists must not be reordered after this.
     */
    private void initForm() {
        if (mMajorsData != null && mMajorsData.size() > 0) {
            mBinding.majorEdtSpinner.setItems(mMajorsData);
        }
        mBinding.majorEdtSpinner.setOnItemClickListener((item, position) -> mBinding.majorEdtSpinner.setSelected(false));

        if (mDefectPhenomData != null && mDefectPhenomData.size() > 0) {
            mBinding.defectPhenomEdt.setItems(mDefectPhenomData);
        }
        mBinding.defectPhenomEdt.setOnItemClickListener((item, position) -> mBinding.defectPhenomEdt.setSelected(false));

        if (mDefectCategoryData != null && mDefectCategoryData.size() > 0) {
            mBinding.defectCategoryEdt.setItems(mDefectCategoryData);
        }
        mBinding.defectCategoryEdt.setOnItemClickListener((item, position) -> mBinding.defectCategoryEdt.setSelected(false));

        if (mDefectFondPersonData != null && mDefectFondPersonData.size() > 0) {
            mBinding.foundPersonEdt.setItems(mDefectFondPersonData);
        }
        mBinding.foundPersonEdt.setOnItemClickListener((item, position) -> mBinding.foundPersonEdt.setSelected(false));

        if (mDefectFondTeamData != null && mDefectFondTeamData.size() > 0) {
            mBinding.foundTeamEdt.setItems(mDefectFondTeamData);
        }
        mBinding.foundTeamEdt.setOnItemClickListener((item, position) -> mBinding.foundTeamEdt.setSelected(false));

        if (mDefectConfirmPersonData != null && mDefectConfirmPersonData.size() > 0) {
            mBinding.confirmPersonEdt.setItems(mDefectConfirmPersonData);
        }
        mBinding.confirmPersonEdt.setOnItemClickListener((item, position) -> mBinding.confirmPersonEdt.setSelected(false));

        if (mDefectChargePersonData != null && mDefectChargePersonData.size() > 0) {
            mBinding.chargePersonEdt.setItems(mDefectChargePersonData);
        }
        // Picking a charge person in the spinner replaces the person adapter's list with that
        // single name.
        mBinding.chargePersonEdt.setOnItemClickListener((SelectListener<StaffBean>) (item, position) -> {
            ArrayList<String> sel = new ArrayList<>();
            sel.add(item.getName());
            getDefectPersonAdapter(sel);
            mBinding.chargePersonEdt.setSelected(false);
        });

        if (mDefectRepairTeamData != null && mDefectRepairTeamData.size() > 0) {
            mBinding.reparTeamEdt.setItems(mDefectRepairTeamData);
        }
        mBinding.reparTeamEdt.setOnItemClickListener((item, position) -> mBinding.reparTeamEdt.setSelected(false));
    }

    /**
     * The first call creates the adapter, fixing its editable flag (charge step and not
     * read-only), and installs a row-direction flexbox layout. Later calls only swap the list
     * through updateList(persons, false). Either way it returns the one shared adapter.
     */
    private DefectPersonAdapter getDefectPersonAdapter(List<String > persons) {

        if (defectPersonAdapter == null) {
            defectPersonAdapter = new DefectPersonAdapter(
                    "defectChargeDeal".equalsIgnoreCase(formKey) && !readState(),
                    persons
            );

            mBinding.chargePersons.setLayoutManager(new FlexboxLayoutManager(DefectInitiationDetailActivity.this, FlexDirection.ROW));
            mBinding.chargePersons.setAdapter(defectPersonAdapter);
        } else {
            defectPersonAdapter.updateList(persons, false);
        }

        return defectPersonAdapter;
    }

    /**
     * A missing code, name or machine group name is shown as an empty string. The local deviceId
     * holds the device code.
     */
    private void updateSelectDevice(DeviceInfoBean device) {
        String deviceId = device.getCode() != null ? device.getCode() : "";
        String deviceName = device.getName() != null ? device.getName() : "";
        String deviceMachineName = device.getMachineGroup() != null && device.getMachineGroup().getName() != null? device.getMachineGroup().getName(): "";
        mBinding.deviceName.setText(deviceName);
        mBinding.deviceCode.setText(deviceId);
        mBinding.machineGroupName.setText(deviceMachineName);
    }

    /**
     * Validates the whole step first. The confirm dialog appears only for a valid request, and OK
     * posts it with state 2.
     */
    private void submit() {
        PostDefectRequest input = checkInput(true);
        if (input != null) {
            MessageDialog.show("流程审批", "您确定要审批该流程?", "确定", "取消")
                    .setMaskColor(Color.parseColor("#80000000"))
                    .setCancelable(false)
                    .setOkButtonClickListener((dialog, v) -> {
                        postDefect(input,2);
                        return false;
                    });
        }
    }

    /**
     * Rejecting needs no field checks. The text typed into the dialog, even when empty, replaces
     * the remark, and the request is posted with state 3.
     */
    private void deny() {
        PostDefectRequest input = checkInput(false);
        if (input != null) {
            InputDialog.build(new MaterialStyle() {
                @Override
                public int layout(boolean isDarkStyle) {
                    return R.layout.layout_dialogx_material;
                }
            }).setTitle("流程审批")
                    .setMessage("您确定要驳回该流程?")
                    .setOkButton("确定")
                    .setCancelButton("取消")
                    .setMaskColor(Color.parseColor("#80000000"))
                    .setCancelable(false)
                    .setAutoShowInputKeyboard(true)
                    .setOkButtonClickListener((baseDialog, v, inputStr) -> {
                        input.setRemark(inputStr);
                        postDefect(input,3);
                        return false;
                    })
                    .show();
        }

    }

    /**
     * After confirmation, posts the unvalidated form variables to the fallback endpoint, which is
     * keyed by taskID.
     */
    private void rollback() {
        PostDefectRequest input = checkInput(false);
        if (input != null) {
            MessageDialog.show("流程审批", "您确定要回退该流程?", "确定", "取消")
                    .setMaskColor(Color.parseColor("#80000000"))
                    .setCancelable(false)
                    .setOkButtonClickListener((dialog, v) -> {
                        rollback(input);
                        return false;
                    });
        }
    }
    /**
     * Scrolls only when the view's top on screen is above a quarter of the screen height, or below
     * the screen height minus 100dp; it then moves the view to that quarter line. Example: on a
     * 2000px screen scy is 500, so a view at 200 gets y += -300 and the content scrolls up 300px.
     * tip(view) runs whether or not scrolling happened.
     */
    private void scroll2Position(View view) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = mBinding.scrollView.getScrollY();
        int toCy = location[1];
        int scy = DimensUtils.getScreenHeight() / 4;
        if (toCy < scy || toCy > DimensUtils.getScreenHeight() - (int) DimensUtils.dp2px(100)) {
            y += (toCy - scy);
            mBinding.scrollView.smoothScrollTo(0, y);
        }

        tip(view);
    }

    /**
     * Returns mData's own variables object, changed in place, or null when there is no data or a
     * check fails. With checkAllInfo false, nothing is checked or written. Fields set before a
     * failing check stay on the object.
     */
    private PostDefectRequest checkInput(boolean checkAllInfo) {
        if (mData == null) {
            return null;
        }
        PostDefectRequest postDefectRequest = mData.getVariables();
        if (!checkAllInfo) {
            return postDefectRequest;
        }
        // Every full submit sets this deal group key and an approving idea before the
        // step-specific checks run.
        postDefectRequest.setDealGroupKey("acceptor-key"); // 验收人
        postDefectRequest.setConfirmDefectDealIdea("同意");
        if ("confirmDefectDeal".equalsIgnoreCase(formKey)) {
            // A position of -1 means nothing is picked. Otherwise the position indexes the same
            // list that initForm loaded into this spinner.
            int spinnerItemPos = mBinding.defectCategoryEdt.getSelectItemPos();
            if (spinnerItemPos == -1) {
                Toasty.warning(this, "请选择缺陷类别").show();
                scroll2Position(mBinding.defectCategoryEdt);
                return null;
            }
            DefectCategoryBean item = mDefectCategoryData.get(spinnerItemPos);
            postDefectRequest.setDefectCategoryId(item.getId());
            postDefectRequest.setDefectCategoryName(item.getName());

            spinnerItemPos = mBinding.defectPhenomEdt.getSelectItemPos();
            if (spinnerItemPos == -1) {
                Toasty.warning(this, "请选择缺陷现象").show();
                scroll2Position(mBinding.defectPhenomEdt);
                return null;
            }
            DefectPhenomBean phenomBean = mDefectPhenomData.get(spinnerItemPos);
            postDefectRequest.setDefectPhenomId(phenomBean.getId());
            // The receive time is stored as the trimmed text shown in the view.
            String confirmTime = mBinding.confirmTime.getText().toString().trim();

            if (TextUtils.isEmpty(confirmTime)) {
                Toasty.warning(this, "请选择接收时间").show();
                scroll2Position(mBinding.confirmTime);
                return null;
            }
            postDefectRequest.setConfirmDefectTime(confirmTime);

            // Only -1 is rejected. Any other negative position skips the assignment without
            // blocking the submit.
            spinnerItemPos = mBinding.chargePersonEdt.getSelectItemPos();
            if (spinnerItemPos == -1) {
                Toasty.warning(this, "请选择消缺责任人").show();
                scroll2Position(mBinding.chargePersonEdt);
                return null;
            } else if (spinnerItemPos >= 0) {
                postDefectRequest.setDefectChargeUserId(mDefectChargePersonData.get(spinnerItemPos).getId());
                postDefectRequest.setDefectChargeUser(mDefectChargePersonData.get(spinnerItemPos).getName());
            }

            spinnerItemPos = mBinding.reparTeamEdt.getSelectItemPos();
            if (spinnerItemPos == -1) {
                Toasty.warning(this, "请选择检修班组").show();
                scroll2Position(mBinding.reparTeamEdt);
                return null;
            }
            else if (spinnerItemPos >= 0) {
                postDefectRequest.setMaintenanceTeamId(mDefectRepairTeamData.get(spinnerItemPos).getId());
            }

            // The countersign array is cleared. The charge-person list is sent only when the
            // adapter has a non-empty selection, and on this step having none is not an error.
            postDefectRequest.setCountersignOneArray(null);
            if (defectPersonAdapter != null) {
                String select = defectPersonAdapter.getSelect();
                if (!TextUtils.isEmpty(select)){
                    postDefectRequest.setDefectChargeUsers(select);
                    postDefectRequest.setDefectChargeUserArr(defectPersonAdapter.getList());
                }

            }

        } else if ("defectChargeDeal".equalsIgnoreCase(formKey)) {
            String chargeStartTime = mBinding.chargeStartTime.getText().toString().trim();
            if (TextUtils.isEmpty(chargeStartTime)) {
                Toasty.warning(this, "请选择消缺开始时间").show();
                scroll2Position(mBinding.chargeStartTime);
                return null;
            }
            postDefectRequest.setDefectStartTime(chargeStartTime);

            String chargeEndTime = mBinding.chargeEndTime.getText().toString().trim();
            if (TextUtils.isEmpty(chargeEndTime)) {
                Toasty.warning(this, "请选择消缺结束时间").show();
                scroll2Position(mBinding.chargeEndTime);
                return null;
            }
            postDefectRequest.setDefectEndTime(chargeEndTime);

            boolean selectGroupEmpty = true;
            if (defectPersonAdapter != null) {
                String select = defectPersonAdapter.getSelect();
                if (!TextUtils.isEmpty(select)) {
                    postDefectRequest.setDefectChargeUsers(select);
                    postDefectRequest.setDefectChargeUserArr(defectPersonAdapter.getList());
                    selectGroupEmpty = false;
                }
            }

            // Unlike the confirm step, an empty person selection blocks the submit here.
            if (selectGroupEmpty) {
                Toasty.warning(this, "请选择消缺人").show();
                scroll2Position(mBinding.chargePersons);
                return null;
            }

            // Missing measures move focus to the editor through SoftInputUtils, instead of
            // scrolling.
            String handleMeasuresInfo = mBinding.handleMeasuresEdt.getContentText();
            if (TextUtils.isEmpty(handleMeasuresInfo)) {
                Toasty.warning(this, "请输入处理措施").show();
                SoftInputUtils.setEditFocusable(DefectInitiationDetailActivity.this, mBinding.handleMeasuresEdt.getEditText());
                return null;
            }
            postDefectRequest.setHandleMeasures(handleMeasuresInfo);
        } else if ("acceptorDeal".equalsIgnoreCase(formKey)) {
            // The acceptor is always the current user, whatever the view shows. Only the
            // acceptance time is required.
            postDefectRequest.setAcceptorUser(AppData.mInstance().getCurrentUser().getName());
            String accTime = mBinding.acceptorTimeTv.getText().toString().trim();
            if (TextUtils.isEmpty(accTime)) {
                Toasty.warning(this, "请选择验收时间").show();
                scroll2Position(mBinding.acceptorTimeTv);
                return null;
            }
            postDefectRequest.setAcceptorTime(accTime);
        }

        // The trimmed remark is written on every full submit, including one with an unrecognised
        // formKey.
        postDefectRequest.setRemark(mBinding.etRemark.getContentText().trim());

        return postDefectRequest;
    }

    /**
     * state is 2 for submit and 3 for deny. For example, formTaskId "t1", mId "f9" and state 2
     * give /api/push/deal?formTaskId=t1&formInstanceId=f9&state=2, with the values inserted as
     * they are.
     */
    private void postDefect(PostDefectRequest dx, int state) {
        String url = String.format("/api/push/deal?formTaskId=%s&formInstanceId=%s&state=%d",formTaskId, mId, state);
        dealForm(url, dx);
    }

    /**
     * Posts the request, serialized by Bean2JsonBody, to the given URL. On success it shows a
     * toast, sets RESULT_OK and closes the screen. On failure it only hides the loading indicator
     * and leaves the screen open.
     */
    private void dealForm(String url, PostDefectRequest dx) {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi().dealForm(url, new Bean2JsonBody(dx))
                .compose(RxUtil.transformer(null, new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> formBeanListDataBean) {
                        Toasty.success(DefectInitiationDetailActivity.this, "提交成功").show();
                        hideLoading();
                        // RESULT_OK tells the caller that the form moved on. A transfer, by
                        // contrast, finishes without a result.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    /**
     * Rollback shares dealForm, and differs only in the fallback URL built from taskID and mId.
     */
    private void rollback(PostDefectRequest dx) {
        dealForm(String.format("/api/formInstance/fallback?taskId=%s&formInstanceId=%s", taskID, mId), dx);
    }

    /**
     * Each preparatory request clears its list before refilling it, and calls prepareDataFinish
     * from both onNext and onError. A single failed list still lets the detail load; the names
     * that depend on it just show empty.
     */
    private void getMajorList() {
        HttpHelper.getInstance().getRetrofitApi().getMajors()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<MajorBean>>() {
                    @Override
                    public void onNext(ListDataBean<MajorBean> majorBeanListDataBean) {
                        mMajorsData.clear();
                        List<MajorBean> beanList = majorBeanListDataBean.getData();
                        if (beanList != null && beanList.size() > 0) {
                            mMajorsData.addAll(beanList);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "专业列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getDefectPhenomList() {
        HttpHelper.getInstance().getRetrofitApi().getPhenoms()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<DefectPhenomBean>>() {
                    @Override
                    public void onNext(ListDataBean<DefectPhenomBean> listDataBean) {
                        mDefectPhenomData.clear();
                        if (listDataBean != null && listDataBean.getData() != null && listDataBean.getData().size() > 0) {
                            mDefectPhenomData.addAll(listDataBean.getData());
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "缺陷现象列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getDefectCategoryList() {
        HttpHelper.getInstance().getRetrofitApi().getDefectCategories()
                .compose(transformerFlowable(new ApiObserver<ListDataBean<DefectCategoryBean>>() {
                    @Override
                    public void onNext(ListDataBean<DefectCategoryBean> listDataBean) {
                        mDefectCategoryData.clear();
                        if (listDataBean != null && listDataBean.getData() != null && listDataBean.getData().size() > 0) {
                            mDefectCategoryData.addAll(listDataBean.getData());
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "缺陷类别列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    private void getDefectFoundPersonList() {
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getStaff()
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> staffBeans) {
                        mDefectFondPersonData.clear();
                        if (staffBeans != null && staffBeans.size() > 0) {
                            mDefectFondPersonData.addAll(staffBeans);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "发现人列表数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    /**
     * Fills the finding-team list using an empty filter. Unlike most lookups here, its error path
     * also hides the loading indicator.
     */
    private void getTeamGroupLList() {
        HttpHelper.getInstance().getRetrofitApi().getTeamGroupList("{}")
                .compose(shuckingFlowable(new ApiObserver<List<TeamGroupBean>>() {
                    @Override
                    public void onNext(List<TeamGroupBean> list) {
                        mDefectFondTeamData.clear();
                        if (list.size() > 0) {
                            mDefectFondTeamData.addAll(list);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "发现班组数据获取失败。").show();
                        hideLoading();
                        prepareDataFinish();
                    }
                }));
    }

    /**
     * Confirm-key staff, used by the confirm-person spinner and as the default transfer
     * recipients.
     */
    private void getAssignsConfirmUserList() {
        HttpHelper.getInstance().getRetrofitApi()
                .getStaff("/api/assigns/getUserByKey?assignsKey=confirm-key")
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> staffBeans) {
                        mDefectConfirmPersonData.clear();
                        if (staffBeans.size() > 0) {
                            mDefectConfirmPersonData.addAll(staffBeans);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "接受人数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    /**
     * Charge-key staff, used by the charge spinner, by checkInput's position lookup and by
     * transfer on the charge step.
     */
    private void getDefectChargeUserList() {
        HttpHelper.getInstance().getRetrofitApi()
                .getStaff("/api/assigns/getUserByKey?assignsKey=defect-charge-key")
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> staffBeans) {
                        mDefectChargePersonData.clear();
                        if (staffBeans.size() > 0) {
                            mDefectChargePersonData.addAll(staffBeans);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "消缺人数据获取失败。").show();
                        prepareDataFinish();
                    }
                }));
    }

    /**
     * The same team endpoint with an organization filter, filling the repair-team list used by
     * reparTeamEdt.
     */
    private void getExamineRepairTeamGroup() {
        HttpHelper.getInstance().getRetrofitApi().getTeamGroupList("{ \"organization\": \"检修\"}")
                .compose(shuckingFlowable(new ApiObserver<List<TeamGroupBean>>() {
                    @Override
                    public void onNext(List<TeamGroupBean> list) {
                        mDefectRepairTeamData.clear();
                        if (list.size() > 0) {
                            mDefectRepairTeamData.addAll(list);
                        }
                        prepareDataFinish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "检修班组数据获取失败。").show();
                        hideLoading();
                        prepareDataFinish();
                    }
                }));
    }

    // runs once all seven preparatory requests have completed
    private void prepareDataFinish() {
        // decrementAndGet lets only the seventh completion run initForm, then the detail request.
        // The spinners therefore already hold their items when updateView sets their text.
        if (mPrepareDataApiCount.decrementAndGet() == 0){
            initForm();
            // Without a form info id from the intent, one is fetched first, and that request
            // chains into getDetail itself.
            if (TextUtils.isEmpty(mFormInfoId)) {
                getDefectFormInfoId();
            } else {
                getDetail(mId, mFormInfoId);
            }
        }
    }

    private void getAcceptorList() {
        HttpHelper.getInstance().getRetrofitApi()
                .getStaff("/api/assigns/getUserByKey?assignsKey=acceptor-key")
                .compose(shuckingFlowable(new ApiObserver<List<StaffBean>>() {
                    @Override
                    public void onNext(List<StaffBean> staffBeans) {
                        acceptorList.clear();
                        if (staffBeans.size() > 0) {
                            acceptorList.addAll(staffBeans);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        Toasty.error(DefectInitiationDetailActivity.this, "验收人数据获取失败。").show();
                        hideLoading();
                    }
                }));
    }

    /**
     * No presenter is created; every request runs directly from this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
