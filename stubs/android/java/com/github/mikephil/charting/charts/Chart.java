// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * 图表基类：保存数据与组件设置，负责点击选中、动画、描述、图例和标记的绘制。
 * 具体的坐标换算与数据绘制由子类完成。
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected Highlight mHighlight;
    protected Entry mHighlightEntry;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    private ValueAnimator mAnimator;
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
    }

    protected float dp(float value) {
        return value * mDensity;
    }

    // ------------------------------------------------------------------ data

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightEntry = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        mHighlightEntry = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    // ------------------------------------------------------------------ highlight

    /**
     * 高亮指定的点；传 null 取消高亮。不回调监听。
     */
    public void highlightValue(Highlight highlight) {
        Entry entry = highlight == null ? null : findEntry(highlight);
        if (entry == null) {
            mHighlight = null;
            mHighlightEntry = null;
        } else {
            mHighlight = highlight;
            mHighlightEntry = entry;
        }
        invalidate();
    }

    protected Entry findEntry(Highlight highlight) {
        if (mData == null) {
            return null;
        }
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        int index = highlight.getDataSetIndex();
        if (index < 0 || index >= sets.size()) {
            return null;
        }
        IDataSet<? extends Entry> set = sets.get(index);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    /**
     * 找出触摸点 (x, y) 处的数据点；没有返回 null
     */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry entry = h == null ? null : findEntry(h);
        boolean same = entry != null && entry == mHighlightEntry;
        if (entry == null || same) {
            mHighlight = null;
            mHighlightEntry = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = h;
            mHighlightEntry = entry;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, h);
            }
        }
        invalidate();
    }

    // ------------------------------------------------------------------ animation

    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false);
    }

    private void animatePhase(int durationMillis, final boolean xPhase) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (xPhase) {
                mPhaseX = value;
            } else {
                mPhaseY = value;
            }
            invalidate();
        });
        if (xPhase) {
            mPhaseX = 0f;
        } else {
            mPhaseY = 0f;
        }
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mPhaseX = 1f;
            mPhaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            Paint paint = new Paint(mTextPaint);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawChart(canvas);
        drawDescription(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    /**
     * 画坐标轴和数据
     */
    protected abstract void drawChart(Canvas canvas);

    /**
     * 数据点在视图中的像素坐标
     */
    protected abstract float[] getMarkerPosition(Entry entry);

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        Paint paint = new Paint(mTextPaint);
        paint.setTextAlign(Paint.Align.RIGHT);
        float x = getWidth() - getPaddingRight() - dp(10) - dp(mDescription.getXOffset());
        float y = getHeight() - getPaddingBottom() - dp(6);
        canvas.drawText(mDescription.getText(), x, y, paint);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float formSize = dp(8);
        float x = getPaddingLeft() + dp(6);
        float y = getHeight() - getPaddingBottom() - dp(6);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            formPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2f, y - formSize / 2f, formSize / 2f, formPaint);
            } else {
                canvas.drawRect(x, y - formSize, x + formSize, y, formPaint);
            }
            x += formSize + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + dp(10);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null || mHighlightEntry == null) {
            return;
        }
        float[] pos = getMarkerPosition(mHighlightEntry);
        mMarker.refreshContent(mHighlightEntry, mHighlight);
        mMarker.draw(canvas, pos[0], pos[1]);
    }
}
