/*
 * Asset picker built on SearchListActivity. Its presenter fetches the property list, unwraps the
 * PropertyListBean inside BaseData into a ListDataBean, and matches rows on serial number or main
 * property code. initData sets the title and search label before the base initData runs.
 */
package cn.bramevo.mes2.ui.material.property;

import cn.aj.library.bean.BaseData;
import cn.aj.library.bean.ListDataBean;
import cn.bramevo.mes2.bean.PropertyBean;
import cn.bramevo.mes2.bean.PropertyListBean;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.search.SearchListActivity;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;

public class PropertyListActivity extends SearchListActivity<PropertyAdapter, SearchListPresenter, PropertyBean> {

    @Override
    protected SearchListPresenter getPresenter() {
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity bean, String content) {
                // Matches on serial number or main property code, not on the displayed name. A
                // miss, or any other item type, returns null.
                if (bean instanceof PropertyBean) {
                    PropertyBean b = (PropertyBean) bean;
                    if (Tool.sketchySearch(b.getPropertySN(), content) || Tool.sketchySearch(b.getMainPropertyCode(), content)) {
                        return bean;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String content, HashMap<String, Object> param) {
                // The map reshapes the response into the ListDataBean form. A null baseData yields
                // an empty ListDataBean. Otherwise init(baseData) runs first and the list is set
                // only when getData() is non-null.
                return HttpHelper.getInstance().getMaterialApi().getPropertyList(param).map(new Function<BaseData<PropertyListBean>, ListDataBean<PropertyBean>>() {
                    @Override
                    public ListDataBean<PropertyBean> apply(BaseData<PropertyListBean> baseData) throws Throwable {
                        ListDataBean<PropertyBean> dataBean = new ListDataBean<>();
                        if (baseData != null) {
                            dataBean.init(baseData);
                            PropertyListBean bean = baseData.getData();
                            if (bean != null) {
                                dataBean.setData(bean.getList());
                            }
                        }
                        return dataBean;
                    }
                });
            }

            // Paging is reported as on, but each page is sized Integer.MAX_VALUE - 1, which is
            // 2147483646 rows.
            @Override
            public boolean paging() {
                return true;
            }

            @Override
            public int getPerPageSize() {
                return Integer.MAX_VALUE - 1;
            }
        };
    }

    @Override
    protected void initData() {
        // Both texts are set before super.initData so they are in place when the base setup runs.
        setTitle("选择资产");
        mBinding.searchTitle.setText("资产号/编码");
        super.initData();
    }

    @Override
    protected PropertyAdapter getRealAdapter(List<MultiItemEntity> dataList) {
        return new PropertyAdapter(dataList);
    }

}
