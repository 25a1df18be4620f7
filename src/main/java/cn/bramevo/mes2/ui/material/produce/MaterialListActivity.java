/*
 * Picks finished materials for one day-work number and produce number, in single or multiple mode.
 * startForResult packs both numbers and the mode flag, and chooses the request code. initData
 * reads them back into the presenter parameters and the multiple field, wires the search box, and
 * loads the list. In multiple mode the adapter toggles checkboxes and the commit button returns
 * every checked bean. In single mode a tap calls select, which returns that one bean. getAdapter
 * builds the adapter with multiple as it stands when it runs.
 */
package cn.bramevo.mes2.ui.material.produce;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.BaseBingingActivity;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.databinding.ActivityProduceMaterialListBinding;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.search.ISearchListContract;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialListActivity extends RefreshListActivity<MaterialListAdapter, ActivityProduceMaterialListBinding, SearchListPresenter> implements ISearchListContract.IView, SelectedListener<MaterialBean> {

    /**
     * There are two request codes so the caller can tell a single-item result from a list result.
     */
    public static final int MATERIAL_CODE = 2305231;
    public static final int MATERIAL_MULTIPLE_CODE = 2305232;

    /**
     * Read from the "title" extra; stays false when no extras arrive.
     */
    private boolean multiple;

    /**
     * The keys "data", "data2" and "title" must match the reads in initData. "title" carries the
     * mode flag, not a title.
     */
    public static void startForResult(BaseBingingActivity activity, String workNo, String produceNo, boolean multiple) {
        Bundle bundle = new Bundle();
        bundle.putString("data", workNo);
        bundle.putString("data2", produceNo);
        bundle.putBoolean("title", multiple);
        activity.jumpActivity(MaterialListActivity.class, bundle, multiple ? MATERIAL_MULTIPLE_CODE : MATERIAL_CODE);
    }

    @Override
    protected ActivityProduceMaterialListBinding getBinding() {
        return ActivityProduceMaterialListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected SearchListPresenter getPresenter() {
        // Matches on material name or code, and returns null for a miss or for any item that is
        // not a MaterialBean.
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity bean, String content) {
                if (bean instanceof MaterialBean) {
                    MaterialBean b = (MaterialBean) bean;
                    if (Tool.sketchySearch(b.getMaterial(), content) || Tool.sketchySearch(b.getMaterialCode(), content)) {
                        return bean;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String content, HashMap<String, Object> param) {
                // The search text is not sent. Filtering happens through filter, and only the
                // param map goes to the produce API.
                return HttpHelper.getInstance().getProduceApi().getMaterialList(param);
            }
        };
    }

    @Override
    protected void initData() {
        setTitle("完工物料");
        mBinding.searchTitle.setText("物料名称/编码");
        // With no extras, neither number is put and multiple stays false, so the screen opens in
        // single mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.put("dayWorkNo", bundle.getString("data"));
            mPresenter.put("produceNo", bundle.getString("data2"));
            multiple = bundle.getBoolean("title");
        }
        // The commit button only has a role in multiple mode. In single mode, tapping a row
        // finishes the screen.
        if (multiple) {
            mBinding.btnCommit.setOnClickListener(v -> commitChoices());
            mBinding.btnCommit.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnCommit.setVisibility(View.GONE);
        }
        // Every edit re-runs the search on the trimmed text, including when the box is cleared to
        // empty.
        mBinding.searchView.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
        });
        // Enter closes the keyboard and searches. Returning false leaves the key event unconsumed.
        mBinding.searchView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                SoftInputUtils.closeSoftInput(this);
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
            return false;
        });
        loadData();
    }

    /**
     * If there is no adapter, the screen finishes without a result, so Android reports
     * RESULT_CANCELED. When nothing is checked, RESULT_OK still comes back with an empty list.
     */
    private void commitChoices() {
        if (adapter != null) {
            ArrayList<MaterialBean> datas = adapter.getChoices();
            Intent intent = new Intent();
            intent.putExtra("data", datas);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected MaterialListAdapter getAdapter(List<MultiItemEntity> dataList) {
        // The adapter registers this activity as its listener, which is how a single-mode tap
        // reaches select.
        MaterialListAdapter adapter = new MaterialListAdapter(dataList, multiple);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }

    @Override
    public void select(MaterialBean data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
