/*
 * Device alarm filter screen that reuses the base filter list, sets its own title, and passes the
 * chosen filter as JSON to the device alarm overview.
 */
package cn.bramevo.mes2.ui.statistics.alarm;

import cn.aj.library.utils.JsonUtils;
import cn.bramevo.mes2.ui.statistics.base.BaseFilterListActivity;
import cn.bramevo.mes2.ui.statistics.base.SelectedEntry;

public class DeviceAlarmListActivity extends BaseFilterListActivity {

    @Override
    protected void initData() {
        super.initData();
        setTitle("设备报警");
    }

    @Override
    protected void next(SelectedEntry mCheckedData) {
        DeviceAlarmOverViewActivity.start(this, JsonUtils.b2Json(mCheckedData));
    }
}
