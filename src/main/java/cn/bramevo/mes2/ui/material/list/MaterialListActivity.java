/*
 * Shows a searchable material stock list and returns the picked material to the caller. initData
 * wires the search box to the presenter, seeds the query keys and loads data. The adapter reports
 * taps through select, which returns the MaterialBean under "data" with RESULT_OK and closes.
 */
package cn.bramevo.mes2.ui.material.list;

import android.content.Intent;
import android.text.Editable;

import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.base.RefreshListActivity;
import cn.bramevo.mes2.bean.MaterialBean;
import cn.bramevo.mes2.databinding.ActivityMaterialListBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MaterialListActivity extends RefreshListActivity<MaterialListAdapter, ActivityMaterialListBinding, MaterialListPresenter> implements IMaterilListContract.IView, SelectedListener<MaterialBean> {
    @Override
    protected ActivityMaterialListBinding getBinding() {
        return ActivityMaterialListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MaterialListPresenter getPresenter() {
        return new MaterialListPresenter();
    }

    @Override
    protected void initData() {
        setTitle("实时库存");
        mBinding.searchTitle.setText("物料名称/编码");
        mBinding.searchView.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after every edit, so each keystroke sends the trimmed text to search;
                // clearing the box sends an empty string.
                mPresenter.search(mBinding.searchView.getText().toString().trim());
            }
        });
        // Seeds three query keys with empty strings before the first loadData call.
        mPresenter.put("matnr", "");
        mPresenter.put("lgort", "");
        mPresenter.put("posId", "");
        loadData();
    }

    @Override
    protected boolean pullRefreshEnabled() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected MaterialListAdapter getAdapter(List<MultiItemEntity> list) {
        MaterialListAdapter adapter = new MaterialListAdapter(list);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void select(MaterialBean data) {
        Intent intent = new Intent();
        // Callers read the result from the "data" extra; putExtra only accepts MaterialBean if it
        // is Serializable or Parcelable.
        intent.putExtra("data",data);
        setResult(RESULT_OK,intent);
        finish();
    }
}
