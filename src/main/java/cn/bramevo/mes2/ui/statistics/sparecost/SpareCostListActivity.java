/*
 * Filter screen for the spare-cost summary that skips device info and, once a selection is made,
 * opens SpareCostResultActivity with the selection serialized to JSON.
 */
package cn.bramevo.mes2.ui.statistics.sparecost;

import cn.aj.library.utils.JsonUtils;
import cn.bramevo.mes2.ui.statistics.sparecost.base.BaseFilterListActivity;
import cn.bramevo.mes2.ui.statistics.sparecost.base.SelectedCostEntry;

public class SpareCostListActivity extends BaseFilterListActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitle("备件成本汇总分析");
    }

    @Override
    protected void next(SelectedCostEntry entry) {
       SpareCostResultActivity.start(this,JsonUtils.b2Json(entry));
    }

    @Override
    protected boolean needDeviceInfo() {
        return false;
    }
}
