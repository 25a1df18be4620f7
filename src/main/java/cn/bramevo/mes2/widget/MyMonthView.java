/*
 * Draws each day cell of a range-selection month grid. onDrawSelected paints selected cells and
 * rounds only the outer corners of a range's ends, while onDrawText writes the day number above
 * its lunar label. The text paint is chosen by selection, marker, today and current-month state.
 * The corner radii sit in one shared eight-slot array and one reused Path, so each selected cell
 * must reset both before drawing.
 */
package cn.bramevo.mes2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class MyMonthView extends RangeMonthView {

    public MyMonthView(Context context) {
        super(context);
    }

    /**
     * Corner radii in the order Path.addRoundRect reads them: x,y pairs for top-left, top-right,
     * bottom-right, then bottom-left.
     */
    private float[] mRadiusArr = new float[8];
    private Path mPath = new Path();
    /**
     * This initializer runs after super(context) returns, so getContext() is already set; at
     * density 3.0, 4dp gives (int)(0.5+12)=12 px and 2dp gives 6 px.
     */
    private int mRadius = dipToPx(getContext(), 4), mPadding = dipToPx(getContext(), 2);

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    private void left() {
        mRadiusArr[0] = mRadius;
        mRadiusArr[1] = mRadius;

        mRadiusArr[6] = mRadius;
        mRadiusArr[7] = mRadius;
    }

    private void right() {
        mRadiusArr[2] = mRadius;
        mRadiusArr[3] = mRadius;

        mRadiusArr[4] = mRadius;
        mRadiusArr[5] = mRadius;
    }

    private void releaseRadiusArr() {
        mRadiusArr[0] = 0f;
        mRadiusArr[1] = 0f;

        mRadiusArr[2] = 0f;
        mRadiusArr[3] = 0f;

        mRadiusArr[4] = 0f;
        mRadiusArr[5] = 0f;

        mRadiusArr[6] = 0f;
        mRadiusArr[7] = 0f;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isLeft, boolean isRight) {
        if (isLeft || isRight) {
            // Zero every slot first, because the array still holds the previous cell's corners; a
            // cell with both flags ends up with all four corners rounded.
            releaseRadiusArr();
            if (isLeft) left();
            if (isRight) right();
            mPath.reset();
            mPath.addRoundRect(x, y + mPadding, x + mItemWidth, y + mItemHeight - mPadding, mRadiusArr, Path.Direction.CW);
            canvas.drawPath(mPath, mSelectedPaint);
        } else {
            // Cells with neither flag are drawn as a square-cornered band in mSchemePaint, with
            // the same vertical padding, so the range looks continuous between its ends.
            canvas.drawRoundRect(x, y + mPadding, x + mItemWidth, y + mItemHeight - mPadding, 0, 0, mSchemePaint);
        }
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // Lifts the day number by a sixth of the cell, while the lunar label below drops by a
        // tenth: with mItemHeight 120 that is 20 px up and 12 px down, using integer division.
        int top = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(), cx, baselineY + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx,baselineY + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mSchemeLunarTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            canvas.drawText(calendar.getLunar(), cx, baselineY + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    private static int dipToPx(Context context, float dpValue) {
        return (int) (0.5F + dpValue *
                context.getResources().
                        getDisplayMetrics().density);
    }

}
