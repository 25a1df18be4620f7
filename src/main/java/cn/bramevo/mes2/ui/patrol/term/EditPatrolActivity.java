/*
 * Shows the inspection items of one patrol area, lets the user fill them in, and posts them back
 * to the server. The area bean and an edit flag arrive through the intent from start(). initData
 * turns the bean into a JSON filter string, loadData fetches the area detail with it, and loadView
 * fills the header and hands the item beans to PatrolItemAdapter. The adapter writes user input
 * straight into those same bean objects, so submit reads the entered values from the detail bean
 * it was given. For point items the adapter calls back into select, which fetches a live sensor
 * value and stores it as that item's choice.
 */
package cn.bramevo.mes2.ui.patrol.term;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.bean.BaseData;
import cn.aj.library.http.ApiException;
import cn.aj.library.http.Bean2JsonBody;
import cn.aj.library.http.JsonListBody;
import cn.aj.library.utils.DimensUtils;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.PatrolAreaItemBean;
import cn.bramevo.mes2.bean.PatrolTaskAreaDetailBean;
import cn.bramevo.mes2.bean.PatrolTermItemBean;
import cn.bramevo.mes2.bean.TestPointValueBean;
import cn.bramevo.mes2.databinding.ActivityEidtPatrolBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class EditPatrolActivity extends BaseBingingActivity<ActivityEidtPatrolBinding, BasePresenter> implements SelectedListener<PatrolTermItemBean> {
    /**
     * Area passed in by the caller; may be null, in which case a placeholder filter is sent and
     * the header texts and submit button are left as the layout has them.
     */
    private PatrolAreaItemBean mPatrolRouteItemBean;
    /**
     * True only when the caller opened the screen for editing; it gates the submit button and is
     * passed to the adapter to enable input.
     */
    private boolean mEditModel;
    private PatrolItemAdapter mAdapter;
    /**
     * 筛选条件
     */
    private String mTaskFilter;
    /**
     * Request code the caller receives together with RESULT_OK after a successful submit.
     */
    public static final int CODE = 230413 * 10 + 1;

    /**
     * Starts the screen for a result so the calling activity learns through CODE when the area was
     * submitted; the bean is read back with getSerializableExtra under the same "data" key.
     */
    public static void start(FragmentActivity fragmentActivity, PatrolAreaItemBean bean, boolean edit) {
        Intent intent = new Intent(fragmentActivity, EditPatrolActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("data2", edit);
        fragmentActivity.startActivityForResult(intent, CODE);
    }

    @Override
    protected ActivityEidtPatrolBinding getBinding() {
        return ActivityEidtPatrolBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; every request is made directly from this activity.
        return null;
    }

    @Override
    protected void initData() {
        setTitle("请填写点检项");
        mBinding.scrollView.bindSoftKeyBoard(this, (int) DimensUtils.dp2px(60f));
        mPatrolRouteItemBean = (PatrolAreaItemBean) getIntent().getSerializableExtra("data");
        // Without an area a filter with task code unknown is still built, so loadData always has a
        // filter to send.
        if (mPatrolRouteItemBean == null) {
            mTaskFilter = "{\"taskCode\":\"unknown\"}";
        } else {
            // The filter is built by plain string formatting, so each getter result is inserted
            // between quotes as-is, and a null getter result becomes the text null.
            mTaskFilter = String.format("{\"taskCode\":\"%s\",\"lineCode\":\"%s\",\"areaConfigNo\":\"%s\",\"areaCode\":\"%s\",\"timingDealId\":\"%s\",\"id\":\"%s\"}",
                    mPatrolRouteItemBean.getTaskCode(), mPatrolRouteItemBean.getLineCode(),
                    mPatrolRouteItemBean.getAreaConfigNo(), mPatrolRouteItemBean.getAreaCode(),
                    mPatrolRouteItemBean.getTimingDealId(), mPatrolRouteItemBean.getTimingDealId()
            );
        }
        // A missing flag means read-only.
        mEditModel = getIntent().getBooleanExtra("data2", false);
        loadData();
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpHelper.getInstance()
                .getRetrofitApi()
                .getPatrolTaskAreaDetail(mTaskFilter)
                .compose(shucking(new ApiObserver<List<PatrolTaskAreaDetailBean>>() {
                    @Override
                    public void onNext(List<PatrolTaskAreaDetailBean> s) {
                        // Only the first detail record is used; an empty list or a null first
                        // element is shown as a load error with code -9999 rather than as an empty
                        // screen. The loading view is hidden only on success, since errLoading
                        // takes over otherwise.
                        if (s != null && s.size() > 0) {
                            PatrolTaskAreaDetailBean bean = s.get(0);
                            if (bean != null) {
                                loadView(bean);
                                hideLoading();
                            } else {
                                errLoading(new ApiException("", -9999));
                            }
                        } else {
                            errLoading(new ApiException("", -9999));
                        }
                    }

                    @Override
                    protected void onError(ApiException t) {
                        errLoading(t);
                    }
                }));
    }

    private void loadView(PatrolTaskAreaDetailBean bean) {
        // This route list is shared with the adapter and later read by submit, so edits made in
        // the rows are what gets posted.
        List<PatrolTermItemBean> list = bean.getPatrolRoute();
        if (mPatrolRouteItemBean != null) {
            mBinding.tvTaskId.setText(mPatrolRouteItemBean.getTaskCode());
            mBinding.tvArea.setText(mPatrolRouteItemBean.getAreaName());
            mBinding.tvAreaId.setText(mPatrolRouteItemBean.getAreaCode());
            mBinding.tvTaskStatus.setText(mPatrolRouteItemBean.getAreaStatus());
            //判断是否需要执行
            boolean needExec = mPatrolRouteItemBean.areaPatrolNeedExec();
            // Submit is shown only when editing, the area still needs work and there is at least
            // one item; otherwise it is hidden, so the button never appears over an empty route
            // list.
            if (mEditModel && needExec && list != null && list.size() > 0) {
                showSoftKeyBoardHideView(this, mBinding.submitPatrol);
                mBinding.submitPatrol.setOnClickListener(view -> {
                    submit(bean);
                });
                mBinding.submitPatrol.setVisibility(View.VISIBLE);
            } else {
                mBinding.submitPatrol.setVisibility(View.GONE);
            }
        }
        // A null route becomes an empty list so the adapter is still created.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The copy only changes the element type to the adapter's MultiItemEntity; the bean
        // objects inside are the same ones submit later reads.
        setList(new ArrayList<>(list));
    }

    /**
     * Validates and prepares every item that still needs work, then posts the whole route list.
     * Items are changed in place as the loop runs, so a range error returns early after earlier
     * items already have status 1 and converted values.
     */
    private void submit(PatrolTaskAreaDetailBean bean) {
        SoftInputUtils.closeSoftInput(this);
        List<PatrolTermItemBean> list = bean.getPatrolRoute();
        if (list != null && list.size() > 0) {

            for (PatrolTermItemBean itemBean : list) {
                if (itemBean.needExec()) {
                    itemBean.setStatus("1");
                    //已填写的项才检查上下限并转换
                    if (itemBean.isText() || !TextUtils.isEmpty(itemBean.getChoice())) {
                        if (itemBean.isValue()) {
                            // Example: with lower limit 2 and upper limit 10, an entry of 12 fails
                            // max < value and shows the above-upper-limit warning; 10 itself
                            // passes, since both bounds are inclusive.
                            double value = StringUtils.toDouble(itemBean.getChoice());
                            double max = StringUtils.toDouble(itemBean.getUpLimit());
                            double min = StringUtils.toDouble(itemBean.getLowLimit());
                            if (max < value) {
                                Toasty.warning(this, itemBean.getEquipment() + "的数值大于上限").show();
                                return;
                            }
                            if (min > value) {
                                Toasty.warning(this, itemBean.getEquipment() + "的数值小于下限").show();
                                return;
                            }
                        }
                        itemBean.commitConvert();
                    }
                }
            }
        }
        showLoading();
        // The request body is a copy of the route list holding the same, now converted, beans.
        HttpHelper.getInstance().getRetrofitApi()
                .updatePatrolProgress(new JsonListBody(new ArrayList<>(list)))
                .compose(transformer(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {
                        Toasty.success(EditPatrolActivity.this, "提交成功").show();
                        // RESULT_OK tells the caller, which started this screen with CODE, that
                        // the area was updated.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onError(ApiException t) {
                        // On failure the screen stays open with the entered values so the user can
                        // tap submit again.
                        super.onError(t);
                        hideLoading();
                    }
                }));
    }

    /**
     * Creates the layout manager and adapter on the first call and only swaps data on later ones,
     * so a reload keeps the same adapter and listener.
     */
    private void setList(List<MultiItemEntity> list) {
        if (mAdapter == null) {
            mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new PatrolItemAdapter(list, mEditModel);
            mBinding.rlv.setAdapter(mAdapter);
            mAdapter.setListener(this);
        } else {
            mAdapter.updateList(list, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's resources when the screen is destroyed.
        if (mAdapter != null) {
            mAdapter.release();
            mAdapter = null;
        }
    }

    /**
     * Called by the adapter's get-value button on a point item. It asks the sensor service for the
     * current reading of the item's spotCheckDispose point, with the end time set to now. It
     * writes the first returned value into the item's choice and redraws every row so the disabled
     * field shows it. An empty reply only shows a warning and leaves the choice unchanged.
     */
    @Override
    public void select(PatrolTermItemBean itemBean) {
        SoftInputUtils.closeSoftInput(this);
        showLoading();
        SubmitPointEntry entry = new SubmitPointEntry();
        entry.addPointId(itemBean.getSpotCheckDispose());
        entry.setEndTime2Current();
        HttpHelper.getInstance()
                .getPointApi()
                .getActualTimeRate("http://sensor.example:8083/sensor/alarmDo/getCurrentRate", new Bean2JsonBody(entry))
                .compose(shuckingFlowable(new ApiObserver<List<TestPointValueBean>>() {
            @Override
            public void onNext(List<TestPointValueBean> s) {
                hideLoading();
                if (s != null && s.size() > 0) {
                    TestPointValueBean bean = s.get(0);
                    if (bean != null) {
                        itemBean.setChoice(bean.getValue());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toasty.warning(EditPatrolActivity.this, "未获取到有效的测点数值").show();
                    }
                } else {
                    Toasty.warning(EditPatrolActivity.this, "未获取到有效的测点数值").show();
                }
            }

            @Override
            protected void onError(ApiException t) {
                super.onError(t);
                hideLoading();
            }
        }));
    }
}
