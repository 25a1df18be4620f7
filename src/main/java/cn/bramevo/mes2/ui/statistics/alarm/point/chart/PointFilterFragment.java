/*
 * Lets the user pick measurement points, a time range, a curve mode and a sampling rate, then
 * hands the result to a listener as a SubmitPointEntry. The on-screen controls write into the
 * shared mEntry as they change. query() copies that entry, adds the chosen points grouped by data
 * source, and passes the copy to the listener set through setSelectListener. The point list lives
 * in a FilterPointAdapter that is created on the first setFilterPointAdapter call. initData makes
 * that call, so query() and toPointChartDetail must not run before initData.
 */
package cn.bramevo.mes2.ui.statistics.alarm.point.chart;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.bramevo.mes2.util.DateFormatManager;
import cn.aj.library.utils.SoftInputUtils;
import cn.aj.library.utils.StringUtils;
import cn.aj.library.widget.SelectedListener;
import cn.aj.library.widget.TextWatcherImp;
import cn.bramevo.mes2.R;
import cn.bramevo.mes2.base.BasePresenter;
import cn.bramevo.mes2.base.BaseXLazyLoadFragment;
import cn.bramevo.mes2.base.KeyValue;
import cn.bramevo.mes2.bean.PointBean;
import cn.bramevo.mes2.databinding.FragmentActualTimePointFilterBinding;
import cn.bramevo.mes2.ui.statistics.alarm.point.SubmitPointEntry;
import cn.bramevo.mes2.ui.statistics.alarm.point.choice.ChoicePointsFragment;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PointFilterFragment extends BaseXLazyLoadFragment<FragmentActualTimePointFilterBinding, BasePresenter> {

    /**
     * Set by the host; if it is null, query() validates the points but reports nothing.
     */
    private SelectedListener<SubmitPointEntry> entrySelectedListener;
    /**
     * Running filter state, updated by each picker, spinner and text callback; query() sends a
     * copy of it, never this object itself.
     */
    private final SubmitPointEntry mEntry = new SubmitPointEntry();
    private FilterPointAdapter filterPointAdapter;
    private PointBean mPointBean;

    public PointFilterFragment() {
    }

    /**
     * A non-null point here makes lazyLoadData preselect it and query at once.
     */
    public PointFilterFragment(PointBean pointBean) {
        mPointBean = pointBean;
    }

    @Override
    protected FragmentActualTimePointFilterBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentActualTimePointFilterBinding.inflate(inflater, container, false);
    }

    public void setSelectListener(SelectedListener<SubmitPointEntry> selectListener) {
        entrySelectedListener = selectListener;
    }

    /**
     * Keeps the label and mEntry in step, so what is shown is what gets submitted.
     */
    private void setStartTime(String startTime) {
        mBinding.startTimeView.setText(startTime);
        mEntry.setStartTime(startTime);
    }

    private void setEndTime(String endTime) {
        mBinding.endTimeView.setText(endTime);
        mEntry.setEndTime(endTime);
    }

    @Override
    protected void lazyLoadData() {
        if (mPointBean != null) {
            List<PointBean> pointBeans = new ArrayList<>();
            pointBeans.add(mPointBean);

            // This relies on initData having already created the adapter; otherwise query() below
            // would call getData on null.
            setFilterPointAdapter(pointBeans);
            query();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        // Calendar.MONTH is zero-based, hence the +1; month index 0 yields a start of the form
        // year-01-01 00:00:00, the first day of the current month at midnight.
        setStartTime(String.format("%d-%02d-%02d 00:00:00", year, month, 1));
        mBinding.startTimeView.setOnClickListener(v -> showDatePickerDialog(mBinding.startTimeView.getText().toString().trim(),
                selected -> setStartTime(selected)));
        // End time defaults to now; the ThreadLocal gives each thread its own formatter, as
        // SimpleDateFormat is not thread-safe.
        setEndTime(DateFormatManager.simpleDateFormatThreadLocal2.get().format(calendar.getTime()));
        mBinding.endTimeView.setOnClickListener(v -> showDatePickerDialog(mBinding.endTimeView.getText().toString().trim(),
                selected -> setEndTime(selected)));

        // The key of the chosen item, "1" or "0", is what goes into mEntry through setActual.
        mBinding.waysSpinner.setItems(new KeyValue("1", "实时曲线"), new KeyValue("0", "历史曲线"));
        mBinding.waysSpinner.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<KeyValue>)
                (view, position, id, item) -> mEntry.setActual(item.getKey()));
        mBinding.waysSpinner.setSelectedIndex(0);

        mBinding.periodEditView.addTextChangedListener(new TextWatcherImp() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clamps the rate to the range 1..31536000. Typing "0" gives rate 1, rewrites the
                // field to "1" and puts the cursor at its end. That rewrite fires this watcher
                // again, but the value is then in range, so there is no further rewrite and no
                // loop.
                int rate = StringUtils.toInt(s.toString().trim());
                boolean needFilter = false;
                if (rate < 1) {
                    rate = 1;
                    needFilter = true;
                } else if (rate > 31536000) {
                    rate = 31536000;
                    needFilter = true;
                }
                mEntry.setRate(rate);
                if (needFilter) {
                    String rateText = String.valueOf(rate);
                    mBinding.periodEditView.setText(rateText);
                    mBinding.periodEditView.setSelection(rateText.length());
                }
            }
        });
        // Goes through the watcher above, so mEntry starts with rate 30.
        mBinding.periodEditView.setText("30");
        mBinding.pointsRlv.setOnClickListener(v -> {
            List<PointBean> oldData = filterPointAdapter != null ? filterPointAdapter.getData() : null;
            // Passes the current list, or null before an adapter exists, and the returned
            // selection replaces the displayed points.
            ChoicePointsFragment.show(getChildFragmentManager(), oldData, pointBeans -> setFilterPointAdapter(pointBeans));
        });
        mBinding.query.setOnClickListener(v -> {
            SoftInputUtils.closeSoftInput(getActivity());
            query();
        });
        // Creates the adapter with no data so that later updates and query() have an adapter to
        // use.
        setFilterPointAdapter(null);
    }

    private void query() {
        List<PointBean> beans = filterPointAdapter.getData();
        // An empty selection only produces a warning, and the listener is not called.
        if (beans == null || beans.size() == 0) {
            Toasty.warning(getContext(), "请先选择测点").show();
        } else {
            if (entrySelectedListener != null) {
                SubmitPointEntry entry = mEntry.copy();
                HashMap<String, ArrayList<String>> map = entry.getMap();
                // Groups ids by data source while collecting them. Points A and B from source s1
                // and C from s2 give {s1:[A,B], s2:[C]}. A missing source id lands under the null
                // key, and nothing removes duplicates.
                for (PointBean bean : beans) {
                    entry.addPointId(bean.getId());
                    entry.addPointName(bean.getPointName());
                    String dataSourceId = bean.getDataSourceId();
                    ArrayList<String> integers = map.get(dataSourceId);
                    if (integers == null) {
                        integers = new ArrayList<>();
                        map.put(dataSourceId, integers);
                    }
                    integers.add(bean.getId());
                }
                entrySelectedListener.select(entry);
            }
        }
    }

    /**
     * The first call builds the adapter and wraps the chips in a row-direction flexbox. Later
     * calls hand the new list to updateList with false, and the layout is left as it is.
     */
    public void setFilterPointAdapter(List<PointBean> pointBeans) {
        if (filterPointAdapter == null) {
            filterPointAdapter = new FilterPointAdapter(pointBeans);
            mBinding.pointsRlv.setLayoutManager(new FlexboxLayoutManager(getContext(),
                    FlexDirection.ROW));
            mBinding.pointsRlv.setAdapter(filterPointAdapter);
        } else {
            filterPointAdapter.updateList(pointBeans, false);
        }
    }

    /**
     * Replaces the selection and submits it in one step.
     */
    public void toPointChartDetail(List<PointBean> points) {
        setFilterPointAdapter(points);
        query();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void refresh() {

    }

    /**
     * Seeds the date picker from the label's text. Empty text, or text that fails to parse, leaves
     * the calendar at the current time.
     */
    private void showDatePickerDialog(String selected, SelectedListener<String> listener) {
        final Calendar c = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(selected)) {
                c.setTime(DateFormatManager.simpleDateFormatThreadLocal2.get().parse(selected));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.XUITheme_AlertDialog,
                (view, year, month, dayOfMonth) -> showTimePickerDialog(c, year, month, dayOfMonth, listener),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The calendar is filled with the picked date only so that the time picker opens at that
     * calendar's hour and minute.
     */
    private void showTimePickerDialog(Calendar c, int year, int month, int day,
                                             SelectedListener<String> listener) {
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), R.style.XUITheme_AlertDialog,
                (view, hour, minute) -> {
                    // Seconds are always 00. DatePicker months are zero-based, so month 0, day 5,
                    // 9:07 gives year-01-05 09:07:00.
                    String time = String.format("%d-%02d-%02d %02d:%02d:00", year, month + 1, day, hour, minute);
                    listener.select(time);
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        mTimePicker.show();
    }
}
