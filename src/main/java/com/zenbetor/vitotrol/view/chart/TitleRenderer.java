/*
 * Builds and draws the chart's title line for the selected bar. onChartUpdated and
 * setLabelFormatter supply the data and the date formatter. setValueSelected then rebuilds the
 * text, which for a single series is the bar's date label and its value, with the number wrapped
 * in <b> tags. draw splits a tagged title into three parts and draws the middle one with the
 * fake-bold paint; plain text is centred in the title area below the top padding.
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

public class TitleRenderer implements ChartListener {
	private com.zenbetor.vitotrol.controller.data.consumption.DataSeries statistics;
	private ChartDateFormatter labelFormatter;
	private TextPaint titlePaint;
	private TextPaint boldTitlePaint;
	private Rect textBounds;
	private int paddingTop;
	private int viewWidth;
	// Area for text, eg. consumption between RANGE
	private int titleHeight;
	private int selectedIndex;
	private String title;
	private float selectedValue;
	private String selectedLabel;

	public TitleRenderer(Context context, AttributeSet attrs, View view) {
		textBounds = new Rect();
		// Until a selection is made with both data and formatter set, the title stays empty.
		title = "";
		measureView(view);
		setupPaints(context, attrs);
	}

	@Override
	public void onChartUpdated(GenericChartView view) {
		statistics = view.getChartStatistics();
	}

	@Override
	public void setValueSelected(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		updateTitle();
	}

	private void setupPaints(Context context, AttributeSet attrs) {
		titleHeight = context.getResources().getDimensionPixelOffset(R.dimen.ChartTitleHeight);
		titlePaint = createPaint(context, attrs);
		boldTitlePaint = createPaint(context, attrs);
		// Both paints get the bold typeface; only boldTitlePaint also adds fake bold, which sets
		// the marked value apart.
		titlePaint.setTypeface(com.zenbetor.vitotrol.utils.UiHelper.getBoldTypeface(context));
		boldTitlePaint.setTypeface(com.zenbetor.vitotrol.utils.UiHelper.getBoldTypeface(context));
		boldTitlePaint.setFakeBoldText(true);
	}

	private TextPaint createPaint(Context context, AttributeSet attrs) {
		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);
		paint.setTypeface(com.zenbetor.vitotrol.utils.UiHelper.getArialTypeface(context));
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(context.getResources().getDimension(R.dimen.BaseTextSize));
		// Get the custom text size if any
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiagramView);
		int s = ta.getDimensionPixelOffset(R.styleable.DiagramView_labelTextSize, 0);
		if (s > 0) {
			paint.setTextSize(s);
		}
		ta.recycle();
		return paint;
	}

	private void measureView(View view) {
		paddingTop = view.getPaddingTop();
		viewWidth = view.getWidth();
	}

	private void updateTitle() {
		// Without statistics or a formatter, the previous title is kept unchanged.
		if (statistics != null && labelFormatter != null) {
			selectedLabel = labelFormatter.formatBarDate(selectedIndex);
			if (statistics.getSeriesCount() == 1) {
				selectedValue = statistics.getValue(selectedIndex);
				title = joinLabel(selectedLabel, formatValue(selectedValue, statistics.getUnit()));
			} else {
				title = selectedLabel;
			}
		}
	}

	public void setLabelFormatter(ChartDateFormatter formatter) {
		labelFormatter = formatter;
	}

	public void draw(View view, Canvas canvas) {
		// Width and padding are re-read on each draw because the constructor can run before the
		// view has been laid out and sized.
		measureView(view);
		String title = getTitle();
		if (title.contains("<b>")) {
			drawMarkedTitle(canvas, title);
		} else {
			drawCenteredText(canvas, viewWidth / 2, paddingTop + titleHeight / 2, title);
		}
	}

	private void drawMarkedTitle(Canvas canvas, String title) {
		int centerX = viewWidth / 2;
		int centerY = paddingTop + titleHeight / 2;
		String t1 = title.substring(0, title.indexOf("<b>"));
		// The title must contain </b> after <b>; the tags themselves are left out of the drawn
		// text.
		String t2 = title.substring(title.indexOf("<b>") + 3, title.indexOf("</b>"));
		String t3 = title.substring(title.indexOf("</b>") + 4, title.length());
		Rect textRect1 = new Rect();
		Rect textRect2 = new Rect();
		Rect textRect3 = new Rect();
		// Swapping each colon for 'E' changes only the measured width of the first part, which
		// sets where the bold part starts; the drawn text keeps its colon.
		titlePaint.getTextBounds(t1.replace(':', 'E'), 0,
				t1.length(), textRect1); // Hack for text metrics
		boldTitlePaint.getTextBounds(t2, 0, t2.length(), textRect2);
		titlePaint.getTextBounds(t3, 0, t3.length(), textRect3);
		titlePaint.setTextAlign(Paint.Align.LEFT);
		boldTitlePaint.setTextAlign(Paint.Align.LEFT);
		int width = textRect1.width() + textRect2.width() + textRect3.width();
		int x = centerX - width / 2;
		// The baseline sits half the height of the third part below the title's vertical centre.
		int y = centerY + textRect3.height() / 2;
		canvas.drawText(t1, x, y, titlePaint);
		x += textRect1.width();
		canvas.drawText(t2, x, y, boldTitlePaint);
		x += textRect2.width();
		canvas.drawText(t3, x, y, titlePaint);
	}

	private void drawCenteredText(Canvas canvas, int originX, int originY, String text) {
		titlePaint.getTextBounds(text, 0, text.length(), textBounds);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		// Example: centre y 30 and text bounds 20 high put the baseline at 40, half the text
		// height below the centre.
		canvas.drawText(text, originX, textBounds.height() / 2 + originY, titlePaint);
	}

	public String getTitle() {
		return title;
	}

	public int getTitleHeight() {
		return titleHeight;
	}

	public static String joinLabel(String header, String value) {
		return String.format(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale(), "%s: %s", header, value);
	}

	public static String formatValue(float value, com.zenbetor.vitotrol.controller.data.consumption.Unit unit) {
		// Example: 123.4 gives <b>123</b>, 12.34 gives <b>12.3</b> and 1.234 gives <b>1.23</b>,
		// each followed by a space and the unit symbol; exactly 100 and exactly 10 fall into the
		// higher bands.
		String format = value >= 100.0f ? "<b>%.0f</b> %s" : value >= 10.0f ? "<b>%.1f</b> %s" :
				"<b>%.02f</b> %s";
		return String.format(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale(), format, value,
				unit.getSymbol());
	}
}
