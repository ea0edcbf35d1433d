/*
 * Builds chart pages from a synthetic kWh series and checks which ranges each page offers and what
 * its chart view draws. series fills values that cycle through 1 to 7 and fixes the reference day.
 * counts joins the counts of getSupportedRanges. The draw helper clicks a range radio button, lets
 * AppHost.idle run the pending work, then renders the chart into a Recorder that counts
 * bar-background rectangles and keeps every drawText string in order. labels takes the last eight
 * of those strings as the date row.
 */
package com.zenbetor.vitotrol.view.chart;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.vitotwin.MonthlyChartPage;
import com.zenbetor.vitotrol.activity.home.pages.PagerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The diagram pages: the ranges each offers for the data it has, and the bars and date labels the
 * chart draws for the range the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartRangesTest {

    /**
     * A fresh activity per test instance, already taken through setup, so pages built on it can
     * inflate views and be laid out.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static DataSeries series(int values) {
        DataSeries series = new DataSeries(Unit.UNIT_KWH);
        float[] v = new float[values];
        for (int i = 0; i < values; i++) {
            // The values repeat 1..7 (i = 0 gives 1, i = 6 gives 7, i = 7 gives 1 again), so no
            // bar is ever zero.
            v[i] = 1 + i % 7;
        }
        series.setSeries(v);
        // Only the calendar date is set, so the time of day is the current one; the label rows in
        // the next test end on this reference day, the newest bar.
        Calendar reference = Calendar.getInstance();
        reference.set(2017, Calendar.MARCH, 15);
        series.setReferenceDate(reference);
        return series;
    }

    private static String counts(ChartPage page) {
        StringBuilder counts = new StringBuilder();
        for (ChartRange range : page.getSupportedRanges()) {
            counts.append(range.getCount()).append(' ');
        }
        return counts.toString().trim();
    }

    @Test public void eachPageOffersTheRangesItsDataFills() {
        // The offered counts are the page's fixed sizes that the series can fill, plus the series
        // length when it is longer than all of them. With 9 values the page offers 8 and 9; with
        // 31 it offers 8 and 31; with 32 it offers 8, 31 and 32.
        assertEquals("8", counts(new ComparisonPage(activity, series(8))));
        assertEquals("8 9", counts(new ComparisonPage(activity, series(9))));
        assertEquals("8 31", counts(new ComparisonPage(activity, series(31))));
        assertEquals("8 31 32", counts(new ComparisonPage(activity, series(32))));
        // A series shorter than the smallest fixed size is offered once, at its own length: 5
        // values give the single range 5.
        assertEquals("5", counts(new WeeksDiagramPage(activity, series(5))));
        assertEquals("8 26 27", counts(new WeeksDiagramPage(activity, series(27))));
        assertEquals("6 12", counts(new MonthsComparisonPage(activity, series(12))));
        assertEquals("6 12 13", counts(new MonthsComparisonPage(activity, series(13))));
        assertEquals("3", counts(new YearsDiagramPage(activity, series(3))));
        assertEquals("2", counts(new MonthlyChartPage(activity, series(2), R.drawable.icon_diagrams_gas, "%.0f kWh")));
    }

    /** Records what the chart draws: its bars' backgrounds and its texts. */
    static class Recorder extends Canvas {
        /**
         * Only drawRect(Rect, Paint) is overridden, so a bar counts only when the chart draws its
         * background through that overload in this colour.
         */
        final int barBackground;
        int bars;
        final List<String> texts = new ArrayList<>();

        Recorder(View view) {
            super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            barBackground = view.getResources().getColor(R.color.chart_background);
        }

        @Override public void drawRect(Rect rect, Paint paint) {
            if (paint.getColor() == barBackground) {
                bars++;
            }
            super.drawRect(rect, paint);
        }

        /**
         * Every string is kept in draw order; the chart's title comes first and the date labels
         * come last.
         */
        @Override public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    private static Recorder draw(PagerPage page, int radioId) {
        // The click changes the page's range, and idle lets that change reach the chart before it
        // is drawn.
        page.findViewById(radioId).performClick();
        AppHost.idle();
        View chart = page.findViewById(R.id.chartView);
        // The Recorder's bitmap takes the chart's laid-out size; before layout that size is 0 and
        // Bitmap.createBitmap throws.
        Recorder canvas = new Recorder(chart);
        chart.draw(canvas);
        return canvas;
    }

    /** The date labels under the bars, drawn last: at most eight, oldest on the left. */
    private static String labels(Recorder canvas) {
        // Throws IndexOutOfBoundsException if the chart drew fewer than eight texts.
        return canvas.texts.subList(canvas.texts.size() - 8, canvas.texts.size()).toString();
    }

    @Test public void thePickedRangeSetsTheBarsAndTheirDateLabels() {
        ComparisonPage page = new ComparisonPage(activity, series(40));
        activity.setContentView(page);
        AppHost.idle();
        // 40 values give the three ranges 8, 31 and 40, so the third radio button is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.radio_range_3).getVisibility());

        Recorder week = draw(page, R.id.radio_range_1);
        assertEquals(8, week.bars);
        // The 8-day range ends on the reference day, a Wednesday, so the weekday labels run from
        // the Wednesday a week before to that day.
        assertEquals("[We, Th, Fr, Sa, Su, Mo, Tu, We]", labels(week));

        Recorder month = draw(page, R.id.radio_range_2);
        assertEquals(31, month.bars);
        // 31 bars end on the reference day; the first label lies 30 days earlier, and the other
        // labels are spaced 4 or 5 days apart.
        assertEquals("[13.02, 17.02, 22.02, 26.02, 02.03, 06.03, 11.03, 15.03]", labels(month));

        Recorder all = draw(page, R.id.radio_range_3);
        assertEquals(40, all.bars);
        // All 40 values give 40 bars, with the first label 39 days before the reference day.
        assertEquals("[04.02, 10.02, 15.02, 21.02, 26.02, 04.03, 09.03, 15.03]", labels(all));
        assertEquals("the title names the selected bar", "Wednesday, 15 March 2017: ", all.texts.get(0));
    }

    @Test public void theVitotwinChartLabelsEachBarWithItsValue() {
        MonthlyChartPage page = new MonthlyChartPage(activity, series(2), R.drawable.icon_diagrams_gas, "%.0f kWh");
        activity.setContentView(page);
        AppHost.idle();
        // The Vitotwin page offers a single range, so the range buttons are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tripleRadioGroup).getVisibility());

        View chart = page.findViewById(R.id.chartView);
        Recorder canvas = new Recorder(chart);
        chart.draw(canvas);
        assertEquals(2, canvas.bars);
        // With the format "%.0f kWh", the values 1 and 2 of the two-value series become the last
        // two texts drawn.
        assertEquals("the newest month first", "[1 kWh, 2 kWh]",
                canvas.texts.subList(canvas.texts.size() - 2, canvas.texts.size()).toString());
    }
}
