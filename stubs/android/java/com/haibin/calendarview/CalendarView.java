// Stand-in for haibin CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 月历控件：顶部星期栏 + 月视图（布局的 app:month_view 指定的 RangeMonthView 子类）；支持单选和范围选择，可前后翻月、翻年。
 * 单选时选中的一天按起点、终点相同的范围处理。
 */
public class CalendarView extends FrameLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final RangeMonthView mMonthView;
    private OnMonthChangeListener mOnMonthChangeListener;
    private int mYear;
    private int mMonth;
    private boolean mSingleMode = true;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 月视图类由布局的 app:month_view 指定（属性声明在 res/values/attrs_calendarview.xml；替身没有自己的 R，按名字取）
        int monthViewAttr = getResources().getIdentifier("month_view", "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{monthViewAttr});
        String monthViewClass = array.getString(0);
        array.recycle();
        try {
            mMonthView = (RangeMonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("month_view " + monthViewClass, e);
        }
        mMonthView.mCalendarView = this;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setPadding(0, pad, 0, pad);
            weekBar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(weekBar);
        content.addView(mMonthView);
        addView(content);

        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mMonthView.setup(mYear, mMonth);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    // ------------------------------------------------------------------ modes & selection

    public void setSelectSingleMode() {
        mSingleMode = true;
    }

    public void setSelectRangeMode() {
        mSingleMode = false;
    }

    /**
     * 单选模式下选中某天并跳到该月
     */
    public void setSelected(Calendar calendar) {
        setSelectCalendarRange(calendar, calendar);
    }

    /**
     * 范围模式下选中 [start, end] 并跳到起始月
     */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        mRangeStart = start;
        mRangeEnd = end;
        showMonth(start.getYear(), start.getMonth());
        mMonthView.invalidate();
    }

    public Calendar getSelectedCalendar() {
        return mRangeStart;
    }

    public Calendar getSelectedStartRangeCalendar() {
        return mRangeStart;
    }

    public Calendar getSelectedEndRangeCalendar() {
        return mRangeEnd;
    }

    /**
     * 点击某天：单选模式直接选中；范围模式第一次点为起点，第二次点为终点（早于起点则改为新的起点）
     */
    void onDayClick(Calendar day) {
        if (mSingleMode) {
            mRangeStart = day;
            mRangeEnd = day;
        } else if (mRangeStart == null || mRangeEnd != null) {
            mRangeStart = day;
            mRangeEnd = null;
        } else if (day.toKey() < mRangeStart.toKey()) {
            mRangeStart = day;
        } else {
            mRangeEnd = day;
        }
        // This only redraws; the library also reports the click to its selection listeners, which
        // this stub does not offer.
        mMonthView.invalidate();
    }

    boolean isInSelection(Calendar day) {
        return mRangeStart != null && day.toKey() >= mRangeStart.toKey() && day.toKey() <= selectionEnd().toKey();
    }

    boolean isSelectionStart(Calendar day) {
        return day.toKey() == mRangeStart.toKey();
    }

    boolean isSelectionEnd(Calendar day) {
        return day.toKey() == selectionEnd().toKey();
    }

    /**
     * 终点还没选时，范围只有起点一天
     */
    private Calendar selectionEnd() {
        return mRangeEnd != null ? mRangeEnd : mRangeStart;
    }

    // ------------------------------------------------------------------ paging

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored and the month changes at once; the library pages with an
        // animation when it is true.
        moveMonths(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonths(1);
    }

    public void scrollToPreYear(boolean smoothScroll) {
        moveMonths(-12);
    }

    public void scrollToNextYear(boolean smoothScroll) {
        moveMonths(12);
    }

    private void moveMonths(int months) {
        int index = mYear * 12 + (mMonth - 1) + months;
        showMonth(index / 12, index % 12 + 1);
    }

    private void showMonth(int year, int month) {
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        mMonthView.setup(year, month);
        if (mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(year, month);
        }
    }

    /**
     * 显示的月份变化监听
     */
    public interface OnMonthChangeListener {
        /**
         * @param year  年
         * @param month 月（1-12）
         */
        void onMonthChange(int year, int month);
    }
}
