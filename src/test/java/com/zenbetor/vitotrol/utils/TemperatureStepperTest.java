/*
 * Builds a row of minus button, temperature view and plus button in a plain activity and wires a
 * TemperatureStepper to it. Its listener logs every callback into heard, so each test compares the
 * whole log as one string. bind hands the stepper a setpoint, the view and a unit. The first tap
 * opens a session without changing the value, later taps step by one displayed degree, and commit
 * or cancel ends the session. The tests check the enabled states at the range ends, the Celsius
 * value written back to the bound setpoint, and which digit drawables the view picks.
 */
package com.zenbetor.vitotrol.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;
import com.zenbetor.vitotrol.activity.home.VitotrolHeatingHomeFragment;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.HomeTemperatureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room temperature stepper of the heating home screen, with a setpoint built as the app builds
 * them: RangedValue(value, min, max).
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureStepperTest {

    /** The home screen's part: no circuit page in party mode, no pager to lock. */
    static class Home extends VitotrolHeatingHomeFragment {
        /**
         * Returning no page and ignoring setPagesEnabled lets the stepper run with this fragment
         * without any pager or circuit pages.
         */
        @Override protected HomeHeatingCircuitPage getCurrentPage() { return null; }
        @Override public void setPagesEnabled(boolean enabled) { }
    }

    private final Home home = new Home();
    /**
     * Keeps the callbacks in arrival order, e.g. "value 22" or "finished".
     */
    private final List<String> heard = new ArrayList<>();
    private ImageButton plus;
    private ImageButton minus;
    private HomeTemperatureView display;
    private TemperatureStepper stepper;

    @Before public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        plus = new ImageButton(activity);
        minus = new ImageButton(activity);
        display = new HomeTemperatureView(activity, null);
        row.addView(minus);
        row.addView(display);
        row.addView(plus);
        activity.setContentView(row);
        stepper = new TemperatureStepper(home, plus, minus, new StepperListener() {
            @Override public void onValueChanged(int value) { heard.add("value " + value); }
            @Override public void onCommitted(SensorValue value) { heard.add("committed " + value.getValue()); }
            @Override public void onFinished() { heard.add("finished"); }
        });
    }

    private void tap(ImageButton button) {
        button.performClick();
        // Idling lets any work posted by the click run before the assertions.
        AppHost.idle();
    }

    @Test public void plusStopsAtMaxAndMinusAtMin() {
        // A range of 20 to 22 around 21 leaves exactly one step in each direction.
        stepper.bind(new RangedValue(21f, 20f, 22f), display, TemperatureUnit.TEMPERATURE_UNIT_CELSIUS);
        AppHost.idle();
        assertTrue(plus.isEnabled());
        assertTrue(minus.isEnabled());

        tap(plus); // the first tap opens the session without stepping
        tap(plus);
        // One step has reached 22, the maximum, so plus disables while minus stays enabled.
        assertFalse("22 is the maximum", plus.isEnabled());
        assertTrue(minus.isEnabled());
        tap(minus);
        tap(minus);
        assertFalse("20 is the minimum", minus.isEnabled());
        assertTrue(plus.isEnabled());
        // The opening tap reports 21 unchanged, then 22; the minus taps step down to 21 and then
        // 20.
        assertEquals("[value 21, value 22, value 21, value 20]", heard.toString());
    }

    @Test public void commitWritesTheSteppedValueAndCancelWritesNothing() {
        RangedValue setpoint = new RangedValue(21f, 3f, 37f);
        // 21 °C is 69.8 °F, shown as 70; two steps after the opening tap give 72 °F, and (72 - 32)
        // * 5 / 9 = 22.2 is written back as 22 °C.
        stepper.bind(setpoint, display, TemperatureUnit.TEMPERATURE_UNIT_FAHRENHEIT);
        tap(plus);
        tap(plus);
        tap(plus);
        // Rebinding to another setpoint mid-session; the assertion below expects commit to still
        // write into the first setpoint.
        stepper.bind(new RangedValue(5f, 3f, 37f), display, TemperatureUnit.TEMPERATURE_UNIT_CELSIUS);
        stepper.commit();
        assertEquals("70 °F stepped up twice is 72 °F, written as 22 °C", 22f, setpoint.getValue(), 0f);

        // The log below shows the next session opening at 72, the committed value, not at the
        // rebound 5 °C.
        heard.clear();
        tap(minus);
        tap(minus);
        tap(plus);
        stepper.commit();
        tap(minus);
        tap(minus);
        // cancel reports finished, yet the setpoint keeps the 22 from the earlier commit.
        stepper.cancel();
        assertEquals(22f, setpoint.getValue(), 0f);
        assertEquals("[value 72, value 71, value 72, finished, value 72, value 71, finished]", heard.toString());
    }

    // A room without its own sensor shows 21.45 °C as the whole number 21, not 22.
    @Test public void wholeDegreesRoundToTheNearestDegree() {
        // The view splits the whole degrees into a tens image and a units image; the assertions
        // read back which drawable resource each one was created from.
        display.setTemperature(new RangedValue(21.45f, 3f, 37f), TemperatureUnit.TEMPERATURE_UNIT_CELSIUS, false);
        ImageView tens = display.findViewById(R.id.tv_decimalImageView);
        ImageView units = display.findViewById(R.id.tv_unitImageView);
        assertEquals(R.drawable.number_small_2, shadowOf(tens.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.number_small_1, shadowOf(units.getDrawable()).getCreatedFromResId());
    }
}
