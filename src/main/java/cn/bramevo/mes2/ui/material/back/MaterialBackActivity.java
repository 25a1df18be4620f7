/*
 * Drives the material return form screen, for both a new return and a form loaded for viewing or
 * approval. A new return fills a shared submit entry from several sources: the chosen requisition
 * order, the current user, the two date pickers and the remark text. The per-item return
 * quantities come from the list adapter. checkParameters checks that entry and hands it back for
 * submission. loadPage swaps in loaded form variables instead, locks the header fields and shows
 * approve, reject and transfer actions unless the presenter reports display-only mode. The list
 * adapter is created lazily on first use.
 */
package cn.bramevo.mes2.ui.material.back;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.AppData;
import cn.bramevo.mes2.bean.FormDetailData;
import cn.bramevo.mes2.databinding.ActivityMaterialBackBinding;
import cn.bramevo.mes2.ui.extend.form.FormDetailActivity;
import cn.bramevo.mes2.ui.material.FormJumpInfo;
import cn.bramevo.mes2.ui.material.MaterialReceiveOrderBean;
import cn.bramevo.mes2.ui.material.MaterialReceiveOrderListActivity;
import cn.bramevo.mes2.ui.material.receive.MaterialEntry;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class MaterialBackActivity extends FormDetailActivity<ActivityMaterialBackBinding, MaterialBackPresenter, MaterialBackSubmitEntry> implements IMaterialBackContract.IView {

    private MaterialBackAdapter materialBackAdapter;

    /**
     * Puts the jump info under the "data" extra, then launches through the inherited
     * startSingleTop helper.
     */
    public static void start(Context context, FormJumpInfo data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        startSingleTop(context, intent, MaterialBackActivity.class);
    }

    @Override
    protected ActivityMaterialBackBinding getBinding() {
        return ActivityMaterialBackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("物料退回");
        // Converts 60dp to pixels and truncates to int before binding the keyboard behaviour to
        // the scroll view; at a density of 3 this gives 180.
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(60));
        showSoftKeyBoardHideView(this, mBinding.bottomHandleRoot);
        loadData();
    }

    @Override
    public void loadView() {
        //领料单
        mBinding.tvOrder.setEnabled(true);
        // The chosen order is handled in onActivityResult, which only reacts to
        // MaterialReceiveOrderListActivity.CODE with RESULT_OK.
        mBinding.tvOrder.setOnClickListener(v -> {
            MaterialReceiveOrderListActivity.start(this);
        });
        //退回人
        String currentUserName = AppData.mInstance().getCurrentUser().getName();
        mBinding.tvBackPerson.setText(currentUserName);
        mBinding.tvBackPerson.setEnabled(false);
        getSubmitEntry().setReturnedBy(currentUserName);
        //备注
        mBinding.etRemark.setEnabled(true);
        //记账日期
        mBinding.tvBookDate.setEnabled(true);
        // The picker opens on the current text, and the picked date goes to both the view and the
        // entry, because checkParameters reads the date from the entry rather than the view.
        mBinding.tvBookDate.setOnClickListener(v -> showDatePickerDialog(mBinding.tvBookDate.getText().toString().trim(), date -> {
            mBinding.tvBookDate.setText(date);
            mBinding.tvBookDate.setSelected(false);
            ((MaterialBackSubmitEntry) getSubmitEntry()).setBookDate(date);
        }));
        //退货时间
        mBinding.tvBackDate.setEnabled(true);
        mBinding.tvBackDate.setOnClickListener(v -> showDatePickerDialog(mBinding.tvBackDate.getText().toString().trim(), date -> {
            mBinding.tvBackDate.setText(date);
            mBinding.tvBackDate.setSelected(false);
            ((MaterialBackSubmitEntry) getSubmitEntry()).setReturnTime(date);
        }));
        // recyclerView
        getMaterialBackAdapter().setEditModel(false);
        mBinding.tvSubmit.setOnClickListener(v -> submitForm());
        // A new form hides the approval panel and shows only the submit button.
        mBinding.dealRoot.setVisibility(View.GONE);
        mBinding.tvSubmit.setVisibility(View.VISIBLE);
        mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
    }

    /**
     * The layout manager and adapter are attached on the first call, so any caller gets a wired
     * list regardless of order. checkParameters reads the field directly instead and skips item
     * checks while it is still null.
     */
    private MaterialBackAdapter getMaterialBackAdapter() {
        if (materialBackAdapter == null) {
            mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
            materialBackAdapter = new MaterialBackAdapter(null);
            mBinding.rlv.setAdapter(materialBackAdapter);
        }
        return materialBackAdapter;
    }

    //领料单返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; otherwise the result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == MaterialReceiveOrderListActivity.CODE) {
            // 返回的数据
            MaterialReceiveOrderBean orderInfo = (MaterialReceiveOrderBean) data.getSerializableExtra("data");
            loadView(orderInfo);
        }
    }

    /**
     * A null order leaves the form unchanged. Otherwise the order is copied into the existing
     * submit entry, so dates and the returner set earlier stay on the same object.
     */
    private void loadView(MaterialReceiveOrderBean orderInfo) {
        if (orderInfo != null) {
            MaterialBackSubmitEntry submitEntry = getSubmitEntry();
            submitEntry.copy(orderInfo);
            loadView(submitEntry);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter so a later getMaterialBackAdapter call would build a fresh one.
        materialBackAdapter = null;
    }

    //加载
    @Override
    public void loadPage(FormDetailData<MaterialBackSubmitEntry> data) {
        MaterialBackSubmitEntry variables = data.getVariables();
        if (variables != null) {
            // The loaded variables get this screen's process key and replace the shared submit
            // entry, so the approval actions below act on this object.
            variables.setProcessKey(getProcessKey());
            mSubmitEntry = variables;
            loadView(variables);
            // Loaded forms lock the order, dates and returner, while the remark stays editable.
            mBinding.tvOrder.setEnabled(false);
            mBinding.tvBookDate.setText(variables.getBookDate());
            mBinding.tvBookDate.setEnabled(false);
            mBinding.tvBackDate.setText(variables.getReturnTime());
            mBinding.tvBackDate.setEnabled(false);
            mBinding.tvBackPerson.setText(variables.getReturnedBy());
            mBinding.tvBackPerson.setEnabled(false);
            mBinding.etRemark.setContentText(variables.getRemark());
            mBinding.etRemark.setEnabled(true);
            getMaterialBackAdapter().setEditModel(false);

            // onlyShow false means the form is awaiting action, so the approval panel replaces the
            // submit button.
            if (!mPresenter.onlyShow()) {//正在审批
                mBinding.dealRoot.setVisibility(View.VISIBLE);
                mBinding.tvSubmit.setVisibility(View.GONE);
                //通过
                mBinding.submitBtn.setOnClickListener(v -> agreeApply(variables));
                //退回
                mBinding.rollBackBtn.setVisibility(View.GONE);
                mBinding.rollBackBtn.setOnClickListener(v -> rollBackApply(variables));
                //驳回
                mBinding.denyBtn.setOnClickListener(v -> rejectApply(variables));
                //转办
                mBinding.transferBtn.setOnClickListener(v -> transfer());
                mBinding.bottomHandleRoot.setVisibility(View.VISIBLE);
            } else {
                // Display-only forms hide the whole bottom bar.
                mBinding.bottomHandleRoot.setVisibility(View.GONE);
            }
        } else {
            // Without variables nothing is rendered and no actions are offered.
            mBinding.bottomHandleRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the order-picked and loaded-form paths to fill the header fields and replace the
     * detail list.
     */
    private void loadView(MaterialBackSubmitEntry variables) {
        mBinding.tvOrder.setText(variables.getBillNo());
        mBinding.tvOrder.setSelected(false);
        mBinding.tvUseType.setText(variables.getUseType());
        mBinding.tvCostCenter.setText(variables.getCostcenter());
        mBinding.tvReceiver.setText(variables.getReceiver());
        mBinding.tvDefectOrder.setText(variables.getDefectNo());
        ArrayList<MaterialEntry> detailList = variables.getDetails();
        getMaterialBackAdapter().updateList(detailList, false);
    }

    @Override
    public MaterialBackPresenter getRealPresenter(FormJumpInfo formJumpInfo) {
        return new MaterialBackPresenter(formJumpInfo);
    }

    @Override
    public MaterialBackSubmitEntry createSubmitEntry() {
        // Every new entry starts with the factory taken from AppData.
        MaterialBackSubmitEntry data = new MaterialBackSubmitEntry();
        data.setFactory(AppData.mInstance().getFactor());
        return data;
    }

    @Override
    public MaterialBackSubmitEntry checkParameters(MaterialBackSubmitEntry entry) {
        // Checks run in order: bill number, book date, return time, then each detail quantity. The
        // first failure highlights or scrolls to the field, shows a warning and returns null. For
        // example, a valid header with one item whose return count is "0" fails at the item check.
        if (TextUtils.isEmpty(entry.getBillNo())) {
            tip(mBinding.tvOrder);
            // The order field sits at the top of the form, so scrolling to (0, 0) brings it into
            // view.
            mBinding.scrollView.smoothScrollTo(0, 0);
            Toasty.warning(this, "请选择领料单").show();
            return null;
        }
        if (TextUtils.isEmpty(entry.getBookDate())) {
            scroll2Position(mBinding.scrollView, mBinding.tvBookDate);
            Toasty.warning(this, "请选择记账日期").show();
            return null;
        }
        if (TextUtils.isEmpty(entry.getReturnTime())) {
            scroll2Position(mBinding.scrollView, mBinding.tvBackDate);
            Toasty.warning(this, "请选择退货时间").show();
            return null;
        }

        // If the adapter is missing or its list is empty, the details are not set and the header
        // checks alone decide.
        if (materialBackAdapter != null) {
            List<MaterialEntry> list = materialBackAdapter.getData();
            if (list != null && list.size() > 0) {
                for (MaterialEntry entity : list) {
                    // Each item needs a count above zero; "0.5" passes and "0" fails.
                    if (StringUtils.toDouble(entity.getReturnCount()) <= 0.00) {
                        Toasty.warning(this, "请设置物料的退货数量").show();
                        return null;
                    }
                }
                // The adapter's list carries the edited return quantities into the entry.
                entry.setDetail(list);
            }
        }

        // Unlike the dates, the remark is read from the view only at submit time and then trimmed.
        entry.setRemark(mBinding.etRemark.getContentText().trim());

        return entry;
    }

    @Override
    public String getProcessKey() {
        // Fixed process key for this form type; loadPage also stamps it onto loaded entries.
        return "wuliaotuihui";
    }
}
