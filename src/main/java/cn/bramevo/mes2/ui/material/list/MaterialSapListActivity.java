/*
 * Lists SAP stock materials so the user can pick one. An anonymous SearchListPresenter fetches
 * rows through the material API and matches them on material name or material code. initData puts
 * the request parameters into the presenter and then runs the base initData. A picked row reaches
 * the base select only when its stock is above zero.
 */
package cn.bramevo.mes2.ui.material.list;

import android.os.Bundle;

import cn.aj.library.utils.StringUtils;
import cn.bramevo.mes2.bean.SapMaterialBean;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.search.SearchListActivity;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import es.dmoral.toasty.Toasty;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

public class MaterialSapListActivity extends SearchListActivity<MaterialSapListAdapter, SearchListPresenter, SapMaterialBean> {

    @Override
    protected SearchListPresenter getPresenter() {
        // filter returns the bean when either its name or its code matches the search text. It
        // returns null for no match and for any item that is not a SapMaterialBean.
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity bean, String content) {
                if (bean instanceof SapMaterialBean) {
                    SapMaterialBean b = (SapMaterialBean) bean;
                    if (Tool.sketchySearch(b.getMaterial(), content) || Tool.sketchySearch(b.getMaterialCode(), content)) {
                        return bean;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String content, HashMap<String, Object> param) {
                return HttpHelper.getInstance().getMaterialApi().getSapMaterialList(param);
            }
        };
    }

    @Override
    protected void initData() {
        setTitle("实时库存");
        mBinding.searchTitle.setText("物料名称/编码");

        // Extras may be absent. Bundle.getInt returns 0 when the "data" key is missing, so "type"
        // can be 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("data");
            mPresenter.put("type", type);
        }
        // The three SAP keys go in as empty strings, and the base initData runs last so it sees
        // every parameter already set.
        mPresenter.put("matnr", "");
        mPresenter.put("lgort", "");
        mPresenter.put("posId", "");
        super.initData();
    }

    @Override
    protected MaterialSapListAdapter getRealAdapter(List<MultiItemEntity> dataList) {
        return new MaterialSapListAdapter(dataList);
    }

    @Override
    public void select(SapMaterialBean data) {
        // For example, a stock of "0" or "-2" parses to at most 0, so the toast shows and the row
        // is not passed on.
        double stock = StringUtils.toDouble(data.getStock());
        if (stock > 0) {
            super.select(data);
        } else {
            Toasty.info(this, "该物料可用库存已经不足").show();
        }
    }
}
