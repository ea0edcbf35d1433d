/*
 * Draws a stacked bar chart for a chart view onto its canvas, and maps touch points back to bar
 * indices. When the chart is updated, the renderer pulls statistics and series styles from the
 * view, picks margins by value count and rebuilds its paints through init. drawBars then measures
 * the view and splits the free width evenly among barCount bars. For each bar it paints a
 * background, each series segment and the text labels, and it finishes with an optional centred
 * icon. barIndexAt reuses the barWidth and chartTop stored by the last drawBars call, so hit tests
 * match what was last drawn.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.StackMode;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.ChartGeometry;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.MarginStyle;

import java.util.ArrayList;
import java.util.List;

public class BarChartRenderer extends ChartGeometry implements ChartListener {

    /**
     * Right reference x from which both bar edges are measured leftward; see measureLayout.
     */
    private float rightEdge;
    /**
     * Bars drawn and hit-tested; onChartUpdated replaces it with the data's value count only while
     * it holds a negative number.
     */
    private int barCount;
    private float availableWidth;
    private int centerX;
    private int centerY;

    /**
     * Single rectangle reused for the bar being drawn: computeBarRect sets it, then drawBar moves
     * its top for each positive segment.
     */
    private Rect barRect;

    private Paint backgroundPaint;

    /**
     * Top y of the bar area, set in drawBars to the passed height plus top padding; it is also the
     * upper bound for hit tests.
     */
    private float chartTop;
    private float chartBottom;

    private Paint[] strokePaints;
    private GradientDrawable[] seriesGradients;

    /**
     * Canvas of the current drawBars pass, shared by all draw helpers.
     */
    private Canvas canvas;

    private Drawable icon;

    private int viewWidth;
    private int viewHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private float leftOffset;

    private int labelPadding;
    private float labelHeight;
    /**
     * Bottom y of the bars, leaving room for two label heights below them.
     */
    private float barBottom;
    private int labelTextSize;
    /**
     * 80% of labelTextSize, used for top labels when either label text is longer than 30
     * characters.
     */
    private float smallTextSize;
    private VitotwinChartView chartView;
    private DataSeries statistics = null;
    private List<ChartSeriesStyle> seriesStyles = new ArrayList<ChartSeriesStyle>();
    private StackMode accumulationType = null;
    private TextPaint labelPaint;
    private int selectedIndex = -1;
    private String valueFormat = "%.0f kW";
    /**
     * Two texts that bars alternate between by index parity.
     */
    private String[] topLabels = new String[2];
    private float barWidth;
    /**
     * Zero means no icon has been set, and drawIcon draws nothing.
     */
    private int iconResId;

    /**
     * Only this first init call gets the attribute set, so the label text sizes read here persist
     * through later init calls from onChartUpdated, which pass null.
     */
    public BarChartRenderer(Context context, AttributeSet attr, VitotwinChartView view) {
        this.chartView = view;

        init(view, attr);
    }

    /**
     * Only BarAdditive is handled; any other chart type throws a RuntimeException.
     */
    @Override
    public void onChartUpdated(VitotwinChartView view) {
        statistics = view.getChartStatistics();
        seriesStyles = view.getStylesForSeries();

        switch (view.getChartType()) {
            case BarAdditive: {
                accumulationType = StackMode.Additive;
                if (statistics != null) {
                    if (getBarCount() < 0)
                        setBarCount(statistics.getValueCount());

                    // More than two values selects MORE_VALUES_MARGINS; one or two values select
                    // the two-value margins.
                    if (statistics.getValueCount() > 2) {
                        margins = MarginStyle.MORE_VALUES_MARGINS;
                    } else {
                        margins = MarginStyle.TWO_VALUES_MARGINS_VITOWIN;
                    }
                }

                // Re-running init rebuilds the per-series gradient and stroke arrays from the new
                // style list, so their sizes match the series indices drawBar uses.
                init(view, null);
                break;
            }
            default: {
                throw new RuntimeException("Not supported chart type: " + view.getChartType());
            }
        }
    }

    @Override
    public void onSelectedIndexChanged(int index) {
        selectedIndex = index;
    }

    private void measureLayout(View view) {
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
        paddingTop = view.getPaddingTop();
        paddingRight = view.getPaddingRight();
        paddingBottom = view.getPaddingBottom();
        paddingLeft = view.getPaddingLeft();
        centerX = viewWidth / 2 + paddingLeft;
        centerY = viewHeight / 2;
        rightEdge = viewWidth - paddingRight * 2 - paddingLeft;
        // Example: height 300, top and bottom padding 10, labelHeight 20 gives 300 - 10 - 10 - 40
        // = 240.
        barBottom = viewHeight - paddingTop - paddingBottom - 2 * labelHeight;
    }

    void init(View view, AttributeSet attr) {

        Context context = view.getContext();
        labelPadding = (int) context.getResources().getDimension(R.dimen.ChartLabelsVerticalPadding);
        labelHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelHeight);

        // Must follow the dimension loading above, because barBottom depends on labelHeight.
        measureLayout(view);

        if (attr != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.DiagramView);
            labelTextSize = typedArray.getDimensionPixelOffset(R.styleable.DiagramView_labelTextSize, 0);
            smallTextSize = labelTextSize * 0.8f;
            typedArray.recycle();
        }

        barRect = new Rect();

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTypeface(UiHelper.getArialTypeface(view.getContext()));
        // Without a labelTextSize attribute the TextPaint keeps its default text size.
        if(labelTextSize > 0)
            labelPaint.setTextSize(labelTextSize);

        createBackgroundPaint(context, seriesStyles);
        createGradients(context, seriesStyles);
        createStrokePaints(context, seriesStyles);
    }

    /**
     * Only antialiasing is set here; drawBackground sets the colour before every bar.
     */
    private void createBackgroundPaint(Context context, List<ChartSeriesStyle> seriesStyles2) {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
    }

    /**
     * One rectangular gradient per series style, running from its bottom colour at the bottom of a
     * segment to its top colour at the top.
     */
    private void createGradients(Context context, List<ChartSeriesStyle> seriesStyles2) {
        seriesGradients = new GradientDrawable[seriesStyles2.size()];
        for (int i = 0; i < seriesGradients.length; ++i) {
            seriesGradients[i] = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{seriesStyles2.get(i).bottomColor, seriesStyles2.get(i).topColor});
            seriesGradients[i].setShape(GradientDrawable.RECTANGLE);
        }
    }

    /**
     * One 2-pixel outline paint per series, in the style's line colour, used for the line along
     * each segment's top.
     */
    private void createStrokePaints(Context context, List<ChartSeriesStyle> seriesStyles2) {
        strokePaints = new Paint[seriesStyles2.size()];
        for (int i = 0; i < strokePaints.length; ++i) {
            strokePaints[i] = new Paint();
            strokePaints[i].setColor(seriesStyles2.get(i).lineColor);
            strokePaints[i].setStrokeWidth(2);
            strokePaints[i].setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * The labelHeight parameter is stored in chartBottom and does not change the labelHeight
     * field.
     */
    public void drawBars(View view, Canvas canvas, float leftOffset, float height, float labelHeight) {
        this.chartTop = height + paddingTop;
        this.leftOffset = leftOffset;
        this.chartBottom  = labelHeight;
        this.canvas = canvas;

        // Measured again here so bar geometry follows the view's current size and padding, not the
        // values seen at init.
        measureLayout(view);

        availableWidth = viewWidth - paddingLeft - paddingRight - this.leftOffset;
        // Example: width 400, left padding 10, right padding 20, leftOffset 50 gives 320, and four
        // bars are 80 wide each.
        barWidth = availableWidth / barCount;

        for (int i = 0; i < barCount; ++i) {
            computeBarRect(i);
            drawBackground();
            // Series are drawn from the last index down to the first, so lower-index segments are
            // painted over higher-index ones.
            for (int j = seriesStyles.size() - 1; j >= 0; --j) {
                drawBar(i, j);
            }
        }
        drawIcon();
    }

    /**
     * Only a positive stacked value draws a segment, but the value label and top label are drawn
     * for every series.
     */
    private void drawBar(int i, int j) {
        float value = statistics.getStackedValue(i, j, accumulationType);
        if (value > 0) {
            // The bottom stays at barBottom, so each segment spans from the bar base up to its
            // value.
            barRect.top = (int) valueToY(value);
            drawBarSegment(j);
        }
        drawValueLabel(value);
        drawTopLabel(i);
    }

    private void drawValueLabel(float value) {
        // Drawn at the bar's left x, above chartTop by the label padding plus the text size.
        canvas.drawText(String.format(valueFormat, Float.valueOf(value)), barRect.left, chartTop - labelPadding - labelTextSize, labelPaint);
    }

    private void drawTopLabel(int i) {
        for (String label : topLabels) {
            if (label.length() > 30) {
                labelPaint.setTextSize(smallTextSize);
                break;
            }
        }

        // Text box below barBottom, as wide as the bar plus three label paddings.
        RectF textBounds = new RectF(barRect.left, barBottom + labelPadding, barRect.right + labelPadding * 3, barBottom + (labelPadding + labelTextSize) * 4);
        // topLabels[i % 2] puts the first text under even bars and the second under odd ones;
        // StaticLayout wraps the text to the box width.
        StaticLayout layout = new StaticLayout(topLabels[i % 2], labelPaint, (int) textBounds.width(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 1, false);
        // StaticLayout draws at the origin, so the canvas is shifted to the box corner and
        // restored afterwards.
        canvas.save();
        canvas.translate(textBounds.left, textBounds.top);
        layout.draw(canvas);
        canvas.restore();

        labelPaint.setTextSize(labelTextSize);
    }

    private void drawIcon() {
        if (iconResId != 0) {
            int offsetY = icon.getIntrinsicHeight() / 2;
            int offsetX = icon.getIntrinsicWidth() / 2;
            // Horizontal centre shifted by half the left offset; e.g. width 400, leftOffset 50,
            // paddings 10 and 20 give 200 + 25 - 30 = 195.
            int centerX = Math.round(viewWidth/2)+Math.round(leftOffset/2) - paddingLeft - paddingRight;
            icon.setBounds(centerX - offsetX, centerY - offsetY, centerX+offsetX, centerY+offsetY);
            icon.draw(canvas);
        }
    }

    /**
     * Both edges are offsets from rightEdge taken from the ChartGeometry helpers; the rectangle
     * spans from chartTop to barBottom.
     */
    private void computeBarRect(int i) {
        float right = rightEdge - getPointPosition(i, barWidth);
        float left = rightEdge - getBarPosition(i, barWidth, barCount);
        barRect.set((int) left, (int) chartTop, (int) right, (int) barBottom);
    }

    private void drawBackground() {
        backgroundPaint.setColor(chartView.getResources().getColor(R.color.chart_background));
        canvas.drawRect(barRect, backgroundPaint);
    }

    private float valueToY(float value) {
        // Linear map with value 0 at barBottom and the axis maximum at chartTop; e.g. barBottom
        // 240, chartTop 40, max 100, value 25 gives 240 - 200 * 0.25 = 190.
        float yValue = barBottom - (barBottom - chartTop) * (value / statistics.getAxisMax(accumulationType));
        return yValue;
    }

    private void drawBarSegment(int j) {
        seriesGradients[j].setBounds(barRect);
        seriesGradients[j].draw(canvas);
        // Offset by half the stroke width so the full line lies inside the segment, below its top
        // edge.
        float position = barRect.top + strokePaints[j].getStrokeWidth() / 2;
        canvas.drawLine(barRect.left, position, barRect.right, position, strokePaints[j]);
    }

    /**
     * The vertical range reaches the bottom padding rather than barBottom, so touches on the
     * labels under a bar also return that bar.
     */
    public int barIndexAt(int x, int y) {
        // Uses the same edges as computeBarRect with the barWidth from the last drawBars. The bounds
        // are strict, so points on a bar edge return -1.
        if (y > chartTop && y < viewHeight - paddingBottom) {
            for (int i = 0; i < barCount; ++i) {
                float right = rightEdge - getPointPosition(i, barWidth);
                float left = rightEdge - getBarPosition(i, barWidth, barCount);
                if (left <x && x<right) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setBarCount(int barCount) {
        this.barCount = barCount;
    }

    public int getBarCount() {
        return barCount;
    }

    /** Returns the index of the currently selected X-position. -1 is returned if none is selected */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Sets the Icon in the middle of the chart */
    public void setIcon(Context context, int iconResId) {
        // A non-zero id makes drawIcon draw this drawable.
        this.iconResId = iconResId;
        icon = context.getResources().getDrawable(iconResId);
    }

    /**
     * A zero id leaves that label slot unchanged.
     */
    public void setTopLabels(Context context, int topLabelId1, int topLabelId2) {
        if (topLabelId1 != 0) {
            topLabels[0] = context.getString(topLabelId1);
        }
        if (topLabelId2 != 0) {
            topLabels[1] = context.getString(topLabelId2);
        }
    }

    /**
     * The format receives a single Float argument in drawValueLabel.
     */
    public void setValueFormat(String valueFormat) {
        this.valueFormat = valueFormat;
    }
}
