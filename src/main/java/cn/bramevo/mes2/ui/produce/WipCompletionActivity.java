/*
 * Runs the completion-to-warehouse form for work in progress, in two modes: a new form where the
 * user picks a daily task, an executor, a post date and a list of material rows, and an existing
 * form shown read-only with approval buttons. Pickers for the task, materials and warehouses
 * return through onActivityResult, matched by request code, and tempEntry remembers which row a
 * single-row picker is filling. Batch lookups go through the presenter and come back in
 * loadBatchView, which copies batch numbers onto rows and then asks for quality info on rows
 * flagged for inspection. Before submitting, checkParameters validates the header and every row
 * and numbers the rows.
 */
package cn.bramevo.mes2.ui.produce;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.bean.BatchBean;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.bean.ProduceTaskBean;
import cn.bramevo.mes2.bean.QualityOrderItemBean;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.bean.StaffBean;
import cn.bramevo.mes2.bean.WarehouseBean;
import cn.bramevo.mes2.databinding.ActivityWipCompletionBinding;
import cn.bramevo.mes2.ui.extend.form.FormDetailActivity;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.ui.material.produce.MaterialListActivity;
import cn.bramevo.mes2.ui.produce.task.list.TaskListActivity;
import cn.bramevo.mes2.ui.produce.warehouse.WarehouseListActivity;
import cn.bramevo.mes2.ui.quality.detail.QualityDetailActivity;
import cn.bramevo.mes2.util.PermissionsHelper;

