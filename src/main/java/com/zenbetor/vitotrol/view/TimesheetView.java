/*
 * Draws a day's time program as a bar chart over a 24-hour axis, with optional hour labels below
 * it. setData copies a map of TimeProgramEntry phases and takes the top level from the config.
 * onDraw then draws one bar per phase: its height is the phase level divided by that maximum, and
 * its left and right edges come from computeX. Five grid lines split the width into four columns
 * of hourStep hours, labelled 0 to 24. Chart and labels can each be turned off through XML
 * attributes or setters.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramConfig;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.HashMap;
import java.util.Map;

public class TimesheetView extends View {

    private Paint textPaint;
    private Paint gridPaint;
    private Paint axisPaint;
    private Paint selectedPaint;
    private GradientDrawable barDrawable;
    private Rect bounds;
    private boolean shouldDrawChart = true;
    private boolean shouldDrawHours = true;
    /**
     * Height in pixels of the solid strip at the top of each bar; the gradient fills the space
     * from below it down to the baseline.
     */
    private int barWidth = 5;
    /**
     * Grid line width, with axis lines twice as thick. It must be set before initPaints, which
     * copies it into the paints.
     */
    private int strokeWidth = 2;
    /**
     * Hours per grid column; four columns of 6 hours cover the whole day.
     */
    private int hourStep = 6;
    /**
     * A phase whose level equals maxValue reaches the top of the chart, and level 0 reaches none
     * of it.
     */
    private int maxValue = 1;
    /**
     * Only the values are drawn; the integer keys are never read by this view.
     */
    private Map<Integer, TimeProgramEntry> phases = new HashMap<>();

    public TimesheetView(Context context) {
        super(context);

        initPaints(context);
    }

    public TimesheetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before initPaints so that the stroke width read here ends up in the
        // grid and axis paints.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimesheetView);
        final int textSize =
                typedArray.getDimensionPixelOffset(R.styleable.TimesheetView_timesheetTextSize, 0);
        shouldDrawChart = typedArray.getBoolean(R.styleable.TimesheetView_drawChart, true);
        shouldDrawHours = typedArray.getBoolean(R.styleable.TimesheetView_drawHours, true);
        barWidth =
                typedArray.getDimensionPixelOffset(R.styleable.TimesheetView_timesheetBarWidth, 5);
        strokeWidth =
                typedArray.getDimensionPixelOffset(R.styleable.TimesheetView_timesheetStrokeWidth, 2);
        typedArray.recycle();

        // Text size is applied afterwards because initPaints creates a new textPaint; a size of 0,
        // meaning the attribute is missing, keeps Paint's default.
        initPaints(context);
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }
    }

    public void setShouldDrawChart(boolean shouldDrawChart) {
        this.shouldDrawChart = shouldDrawChart;
    }

    public void setShouldDrawHours(boolean shouldDrawHours) {
        this.shouldDrawHours = shouldDrawHours;
    }

    /**
     * Copies the map so that later changes by the caller do not alter the drawn data, then
     * requests a redraw.
     */
    public void setData(Map<Integer, TimeProgramEntry> phases, TimeProgramConfig conf) {
        this.phases = new HashMap<>(phases);
        this.maxValue = conf.getLevelSet().getValue();

        invalidate();
    }

    /**
     * Returns the internal copy, so changes made to it alter what the next draw shows.
     */
    public Map<Integer, TimeProgramEntry> getTimePhases() {
        return phases;
    }

    private void initPaints(Context context) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        // The custom typeface is skipped in the layout editor preview.
        if (!isInEditMode()) {
            textPaint.setTypeface(UiHelper.getArialTypeface(context));
        }

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(strokeWidth);

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStrokeWidth(strokeWidth * 2);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(getResources().getColor(R.color.chart_selected));
        selectedPaint.setStyle(Paint.Style.FILL);

        barDrawable = UiHelper.createChartGradient(context);
        bounds = new Rect();

        // Fixed 10-pixel top and bottom padding replaces any vertical padding set in XML.
        setPadding(0, 10, 0, 10);
    }

    /**
     * Maps a time of day to an x coordinate, leaving room for the grid lines that lie
     * before it.
     */
    private int computeX(int w, TimeOfDay time, boolean start) {
        int h = time.getHour();
        final int m = time.getMinute();
        // A midnight end time is the end of the day, so it is placed at hour 24 on the right edge
        // instead of at 0.
        if (!start && time.isMidnight()) {
            h = 24;
        }
        final float line = gridPaint.getStrokeWidth();
        final int step = hourStep * 60;
        final int x = m + h * 60;
        // Counts the grid lines at or before x, each of which shifts the point right by one
        // stroke; with a step of 360, 07:30 is x 450, so 450/360+1 gives 2.
        int gridLines = x / step + 1;
        // An end that falls exactly on a grid line stops before that line, so a bar ending at
        // 12:00 does not take in the line at 12.
        if (x % step == 0 && !start) {
            gridLines--;
        }
        // The width left after five strokes is spread linearly over 1440 minutes. For example, w
        // 1000, stroke 2 and start 06:00 give 2*2 + 990*0.25 = 251.5, which is truncated to 251.
        return (int) (line * gridLines + getPaddingLeft()
                + (int) (w - 5 * line) * ((float) x / (24 * 60)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int h = getHeight();
        final int w = getWidth();
        final int pw = w - getPaddingLeft() - getPaddingRight();
        // pw/4 is an integer division, so the column width is truncated to whole pixels before it
        // becomes a float.
        final float gridSize = pw / 4;
        // Room below the chart for the labels is one text size, or none when labels are off.
        final int tsize = shouldDrawHours ? (int) textPaint.getTextSize() : 0;

        if (shouldDrawChart) {
            final int baseLine = h - tsize - getPaddingBottom();
            final int size = baseLine - getPaddingTop();
            for (final TimeProgramEntry phase : phases.values()) {
                // Gives the fraction of the chart left empty above the bar; level 15 with maxValue
                // 30 gives 0.5, so the bar top sits halfway down.
                final float level = (1.0f - (float) phase.getLevel().getValue() / (float) maxValue);
                final float top = level * size;
                final int left = computeX(pw, phase.getStart(), true);
                final int topValue = (int) (top + getPaddingTop());
                final int right = computeX(pw, phase.getEnd(), false);
                final int bottomValue = baseLine;
                // The solid strip marks the bar top, and the gradient below it reaches down to the
                // baseline.
                canvas.drawRect(left, topValue, right, barWidth + topValue, selectedPaint);
                bounds.set(left, barWidth + topValue, right, bottomValue);
                barDrawable.setBounds(bounds);
                barDrawable.draw(canvas);
            }

            canvas.drawLine(getPaddingLeft(), baseLine, w - getPaddingRight(), h - tsize - getPaddingBottom(), axisPaint);
            // The grid lines run half a stroke below the baseline so that they meet the horizontal
            // grid line drawn there.
            final float last = strokeWidth / 2 + baseLine;
            for (int i = 0; i < 5; i++) {
                final float line = i * gridSize + getPaddingLeft();
                final float adj;
                // The first and last lines move inward by half a stroke so they stay inside the
                // view's edges.
                if (i == 0) {
                    adj = line + gridPaint.getStrokeWidth() / 2;
                } else if (i == 4) {
                    adj = line - gridPaint.getStrokeWidth() / 2;
                } else {
                    adj = line;
                }
                // Each vertical line is drawn twice, a thick black stroke and then a thinner white
                // one over it, which leaves a dark outline.
                canvas.drawLine(adj, getPaddingTop(), adj, strokeWidth + baseLine, axisPaint);
                canvas.drawLine(adj, getPaddingTop(), adj, last, gridPaint);
            }
            canvas.drawLine(getPaddingLeft(), last, w - getPaddingRight(), last, gridPaint);
        }

        if (shouldDrawHours) {
            for (int i = 0; i < 5; i++) {
                // The 0 and 24 labels align to the view's edges so they stay inside; the inner
                // labels are centered on their grid lines.
                if (i == 0) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                } else if (i == 4) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                } else {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                }
                int top = h - getPaddingBottom();
                // Without the chart, the text baseline moves up by half of the free height.
                if (!shouldDrawChart) {
                    // Center
                    top -= (h - getPaddingBottom() - getPaddingTop() - tsize) / 2;
                }
                // Labels are multiples of hourStep: 0, 6, 12, 18 and 24.
                canvas.drawText(String.valueOf(hourStep * i), getPaddingLeft() + i * gridSize, top,
                        textPaint);
            }
        }
    }
}
