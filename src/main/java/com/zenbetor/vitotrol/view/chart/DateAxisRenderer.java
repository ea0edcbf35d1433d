package com.zenbetor.vitotrol.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import com.zenbetor.vitotrol.plus.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Draws labels for bar chart
 */
public class DateAxisRenderer extends ChartGeometry {
	private int barCount;
	// Width of the bars or interval between bars
	private float barWidth;
	private float chartWidth;
	private Calendar calendar;
	private final DateFormat weekdayFormat;
	private final DateFormat dayMonthFormat;
	private final DateFormat weekFormat;
	private final DateFormat monthFormat;
	private final DateFormat yearFormat;
	private TextPaint labelPaint;
	private int calendarField;
	private String todayLabel;

	public DateAxisRenderer(Context context, AttributeSet attrs, View view) {
		weekdayFormat = new SimpleDateFormat("EEEE", com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale());
		dayMonthFormat = new SimpleDateFormat("dd.MM", com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale());
		weekFormat = new SimpleDateFormat("ww", com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale());
		monthFormat = new SimpleDateFormat("MM", com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale());
		yearFormat = new SimpleDateFormat("yyyy", com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale());
		calendarField = Calendar.DAY_OF_WEEK;
		initPaint(view, attrs);
	}

	/**
	 * Initializes the text paint
	 */
	private void initPaint(View view, AttributeSet attrs) {
		Context context = view.getContext();
		labelPaint = new TextPaint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(0xFFFFFFFF);
		labelPaint.setFakeBoldText(true);
		labelPaint.setTypeface(com.zenbetor.vitotrol.utils.UiHelper.getArialTypeface(context));
		todayLabel = context.getString(R.string.Global_today);
		{ // Get the custom text size
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiagramView);
			// A value of 0 or a missing attribute keeps the paint's default size.
			int s = ta.getDimensionPixelOffset(R.styleable.DiagramView_labelTextSize, 0);
			if (s > 0) {
				labelPaint.setTextSize(s);
			}
			ta.recycle();
		}
	}

	public void drawLabels(View view, Canvas canvas, float offset, float y) {
		// The width setters must be called first. A zero bar count is not an error; it just draws
		// nothing.
		if (barWidth == 0 || chartWidth == 0) {
			throw new Error("Chart width, bar width and number of bars should be " +
					"set using setter methods before drawing labels.");
		}
		if (barCount <= 0) {
			return;
		}
		int labelCount = limitLabelCount(barCount);
		float startX = labelX(0, offset);
		float endX = labelX(barCount - 1, offset);
		// Labels are spaced evenly between the first and last bar. Each label names the nearest
		// bar, e.g. 12 bars and 8 labels: label 3 names bar round(3/7*11) = 5.
		if (labelCount > 1) {
			float intervalX = (endX - startX) / (labelCount - 1);
			for(int i = 0; i < labelCount; ++i) {
				String text = labelText(Math.round(i / (labelCount - 1.0f) * (barCount - 1.0f)));
				drawLabel(canvas, startX + intervalX * i, y, text, intervalX);
			}
		} else {
			String text = labelText(0);
			drawLabel(canvas, (startX + endX) / 2, y, text, barWidth);
		}
	}

	private void drawLabel(Canvas canvas, float x, float y, String text, float width) {
		labelPaint.setTextAlign(Paint.Align.CENTER);
		// Text may take 1.5 times the interval, so neighbouring labels can overlap by a quarter
		// interval on each side.
		text = TextUtils.ellipsize(text, labelPaint, width * 1.5f, TextUtils.TruncateAt.MARQUEE).toString();
		canvas.drawText(text, x, y - labelPaint.ascent(), labelPaint);

	}

	private int limitLabelCount(int labelCount) {
		// At most 8 labels are drawn
		final int labelLimit = 8;
		if (labelCount > labelLimit) {
			return labelLimit;
		}
		return labelCount;
	}

	private float labelX(int barIndex, float offset) {
		float x1 = getPointPosition((float) barIndex, chartWidth);
		float x2 = getBarPosition(barIndex, chartWidth, barCount);
		return (x1 + x2) / 2 + offset;
	}

	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}

	public void setChartWidth(float chartWidth) {
		this.chartWidth = chartWidth;
	}

	/**
	 * Non-positive counts leave barCount unchanged but still select TWO_VALUES_MARGINS.
	 */
	public void setBarCount(int barCount) {
		if (barCount > 0) {
			this.barCount = barCount;
		}
		if (barCount > 2) {
			margins = MarginStyle.MORE_VALUES_MARGINS;
		} else {
			margins = MarginStyle.TWO_VALUES_MARGINS;
		}
	}

	private String labelText(int barIndex) {
		Calendar c = copyCalendar();
		// The reference calendar is the date of the last bar
		c.add(calendarField, barIndex + 1 - barCount);
		// The today label replaces the date only in weekday mode.
		if (calendarField == Calendar.DAY_OF_WEEK && DateUtils.isToday(c.getTimeInMillis())) {
			return todayLabel;
		}
		return formatDate(c, calendarField);
	}

	private String formatDate(Calendar c, int calendarField) {
		DateFormat format = formatterFor(calendarField);
		String text = format.format(c.getTime()).toString();
		// Weekday and month text is cut to two characters with the first one upper-cased, e.g.
		// "monday" becomes "Mo". This needs at least two characters.
		if (calendarField != Calendar.WEEK_OF_YEAR && calendarField != Calendar.DAY_OF_YEAR &&
				calendarField != Calendar.YEAR) {
			text = String.format("%s%s", text.substring(0, 1).toUpperCase(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale()),
					text.substring(1, 2).toLowerCase(com.zenbetor.vitotrol.utils.LocaleUtils.getSupportedLocale()));
		}
		return text;
	}

	/**
	 * Sets the calendar field that varies between consecutive bars in the graph.
	 * This field determines the format of the date and time label if drawn.
	 * @param field - the calendar field constant from the {@link java.util.Calendar} class.
	 *              Only the following fields are supported: {@link java.util.Calendar#DAY_OF_WEEK},
	 *              {@link java.util.Calendar#DAY_OF_YEAR}, {@link java.util.Calendar#WEEK_OF_YEAR},
	 *              {@link java.util.Calendar#MONTH}, {@link java.util.Calendar#YEAR}.
	 */
	public void setCalendarField(int field) {
		calendarField = field;
	}

	/**
	 * Any field not listed here falls back to the year format.
	 */
	private DateFormat formatterFor(int calendarField) {
		return calendarField == Calendar.DAY_OF_WEEK ? weekdayFormat :
				calendarField == Calendar.DAY_OF_YEAR ? dayMonthFormat :
				calendarField == Calendar.WEEK_OF_YEAR ? weekFormat :
				calendarField == Calendar.MONTH ? monthFormat : yearFormat;
	}

	/**
	 * Set a reference calendar. The bar marks will vary starting from the reference date
	 * @param c - calendar pointing at the reference date
	 */
	public void setCalendar(Calendar c) {
		// Must be set before drawing labels. labelText shifts only clones, so the caller's
		// calendar is never changed.
		calendar = c;
	}

	private Calendar copyCalendar() {
		return (Calendar) calendar.clone();
	}
}
