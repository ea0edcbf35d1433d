/*
 * Draws a single vertical bar. A value label sits above the bar and a year label below it. The
 * bar's fill height is value relative to maxValue. An optional left axis shows ticks and labels
 * for maxValue, half of it and zero. initPaints builds the paints once, and the attribute
 * constructor then overrides text sizes and reads the bar width, margin, tick flag and strip
 * offset from XML. onDraw derives every coordinate on each pass from the view size, the padding
 * and the text sizes.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

public class DiagramView extends View {

	/**
	 * Stays false when the view is built in code. The XML constructor defaults it to true.
	 */
	private boolean showTicks = false;
	private Paint backgroundPaint;
	private GradientDrawable chartDrawable;
	private Paint selectedPaint;
	/**
	 * value and maxValue set the filled share of the bar. With the defaults, 4000 of 9000 fills
	 * about 44 percent.
	 */
	private float value = 4000;
	private float maxValue = 9000;
	private String unit = "kWh";
	private String year = "2013";
	private Paint strokePaint;
	private TextPaint rightTextPaint;
	private TextPaint centerTextPaint;
	private TextPaint bottomTextPaint;
	private int barWidth;
	private int rightMargin;
	private Rect bounds = new Rect();
	private int barOffset;

	public DiagramView(Context context) {
		super(context);
		initPaints(context);
	}

	public DiagramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
		// A text size of zero or less keeps the paint default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiagramView);
		int textSize = a.getDimensionPixelOffset(R.styleable.DiagramView_rightTextSize, 0);
		if (textSize > 0) {
			rightTextPaint.setTextSize(textSize);
		}
		textSize = a.getDimensionPixelOffset(R.styleable.DiagramView_centerTextSize, 0);
		if (textSize > 0) {
			centerTextPaint.setTextSize(textSize);
		}
		textSize = a.getDimensionPixelOffset(R.styleable.DiagramView_bottomTextSize, 0);
		if (textSize > 0) {
			bottomTextPaint.setTextSize(textSize);
		}
		// A bar width of 0 gives a bar with no width unless the padding widens it, because the
		// left edge is width minus paddingLeft minus barWidth minus rightMargin.
		barWidth = a.getDimensionPixelOffset(R.styleable.DiagramView_barWidth, 0);
		rightMargin = a.getDimensionPixelOffset(R.styleable.DiagramView_rightMargin, 0);
		showTicks = a.getBoolean(R.styleable.DiagramView_showTicks, true);
		// barOffset is the height in pixels of the selected-colour strip drawn at the value level.
		// It defaults to 5.
		barOffset = a.getDimensionPixelOffset(R.styleable.DiagramView_barOffset, 5);
		a.recycle();
	}

	/**
	 * Initializes all the painters
	 * @param context Context
	 */
	private void initPaints(Context context) {
		rightTextPaint = new TextPaint();
		rightTextPaint.setAntiAlias(true);
		rightTextPaint.setColor(Color.WHITE);
		rightTextPaint.setTextAlign(Paint.Align.RIGHT);
		rightTextPaint.setFakeBoldText(true);
		// Typefaces are loaded only outside edit mode, so the layout preview can draw the view
		// without the app's font helper.
		if (!isInEditMode()) {
			rightTextPaint.setTypeface(UiHelper.getArialTypeface(context));
		}
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStrokeWidth(2);
		strokePaint.setStyle(Paint.Style.STROKE);

		centerTextPaint = new TextPaint();
		centerTextPaint.setAntiAlias(true);
		centerTextPaint.setColor(Color.WHITE);
		centerTextPaint.setTextAlign(Paint.Align.CENTER);
		if (!isInEditMode()) {
			centerTextPaint.setTypeface(UiHelper.getArialTypeface(context));
		}


		bottomTextPaint = new TextPaint();
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setColor(Color.WHITE);
		bottomTextPaint.setTextAlign(Paint.Align.CENTER);
		if (!isInEditMode()) {
			bottomTextPaint.setTypeface(UiHelper.getArialTypeface(context));
		}


		selectedPaint = new Paint();
		selectedPaint.setColor(getResources().getColor(R.color.chart_selected));
		selectedPaint.setStyle(Paint.Style.FILL);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(R.color.chart_background));
		backgroundPaint.setStyle(Paint.Style.FILL);
		chartDrawable = UiHelper.createChartGradient(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();
		// Horizontal middle of the bar, used to centre the value and year labels. For example,
		// width 200, no padding, rightMargin 10 and barWidth 40 give 170.
		float center = width - paddingRight - rightMargin - barWidth / 2f;
		// draw center text
		canvas.drawText(String.format("%.0f %s", value, unit), center, paddingTop + centerTextPaint.getTextSize(), centerTextPaint);

		int rightBarPadding = width - paddingRight - rightMargin;
		// With the same numbers, the bar spans from 150 to 190.
		int leftBarPadding = width - paddingLeft - barWidth - rightMargin;

		// The band above the bar is twice the centre text size, and the band below it is twice the
		// bottom text size.
		float topBarPadding = paddingTop + 2 * centerTextPaint.getTextSize();
		float bottomBarPadding = height - paddingBottom - 2 * bottomTextPaint.getTextSize();
		float spaceForBars = height - paddingTop - paddingBottom - 2 * centerTextPaint.getTextSize() - 2 * bottomTextPaint.getTextSize();
		// This is the y of the value level: topBarPadding plus spaceForBars times (1 minus value
		// over maxValue). For example, height 300, no padding and both text sizes 20 give a top of
		// 40, a bottom of 260 and a space of 220. Then value 4000 and max 9000 give 220 minus 97.8
		// plus 40, which is about 162.2.
		float selectedBarPadding = spaceForBars - this.value * spaceForBars / maxValue + paddingTop + 2 * centerTextPaint.getTextSize();

		// draw one bar which is empty
		canvas.drawRect(leftBarPadding, topBarPadding, rightBarPadding, selectedBarPadding, backgroundPaint);

		// draw selected bar
		canvas.drawRect(leftBarPadding, selectedBarPadding, rightBarPadding, selectedBarPadding + barOffset, selectedPaint);

		// draw gradient bar
		bounds.set(leftBarPadding, (int) selectedBarPadding + barOffset, rightBarPadding, (int) bottomBarPadding);
		chartDrawable.setBounds(bounds);
		chartDrawable.draw(canvas);

		// draw year
		canvas.drawText(year, center, height - paddingBottom, bottomTextPaint);
		if (showTicks) {
			// draw axes
			float offset = strokePaint.getStrokeWidth() / 2f;
			canvas.drawLine(leftBarPadding - paddingRight - rightMargin - offset, topBarPadding,
					leftBarPadding - paddingRight - rightMargin - offset, bottomBarPadding,
					strokePaint);

			// The top tick is shifted down and the bottom tick up by half a stroke, which keeps
			// their full thickness within the axis span. The middle tick is not shifted.
			float[] yCoords = new float[]{strokePaint.getStrokeWidth() / 2f, 0, strokePaint.getStrokeWidth() / -2f};
			// The three ticks sit at the top, the middle and the bottom of the bar.
			float ySpace = (bottomBarPadding - topBarPadding) / 2f;
			for (int i = 0; i < 3; i++) {
				float y = topBarPadding + i * ySpace + yCoords[i];
				canvas.drawLine(leftBarPadding - 0.7f * rightTextPaint.getTextSize() - rightMargin, y,
						leftBarPadding - paddingRight - rightMargin - offset, y,
						strokePaint);
			}
			// draw values
			String text = String.format(LocaleUtils.getSupportedLocale(), "%.0f", maxValue);
			rightTextPaint.getTextBounds(text, 0, text.length(), bounds);
			// bounds.top is negative, the distance above the baseline, so subtracting it puts the
			// top of the maxValue label level with the top tick.
			canvas.drawText(text, leftBarPadding - 0.2f * rightTextPaint.getTextSize() - rightMargin * 2, topBarPadding - bounds.top, rightTextPaint);
			text = String.format(LocaleUtils.getSupportedLocale(),"%.0f", maxValue / 2f);
			rightTextPaint.getTextBounds(text, 0, text.length(), bounds);
			// Subtracting half of bounds.top lowers the baseline by half the text height, so the
			// label is roughly centred on the middle tick.
			canvas.drawText(text, leftBarPadding - 0.2f * rightTextPaint.getTextSize() - rightMargin * 2, ySpace + (topBarPadding - bounds.top / 2), rightTextPaint);
			text = String.format("%.0f", 0f);
			// The zero label's baseline sits on the bottom tick.
			canvas.drawText(text, leftBarPadding - 0.2f * rightTextPaint.getTextSize() - rightMargin * 2, bottomBarPadding, rightTextPaint);
		}
	}
}
