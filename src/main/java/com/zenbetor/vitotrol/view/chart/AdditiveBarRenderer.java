/*
 * Draws a stacked bar chart onto a canvas. onChartUpdated pulls the data series and series styles
 * from the chart view, picks the margin style, and rebuilds the per-series gradients and paints.
 * drawBars then lays out one slot per bar, measured leftwards from the right edge, and paints a
 * background, the series segments and, while dragging, a selection marker. The layout fields that
 * drawBars writes (chartTop, slotWidth, barBottom and the padding) are also read by barIndexAt, so
 * touch hit testing follows the last drawn frame. setValueSelected only stores the index, which
 * takes effect on the next draw.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.List;

public class AdditiveBarRenderer extends ChartGeometry implements ChartListener {
	private com.zenbetor.vitotrol.controller.data.consumption.DataSeries statistics = null;
	private List<ChartSeriesStyle> styles = new ArrayList<>();
	private com.zenbetor.vitotrol.controller.data.consumption.StackMode aggregation = null;
	/**
	 * -1 never equals a bar index, so no bar is drawn as selected until setValueSelected is
	 * called.
	 */
	private int selectedIndex = -1;
	private int barCount;
	// Y coordinate of the top of the bars
	private float chartTop;
	private float rightMargin;
	// Y coordinate the selection marker is drawn relative to
	private float plotTop;
	// Y coordinate of the bottom of the bars, leaving space for labels
	private float barBottom;
	// X coordinate the bar positions are measured from
	private float rightEdge;
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private GradientDrawable[] gradients;
	private Rect barRect;
	private Paint fillPaint;
	private Paint[] strokePaints;
	private Paint linePaint;
	private int centerX;
	private int viewWidth;
	private int paddingRight;
	private GenericChartView chartView;
	private int viewHeight;
	// Width of the bar area (excluding padding and margins)
	private float barAreaWidth;
	/**
	 * Horizontal space per bar, barAreaWidth divided by barCount, handed to the position helpers.
	 */
	private float slotWidth;
	private Canvas canvas;
	private float labelHeight;

	public AdditiveBarRenderer(Context context, GenericChartView chartView) {
		this.chartView = chartView;
		setupRendering(chartView);
	}

	@Override
	public void onChartUpdated(GenericChartView layout) {
		statistics = layout.getChartStatistics();
		styles = layout.getStylesForSeries();
		// Only the additive bar type is handled; any other type throws before the rendering
		// objects are rebuilt.
		switch (layout.getChartType()) {
			case BarAdditive:
				aggregation = com.zenbetor.vitotrol.controller.data.consumption.StackMode.Additive;
				if (statistics != null) {
					// The bar count is taken from the data only while the current count is
					// negative, so a count set through setBarCount is kept.
					if (getBarCount() < 0) {
						setBarCount(statistics.getValueCount());
					}
					if (statistics.getValueCount() > 2) {
						margins = MarginStyle.MORE_VALUES_MARGINS;
					} else {
						margins = MarginStyle.TWO_VALUES_MARGINS;
					}
				}
				break;
			default:
				throw new RuntimeException("Not supported chart type: " + layout.getChartType());
		}
		// Runs after styles is replaced so the gradient and stroke arrays are sized to the new
		// series list; the constructor calls it with the initial empty list, which gives
		// zero-length arrays.
		setupRendering(layout);
	}

	@Override
	public void setValueSelected(int index) {
		selectedIndex = index;
	}

	private void readPadding(View layout) {
		viewWidth = layout.getWidth();
		viewHeight = layout.getHeight();
		paddingTop = layout.getPaddingTop();
		paddingRight = layout.getPaddingRight();
		paddingBottom = layout.getPaddingBottom();
		paddingLeft = layout.getPaddingLeft();
		centerX = viewWidth / 2 + paddingLeft;
		rightEdge = viewWidth - paddingRight - paddingLeft;
		// Example: height 400, paddingBottom 10, label height 40 gives a bar bottom of 350.
		barBottom = viewHeight - paddingBottom - labelHeight;
	}

	void setupRendering(View view) {
		Context context = view.getContext();
		// labelHeight must be read before readPadding, which uses it to compute barBottom.
		labelHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelHeight);
		readPadding(view);
		barRect = new Rect();
		createFillPaint(context, styles);
		createGradients(context, styles);
		createStrokePaints(context, styles);
		createLinePaint(context, styles);
	}

	private void createFillPaint(Context context, List<ChartSeriesStyle> styles) {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
	}

	private void createGradients(Context context, List<ChartSeriesStyle> styles) {
		gradients = new GradientDrawable[styles.size()];
		for (int i = 0; i < gradients.length; ++i) {
			gradients[i] = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
					new int[]{styles.get(i).bottomColor, styles.get(i).topColor});
			gradients[i].setShape(GradientDrawable.RECTANGLE);
		}
	}

	private void createStrokePaints(Context context, List<ChartSeriesStyle> styles) {
		strokePaints = new Paint[styles.size()];
		for (int i = 0; i < strokePaints.length; ++i) {
			strokePaints[i] = new Paint();
			strokePaints[i].setColor(styles.get(i).lineColor);
			strokePaints[i].setStrokeWidth(2.0f);
			strokePaints[i].setStyle(Paint.Style.STROKE);
		}
	}

	private void createLinePaint(Context context, List<ChartSeriesStyle> styles) {
		linePaint = new Paint();
		linePaint.setColor(0xFFFFFFFF);
	}

	/**
	 * Draws the bars.
	 * @param layout - the view that is being drawn currently
	 */
	public void drawBars(View layout, Canvas canvas, float rightMargin, float topMargin,
					   float labelHeight) {
		chartTop = paddingTop + topMargin;
		this.rightMargin = rightMargin;
		// plotTop takes the labelHeight argument; the field of the same name, which barBottom
		// depends on, is left unchanged.
		this.plotTop = labelHeight;
		this.canvas = canvas;
		readPadding(layout);
		barAreaWidth = viewWidth - paddingLeft - paddingRight - this.rightMargin;
		// Example: view width 500, left and right padding 10 and right margin 30 give barAreaWidth
		// 450; with 9 bars each slot is 50 pixels. With a bar count of zero the loop below draws
		// nothing.
		slotWidth = barAreaWidth / barCount;
		for (int i = 0; i < barCount; ++i) {
			computeBarRect(i);
			drawBackground();
			// Segments are painted from the last style to the first, each from its own top down to
			// the shared bar bottom, so a segment painted later covers the lower part of those
			// painted before it.
			for (int s = styles.size() - 1; s >= 0; --s) {
				drawBar(i, s);
			}
		}
	}

	private void drawBar(int i, int s) {
		float value = statistics.getStackedValue(i, s, aggregation);
		if (value > 0.0f) {
			// computeBarRect resets barRect for each bar, so only top changes between segments; a
			// value of zero or less draws nothing and leaves top as it was.
			barRect.top = (int) valueToY(value);
			drawSegment(s, i == selectedIndex);
		}
		// This runs for each series of the selected bar, so the marker lines are drawn once per
		// series.
		if (i == selectedIndex) {
			drawSelectionMarker();
		}
	}

	private void computeBarRect(int i) {
		// Positions are measured leftwards from rightEdge, so the bar position gives the left edge
		// and the point position gives the right edge; all coordinates are truncated to int.
		float x1 = rightEdge - getPointPosition(i, slotWidth);
		float x2 = rightEdge - getBarPosition(i, slotWidth, barCount);
		barRect.set((int) x2, (int) chartTop, (int) x1, (int) barBottom);
	}

	private void drawBackground() {
		// The whole slot from chartTop to barBottom is filled first, so the part above the
		// segments shows the chart background colour.
		fillPaint.setColor(chartView.getResources().getColor(R.color.chart_background));
		canvas.drawRect(barRect, fillPaint);
	}

	private float valueToY(float value) {
		// Linear map from value to pixel: 0 gives barBottom and the axis maximum gives chartTop.
		// Example: barBottom 350, chartTop 50, axis max 100 and value 25 give 350 - 300 * 0.25 =
		// 275.
		return barBottom - (barBottom - chartTop) * (value / statistics.getAxisMax(aggregation));
	}

	private void drawSegment(int seriesIndex, boolean isSelected) {
		if (isSelected) {
			fillPaint.setColor(styles.get(seriesIndex).lineColor);
			canvas.drawRect(barRect, fillPaint);
		} else {
			gradients[seriesIndex].setBounds(barRect);
			gradients[seriesIndex].draw(canvas);

			// Offsetting by half the 2-pixel stroke keeps the whole top line inside the segment,
			// here at top + 1.
			float y = (barRect.top + strokePaints[seriesIndex].getStrokeWidth() / 2);
			canvas.drawLine(barRect.left, y, (barRect.right), y, strokePaints[seriesIndex]);
		}
	}

	private void drawSelectionMarker() {
		if (chartView.isDragging()) {
			// Example: plotTop 40 and chartTop 80 give space 40. The lines run from the bar's
			// bottom centre up to y 60, then across to centerX, then up to y 50.
			float space = chartTop - plotTop;
			float y = chartTop - space / 2;
			float markSize = space / 4;
			Point p = new Point(barRect.centerX(), (int) y);
			canvas.drawLine(p.x, barRect.bottom, barRect.centerX(), p.y, linePaint);
			canvas.drawLine(p.x, p.y, centerX, p.y, linePaint);
			canvas.drawLine(centerX, p.y, centerX, p.y - markSize, linePaint);
		}
	}

	public int barIndexAt(int x, int y) {
		// Relies on slotWidth from the last drawBars call. Both bounds are exclusive, and -1 means no
		// bar was hit.
		if (y > chartTop && y < viewHeight - paddingBottom) {
			// The horizontal test repeats computeBarRect's edges without int truncation and
			// returns the first bar whose open interval contains x.
			for (int i = 0; i < barCount; ++i) {
				float x2 = rightEdge - getPointPosition(i, slotWidth);
				float x1 = rightEdge - getBarPosition(i, slotWidth, barCount);
				if (x1 < x && x < x2) {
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

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public float getBarBottom() {
		return barBottom;
	}

	public float getBarAreaWidth() {
		return barAreaWidth;
	}

	public float getSlotWidth() {
		return slotWidth;
	}
}
