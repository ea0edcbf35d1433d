/*
 * Custom view that draws one additive bar chart from a DataSeries. BarAxisRenderer draws the value
 * axis below a title strip, and BarChartRenderer draws the bars, offset by the axis width. Both
 * renderers are ChartListeners. New statistics or a new default style only set a dirty flag and
 * invalidate the view. The next onDraw or setSelectedIndex then sends onChartUpdated to each
 * listener once. ChartTouchListener turns touches into bar selection and dragging, and reports
 * drag start and end to an optional DragListener.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.view.chart.ChartDateFormatter;
import com.zenbetor.vitotrol.view.chart.ChartRange;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.ChartType;
import com.zenbetor.vitotrol.view.chart.DragListener;
import com.zenbetor.vitotrol.view.chart.GenericChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VitotwinChartView extends View {
    /**
     * Log messages from this view appear under GenericChartView's class name.
     */
    private static final String TAG = GenericChartView.class.getSimpleName();
    private DataSeries chartStatistics;
    private Calendar referenceCalendar;
    private boolean dragging = false;
    private List<ChartListener> listeners = new ArrayList<>();
    private List<ChartSeriesStyle> stylesForSeries = new ArrayList<>();
    private boolean needsUpdate = false;
    /**
     * Package-private. It is passed to both renderers as the top offset that keeps the plot below
     * the title.
     */
    int titleHeight;
    DragListener dragHandler;
    private int titleVerticalPadding;
    private int labelsVerticalPadding;
    private ChartType chartType;

    private BarAxisRenderer axisRenderer;
    private BarChartRenderer seriesRenderer;
    private ChartSeriesStyle defaultStyle;
    private SparseArray<ChartSeriesStyle> stylesBySeries;

    public VitotwinChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        titleHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartTitleHeight);
        titleVerticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.ChartTitleVerticalPadding);
        labelsVerticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelsVerticalPadding);
        // Fixed to BarAdditive, the only type BarAxisRenderer accepts.
        chartType = ChartType.BarAdditive;

        axisRenderer = new BarAxisRenderer(context, attributeSet, this);
        seriesRenderer = new BarChartRenderer(context, attributeSet, this);

        setOnTouchListener(new ChartTouchListener(this));
        // Listeners are notified in the order they were added: axis first, then bars.
        addListener(axisRenderer);
        addListener(seriesRenderer);

        Resources res = context.getResources();

        stylesBySeries = new SparseArray<>(2);

        defaultStyle = new ChartSeriesStyle().withLineColor(res.getColor(R.color.chart_selected))
                .withTopColor(res.getColor(R.color.chart_gradient_start))
                .withBottomColor(res.getColor(R.color.chart_gradient_end));
    }


    public void addListener(ChartListener l) {
        // Duplicates are ignored, so each listener receives each callback once.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public Calendar getReferenceCalendar() {
        return referenceCalendar;
    }

    public void setReferenceCalendar(Calendar reference) {
        this.referenceCalendar = reference;
    }

    public void setChartDateFormatter(ChartDateFormatter chartDateFormatter) {
        /*
            no op
        */
    }

    public void setChartStatistics(DataSeries consumptionStatistics) {
        // The check compares references, so passing the same object again triggers no update even
        // if its contents have changed.
        if (chartStatistics != consumptionStatistics) {
            chartStatistics = consumptionStatistics;
            markNeedsUpdate();
        }
    }

    public void setIcon(Context context, int iconResId) {
        seriesRenderer.setIcon(context, iconResId);
    }

    public void setTopLabels(Context context, int topLabelId1, int topLabelId2) {
        seriesRenderer.setTopLabels(context, topLabelId1, topLabelId2);
    }

    public DataSeries getChartStatistics() {
        return chartStatistics;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartStatistics != null) {
            // Pending updates are flushed before drawing, so both renderers work from the current
            // data.
            dispatchPendingUpdate();

            // Draw axis
            axisRenderer.draw(this, canvas, 0f, titleHeight);
            // The axis width, including bar padding, is passed to the bar renderer as its
            // horizontal offset.
            float rightMargin = axisRenderer.getAxisWidth();
            seriesRenderer.drawBars(this, canvas, rightMargin, titleHeight, titleHeight);
        } else {
            // Without statistics nothing is drawn and only an error is logged.
            AppLog.error(TAG, "No statistics added to display. Use setChartStatistics() in parent View");
        }
    }

    // Actions
    boolean handleTouchEvent(MotionEvent evt) {
        int x = (int) evt.getX();
        int y = (int) evt.getY();
        // Returns whether a bar was hit. ChartTouchListener starts the drag timer only on true.
        return selectPosition(x, y);
    }

    private boolean selectPosition(int x, int y) {
        int i = seriesRenderer.barIndexAt(x, y);
        // Listeners are called only when the hit bar differs from the current selection, which
        // avoids redundant callbacks and redraws.
        if (i != -1 && i != seriesRenderer.getSelectedIndex()) {
            setSelectedIndex(i);
        }
        return i != -1;
    }

    public void setSelectedIndex(int value) {
        // Flushing first means listeners see the current data before the selection changes.
        dispatchPendingUpdate();
        for (ChartListener l : listeners) {
            l.onSelectedIndexChanged(value);
        }
        invalidate();
    }

    public void setDragHandler(DragListener dragHandler) {
        this.dragHandler = dragHandler;
    }

    public DragListener getDragHandler() {
        return dragHandler;
    }

    public void applyRange(ChartRange range) {
        int fix = seriesRenderer.getSelectedIndex();
        // An index outside the new range resets the selection to the first bar. For example, index
        // 10 with a range count of 8 becomes 0, and the bar count is updated afterwards.
        if (fix < 0 || fix >= range.getCount()) {
            setSelectedIndex(0);
        }
        setSeriesRange(range.getCount());
    }

    private void setSeriesRange(int range) {
        seriesRenderer.setBarCount(range);
        invalidate();
    }

    public ChartSeriesStyle getStyleFor(int series) {
        ChartSeriesStyle style = stylesBySeries.get(series);
        // A series without its own style falls back to defaultStyle.
        return style == null ? defaultStyle : style;
    }

    public List<ChartSeriesStyle> getStylesForSeries() {
        // The same list instance is cleared and refilled on every call, so a caller's earlier
        // reference changes too.
        stylesForSeries.clear();
        if (chartStatistics != null) {
            for (int i = 0; i < chartStatistics.getSeriesCount(); i++) {
                stylesForSeries.add(i, getStyleFor(i));
            }
        }
        return stylesForSeries;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public void setDefaultStyle(ChartSeriesStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style can't be null");
        }
        if (defaultStyle != style) {
            defaultStyle = style;
            markNeedsUpdate();
        }
    }

    /**
     * The flag is cleared before listeners run, so an update requested during the callbacks is
     * kept for the next dispatch.
     */
    protected void dispatchPendingUpdate() {
        if (needsUpdate) {
            needsUpdate = false;
            for (ChartListener l : listeners) {
                l.onChartUpdated(this);
            }
        }
    }

    public void markNeedsUpdate() {
        // Only marks the view dirty. Listeners are notified lazily on the next draw or selection
        // change.
        needsUpdate = true;
        invalidate();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Package-private. In this code only ChartTouchListener changes the drag state.
     */
    final void setDragging(boolean drag) {
        dragging = drag;
    }

    public void setTopLabelFormatString(String format) {
        seriesRenderer.setValueFormat(format);
    }


}
