/*
 * Screen for recording one run of a periodic work item, in two modes chosen by whether an
 * execution record arrives in the intent extra "data": create mode when it is absent, edit mode
 * when it is present. In create mode getWork fills the work-name spinner, and picking a work calls
 * updateView. updateView fills the form and calls getWorkDetail, which loads the work's detail
 * rows and team list together. The device can come from the device tree result, a QR scan through
 * getDeviceInfo, or the work record itself, and all three write into the shared selectDevice.
 * postPeriodicWork validates the form, merges the source bean with the form values into one
 * request and closes the screen on success.
 */
package cn.bramevo.mes2.ui.periodic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.func.ResponseFunc;
import cn.aj.library.http.func.ResponseSimpleFunc;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.PeriodicWorkBean;
import cn.bramevo.mes2.bean.PeriodicWorkDetail;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.bean.TeamArrangeBean;
import cn.bramevo.mes2.bean.TeamArrangeItemBean;
import cn.bramevo.mes2.databinding.ActivityPeriodicWorkBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.net.request.PostPeriodicWorkRequest;
import cn.bramevo.mes2.ui.adapter.PeriodicWorkDetailAdapter;
import cn.bramevo.mes2.ui.devices.DeviceListTreeActivity;
import cn.bramevo.mes2.ui.scan.ScanResult2DeviceActivity;
import cn.bramevo.mes2.util.RxUtil;

import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * 定期工作执行
 */
public class PeriodicWorkActivity extends ScanResult2DeviceActivity<ActivityPeriodicWorkBinding, BasePresenter> {

    /**
     * Work picked from the spinner in create mode; postPeriodicWork requires it there and copies
     * most request fields from it.
     */
    private PeriodicWorkBean mSelectWork;
    /**
     * Execution record passed in; null means create mode and non-null means edit mode, which is
     * all isInit checks.
     */
    private PeriodicWorkBean mPeriodicWorkExecuteDataBean;

    /**
     * Starts empty rather than null, so the empty-name check in postPeriodicWork is what catches a
     * missing device.
     */
    private SimpleDeviceInfoBean selectDevice = new SimpleDeviceInfoBean();

    /**
     * The adapter is given this same list instance, so getWorkDetail clears and refills it in
     * place and then notifies, rather than replacing it.
     */
    List<PeriodicWorkDetail> mListData = new ArrayList<>();
    private PeriodicWorkDetailAdapter mAdapter;

    /**
     * A null workBean adds no extra, so the screen opens in create mode.
     */
    public static void start(Context activity, PeriodicWorkBean workBean) {
        Intent intent = new Intent();
        if (workBean != null) {
            intent.putExtra("data", workBean);
        }
        startSingleTop(activity, intent, PeriodicWorkActivity.class);
    }

    @Override
    protected ActivityPeriodicWorkBinding getBinding() {
        return ActivityPeriodicWorkBinding.inflate(getLayoutInflater());
    }

    /**
     * 是否是初始化
     *
     * @return true 初始化 false 修改
     */
    private boolean isInit() {
        // Only meaningful after initView has read the intent extra; before that it always reports
        // create mode.
        return mPeriodicWorkExecuteDataBean == null;
    }

    @Override
    protected void initData() {
        // Delegates to loadData so the create-mode fetch goes through one path.
        loadData();
    }

