/*
 * Shows a searchable device list and returns either one picked device or a multi-selection to the
 * activity that started it. The start overloads put a factory code and a property-check flag into
 * the intent and refill the static mChoices list before launching for a result. A non-empty
 * factory code switches the screen into multi-select mode. The presenter loads and searches the
 * list, and the screen's loadList, setResult and getChoice methods receive its answers.
 */
package cn.bramevo.mes2.ui.devices;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.SoftKeyBoardListener;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.bean.DeviceInfoBean;
import cn.bramevo.mes2.bean.SimpleDeviceInfoBean;
import cn.bramevo.mes2.databinding.ActivityNewDeviceListTreeBinding;
import cn.bramevo.mes2.widget.LoadingTrAnimDialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DeviceListTreeActivity extends BaseBingingActivity<ActivityNewDeviceListTreeBinding, DeviceListPresenter>
        implements IDeviceListContract.IView {
    private DeviceListAdapter mAdapter;
    private boolean mCheckJudgeProperty;
    /**
     * Request code passed to startActivityForResult, so callers can match the result in
     * onActivityResult.
     */
    public static final int CODE = 200;
    private boolean mMultiple = false;

    /**
     * @param checkJudgeProperty 查询设备详情时是否校验设备属性
     */
    public static void start(Activity context, boolean checkJudgeProperty) {
        // A null factory code leaves mMultiple false in getPresenter, so these overloads always
        // open the single-pick mode.
        start(context, null, null, checkJudgeProperty);
    }

    public static void start(Activity context) {
        start(context, false);
    }

    /**
     * 设备多选时使用
     *
     * @param factoryCode        工厂代码
     * @param checkJudgeProperty 查询设备详情时是否校验设备属性
     */
    public static void start(Activity context, String factoryCode, ArrayList<SimpleDeviceInfoBean> choices, boolean checkJudgeProperty) {
        Intent intent = new Intent(context, DeviceListTreeActivity.class);
        intent.putExtra("data", checkJudgeProperty);
        intent.putExtra("Factory-Code", factoryCode);
        // mChoices is static, so it is emptied before each launch; otherwise choices left over
        // from an earlier screen would show as already selected.
        final ArrayList<SimpleDeviceInfoBean> bundle = DeviceListTreeActivity.mChoices;
        bundle.clear();
        if (choices != null && choices.size() > 0) {
            bundle.addAll(choices);
        }

        context.startActivityForResult(intent, CODE);
    }

    @Override
    protected int getLayoutRes() {
        // The view comes from getBinding, not from a layout resource id.
        return 0;
    }

    @Override
    protected ActivityNewDeviceListTreeBinding getBinding() {
        return ActivityNewDeviceListTreeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DeviceListPresenter getPresenter() {
        String factoryCode = getIntent().getStringExtra("Factory-Code");
        // initData reads mMultiple, so it only reflects the factory code once this has run; for
        // example, "F01" gives multi-select and null or "" gives single-pick.
        mMultiple = !TextUtils.isEmpty(factoryCode);
        return new DeviceListPresenter(factoryCode);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设备台账");
    }

    /**
     * 多选提交
     */
    private void choiceSubmit() {
        // No extras are attached; the selection stays in the static mChoices list, which the
        // adapter was handed in initData.
        setResult(Activity.RESULT_OK);
        finish();
    }

    //多选时传入的已选择的数据
    public static final ArrayList<SimpleDeviceInfoBean> mChoices = new ArrayList<>();

    @Override
    protected void initData() {
        mAdapter = new DeviceListAdapter(new ArrayList<>());
        if (mMultiple) {
            mAdapter.setMultipleChoice(mChoices);
            mBinding.submit.setVisibility(View.VISIBLE);
            mBinding.submit.setOnClickListener(v -> choiceSubmit());
        } else {
            mBinding.submit.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.searchView.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit starts a search, so clearing the box searches with an empty keyword.
                mPresenter.search(s.toString().trim());
            }
        });
        mBinding.searchView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//监听到回车，执行搜索操作
                SoftInputUtils.closeSoftInput(DeviceListTreeActivity.this);//关闭软键盘
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
            // Returning false lets the key event carry on to the text field's normal handling.
            return false;
        });
        mAdapter.setListener(new SelectedListener<SimpleDeviceInfoBean>() {
            @Override
            public void select(SimpleDeviceInfoBean data) {
                // The flag is read when a row is tapped, so it being set from the intent later in
                // this method is still in time.
                mPresenter.getDeviceDetail(data, mCheckJudgeProperty);
            }
        });
        bindRecyclerView(mBinding.recyclerView);

        SoftKeyBoardListener.setListener(this, height -> SoftInputUtils.closeSoftInput(DeviceListTreeActivity.this));
        mCheckJudgeProperty = getIntent().getBooleanExtra("data", false);

        loadData();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @Override
    public void loadList(List<MultiItemEntity> data) {
        mAdapter.updateList(data, false);
    }

    @Override
    public boolean emptyLoading() {
        // Treats a missing adapter or missing data the same as an empty list, so hideLoading shows
        // the empty state in those cases.
        return mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0;
    }

    @Override
    public void showLoading() {
        if (multipleStatusView != null) {
            // Shows the content view first, so an earlier empty state does not stay behind the
            // loading dialog.
            multipleStatusView.showContent();
        }
        LoadingTrAnimDialog.showLoadingAnimDialog(this);
    }


    @Override
    public void hideLoading() {
        if (multipleStatusView != null) {
            if (emptyLoading()) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        }
        LoadingTrAnimDialog.dismissLoadingAnimDialog();
    }

    @Override
    public void setResult(DeviceInfoBean deviceInfoBean) {
        // A null bean means the presenter found no device; the screen shows a warning and stays
        // open.
        if (deviceInfoBean != null) {
            Intent intent = new Intent();
            intent.putExtra("code", deviceInfoBean.getCode());
            intent.putExtra("name", deviceInfoBean.getName());
            intent.putExtra("id", deviceInfoBean.getId());

            // Group and major extras are only added when present, so callers must allow for them
            // being absent.
            if (deviceInfoBean.getMachineGroup() != null) {
                intent.putExtra("machineGroupName", deviceInfoBean.getMachineGroup().getName());
                intent.putExtra("machineGroupId", deviceInfoBean.getMachineGroup().getId());
            }
            if (deviceInfoBean.getMajor() != null) {
                intent.putExtra("majorId", deviceInfoBean.getMajor().getId());
                intent.putExtra("majorName", deviceInfoBean.getMajor().getName());
            }
            intent.putExtra("data", deviceInfoBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Toasty.warning(this, "未找到相关设备").show();
        }
    }

    @Override
    public ArrayList<SimpleDeviceInfoBean> getChoice() {
        return mChoices;
    }


}
