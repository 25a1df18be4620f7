/*
 * Binds each ProduceTaskBean into a daily task row and passes a tapped row's task to the adapter
 * listener, which the task list screen sets to itself. The team line changes meaning by task: with
 * no planned heat it shows team group and shift, otherwise it shows the heat and hides the shift.
 */
package cn.bramevo.mes2.ui.produce.task.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BLoadingMultiItemQuickAdapter;
import cn.bramevo.mes2.bean.ProduceTaskBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TaskListAdapter extends BLoadingMultiItemQuickAdapter<ProduceTaskBean> {

    public TaskListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, ProduceTaskBean task) {
        // The BOM number field always shows a dash; the other texts come straight from the task.
        helper.setText(R.id.item_title, task.getMaterialName())
                .setText(R.id.item_workshop, task.getWorkCenterName())
                .setText(R.id.item_exec_date, task.getWorkDate())
                .setText(R.id.item_task_number, task.getDayWorkNo())
                .setText(R.id.item_work_number, task.getProduceNo())
                .setText(R.id.item_bom_number, "-");

        TextView itemTeamGroupTitle = (TextView) helper.getView(R.id.item_team_group_title);
        TextView itemTeamGroup = (TextView) helper.getView(R.id.item_team_group);

        TextView itemTeamClassesTitle = (TextView) helper.getView(R.id.item_team_classes_title);
        TextView itemTeamClasses = (TextView) helper.getView(R.id.item_team_classes);
        // TextUtils.isEmpty counts both null and an empty string as no heat. Both branches set the
        // text and the visibility because rows are reused, so a row that last showed a heat could
        // otherwise keep its shift views hidden for a team task.
        if (TextUtils.isEmpty(task.getPlanHeat())) {
            itemTeamGroupTitle.setText("班组：");
            itemTeamGroup.setText(task.getTeamGroupName());
            itemTeamClasses.setText(task.getTeamShiftName());

            itemTeamClassesTitle.setVisibility(View.VISIBLE);
            itemTeamClasses.setVisibility(View.VISIBLE);
        } else {
            itemTeamGroupTitle.setText("炉次：");
            itemTeamGroup.setText(task.getStrPlanHeat());

            itemTeamClassesTitle.setVisibility(View.GONE);
            itemTeamClasses.setVisibility(View.GONE);
        }

        // While no listener is set, a tap does nothing.
        helper.itemView.setOnClickListener((v) -> {
            if (listener != null) {
                listener.select(task);
            }
        });
    }

    @Override
    protected int getNormalRes() {
        return R.layout.item_daily_task;
    }
}
