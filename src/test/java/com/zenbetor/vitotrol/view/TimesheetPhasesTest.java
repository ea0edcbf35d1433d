/*
 * Draws a TimesheetView into an off-screen 480×200 bitmap through a Canvas subclass that keeps
 * every rectangle painted in the chart_selected colour, then checks where those rectangles sit.
 * The bars helper builds the view and runs setData, measure, layout and draw in that order, and
 * phase builds a whole-hour TimeProgramEntry for it. The tests check x positions as fractions of
 * the width and top edges in pixels, so a change to the view's margins or scaling shows up here
 * first.
 */
package com.zenbetor.vitotrol.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.zenbetor.vitotrol.comm.data.SwitchingType;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeOfDay;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramConfig;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.plus.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The day bars of a time program: each phase spans its hours on the 0-24 h grid and rises to its
 * level's share of the program's highest level.
 */
@RunWith(RobolectricTestRunner.class)
public class TimesheetPhasesTest {

    /**
     * At 480 px the 24-hour grid gives 20 px per hour, so 6 h falls at 120 = WIDTH / 4 and 18 h
     * falls at 360 = WIDTH * 3 / 4.
     */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 200;

    /** The caps the view draws on top of each bar, in the selection colour, in drawing order. */
    private static List<RectF> bars(Map<Integer, TimeProgramEntry> phases, TimeProgramConfig config) {
        TimesheetView view = new TimesheetView(RuntimeEnvironment.getApplication());
        view.setData(phases, config);
        // The view takes its size only from measure and layout; if layout is skipped, getWidth
        // stays 0 and every cap collapses to the left edge.
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, HEIGHT);
        // Caps are told apart only by paint colour, so the list holds every rect drawn in this
        // colour, in the order the view draws them.
        final int capColour = view.getResources().getColor(R.color.chart_selected);
        final List<RectF> caps = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == capColour) {
                    caps.add(new RectF(left, top, right, bottom));
                }
                // Still paints the rectangle, so the view's own drawing runs unchanged while it is
                // recorded.
                super.drawRect(left, top, right, bottom, paint);
            }
        });
        return caps;
    }

    private static TimeProgramEntry phase(int fromHour, int toHour, TimeProgramLevel level) {
        TimeProgramEntry entry = new TimeProgramEntry();
        entry.setStart(TimeOfDay.of(fromHour, 0));
        entry.setEnd(TimeOfDay.of(toHour, 0));
        entry.setLevel(level);
        return entry;
    }

    @Test public void phasesSpanTheirHoursAndEndOfDayReachesTheRightEdge() {
        Map<Integer, TimeProgramEntry> day = new HashMap<>();
        day.put(0, phase(6, 12, TimeProgramLevel.LEVEL_BOILER_NORMAL));
        // An end hour of 0 closes the phase at the end of the day, so its cap must run to within 8
        // px of the right edge at 480.
        day.put(1, phase(18, 0, TimeProgramLevel.LEVEL_BOILER_NORMAL));
        List<RectF> caps = bars(day, SwitchingType.createDefault());

        assertEquals(2, caps.size());
        RectF morning = caps.get(0);
        // With 6 h at 120 and 12 h at 240, the morning cap must start strictly inside (120, 128)
        // and end strictly inside (232, 240), a few pixels inside each hour mark.
        assertTrue(morning.toString(), morning.left > WIDTH / 4 && morning.left < WIDTH / 4 + 8);
        assertTrue(morning.toString(), morning.right < WIDTH / 2 && morning.right > WIDTH / 2 - 8);
        RectF evening = caps.get(1);
        assertTrue(evening.toString(), evening.left >= WIDTH * 3 / 4 && evening.left < WIDTH * 3 / 4 + 8 && evening.right > WIDTH - 8);
        // The default switching type has only this one boiler level, which makes it the highest,
        // so its cap top sits exactly on the 10 px top margin.
        assertEquals("the one boiler level fills the height", 10f, morning.top, 0f);
    }

    @Test public void levelsRiseInEqualStepsUpToTheHighest() {
        Map<Integer, TimeProgramEntry> day = new HashMap<>();
        day.put(0, phase(0, 6, TimeProgramLevel.LEVEL_REDUCED));
        day.put(1, phase(6, 12, TimeProgramLevel.LEVEL_NORMAL));
        day.put(2, phase(12, 18, TimeProgramLevel.LEVEL_HIGH));
        // A hand-built config whose only meaningful choice is the heat-pump level set, so that
        // REDUCED, NORMAL and HIGH can be drawn in one day.
        List<RectF> caps = bars(day, new TimeProgramConfig() {
            @Override public int getMaxSwitchingCount() { return 4; }
            @Override public int getMinuteAccuracy() { return 10; }
            @Override public boolean isOverlappingAllowed() { return false; }
            @Override public int getSwitchingType() { return 2; }
            @Override public TimeProgramLevelSet getLevelSet() { return TimeProgramLevelSet.TIME_PROGRAM_LEVELS_HEAT_PUMP; }
        });

        float reduced = caps.get(0).top;
        float normal = caps.get(1).top;
        float high = caps.get(2).top;
        assertTrue(reduced > normal && normal > high);
        // With tops reduced > normal > high, the gap reduced − normal must equal normal − high
        // within 1 px, so each level adds the same height.
        assertEquals(reduced - normal, normal - high, 1f);
        assertEquals("the highest level reaches the top", 10f, high, 0f);
    }
}
