/*
 * Draws the value axis of a bar chart: a vertical line, three dashes at the top, middle and bottom
 * mirrored at the right edge, and labels for the axis maximum, half of it and zero. As a
 * ChartListener it takes the additive axis maximum from the view's DataSeries on each chart
 * update, then re-runs init. init re-reads sizes, rebuilds both paints and derives axisWidth and
 * lineX from the width of the maximum's label. The owning view calls draw() on every frame and
 * uses getAxisWidth() to offset the bars.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.StackMode;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

public class BarAxisRenderer implements ChartListener {
    private int viewHeight;
    private int viewWidth;
    private int paddingTop;
    private int paddingLeft;
    private int paddingBottom;
    private int labelAreaHeight;
    private float axisMax;
    private TextPaint labelPaint;
    private Paint gridPaint;
    private int barHorizontalPadding;
    private int axisWidth;
    private float lineX;
    private float labelOffset;
    private int textSize;
    private Rect textBounds = new Rect();

    /**
     * The styled label text size is read only here, because later init calls pass null attributes
     * and keep the stored textSize.
     */
    public BarAxisRenderer(Context context, AttributeSet attrs, View view) {
        init(view, attrs);
    }

    @Override
    public void onChartUpdated(VitotwinChartView view) {
        DataSeries stats = view.getChartStatistics();
        // Without a series, the previous axisMax stays. Only the additive bar type is handled, and
        // any other type throws.
        if (stats != null) {
            switch (view.getChartType()) {
                case BarAdditive:
                    // The labels show the axis maximum and half of it.
                    axisMax = stats.getAxisMax(StackMode.Additive);
                    break;
                default:
                    throw new RuntimeException("Not supported chart type: " + view.getChartType());
            }
        }
        // Re-running init lets axisWidth follow the width of the new maximum's label.
        init(view, null);
    }

    @Override
    public void onSelectedIndexChanged(int value) {
    }

    private void readDimensions(View view, AttributeSet attrs) {
        Context context = view.getContext();
        // Twice the label height is reserved below the plot, and the bottom gridline and zero
        // label are placed above it.
        labelAreaHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelHeight) * 2;
        barHorizontalPadding = (int) context.getResources().getDimension(R.dimen.ChartBarHorizontalPadding);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiagramView);
            // text size attribute of DiagramView
            textSize = a.getDimensionPixelOffset(R.styleable.DiagramView_labelTextSize, 0);
            a.recycle();
        }
        // If the attribute is missing, textSize stays 0, so labelOffset is 0 as well.
        labelOffset = textSize * 0.7f;

        // Size and padding are re-read on every draw, so the axis follows the current layout.
        viewHeight = view.getHeight();
        viewWidth = view.getWidth();
        paddingTop = view.getPaddingTop();
        paddingBottom = view.getPaddingBottom();
        paddingLeft = view.getPaddingLeft();
    }

    private void init(View view, AttributeSet attrs) {
        readDimensions(view, attrs);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setFakeBoldText(true);
        labelPaint.setTypeface(UiHelper.getArialTypeface(view.getContext()));

        // A size of zero keeps the TextPaint default size.
        if (textSize > 0) {
            labelPaint.setTextSize(textSize);
        }

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);

        updateLabelWidth();
        updateLineX();
    }

    private void updateLabelWidth() {
        // For example, with text size 20 the dash is 14. If the label "100.0" measures 50 wide and
        // paddingLeft is 10, axisWidth is 74.
        float axisDashSize = 0.7f * labelPaint.getTextSize();
        String lbl = String.valueOf(axisMax);
        labelPaint.getTextBounds(lbl, 0, lbl.length(), textBounds);
        axisWidth = (int) axisDashSize + textBounds.right + paddingLeft;
    }


    private void updateLineX() {
        // Pulling back by half the 2 px stroke keeps the line's right edge at axisWidth minus the
        // bar padding. With the numbers above and a padding of 8, lineX is 65.
        float lineThickness = gridPaint.getStrokeWidth() / 2;
        lineX = axisWidth - barHorizontalPadding - lineThickness;
    }

    public void draw(View view, Canvas canvas, float padX, float padY) {
        readDimensions(view, null);
        drawGrid(canvas, padX, padY);
        drawLabels(canvas, padX, padY);
    }

    private void drawLabels(Canvas canvas, float padX, float padY) {
        // Labels are right-aligned, so they end 1.4 times labelOffset left of the point where the
        // dashes end.
        final float xPos = (axisWidth + padX - barHorizontalPadding - 2 * labelOffset * 0.7f);
        final float topPos = padY + (float) paddingTop;
        final float bottomPos = viewHeight - paddingTop - paddingBottom - labelAreaHeight;

        // Values of 1 or more show no decimals, and smaller values show one. For example, a
        // maximum of 0.6 labels "0.6" and "0.3", while a maximum of 3 labels "3" and "2", because
        // 1.5 rounds half up.
        String topValue = String.format(LocaleUtils.getSupportedLocale(), axisMax >= 1 ? "%.0f" : "%.1f", axisMax);
        labelPaint.getTextBounds(topValue, 0, topValue.length(), textBounds);
        // textBounds.top is negative, so subtracting it lowers the baseline until the top of the
        // text touches topPos.
        canvas.drawText(topValue, xPos, topPos - textBounds.top, labelPaint);

        String avgValue = String.format(LocaleUtils.getSupportedLocale(), (axisMax / 2) >= 1 ? "%.0f" : "%.1f", axisMax / 2);
        labelPaint.getTextBounds(avgValue, 0, avgValue.length(), textBounds);
        canvas.drawText(avgValue, xPos,
                topPos + (((bottomPos - topPos) / 2)) - (float) textBounds.top / 2, labelPaint);

        String bottomValue = String.format("%.0f", 0f);
        canvas.drawText(bottomValue, xPos, bottomPos, labelPaint);
    }

    private void drawGrid(Canvas canvas, float padX, float padY) {
        float gridWidth = viewWidth;

        final float xPos = padX + lineX;
        // The right-hand dashes mirror the left ones around the centre of the view width.
        final float xRightPos = gridWidth - xPos;

        final float topPos = padY + (float) paddingTop;
        final float bottomPos = viewHeight - paddingTop - paddingBottom - labelAreaHeight;

        canvas.drawLine(xPos, topPos,
                xPos,
                bottomPos, gridPaint);

        // Each dash runs from 0.7 times the text size left of the line up to the line itself.
        final float dashXPos = axisWidth + padX - barHorizontalPadding - labelPaint.getTextSize() * 0.7f;
        final float dasRightXPos = gridWidth - dashXPos;
        for (int i = 0; i < 3; i++) {
            float yPos = topPos + i * ((bottomPos - topPos) / 2);
            // The top and bottom dashes move inward by half the stroke so the whole line stays
            // between topPos and bottomPos.
            if (i == 0) {
                yPos += gridPaint.getStrokeWidth() / 2;
            } else if (i == 2) {
                yPos -= gridPaint.getStrokeWidth() / 2;
            }

            canvas.drawLine(dashXPos, yPos,
                    xPos, yPos, gridPaint);

            canvas.drawLine(dasRightXPos, yPos,
                    xRightPos, yPos, gridPaint);
        }
    }

    public int getAxisWidth() {
        // Includes the bar padding, because the view uses this value as the horizontal offset for
        // the bars.
        return axisWidth + barHorizontalPadding;
    }
}
