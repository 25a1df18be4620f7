// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * 有直角坐标系的图表（柱状图、折线图、组合图）的基类：计算坐标范围、画坐标轴、画柱子和折线、点击命中。
 * 竖直图表 x 轴水平向右、y 轴竖直向上；横向图表（{@link #isHorizontal()}）x 轴竖直向上、y 轴水平向右。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private static final int LABEL_COUNT = 5;

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDrawValueAboveBar = true;
    protected boolean mFitBars;

    protected final RectF mContentRect = new RectF();
    protected float mMinX;
    protected float mMaxX;
    protected float mMinY;
    protected float mMaxY;

    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * 结束正在进行的手势惯性滑动；本实现没有惯性滑动，无需处理
     */
    public void resetTracking() {
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    protected boolean isHorizontal() {
        return false;
    }

    /**
     * 图表里的柱状图数据（没有返回 null）
     */
    protected abstract BarData getBarDataForDrawing();

    /**
     * 图表里的折线图数据（没有返回 null）
     */
    protected abstract LineData getLineDataForDrawing();

    // ------------------------------------------------------------------ geometry

    private void calcRanges() {
        BarData barData = getBarDataForDrawing();
        float halfBar = barData != null && barData.getDataSetCount() > 0 ? barData.getBarWidth() / 2f : 0f;
        mMinX = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - halfBar;
        mMaxX = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + halfBar;
        if (mMaxX <= mMinX) {
            mMaxX = mMinX + 1f;
        }
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        mMinY = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mMaxY = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : mData.getYMax();
        if (mMaxY <= mMinY) {
            mMaxY = mMinY + 1f;
        }

        float labelSpace = dp(32);
        float small = dp(8);
        float legendSpace = mLegend.isEnabled() || mDescription.isEnabled() ? dp(18) : 0f;
        float left = getPaddingLeft() + small;
        float right = getWidth() - getPaddingRight() - small;
        float top = getPaddingTop() + small;
        float bottom = getHeight() - getPaddingBottom() - small - legendSpace;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (isHorizontal()) {
            if (xLabels) {
                if (xBottom) {
                    left += labelSpace;
                } else {
                    right -= labelSpace;
                }
            }
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                top += dp(14);
            }
            if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
                bottom -= dp(14);
            }
        } else {
            if (xLabels) {
                if (xBottom) {
                    bottom -= dp(16);
                } else {
                    top += dp(16);
                }
            }
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                left += labelSpace;
            }
            if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
                right -= labelSpace;
            }
        }
        mContentRect.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    /**
     * 数值 (x, y) 对应的像素坐标
     */
    protected float[] toPixel(float x, float y) {
        float fx = (x - mMinX) / (mMaxX - mMinX);
        float fy = (y - mMinY) / (mMaxY - mMinY);
        if (isHorizontal()) {
            return new float[]{mContentRect.left + fy * mContentRect.width(), mContentRect.bottom - fx * mContentRect.height()};
        }
        return new float[]{mContentRect.left + fx * mContentRect.width(), mContentRect.bottom - fy * mContentRect.height()};
    }

    private RectF barRect(BarEntry e, float barWidth) {
        float base = Math.max(mMinY, Math.min(0f, mMaxY));
        float[] p1 = toPixel(e.getX() - barWidth / 2f, base);
        float[] p2 = toPixel(e.getX() + barWidth / 2f, e.getY() * mPhaseY);
        return new RectF(Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1]));
    }

    @Override
    protected float[] getMarkerPosition(Entry entry) {
        return toPixel(entry.getX(), entry.getY() * mPhaseY);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || getWidth() == 0) {
            return null;
        }
        calcRanges();
        BarData barData = getBarDataForDrawing();
        float barWidth = barData == null ? 0f : barData.getBarWidth();
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        Highlight best = null;
        float bestDistance = dp(40);
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (set instanceof IBarDataSet) {
                    RectF rect = barRect((BarEntry) e, barWidth);
                    rect.inset(-dp(2), -dp(2));
                    if (rect.contains(x, y)) {
                        return new Highlight(e.getX(), e.getY(), i);
                    }
                } else {
                    float[] p = toPixel(e.getX(), e.getY() * mPhaseY);
                    float distance = (float) Math.hypot(p[0] - x, p[1] - y);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
        }
        return best;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void drawChart(Canvas canvas) {
        calcRanges();
        if (mDrawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContentRect, bg);
        }
        drawAxes(canvas);
        int saveId = canvas.save();
        canvas.clipRect(mContentRect.left - dp(4), mContentRect.top - dp(4), mContentRect.right + dp(4), mContentRect.bottom + dp(4));
        BarData barData = getBarDataForDrawing();
        if (barData != null) {
            drawBars(canvas, barData);
        }
        LineData lineData = getLineDataForDrawing();
        if (lineData != null) {
            drawLines(canvas, lineData);
        }
        canvas.restoreToCount(saveId);
    }

    private void drawAxes(Canvas canvas) {
        boolean horizontal = isHorizontal();
        // X 轴：竖直图表画在下/上边，横向图表画在左/右边
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float atY = bottom ? mMinY : mMaxY;
            drawAxisLineAndLabels(canvas, mXAxis, true, atY, horizontal ? (bottom ? Side.LEFT : Side.RIGHT) : (bottom ? Side.BOTTOM : Side.TOP));
        }
        // Y 轴：竖直图表左轴在左、右轴在右；横向图表左轴在上、右轴在下
        if (mAxisLeft.isEnabled()) {
            drawAxisLineAndLabels(canvas, mAxisLeft, false, horizontal ? mMaxX : mMinX, horizontal ? Side.TOP : Side.LEFT);
        }
        if (mAxisRight.isEnabled()) {
            drawAxisLineAndLabels(canvas, mAxisRight, false, horizontal ? mMinX : mMaxX, horizontal ? Side.BOTTOM : Side.RIGHT);
        }
    }

    private enum Side {
        LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * @param isX  是否为 X 轴（沿 x 数值方向）
     * @param at   轴线所在的另一个维度的数值
     */
    private void drawAxisLineAndLabels(Canvas canvas, AxisBase axis, boolean isX, float at, Side side) {
        float min = isX ? mMinX : mMinY;
        float max = isX ? mMaxX : mMaxY;
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float[] p1 = isX ? toPixel(min, at) : toPixel(at, min);
            float[] p2 = isX ? toPixel(max, at) : toPixel(at, max);
            canvas.drawLine(p1[0], p1[1], p2[0], p2[1], mAxisPaint);
        }
        float step = (max - min) / (LABEL_COUNT - 1);
        if (axis.getGranularity() > 0 && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        Paint gridPaint = null;
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint = new Paint(mAxisPaint);
            gridPaint.setColor(Color.LTGRAY);
            gridPaint.setStrokeWidth(dp(0.5f));
        }
        ValueFormatter formatter = axis.getValueFormatter();
        float rotation = axis instanceof XAxis ? ((XAxis) axis).getLabelRotationAngle() : 0f;
        Paint labelPaint = new Paint(mTextPaint);
        for (float v = min; v <= max + step / 1000f && step > 0; v += step) {
            float[] p = isX ? toPixel(v, at) : toPixel(at, v);
            if (gridPaint != null) {
                float[] q = isX ? toPixel(v, at == mMinY ? mMaxY : mMinY) : toPixel(at == mMinX ? mMaxX : mMinX, v);
                canvas.drawLine(p[0], p[1], q[0], q[1], gridPaint);
            }
            if (!axis.isDrawLabelsEnabled()) {
                continue;
            }
            String text = formatter != null ? formatter.getFormattedValue(v) : formatNumber(v);
            if (text == null || text.isEmpty()) {
                continue;
            }
            float tx = p[0];
            float ty = p[1];
            switch (side) {
                case LEFT:
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    tx -= dp(4);
                    ty += labelPaint.getTextSize() / 3f;
                    break;
                case RIGHT:
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    tx += dp(4);
                    ty += labelPaint.getTextSize() / 3f;
                    break;
                case TOP:
                    labelPaint.setTextAlign(Paint.Align.CENTER);
                    ty -= dp(4);
                    break;
                default:
                    labelPaint.setTextAlign(Paint.Align.CENTER);
                    ty += labelPaint.getTextSize() + dp(2);
                    break;
            }
            if (rotation != 0f) {
                int saveId = canvas.save();
                canvas.rotate(rotation, tx, ty);
                canvas.drawText(text, tx, ty, labelPaint);
                canvas.restoreToCount(saveId);
            } else {
                canvas.drawText(text, tx, ty, labelPaint);
            }
        }
    }

    private static String formatNumber(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private void drawBars(Canvas canvas, BarData barData) {
        float barWidth = barData.getBarWidth();
        List<IBarDataSet> sets = barData.getDataSets();
        Paint valuePaint = new Paint(mTextPaint);
        for (IBarDataSet set : sets) {
            int count = visibleCount(set.getEntryCount());
            valuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int j = 0; j < count; j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF rect = barRect(e, barWidth);
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(set.getColor());
                canvas.drawRect(rect, mDataPaint);
                if (e == mHighlightEntry) {
                    mDataPaint.setColor(Color.BLACK);
                    mDataPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(rect, mDataPaint);
                    mDataPaint.setAlpha(255);
                }
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter formatter = set.getValueFormatter();
                    String text = formatter != null ? formatter.getBarLabel(e) : formatNumber(e.getY());
                    drawBarValue(canvas, text, rect, e.getY() >= 0, valuePaint);
                }
            }
        }
    }

    private void drawBarValue(Canvas canvas, String text, RectF rect, boolean positive, Paint paint) {
        if (text == null) {
            return;
        }
        float gap = dp(3);
        if (isHorizontal()) {
            float y = rect.centerY() + paint.getTextSize() / 3f;
            boolean outside = mDrawValueAboveBar == positive;
            paint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = positive ? rect.right : rect.left;
            canvas.drawText(text, outside ? x + gap : x - gap, y, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            float y = mDrawValueAboveBar ? rect.top - gap : rect.top + paint.getTextSize() + gap;
            canvas.drawText(text, rect.centerX(), y, paint);
        }
    }

    private void drawLines(Canvas canvas, LineData lineData) {
        for (ILineDataSet set : lineData.getDataSets()) {
            int count = visibleCount(set.getEntryCount());
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            float[][] points = new float[count][];
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                points[j] = toPixel(e.getX(), e.getY() * mPhaseY);
                if (j == 0) {
                    path.moveTo(points[j][0], points[j][1]);
                } else {
                    path.lineTo(points[j][0], points[j][1]);
                }
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setColor(set.getColor());
            mDataPaint.setStrokeWidth(dp(set.getLineWidth()));
            float[] dash = set.getDashIntervals();
            mDataPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawPath(path, mDataPaint);
            mDataPaint.setPathEffect(null);

            mDataPaint.setStyle(Paint.Style.FILL);
            mDataPaint.setColor(set.getCircleColor());
            for (float[] p : points) {
                canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), mDataPaint);
            }

            if (mHighlightEntry != null) {
                for (int j = 0; j < count; j++) {
                    if (set.getEntryForIndex(j) == mHighlightEntry) {
                        drawHighlightLine(canvas, set, points[j]);
                    }
                }
            }
        }
    }

    private void drawHighlightLine(Canvas canvas, ILineDataSet set, float[] point) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(255, 187, 115));
        paint.setStrokeWidth(dp(1));
        float[] dash = set.getHighlightDashIntervals();
        if (dash != null) {
            paint.setPathEffect(new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
        }
        Path path = new Path();
        path.moveTo(point[0], mContentRect.top);
        path.lineTo(point[0], mContentRect.bottom);
        path.moveTo(mContentRect.left, point[1]);
        path.lineTo(mContentRect.right, point[1]);
        canvas.drawPath(path, paint);
    }

    private int visibleCount(int count) {
        return (int) Math.ceil(count * Math.max(0f, Math.min(1f, mPhaseX)));
    }
}
