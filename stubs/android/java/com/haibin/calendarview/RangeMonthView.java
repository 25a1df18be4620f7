// Stand-in for haibin CalendarView (com.haibin.calendarview), written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 范围选择的月视图：6 行 7 列（周日开头）画出一个月的日期，点击日期交给 CalendarView 处理选择。
 * CalendarView 按布局的 app:month_view 创建子类，子类实现三个绘制钩子：
 * <ul>
 * <li>onDrawSelected(..., isLeft, isRight)：画选中背景。isLeft 表示该日是选择范围的起点，isRight 表示是终点；
 * 单选或起终点同一天时两者都为 true；范围中间的日期两者都为 false。</li>
 * <li>onDrawScheme：画标记（本替身没有标记数据，hasScheme 总为 false）。</li>
 * <li>onDrawText：画日期和农历文字。</li>
 * </ul>
 */
public abstract class RangeMonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();

    public RangeMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        float textSize = 16 * scaled;
        float lunarSize = 10 * scaled;

        // Text colours and sizes are fixed in this stub, while the library's CalendarView takes
        // them from its XML attributes.
        initTextPaint(mCurMonthTextPaint, Color.parseColor("#333333"), textSize);
        initTextPaint(mOtherMonthTextPaint, Color.parseColor("#CCCCCC"), textSize);
        initTextPaint(mCurMonthLunarTextPaint, Color.parseColor("#999999"), lunarSize);
        initTextPaint(mOtherMonthLunarTextPaint, Color.parseColor("#DDDDDD"), lunarSize);
        initTextPaint(mSchemeTextPaint, Color.parseColor("#333333"), textSize);
        initTextPaint(mSchemeLunarTextPaint, Color.parseColor("#999999"), lunarSize);
        initTextPaint(mSelectTextPaint, Color.WHITE, textSize);
        initTextPaint(mSelectedLunarTextPaint, Color.WHITE, lunarSize);
        initTextPaint(mCurDayTextPaint, Color.parseColor("#299EE3"), textSize);
        initTextPaint(mCurDayLunarTextPaint, Color.parseColor("#299EE3"), lunarSize);
        mSchemePaint.setColor(Color.parseColor("#8CC8F0"));
        mSelectedPaint.setColor(Color.parseColor("#299EE3"));

        // Row height is fixed at 56dp in this stub, whereas the library reads it from
        // CalendarView's calendar_height attribute.
        mItemHeight = (int) (56 * density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    private static void initTextPaint(Paint paint, int color, float textSize) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示 year 年 month 月（1-12）
     */
    void setup(int year, int month) {
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setCalender(c);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = mCalendarView.isInSelection(calendar);
            if (selected) {
                // The boolean from onDrawSelected is ignored and onDrawScheme is never called in
                // this stub; the library uses that result to decide whether to draw the scheme on
                // marked days.
                onDrawSelected(canvas, calendar, x, y, false,
                        mCalendarView.isSelectionStart(calendar), mCalendarView.isSelectionEnd(calendar));
            }
            onDrawText(canvas, calendar, x, y, false, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / mItemWidth);
            int index = (int) (event.getY() / mItemHeight) * 7 + col;
            if (col < 7 && index >= 0 && index < mItems.size()) {
                mCalendarView.onDayClick(mItems.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 画选中背景
     *
     * @return true 表示有标记时还要画标记
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isLeft, boolean isRight);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
