/*
 * Drives the task list. It keeps one TaskFilterEntry and the chosen start and end days, writes
 * them as the filter parameter, and fetches pages from the produce task API with currentPage and
 * pageSize as the paging keys. Date changes from loadCalender or from the calendar dialog update
 * both the view and the filter. setFilter also starts loading again from the first page.
 */
package cn.bramevo.mes2.ui.produce.task.list;

import androidx.fragment.app.FragmentActivity;

import cn.bramevo.mes2.net.http.HttpHelper;
import cn.bramevo.mes2.widget.CalenderDialog;

import com.haibin.calendarview.Calendar;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class TaskListPresenter extends ITaskListContract.Presenter{
    private TaskFilterEntry mFilterEntry = new TaskFilterEntry();
    private Calendar mStartCalender = new Calendar();
    private Calendar mEndCalender = new Calendar();

    @Override
    public void attach(ITaskListContract.IView view) {
        super.attach(view);
        // The sort order is added once when the view attaches: newest created first.
        put("sort", "createdAt desc");
    }

    @Override
    public Observable request(String tag, HashMap<String, Object> params) {
        return HttpHelper.getInstance().getProduceApi().getProduceTaskList(params);
    }

    @Override
    public String getStrCurrentPage() {
        return "currentPage";
    }

    @Override
    public String getStrPerPageSize() {
        return "pageSize";
    }

    @Override
    public void loadCalender() {
        // End is set to today before the same instance is moved back four days for the start. That
        // gives five days counting both ends, so a range ending on the 10th starts on the 6th.
        java.util.Calendar calender = java.util.Calendar.getInstance();
        mEndCalender.setCalender(calender);
        calender.add(java.util.Calendar.DAY_OF_MONTH, -4);
        mStartCalender.setCalender(calender);
        selectedCalender();
    }

    @Override
    void selectCalender(FragmentActivity context) {
        CalenderDialog.show(context, mStartCalender, mEndCalender, this);
    }

    @Override
    void setFilter(String strWarehouse, String strSubWarehouse) {
        mFilterEntry.setProductionProcessesNameLike(strSubWarehouse);
        mFilterEntry.setWorkCenterNameLike(strWarehouse);
        put("filter", mFilterEntry.getStrFilter());
        firstLoading();
    }

    @Override
    public void selected(Calendar start, Calendar end) {
        mStartCalender.setCalender(start);
        mEndCalender.setCalender(end);
        selectedCalender();
    }

    private void selectedCalender() {
        // Month and day are zero-padded, so month 5 and day 7 become 05 and 07. The filter is
        // replaced here but no reload is started, so new dates apply on the next load.
        String strStartDate = String.format("%s-%02d-%02d",
                mStartCalender.getYear(), mStartCalender.getMonth(), mStartCalender.getDay());
        String strEndDate = String.format("%s-%02d-%02d",
                mEndCalender.getYear(), mEndCalender.getMonth(), mEndCalender.getDay());
        getBindView().selected(strStartDate, strEndDate);

        mFilterEntry.setStartTime(strStartDate);
        mFilterEntry.setEndTime(strEndDate);
        put("filter", mFilterEntry.getStrFilter());
    }

}
