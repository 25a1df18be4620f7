/*
 * Lists WBS elements for the id passed in the launching intent and lets the user narrow them by
 * name or code. The anonymous presenter fetches the list from the material API with its parameter
 * map and filters the loaded entries locally. initData fills that map before the base class takes
 * over.
 */
package cn.bramevo.mes2.ui.material.wbs;

import cn.bramevo.mes2.bean.WbsBean;
import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.ui.search.SearchListActivity;
import cn.bramevo.mes2.ui.search.SearchListPresenter;
import cn.bramevo.mes2.util.Tool;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;

public class WbsListActivity extends SearchListActivity<WbsListAdapter, SearchListPresenter, WbsBean> {
    @Override
    protected SearchListPresenter getPresenter() {
        return new SearchListPresenter() {
            @Override
            public MultiItemEntity filter(MultiItemEntity entiy, String searchStr) {
                if (entiy instanceof WbsBean) {
                    WbsBean bean = (WbsBean) entiy;
                    if (Tool.sketchySearch(bean.getWbsName(), searchStr) ||
                            Tool.sketchySearch(bean.getWbsId(), searchStr)) {
                        return entiy;
                    }
                }
                return null;
            }

            @Override
            public Observable request(String searchStr, HashMap<String, Object> param) {
                // searchStr is not sent to the server; the query uses only the parameters put into
                // the presenter, and narrowing by text happens in filter.
                return HttpHelper.getInstance().getMaterialApi().getWbsList(param);
            }
        };
    }

    @Override
    protected void initData() {
        setTitle("wbs元素");
        mBinding.searchTitle.setText("wbs名称/编码");
        // Both parameters are stored before super.initData(), so they are already in the presenter
        // when the base setup runs.
        String pspId = getIntent().getExtras().getString("data");
        mPresenter.put("pspId", pspId);
        mPresenter.put("wbsType", "LL");
        super.initData();
    }

    @Override
    protected WbsListAdapter getRealAdapter(List<MultiItemEntity> data) {
        return new WbsListAdapter(data);
    }


}
