/*
 * Shows a patrol task's header fields and its ordered list of areas, fetched from the API with the
 * id and JSON filter that start() puts in the intent. Tapping an area opens EditPatrolActivity; in
 * edit mode, areas must be taken in order, and some need an NFC confirmation through ReadNfcDialog
 * first. NFC intents delivered to onNewIntent are parsed to a string and handed to
 * ReadNfcDialog.checkNfcResult. When the edit screen returns OK, the list reloads, and onDestroy
 * releases the adapter and dismisses the dialog.
 */
package cn.bramevo.mes2.ui.patrol;

import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.aj.library.http.ApiException;
import cn.aj.library.utils.LogUtils;
import cn.aj.library.utils.nfc.NfcUtil;
import cn.aj.library.widget.SelectedListener;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.PatrolAreaItemBean;
import cn.bramevo.mes2.bean.PatrolTaskDetailBean;
import cn.bramevo.mes2.databinding.ActivityPatrolDetailBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.patrol.term.EditPatrolActivity;
import cn.bramevo.mes2.widget.ReadNfcDialog;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class PatrolDetailActivity extends BaseBingingActivity<ActivityPatrolDetailBinding, BasePresenter>
        implements SelectedListener<PatrolAreaItemBean> {
    private String mId;
    private String mTaskFilter;
    private PatrolAreaAdapter mPatrolRouteAdapter;
    private boolean mEditModel;

    public static void start(Context context, PatrolTaskDetailBean bean, boolean editModel) {
        Intent intent = new Intent();
        intent.putExtra("_id_", bean.getId());
        // The filter is a JSON object built by formatting. For example, task code T1 on line L2
        // gives {"taskCode":"T1","lineCode":"L2"}, which loadData passes unchanged to
        // getPatrolTaskDetail.
        intent.putExtra("data", String.format("{\"taskCode\":\"%s\",\"lineCode\":\"%s\"}", bean.getTaskCode(), bean.getPatrolLineCode()));
        intent.putExtra("data2", editModel);
        startSingleTop(context, intent, PatrolDetailActivity.class);
    }

    @Override
    protected ActivityPatrolDetailBinding getBinding() {
        return ActivityPatrolDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("请选择巡检区域");

        mId = getIntent().getStringExtra("_id_");
        mTaskFilter = getIntent().getStringExtra("data");
        // Edit mode defaults to false when the extra is absent, so the screen opens read-only
        // unless start() passed true.
        mEditModel = getIntent().getBooleanExtra("data2", false);

        loadData();
    }

    @Override
    protected void loadData() {
        showLoading();
        HttpHelper.getInstance().getRetrofitApi()
                .getPatrolTaskDetail(mId, mTaskFilter)
                .compose(shucking(new ApiObserver<List<PatrolTaskDetailBean>>() {
                    @Override
                    public void onNext(List<PatrolTaskDetailBean> list) {
                        // Only the first task in the response is used. A null or empty list is
                        // reported through errLoading instead of hideLoading.
                        if (list != null && list.size() > 0) {
                            PatrolTaskDetailBean bean = list.get(0);
                            if (bean != null) {
                                // The sort runs before the loop below, so the flag returned by
                                // convert is carried from area to area in sorted route order. Each
                                // area receives the previous area's result, starting from true.
                                bean.sort();
                                List<PatrolAreaItemBean> patrolRoute = bean.getPatrolRoute();
                                if (patrolRoute != null && patrolRoute.size() > 0) {
                                    boolean isFirst = true;
                                    for (PatrolAreaItemBean area : patrolRoute) {
                                        isFirst = area.convert(isFirst);
                                        // Every area is tagged with the task id from the response.
                                        area.setTimingDealId(bean.getId());
                                    }
                                }

                                PatrolDetailActivity.this.loadView(bean);
                            }
                            // Loading is hidden even when the first element is null, in which case
                            // the views stay unchanged.
                            hideLoading();
                        } else {
                            errLoading(new ApiException("", -9999));
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        errLoading(ex);
                    }
                }));
    }

    private void loadView(PatrolTaskDetailBean bean) {
        mBinding.tvTaskId.setText(bean.getTaskCode());
        mBinding.tvRoute.setText(bean.getPatrolLine());
        mBinding.tvRouteId.setText(bean.getPatrolLineCode());
        mBinding.tvTaskStatus.setText(bean.getStatus());

        setPatrolRouteList(bean.getPatrolRoute());
    }

    private void setPatrolRouteList(List<PatrolAreaItemBean> list) {
        // The adapter is created once. Later reloads, such as after the edit screen returns,
        // update the existing adapter.
        if (mPatrolRouteAdapter == null) {
            mBinding.rlv.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rlv.setAdapter(mPatrolRouteAdapter = new PatrolAreaAdapter(list));
            mPatrolRouteAdapter.setListener(this);
        } else {
            mPatrolRouteAdapter.updateList(list, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resolveIntent(intent);
    }

    private void resolveIntent(Intent intent) {
        NdefMessage[] msgs = NfcUtil.getNdefMsg(intent);

        // A null result means the intent carried no NDEF message, so it is only logged.
        if (msgs == null) {
            LogUtils.i(TAG, "非NFC启动");
            return;
        }

        String result = NfcUtil.parse2String(msgs);
        handleResult(result);
    }

    private void handleResult(String result) {
        LogUtils.i(TAG, "result=" + result);
        ReadNfcDialog.checkNfcResult(result);
    }

    @Override
    public void select(PatrolAreaItemBean bean) {
        // Outside edit mode, every area opens directly in read-only mode. In edit mode, an area
        // whose isJump is false is refused with a toast. An area that needs execution and shows
        // the NFC clock opens the editor only after the dialog reports confirmed. Any other area
        // falls through to the editor in edit mode.
        if (mEditModel) {
            if (!bean.isJump()) {
                Toasty.info(this, "存在未执行的前序点检区域请按顺序执行").show();
                return;
            }

            if (bean.areaPatrolNeedExec()) {
                if (bean.showNFCClock()) {
                    ReadNfcDialog.show(this, bean, confirmed -> {
                        if (confirmed) {
                            EditPatrolActivity.start(this, bean, true);
                        }
                    });
                    return;
                }
            }
        }

        EditPatrolActivity.start(this, bean, mEditModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match, so a cancelled edit does not trigger a
        // refetch.
        if (resultCode == RESULT_OK && requestCode == EditPatrolActivity.CODE) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after release, so it is not used again during teardown.
        if (mPatrolRouteAdapter != null) {
            mPatrolRouteAdapter.release();
            mPatrolRouteAdapter = null;
        }
        ReadNfcDialog.dismiss_();
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