    @Override
    protected void loadData() {
        // 初始化
        if (isInit()) {
            // Edit mode fetches nothing here because initView's call to updateView already started
            // getWorkDetail.
            getWork();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("定期工作执行");


        // Must run before the isInit branches below and before loadData; a missing extra yields
        // null, selecting create mode.
        mPeriodicWorkExecuteDataBean = (PeriodicWorkBean) getIntent().getParcelableExtra("data");

        mBinding.chooseDeviceBtn.setOnClickListener(v -> {
            // The picked device returns through onActivityResult under
            // DeviceListTreeActivity.CODE.
            DeviceListTreeActivity.start(this);
        });

        // Each pick re-runs updateView, which reloads the detail rows and team list for the new
        // work.
        mBinding.workNameEdt.setOnItemClickListener((SelectListener<PeriodicWorkBean>) (work, position) -> {
            mSelectWork = work;
            updateView(work);
        });

        mBinding.teamArrangeEdt.setOnItemClickListener(new SelectListener<TeamArrangeItemBean>() {
            @Override
            public void select(TeamArrangeItemBean dto, int position) {
                // Clears the selected state once a value is chosen, as the date and device fields
                // do after they get theirs.
                mBinding.teamArrangeEdt.setSelected(false);
            }
        });

        mBinding.startTime.setOnClickListener(v -> {
            // The picker opens on the field's current text, and the chosen date replaces it.
            showDatePickerDialog(mBinding.startTime.getText().toString(), date -> {
                mBinding.startTime.setText(date);
                mBinding.startTime.setSelected(false);
            });
        });

        mBinding.endTime.setOnClickListener(v -> {
            showDatePickerDialog(mBinding.endTime.getText().toString(), date -> {
                mBinding.endTime.setText(date);
                mBinding.endTime.setSelected(false);
            });
        });


        // Only create mode offers QR scanning; edit mode hides it and fills the form straight from
        // the passed record.
        if (isInit()) {
            mBinding.qrcodeReportBtn.setOnClickListener(v -> {
                scanQRCode();
            });
            mBinding.qrcodeReportBtn.setVisibility(View.VISIBLE);

            showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);
        } else {
            mBinding.qrcodeReportBtn.setVisibility(View.GONE);

            updateView(mPeriodicWorkExecuteDataBean);
        }



        mAdapter = new PeriodicWorkDetailAdapter(this, mListData);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycler.setAdapter(mAdapter);

        mBinding.submitBtn.setOnClickListener(v -> postPeriodicWork());

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Copies the picked device's id, name and code into selectDevice, replacing any earlier
        // choice from scanning or the work record.
        if (resultCode == RESULT_OK && requestCode == DeviceListTreeActivity.CODE) {
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");

            selectDevice.setId(id);
            selectDevice.setName(name);
            selectDevice.setCode(code);

            mBinding.deviceName.setText(name);
            mBinding.deviceName.setSelected(false);
            mBinding.deviceCode.setText(code);
        }
    }


    /**
     * Loads all periodic works for create mode; success fills the spinner and hides the loader,
     * and failure is shown through errLoading.
     */
    private void getWork() {

        showLoading();
        HttpHelper.getInstance().getRetrofitApi().getPeriodWorkList()
                .compose(shuckingFlowable(new ApiObserver<List<PeriodicWorkBean>>() {
                    @Override
                    public void onNext(List<PeriodicWorkBean> datas) {
                        initForm(datas);

                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        PeriodicWorkActivity.this.errLoading(e);
                    }
                }));
    }


    /**
     * Runs two requests together and emits once both have answered: the work detail by id, and the
     * team arrangement filtered by record id. An error from either one goes to onError.
     */
    private void getWorkDetail(String id, String teamArrangeRecordId, String groupId) {

        showLoading();


        // For teamArrangeRecordId "abc" the filter is {"teamArrangeRecordId":"abc"}; a null id is
        // formatted as the text null inside the quotes.
        Flowable.zip(HttpHelper.getInstance().getRetrofitApi().getPeriodWorkDetail(id).map(new ResponseFunc<>()),
                HttpHelper.getInstance().getRetrofitApi()
                        .getWorkTeams(String.format("{\"teamArrangeRecordId\":\"%s\"}", teamArrangeRecordId))
                        .map(new ResponseSimpleFunc<>()), new BiFunction<PeriodicWorkBean, BaseData<List<TeamArrangeBean>>, PeriodicWorkBean>() {
                    @Override
                    public PeriodicWorkBean apply(@io.reactivex.rxjava3.annotations.NonNull PeriodicWorkBean bean, @io.reactivex.rxjava3.annotations.NonNull BaseData<List<TeamArrangeBean>> listBaseData) throws Throwable {
                        // Only the first arrangement's groups are used; when there are none, the
                        // bean's team list stays as the detail request returned it.
                        if (listBaseData != null) {
                            List<TeamArrangeBean> data = listBaseData.getData();
                            if (data != null && data.size() > 0) {
                                TeamArrangeBean arrangeBean = data.get(0);
                                if (arrangeBean != null) {
                                    bean.setWorkTeams(arrangeBean.getGroups());
                                }
                            }
                        }

                        return bean;
                    }
                }).compose(RxUtil.rxFlowableHelper())
                .subscribe(new ApiObserver<PeriodicWorkBean>() {
                    @Override
                    public void onNext(PeriodicWorkBean bean) {
                        // -1 leaves the team spinner with nothing preselected.
                        int position = -1;

                        List<TeamArrangeItemBean> workTeams = bean.getWorkTeams();

                        if (workTeams != null && workTeams.size() > 0) {
                            // Preselects the team whose id matches groupId, ignoring case; the
                            // first match wins.
                            if (!TextUtils.isEmpty(groupId)) {
                                for (int i = 0; i < workTeams.size(); i++) {
                                    TeamArrangeItemBean teamArrangeItemBean = workTeams.get(i);
                                    if (teamArrangeItemBean.getId().equalsIgnoreCase(groupId)) {
                                        position = i;
                                        break;
                                    }
                                }
                            }
                        }


                        // An empty or null list becomes one fixed placeholder team, preselected. A
                        // single team is always preselected, even if groupId is absent or does not
                        // match. With several teams and no match, position stays -1.
                        if (workTeams == null || workTeams.size() == 0) {
                            workTeams = new ArrayList<>();
                            TeamArrangeItemBean dto = new TeamArrangeItemBean();
                            dto.setName("无班组");
                            dto.setId("ef7eeef4-6853-11ec-9dfa-286ed48a35e3");
                            workTeams.add(dto);
                            position = 0;

                        } else {
                            if (workTeams.size() == 1) {
                                position = 0;
                            }
                        }


                        mBinding.teamArrangeEdt.setItems(workTeams);
                        mBinding.teamArrangeEdt.setSelectPosition(position);
                        // Re-enables the team spinner that initForm disabled.
                        mBinding.teamArrangeEdt.setEnabled(true);


                        mListData.clear();
                        List<PeriodicWorkDetail> workDetailList = bean.getPeriodicWorkDetailList();
                        if (workDetailList != null && workDetailList.size() > 0) {
                            // A null or empty detail list leaves the table empty instead of
                            // keeping the previous work's rows.
                            mListData.addAll(workDetailList);
                        }


                        mAdapter.notifyDataSetChanged();

                        hideLoading();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // When emptyLoading reports true the error goes through errLoading;
                        // otherwise the default error handling runs and the loader is dismissed.
                        if (emptyLoading()) {
                            PeriodicWorkActivity.this.errLoading(e);
                        } else {
                            super.onError(e);
                            hideLoading();
                        }
                    }
                });
    }


