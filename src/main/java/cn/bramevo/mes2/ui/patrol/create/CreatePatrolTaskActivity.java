/*
 * Lets the user pick a patrol route and a task date, then submits them to create a patrol task.
 * Routes are fetched when the screen opens, and again whenever the route spinner asks to preload;
 * in that case the dropdown opens once the list arrives. Submitting checks that both a route and a
 * date are chosen. It then sends the route's id, line code and the date, and closes the screen
 * when the request succeeds.
 */
package cn.bramevo.mes2.ui.patrol.create;

import android.text.TextUtils;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.aj.library.http.ApiException;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.bean.PatrolRouteItemBean;
import cn.bramevo.mes2.databinding.ActivityCreatePatrolTaskBinding;
import cn.bramevo.mes2.net.ApiObserver;
import cn.bramevo.mes2.net.http.HttpHelper;

import com.xuexiang.xui.widget.spinner.editspinner.SelectListener;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;

public class CreatePatrolTaskActivity extends BaseBingingActivity<ActivityCreatePatrolTaskBinding, BasePresenter> {

    @Override
    protected ActivityCreatePatrolTaskBinding getBinding() {
        return ActivityCreatePatrolTaskBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        setTitle("创建巡检任务");

        // Picking a route copies its line code into tvLineCode; a null item leaves the code
        // already shown unchanged.
        mBinding.spinnerLineName.setOnItemClickListener(new SelectListener<PatrolRouteItemBean>() {
            @Override
            public void select(PatrolRouteItemBean item, int position) {
                mBinding.spinnerLineName.setSelected(false);
                if (item != null) {
                    mBinding.tvLineCode.setText(item.getLineCode());
                }
            }

            @Override
            public void preLoadData() {
                // Passing true makes the reload open the dropdown once the routes arrive.
                loadData(true);
            }
        });
        mBinding.tvTaskTime.setOnClickListener(v -> {
            // The field's current text is the picker's starting value; the chosen date replaces it
            // and clears the field's selected state.
            showDatePickerDialog(mBinding.tvTaskTime.getText().toString(), date -> {
                mBinding.tvTaskTime.setSelected(false);
                mBinding.tvTaskTime.setText(date);
            });
        });
        mBinding.submitBtn.setOnClickListener(v -> {
            submit();
        });

        loadData();
    }

    @Override
    protected void loadData() {
        loadData(false);
    }

    private void loadData(boolean showMenu) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        // Page 1 with a limit of Integer.MAX_VALUE - 1 asks for every route in one page, so no
        // further pages are ever requested.
        map.put("limit", Integer.MAX_VALUE - 1);

        HttpHelper.getInstance().getRetrofitApi().getPatrolRouteList(map)
                .compose(transformerFlowable(new ApiObserver<ListDataBean<PatrolRouteItemBean>>() {

                    @Override
                    public void onNext(ListDataBean<PatrolRouteItemBean> bean) {
                        hideLoading();
                        if (bean != null) {
                            List<PatrolRouteItemBean> list = bean.getData();
                            // An empty or missing list only shows a toast and returns before
                            // setItems. Items loaded earlier therefore stay in the spinner, and
                            // the menu is not opened. A null bean does nothing beyond hiding the
                            // loading view.
                            if (list == null || list.size() == 0) {
                                Toasty.info(CreatePatrolTaskActivity.this, "不存在可选择的路线").show();
                                return;
                            }

                            loadView(list, showMenu);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Hiding the loading view on failure as well keeps it from staying up
                        // after a failed request.
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }

    private void loadView(List<PatrolRouteItemBean> list, boolean showMenu) {
        mBinding.spinnerLineName.setItems(list);
        if (showMenu) {
            mBinding.spinnerLineName.showMenus();
        }
    }

    private void submit() {
        // The route is checked before the date, so when both are missing only the route warning
        // appears; tip is called on the field that failed the check.
        PatrolRouteItemBean bean = (PatrolRouteItemBean) mBinding.spinnerLineName.getSelectItem();
        if (bean == null) {
            tip(mBinding.spinnerLineName);
            Toasty.warning(this, "请选择路线").show();
            return;
        }

        String date = mBinding.tvTaskTime.getText().toString();
        if (TextUtils.isEmpty(date)) {
            tip(mBinding.tvTaskTime);
            Toasty.warning(this, "请选择任务日期").show();
            return;
        }

        showLoading();
        HttpHelper.getInstance().getRetrofitApi()
                .createPatrolTask(bean.getId(), bean.getLineCode(), date)
                .compose(transformerFlowable(new ApiObserver<BaseData<Object>>() {
                    @Override
                    public void onNext(BaseData<Object> data) {
                        Toasty.success(CreatePatrolTaskActivity.this, "巡检任务创建成功").show();
                        hideLoading();
                        // The screen closes only after the create call succeeds; on error the form
                        // stays open with its values for another try.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideLoading();
                    }
                }));
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; every request in this activity goes straight through HttpHelper.
        return null;
    }
}
