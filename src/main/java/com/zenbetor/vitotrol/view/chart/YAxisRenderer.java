/*
 * Draws the chart's vertical axis: a line with ticks at the top, middle and bottom, labelled with
 * the axis maximum, half of it, and zero. onChartUpdated takes the maximum from the data series,
 * rebuilds the paints and measures the label width, which getAxisWidth reports to the layout. draw
 * re-reads the view's height and padding each time, so the axis follows the current size.
 */
package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;

public class YAxisRenderer implements ChartListener {
	private float maxValue;
	private int paddingLeft;
	private int paddingTop;
	private int paddingBottom;
	private int viewHeight;
	// X offset of the vertical axis line
	private float tickX;
	private TextPaint labelPaint;
	private Paint tickPaint;
	private Rect textBounds;
	private float labelGap;
	// Width of the Y axis including labels and left padding
	private int axisWidth;
	private int horizontalPadding;
	private int labelTextSize;
	private int labelHeight;

	public YAxisRenderer(Context context, AttributeSet attrs, View view) {
		textBounds = new Rect();
		setupPaints(view, attrs);
	}

	@Override
	public void onChartUpdated(GenericChartView view) {
		com.zenbetor.vitotrol.controller.data.consumption.DataSeries statistics = view.getChartStatistics();
		if (statistics != null) {
			switch (view.getChartType()) {
				case BarAdditive:
					maxValue = statistics.getAxisMax(com.zenbetor.vitotrol.controller.data.consumption.StackMode.Additive);
					break;
				default:
					throw new RuntimeException("Not supported chart type: " + view.getChartType());
			}
		}
		// Null attributes keep the label text size read from the constructor's attributes, because
		// readLayout only updates it when attributes are given.
		setupPaints(view, null);
	}

	@Override
	public void setValueSelected(int index) {

	}

	private void readLayout(View view, AttributeSet attrs) {
		Context context = view.getContext();
		labelHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartLabelHeight);
		horizontalPadding = (int) context.getResources().getDimension(R.dimen.ChartBarHorizontalPadding);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiagramView);
			labelTextSize = ta.getDimensionPixelOffset(R.styleable.DiagramView_labelTextSize, 0);
			ta.recycle();
		}
		// With no custom text size labelGap is 0, so the labels end at axisWidth -
		// horizontalPadding, next to the axis line.
		labelGap = labelTextSize * 0.7f;
		viewHeight = view.getHeight();
		paddingTop = view.getPaddingTop();
		paddingBottom = view.getPaddingBottom();
		paddingLeft = view.getPaddingLeft();
	}

	private void setupPaints(View view, AttributeSet attrs) {
		readLayout(view, attrs);
		labelPaint = new TextPaint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(0xFFFFFFFF);
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		labelPaint.setFakeBoldText(true);
		labelPaint.setTypeface(com.zenbetor.vitotrol.utils.UiHelper.getArialTypeface(view.getContext()));
		if (labelTextSize > 0) {
			labelPaint.setTextSize(labelTextSize);
		}
		tickPaint = new Paint();
		tickPaint.setAntiAlias(true);
		tickPaint.setColor(0xFFFFFFFF);
		tickPaint.setStrokeWidth(2.0f);
		tickPaint.setStyle(Paint.Style.STROKE);
		measureLabels();
		computeTickX();
	}

	private void measureLabels() {
		float gap = labelPaint.getTextSize() * 0.7f;
		// The width comes from the float's default string, such as 250.0, not from the formatted
		// label drawn later.
		String text = String.valueOf(maxValue);
		labelPaint.getTextBounds(text, 0, text.length(), textBounds);
		// Example: text size 20 gives a gap of 14; with text bounds ending at 40 and left padding
		// 8, the axis width is 62.
		axisWidth = (int) gap + textBounds.right + paddingLeft;
	}

	private void computeTickX() {
		float tw = tickPaint.getStrokeWidth();
		tickX = axisWidth - horizontalPadding - tw / 2;
	}

	public void draw(View layout, Canvas canvas, float x, float y) {
		readLayout(layout, null);
		drawTicks(canvas, x, y);
		drawLabels(canvas, x, y);
	}

	private void drawLabels(Canvas canvas, float originX, float originY) {
		float markX = originX + axisWidth - horizontalPadding - labelGap * 0.7f * 2;
		final float top = originY + paddingTop;
		// This reduces to viewHeight - paddingBottom - labelHeight whatever originY is, the same
		// bottom AdditiveBarRenderer uses for its bars.
		final float bottom = top + (viewHeight - originY - paddingTop - paddingBottom - labelHeight);
		String text = String.format(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale(),
				maxValue >= 1 ? "%.0f" : "%.1f", maxValue);
		labelPaint.getTextBounds(text, 0, text.length(),textBounds);
		// textBounds.top is negative, so subtracting it moves the baseline down until the text's
		// top meets the axis top.
		canvas.drawText(text, markX, top - textBounds.top, labelPaint);
		float halfMax = maxValue / 2;
		text = String.format(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale(),
				halfMax >= 1 ? "%.0f" : "%.1f", halfMax);
		labelPaint.getTextBounds(text, 0, text.length(), textBounds);
		// Placing the baseline half the text height below the midpoint centres this label on the
		// middle tick; the zero label's baseline sits on the axis bottom.
		canvas.drawText(text, markX, top +(bottom - top) / 2.0f - textBounds.top / 2.0f, labelPaint);
		text = String.format("%.0f", 0.0f);
		canvas.drawText(text, markX, bottom, labelPaint);
	}

	private void drawTicks(Canvas canvas, float x, float y) {
		float tx = x + tickX;
		final float top = y + paddingTop;
		final float bottom = top + (viewHeight - y - paddingTop - paddingBottom - labelHeight);
		canvas.drawLine(tx, top, tx, bottom, tickPaint);
		float markWidth = labelPaint.getTextSize() * 0.7f;
		float markX1 = x + axisWidth - horizontalPadding - markWidth;
		for(int i = 0; i < 3; ++i) {
			float ty = top + i * ((bottom - top) / 2.0f);
			if (i == 0) {
				// The top and bottom ticks move inward by half the stroke width, so they are drawn
				// inside the axis range.
				ty += tickPaint.getStrokeWidth() / 2;
			} else if (i == 2) {
				ty -= tickPaint.getStrokeWidth() / 2;
			}
			canvas.drawLine(markX1, ty, tx, ty, tickPaint);
		}
	}

	public int getAxisWidth() {
		return axisWidth + horizontalPadding;
	}
}
