// Stand-in for haibin CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 月历控件：顶部星期栏 + 月视图；支持单选和范围选择，可前后翻月、翻年。
 * 月视图类由布局属性 month_view（类全名，需有 (Context) 构造方法）指定，没有时用内置的简单月视图。
 */
public class CalendarView extends FrameLayout {
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final RangeMonthView mMonthView;
    private OnMonthChangeListener mOnMonthChangeListener;
    private int mYear;
    private int mMonth;
    private boolean mSingleMode = true;
    private Calendar mSelected;
    private Calendar mRangeStart;
    private Calendar mRangeEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    monthViewClass = attrs.getAttributeValue(i);
                }
            }
        }
        mMonthView = createMonthView(context, monthViewClass);
        mMonthView.mCalendarView = this;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(LinearLayout.HORIZONTAL);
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
        content.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(mMonthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar now = java.util.Calendar.getInstance();
        mYear = now.get(java.util.Calendar.YEAR);
        mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mMonthView.setup(mYear, mMonth);
    }

    private static RangeMonthView createMonthView(Context context, String className) {
        if (className != null && className.length() > 0) {
            try {
                Class<?> clazz = Class.forName(className);
                return (RangeMonthView) clazz.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("无法创建月视图 " + className, e);
            }
        }
        return new SimpleMonthView(context);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    // ------------------------------------------------------------------ modes & selection

    public void setSelectSingleMode() {
        mSingleMode = true;
        mMonthView.invalidate();
    }

    public void setSelectRangeMode() {
        mSingleMode = false;
        mMonthView.invalidate();
    }

    /**
     * 单选模式下选中某天并跳到该月
     */
    public void setSelected(Calendar calendar) {
        mSelected = copy(calendar);
        if (mSelected != null) {
            showMonth(mSelected.getYear(), mSelected.getMonth());
        }
        mMonthView.invalidate();
    }

    /**
     * 范围模式下选中 [start, end] 并跳到起始月
     */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        mRangeStart = copy(start);
        mRangeEnd = copy(end);
        if (mRangeStart != null && mRangeEnd != null && mRangeEnd.toKey() < mRangeStart.toKey()) {
            Calendar tmp = mRangeStart;
            mRangeStart = mRangeEnd;
            mRangeEnd = tmp;
        }
        if (mRangeStart != null) {
            showMonth(mRangeStart.getYear(), mRangeStart.getMonth());
        }
        mMonthView.invalidate();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public Calendar getSelectedStartRangeCalendar() {
        return mRangeStart;
    }

    public Calendar getSelectedEndRangeCalendar() {
        return mRangeEnd;
    }

    private static Calendar copy(Calendar calendar) {
        if (calendar == null || calendar.getYear() <= 0) {
            return null;
        }
        Calendar c = new Calendar();
        c.setCalender(calendar);
        return c;
    }

    /**
     * 点击某天：单选模式直接选中；范围模式第一次点为起点，第二次点为终点（早于起点则改为新的起点）
     */
    void onDayClick(Calendar day) {
        Calendar clicked = copy(day);
        if (mSingleMode) {
            mSelected = clicked;
        } else if (mRangeStart == null || mRangeEnd != null) {
            mRangeStart = clicked;
            mRangeEnd = null;
        } else if (clicked.toKey() < mRangeStart.toKey()) {
            mRangeStart = clicked;
        } else {
            mRangeEnd = clicked;
        }
        mMonthView.invalidate();
    }

    boolean isInSelection(Calendar day) {
        int key = day.toKey();
        if (mSingleMode) {
            return mSelected != null && mSelected.toKey() == key;
        }
        if (mRangeStart == null) {
            return false;
        }
        if (mRangeEnd == null) {
            return mRangeStart.toKey() == key;
        }
        return key >= mRangeStart.toKey() && key <= mRangeEnd.toKey();
    }

    boolean isSelectionStart(Calendar day) {
        if (mSingleMode) {
            return true;
        }
        return mRangeStart != null && mRangeStart.toKey() == day.toKey();
    }

    boolean isSelectionEnd(Calendar day) {
        if (mSingleMode) {
            return true;
        }
        Calendar end = mRangeEnd != null ? mRangeEnd : mRangeStart;
        return end != null && end.toKey() == day.toKey();
    }

    // ------------------------------------------------------------------ paging

    public void scrollToPre(boolean smoothScroll) {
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

    /**
     * 没有指定 month_view 时使用的月视图：选中日画圆角背景
     */
    private static class SimpleMonthView extends RangeMonthView {

        SimpleMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                         boolean isLeft, boolean isRight) {
            float pad = mItemHeight / 12f;
            canvas.drawRoundRect(x + pad, y + pad, x + mItemWidth - pad, y + mItemHeight - pad, pad, pad,
                    isLeft || isRight ? mSelectedPaint : mSchemePaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            float cx = x + mItemWidth / 2f;
            float top = y - mItemHeight / 6f;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10f,
                    isSelected ? mSelectedLunarTextPaint : calendar.isCurrentDay() ? mCurDayLunarTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }
}