    /**
     * Keeps the team spinner disabled until a work is picked and updateView enables it.
     */
    private void initForm(List<PeriodicWorkBean> datas) {

        mBinding.workNameEdt.setItems(datas);

        mBinding.teamArrangeEdt.setEnabled(false);
    }


    /**
     * Fills the form from dto and then requests its details. In create mode dto is a spinner entry
     * and the work id is its own id. In edit mode dto is the execution record: the work id is its
     * periodicWorkId, the work name is locked, and the executor and times are restored.
     */
    private void updateView(PeriodicWorkBean dto) {

        mBinding.workCode.setText(dto.getCode());
        if (dto.getMajor() != null) {
            mBinding.marjorName.setText(dto.getMajor().getName());
        }
        // See getPeriodName for how the number maps to a label.
        mBinding.periodName.setText(getPeriodName(dto.getPeriod()));

        if (dto.getTeamShift() != null) {
            mBinding.teamShiftName.setText(dto.getTeamShift().getName());
        }


        if (dto.getTeamArrangeRecord() != null) {
            mBinding.teamArrangeName.setText(dto.getTeamArrangeRecord().getName());
        }

        mBinding.workContentEdt.setContentText(dto.getWorkDescription());


        mBinding.workDescriptionEdt.setContentText(dto.getExecuteRemark());


        String workId; // 定期工作Id
        if (isInit()) {

            workId = dto.getId();

            // Empties the team list so the previous work's teams are not offered while the new
            // ones load.
            mBinding.teamArrangeEdt.clear();

        } else {

            workId = dto.getPeriodicWorkId();

            mBinding.workNameEdt.setEnabled(false);
            mBinding.workNameEdt.setText(dto.getWorkName());


            mBinding.executorEdt.setContentText(dto.getExecutor());
            mBinding.startTime.setText(dto.getStartTime());
            mBinding.endTime.setText(dto.getEndTime());
        }

        mBinding.workNameEdt.setSelected(false);
        mBinding.teamArrangeEdt.setEnabled(true);

        // The device is copied only when both code and name are non-empty; otherwise the current
        // selection is kept, such as a device scanned before the work was picked.
        if (!TextUtils.isEmpty(dto.getEquipmentCode()) && !TextUtils.isEmpty(dto.getEquipmentName())) {

            selectDevice.setId(dto.getEquipmentId());
            selectDevice.setName(dto.getEquipmentName());
            selectDevice.setCode(dto.getEquipmentCode());

            mBinding.deviceName.setText(dto.getEquipmentName());
            mBinding.deviceCode.setText(dto.getEquipmentCode());
        }


        // The record's team group id lets getWorkDetail preselect the matching team.
        getWorkDetail(workId, dto.getTeamArrangeRecordId(), dto.getTeamGroupId());
    }