import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WipCompletionActivity extends FormDetailActivity<ActivityWipCompletionBinding, WipCompletionPresenter, WipCompletionSubmitEntry>
        implements WipCompletionContract.IView {
    /**
     * Request code for the daily task picker, matched in onActivityResult; it must not collide
     * with the material and warehouse request codes checked there.
     */
    private static final int TASK_CODE = 2305221;

    /**
     * Created on first use by getWipCompletionAdapter and dropped in onDestroy.
     */
    private WipCompletionAdapter adapter;

    /**
     * Row waiting for a single-material or warehouse picker result, set by selectedMaterial and
     * setWareHouse; opening a second picker before the first returns overwrites it, so only the
     * latest row is updated.
     */
    private ProduceEntry tempEntry;

    public static void start(Context context, FormJumpInfo formJumpInfo) {
        Intent intent = new Intent();
        // The jump info travels under the "data" extra.
        intent.putExtra("data", formJumpInfo);
        startSingleTop(context, intent, WipCompletionActivity.class);
    }

    @Override
    protected ActivityWipCompletionBinding getBinding() {
        return ActivityWipCompletionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("完工入库");

        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(60));
        showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);

        // Both header sections stay hidden until loadView shows one of them according to isHeat.
        mBinding.llPlanRoot.setVisibility(View.GONE);
        mBinding.llGroupRoot.setVisibility(View.GONE);

        loadData();
    }

    @Override
    public void loadView() {
        mBinding.tvTask.setEnabled(true);
        mBinding.tvTask.setOnClickListener(v -> jumpActivity(TaskListActivity.class, null, TASK_CODE));

        // Only a newly initiated form is prefilled with the current user, in both the spinner text
        // and the submit entry.
        if (isInitiate()) {
            SimpleUserBean currentUser = AppData.mInstance().getCurrentUser();
            mBinding.spinnerPerson.setText(currentUser.getName());
            getSubmitEntry().setExecutor(currentUser);
        }

        mBinding.spinnerPerson.setEnabled(true);
        // Picking a staff member sets the executor; preLoadData asks for the list with handle
        // true, so loadStaff opens the menu once the list arrives.
        mBinding.spinnerPerson.setOnItemClickListener(new SelectListener<StaffBean>() {
            @Override
            public void select(StaffBean item, int position) {
                mBinding.spinnerPerson.setSelected(false);
                getSubmitEntry().setExecutor(item);
            }

            @Override
            public void preLoadData() {
                mPresenter.loadStaff(true);
            }
        });

        mBinding.tvDealDate.setEnabled(true);
        // The picker opens at the date currently shown, and the chosen string goes both to the
        // label and to the submit entry's post date.
        mBinding.tvDealDate.setOnClickListener(v -> showDatePickerDialog(mBinding.tvDealDate.getText().toString().trim(), s -> {
            mBinding.tvDealDate.setText(s);
            mBinding.tvDealDate.setSelected(false);
            getSubmitEntry().setPostDate(s);
        }));

        getWipCompletionAdapter().setEditModel(true);
        mBinding.tvAddScan.setOnClickListener(v -> scanQRCode());

        mBinding.tvHandleAdd.setOnClickListener(v -> addMaterials());

        mBinding.tvSubmit.setOnClickListener(v -> submitForm());

        mBinding.dealRoot.setVisibility(View.GONE);
        mBinding.tvSubmit.setVisibility(View.VISIBLE);
        mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadStaff(List<StaffBean> list, boolean handle) {
        mBinding.spinnerPerson.setItems(list);
        if (handle) {
            mBinding.spinnerPerson.showMenus();
        }
    }

    @Override
    public void loadBatchView(List<BatchBean> batchList, List<ProduceEntry> sourceList) {
        if (batchList != null && batchList.size() > 0 && sourceList != null && sourceList.size() > 0) {
            for (BatchBean batch : batchList) {
                for (ProduceEntry produceEntry : sourceList) {
                    if (TextUtils.equals(batch.getMaterialCode(), produceEntry.getMaterialCode())) {
                        produceEntry.setBatchNo(batch.getBatchNo());
                        break;
                    }
                }
            }
            getWipCompletionAdapter().notifyDataSetChanged();
            // Quality is looked up for the inspection-flagged rows among sourceList, not the whole
            // adapter list.
            getCompletionQuality(null, sourceList);
        }
    }

    @Override
    public void refreshMaterial() {
        getWipCompletionAdapter().notifyDataSetChanged();
    }

    private WipCompletionAdapter getWipCompletionAdapter() {
        // Attaches the layout manager and adapter on first call, so any method can call this
        // without setup; the activity itself is the row listener.
        if (adapter == null) {
            mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
            adapter = new WipCompletionAdapter(null);
            adapter.setItemListener(this);
            mBinding.rlv.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; in the handled branches data is read without a
        // null check, so each picker is expected to return a result intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == TASK_CODE) {
                ProduceTaskBean task = data.getParcelableExtra("data");
                loadProduceTaskView(task);
            } else if (requestCode == MaterialListActivity.MATERIAL_CODE) {
                if (tempEntry != null) {
                    MaterialBean material = data.getParcelableExtra("data");
                    if (Objects.nonNull(material)) {
                        tempEntry.setMaterial(material);
                        getWipCompletionAdapter().notifyDataSetChanged();
                        if (material.isProductionBatchFlag()) {
                            ArrayList<ProduceEntry> temp = new ArrayList<>();
                            temp.add(tempEntry);
                            mPresenter.getBatch(getBatchCheckEntry(tempEntry, null, false), temp);
                        } else {
                            getCompletionQuality(tempEntry, null);
                        }
                    }
                }
            } else if (requestCode == MaterialListActivity.MATERIAL_MULTIPLE_CODE) {
                // Each chosen material becomes a new row appended to the list, and only
                // batch-tracked ones go into the check request, while all new rows are passed as
                // the source so loadBatchView can match any of them.
                ArrayList<MaterialBean> materialList = data.getParcelableArrayListExtra("data");
                if (Objects.nonNull(materialList) && materialList.size() > 0) {
                    ArrayList<ProduceEntry> dataSource = new ArrayList<>();
                    ArrayList<ProduceEntry> temp = new ArrayList<>();
                    for (MaterialBean material : materialList) {
                        ProduceEntry produceEntry = new ProduceEntry();
                        produceEntry.setMaterial(material);
                        dataSource.add(produceEntry);
                        if (material.isProductionBatchFlag()) {
                            temp.add(produceEntry);
                        }
                    }
                    getWipCompletionAdapter().addData(dataSource);
                    mPresenter.getBatch(getBatchCheckEntry(null, temp, false), dataSource);
                }
            } else if (requestCode == WarehouseListActivity.WAREHOUSE_CODE) {
                // A chosen warehouse updates the remembered row, and the row is re-sent to the
                // quality check since its inspection info may depend on the warehouse.
                if (tempEntry != null) {
                    WarehouseBean warehouse = data.getParcelableExtra("data");
                    if (Objects.nonNull(warehouse)) {
                        tempEntry.setWareHouse(warehouse);
                        getWipCompletionAdapter().notifyDataSetChanged();
                        getCompletionQuality(tempEntry, null);
                    }
                }
            }
        }
    }

    /**
     * 加载日任务信息
     *
     * @param task 日任务信息
     */
    private void loadProduceTaskView(ProduceTaskBean task) {
        // A null task is ignored; otherwise convert fills the submit entry from the task and the
        // header is redrawn from it.
        if (Objects.nonNull(task)) {
            WipCompletionSubmitEntry submitEntry = getSubmitEntry();
            submitEntry.convert(task);
            loadView(submitEntry);
        }
    }

    /**
     * Fills the header from the submit entry; heat forms show the heat number and plan times,
     * other forms show team group and shift, and the unused section is hidden.
     */
    public void loadView(WipCompletionSubmitEntry submitEntry) {
        mBinding.tvTask.setText(submitEntry.getDayWorkNo());
        mBinding.tvTask.setSelected(false);

        mBinding.tvTaskOrder.setText(submitEntry.getProduceNo());
        mBinding.tvTaskDate.setText(submitEntry.getWorkDate());

        mBinding.tvProcesses.setText(submitEntry.getProductionProcessesName());
        mBinding.tvWorkCenter.setText(submitEntry.getWorkCenterName());

        if (submitEntry.isHeat()) {
            mBinding.tvHeatNumber.setText(submitEntry.getStrPlanHeat());
            mBinding.tvPlanStartTime.setText(submitEntry.getHeatPlanStartTime());
            mBinding.tvPlanEndTime.setText(submitEntry.getHeatPlanEndTime());

            mBinding.llPlanRoot.setVisibility(View.VISIBLE);
            mBinding.llGroupRoot.setVisibility(View.GONE);
        } else {
            mBinding.tvTeamGroup.setText(submitEntry.getTeamGroupName());
            mBinding.tvTeamShift.setText(submitEntry.getTeamShiftName());

            mBinding.llGroupRoot.setVisibility(View.VISIBLE);
            mBinding.llPlanRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 查询需要质检的物料的质检信息
     *
     * @param source         单条数据，优先使用
     * @param batchRangeInfo 多条数据
     */
    private void getCompletionQuality(ProduceEntry source, List<ProduceEntry> batchRangeInfo) {
        // A non-null source flagged for inspection wins and the list is ignored. A source that is
        // null or not flagged falls through to filtering the list, e.g. source null with rows [r1
        // flagged, r2 not] sends [r1]. If nothing flagged remains, no request is made.
        if (source != null && source.isProductionInspectionFlag()) {
            batchRangeInfo = new ArrayList<>();
            batchRangeInfo.add(source);
        } else if (batchRangeInfo != null && batchRangeInfo.size() > 0) {
            ArrayList<ProduceEntry> temp = new ArrayList<>();
            for (ProduceEntry produceEntry : batchRangeInfo) {
                if (produceEntry.isProductionInspectionFlag()) {
                    temp.add(produceEntry);
                }
            }
            batchRangeInfo = temp;
        }
        if (batchRangeInfo != null && batchRangeInfo.size() > 0) {
            mPresenter.getCompletionQualityInfo(batchRangeInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // References are cleared so pending callbacks after destruction find no row or adapter.
        tempEntry = null;
        adapter = null;
    }

    @Override
    public void loadPage(FormDetailData<WipCompletionSubmitEntry> data) {
        WipCompletionSubmitEntry submitEntry = data.getVariables();
        if (submitEntry != null) {
            submitEntry.setProcessKey(getProcessKey());
            mSubmitEntry = submitEntry;
            loadView(submitEntry);
            mBinding.tvTask.setEnabled(false);
            mBinding.tvTaskDate.setEnabled(false);

            mBinding.spinnerPerson.setText(submitEntry.getExecutor());
            mBinding.spinnerPerson.setEnabled(false);

            mBinding.tvDealDate.setText(submitEntry.getPostDate());
            mBinding.tvDealDate.setEnabled(false);

            getWipCompletionAdapter().setEditModel(false);
            getWipCompletionAdapter().updateList(submitEntry.getDetailList(), false);
            // When the presenter allows handling, the approval buttons replace submit and the
            // bottom bar stays visible through the early return; otherwise, or when there are no
            // variables, the bottom bar is hidden.
            if (!mPresenter.onlyShow()) {
                mBinding.dealRoot.setVisibility(View.VISIBLE);

                mBinding.tvSubmit.setVisibility(View.GONE);

                mBinding.submitBtn.setOnClickListener(v -> agreeApply(submitEntry));
                // The roll-back button is hidden even though a listener is attached.
                mBinding.rollBackBtn.setVisibility(View.GONE);
                mBinding.rollBackBtn.setOnClickListener(v -> rollBackApply(submitEntry));
                mBinding.denyBtn.setOnClickListener(v -> rejectApply(submitEntry));
                mBinding.transferBtn.setOnClickListener(v -> transfer());

                mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
                return;
            }
        }
        mBinding.bottomHandleRoot.setVisibility(View.GONE);
    }

    @Override
    public WipCompletionPresenter getRealPresenter(FormJumpInfo formJumpInfo) {
        return new WipCompletionPresenter(formJumpInfo);
    }

    @Override
    public WipCompletionSubmitEntry createSubmitEntry() {
        return new WipCompletionSubmitEntry();
    }

    @Override
    public WipCompletionSubmitEntry checkParameters(WipCompletionSubmitEntry entry) {
        if (TextUtils.isEmpty(entry.getExecutor())) {
            tip(mBinding.spinnerPerson);
            scroll2Position(mBinding.scrollView, mBinding.spinnerPerson);
            Toasty.warning(this, "请选择操作人").show();
            return null;
        }
        if (TextUtils.isEmpty(entry.getPostDate())) {
            scroll2Position(mBinding.scrollView, mBinding.tvDealDate);
            Toasty.warning(this, "请选择处理时间").show();
            return null;
        }
        List<ProduceEntry> list = getWipCompletionAdapter().getData();
        if (list != null && list.size() > 0) {
            int index = 0;
            for (ProduceEntry produceEntry : list) {
                if (TextUtils.isEmpty(produceEntry.getMaterialCode())) {
                    Toasty.warning(this, "请选择物料").show();
                    return null;
                }
                if (TextUtils.isEmpty(produceEntry.getWarehouseCode())) {
                    Toasty.warning(this, "请选择子库").show();
                    return null;
                }
                if (StringUtils.toDouble(produceEntry.getFinishedCount()) <= 0) {
                    Toasty.warning(this, "请输入完工数量").show();
                    return null;
                }
                //设置序号
                produceEntry.setRowId(++index);
            }
            // The adapter's own list becomes the detail list.
            entry.setDetail(list);
        } else {
            Toasty.warning(this, "请选择完工的物料").show();
            return null;
        }
        return entry;
    }

    @Override
    public void selectedMaterial(ProduceEntry item) {
        WipCompletionSubmitEntry wipCompletionSubmitEntry = getSubmitEntry();
        // A daily task must be chosen first, since the material picker is scoped by its work and
        // produce numbers.
        if (TextUtils.isEmpty(wipCompletionSubmitEntry.getDayWorkNo())) {
            scroll2Position(mBinding.scrollView, mBinding.tvTask);
            Toasty.info(this, "请先选择日任务").show();
            return;
        }
        // The row is remembered so the single-material result in onActivityResult knows which row
        // to fill.
        tempEntry = item;
        MaterialListActivity.startForResult(this, wipCompletionSubmitEntry.getDayWorkNo(), wipCompletionSubmitEntry.getProduceNo(), false);
    }

    private void addMaterials() {
        // Same task guard as selectedMaterial, but no row is remembered and the picker is opened
        // with true instead of false.
        WipCompletionSubmitEntry wipCompletionSubmitEntry = getSubmitEntry();
        if (TextUtils.isEmpty(wipCompletionSubmitEntry.getDayWorkNo())) {
            scroll2Position(mBinding.scrollView, mBinding.tvTask);
            Toasty.info(this, "请先选择日任务").show();
            return;
        }
        MaterialListActivity.startForResult(this, wipCompletionSubmitEntry.getDayWorkNo(), wipCompletionSubmitEntry.getProduceNo(), true);
    }

    @Override
    public void select(ProduceEntry item) {

    }

    /**
     * Builds a batch check request for the current daily task. With onlyEntry the given row
     * becomes the check entry; otherwise the row, or failing that each of entries, goes into the
     * batch list. Every adapter row that already has a batch number and is not the given row
     * (compared by identity) is then appended, so the check also sees batches already in use.
     */
    private BatchCheckEntry getBatchCheckEntry(ProduceEntry entry, ArrayList<ProduceEntry> entries, boolean onlyEntry) {
        BatchCheckEntry batchCheckEntry = new BatchCheckEntry(getSubmitEntry().getDayWorkNo());
        BatchCheckEntry.ItemEntry itemEntry = null;
        if (entry != null) {
            itemEntry = new BatchCheckEntry.ItemEntry(entry);
        }
        ArrayList<BatchCheckEntry.ItemEntry> itemEntries = new ArrayList<>();
        if (onlyEntry) {
            batchCheckEntry.setCheckEntry(itemEntry);
        } else if (Objects.nonNull(itemEntry)) {
            itemEntries.add(itemEntry);
        } else if (entries != null && entries.size() > 0) {
            for (ProduceEntry produceEntry : entries) {
                itemEntries.add(new BatchCheckEntry.ItemEntry(produceEntry));
            }
        }
        List<ProduceEntry> list = getWipCompletionAdapter().getData();
        for (int index = 0; index < list.size(); index++) {
            ProduceEntry source = list.get(index);
            if (!TextUtils.isEmpty(source.getBatchNo()) && source != entry) {
                itemEntries.add(new BatchCheckEntry.ItemEntry(source));
            }
        }
        batchCheckEntry.setBatchList(itemEntries);
        return batchCheckEntry;
    }

    @Override
    public void setBatch(ProduceEntry entry, int pos) {
        // The dialog gets the row as check entry plus the row's repeat flag, and its result is fed
        // back as one-element lists; a null batch gives an empty list, so loadBatchView changes
        // nothing.
        SettingBatchFragment.show(getSupportFragmentManager(), getBatchCheckEntry(entry, null, true), entry.batchRepeatAble(), batchBean -> {
            ArrayList<BatchBean> list = new ArrayList<>();
            if (batchBean != null) {
                list.add(batchBean);
            }
            ArrayList<ProduceEntry> source = new ArrayList<>();
            if (entry != null) {
                source.add(entry);
            }
            loadBatchView(list, source);
        });
    }

    @Override
    public void setWareHouse(ProduceEntry entry) {
        // Remembered so the warehouse result applies to this row.
        tempEntry = entry;
        WarehouseListActivity.startForResult(this);
    }

    @Override
    public void seeQualityOrder(String qualityCode) {
        // Only the quality code is set on the bean passed to the detail screen.
        QualityOrderItemBean qualityOrderItemBean = new QualityOrderItemBean();
        qualityOrderItemBean.setQualityCode(qualityCode);
        QualityDetailActivity.start(this, qualityOrderItemBean);
    }

    @Override
    public void loadQualityInfo(QualityOrderItemBean bean) {
        QualityDetailActivity.start(this, bean);
    }

    @Override
    protected void dealResult(String qrCode) {

    }

    @Override
    public void scanQRCode() {
        // The capture screen opens only after the camera permission helper runs its callback, with
        // the QR theme passed under the capture theme extra key.
        PermissionsHelper.launchCamera(this, () -> {
            Intent intent = new Intent(this, ProduceCaptureActivity.class);
            intent.putExtra("com.xuexiang.xqrcode.ui.KEY_CAPTURE_THEME", R.style.QRCodeTheme);
            startActivityForResult(intent, GET_SCAN_INFO);
        });
    }

    @Override
    public String getProcessKey() {
        // Also stamped onto an entry loaded in loadPage.
        return "yhReportWork";
    }
}