    /**
     * Checks run in this order: device and work (create mode only), then team, start time and end
     * time. The first failure warns, scrolls to the top, marks the field and returns before the
     * loader is shown.
     */
    private void postPeriodicWork() {
        boolean isInit = isInit();
        if (isInit) {
            if (selectDevice == null || TextUtils.isEmpty(selectDevice.getName())) {
                Toasty.warning(this, "请选择设备").show();
                mBinding.scrollView.smoothScrollTo(0, 0);
                tip(mBinding.deviceName);
                return;
            }

            if (mSelectWork == null) {
                Toasty.warning(this, "请选择工作名称").show();
                mBinding.scrollView.smoothScrollTo(0, 0);
                tip(mBinding.workNameEdt);
                return;
            }
        }


        // The team is required in both modes.
        TeamArrangeItemBean selectItem = (TeamArrangeItemBean) mBinding.teamArrangeEdt.getSelectItem();
        if (selectItem == null) {
            Toasty.warning(this, "请选择班值").show();
            mBinding.scrollView.smoothScrollTo(0, 0);
            tip(mBinding.teamArrangeEdt);
            return;
        }

        String startTime = mBinding.startTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            Toasty.warning(this, "请选择开始时间").show();
            mBinding.scrollView.smoothScrollTo(0, 0);
            tip(mBinding.startTime);
            return;
        }


        String endTime = mBinding.endTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            Toasty.warning(this, "请选择结束时间").show();
            mBinding.scrollView.smoothScrollTo(0, 0);
            tip(mBinding.endTime);
            return;
        }

        showLoading();


        PostPeriodicWorkRequest request = new PostPeriodicWorkRequest();

        // The picked work in create mode or the passed record in edit mode; only edit mode also
        // sets the request id.
        PeriodicWorkBean dataBean = null;
        String workId;
        if (isInit) {

            dataBean = mSelectWork;

            workId = mSelectWork.getId();

        } else {

            dataBean = mPeriodicWorkExecuteDataBean;

            request.setId(mPeriodicWorkExecuteDataBean.getId());

            workId = mPeriodicWorkExecuteDataBean.getPeriodicWorkId();
        }


        // The device always comes from selectDevice, so in edit mode it is whatever updateView or
        // a later pick left there.
        request.setEquipmentId(selectDevice.getId());
        request.setEquipmentName(selectDevice.getName());
        request.setEquipmentCode(selectDevice.getCode());

        request.setCode(dataBean.getCode());
        request.setWorkName(dataBean.getWorkName());
        request.setTeamArrangeRecordId(dataBean.getTeamArrangeRecordId());
        request.setTeamShiftId(dataBean.getTeamShiftId());
        request.setGroupId(dataBean.getGroupId());
        request.setPeriod(dataBean.getPeriod());
        request.setWorkDescription(mBinding.workContentEdt.getContentText());
        request.setExecuteRemark(mBinding.workDescriptionEdt.getContentText());
        request.setExecutor(mBinding.executorEdt.getContentText());

        // The team, start time and end time come from the form as currently shown, not from
        // dataBean.
        request.setTeamGroupId(selectItem.getId());
        request.setStartTime(startTime);
        request.setEndTime(endTime);

        request.setPeriodicWorkId(workId);

        request.setTreatment(2);

        request.setAnnouncements(dataBean.getAnnouncements());
        request.setFactory(dataBean.getFactory());
        request.setExecuteState(1);
        request.setTransactors(dataBean.getTransactors());

        // Records the signed-in user as the one making this update.
        request.setUpdateUser(AppData.mInstance().getCurrentUser().getId());


        HttpHelper.getInstance().getRetrofitApi().submitPeriodicWork(new Bean2JsonBody(request))
                .compose(transformerFlowable(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> data) {
                        Toasty.success(PeriodicWorkActivity.this, "提交成功").show();

                        hideLoading();
                        // Closes the screen only after a successful submit; on error it stays open
                        // with the form intact.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));


    }


    @Override
    protected void getDeviceInfo(DeviceInfoBean deviceBean) {
        super.getDeviceInfo(deviceBean);

        if (deviceBean != null) {
            selectDevice.setId(deviceBean.getId());
            selectDevice.setName(deviceBean.getName());
            selectDevice.setCode(deviceBean.getCode());

            mBinding.deviceName.setText(deviceBean.getName());
            mBinding.deviceCode.setText(deviceBean.getCode());

            mBinding.deviceName.setSelected(false);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the record makes isInit report create mode from here on.
        mPeriodicWorkExecuteDataBean = null;
    }

    /**
     * 获取定期名称
     */
    private String getPeriodName(int period) {
        // The default matches case 1, so any period outside 1 to 4, such as 0 or 5, gets the same
        // label as 1.
        String name = "日";
        switch (period) {
            case 1:
                name = "日";
                break;
            case 2:
                name = "周";
                break;
            case 3:
                name = "月";
                break;
            case 4:
                name = "不定期";
                break;
        }

        return name;
    }
}
