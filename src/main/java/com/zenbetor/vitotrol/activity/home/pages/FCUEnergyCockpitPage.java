/*
 * Shows the energy cockpit: Plb state, DHW temperature, buffer top and bottom temperatures, and
 * FCU activity and power. The constructor inflates the layout, binds the fields, applies typefaces
 * and turns on marquee scrolling, in that order since the last two need bound fields. update
 * stores the temperature unit first and then passes each input to a section setter. Missing values
 * turn views INVISIBLE rather than GONE, so the layout keeps its positions.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.modules.model.OperatingSettings;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class FCUEnergyCockpitPage extends PagerPage {
    @Bind(R.id.cockpitPlbLabelTextView)
    TextView cockpitPlbLabelTextView;
    @Bind(R.id.plbActiveImageView)
    ImageView plbActiveImageView;
    @Bind(R.id.cockpitPlbActiveTextView)
    TextView cockpitPlbActiveTextView;
    @Bind(R.id.cockpitDHWTempLabelTextView)
    TextView cockpitDHWTempLabelTextView;
    @Bind(R.id.cockpitDHWTempTextView)
    TextView cockpitDHWTempTextView;
    @Bind(R.id.cockpitBufferTempLabelTextView)
    TextView cockpitBufferTempLabelTextView;
    @Bind(R.id.cockpitBufferTopTempTextView)
    TextView cockpitBufferTopTempTextView;
    @Bind(R.id.cockpitTopTempLabelTextView)
    TextView cockpitTopTempLabelTextView;
    @Bind(R.id.cockpitBufferBottomTempTextView)
    TextView cockpitBufferBottomTempTextView;
    @Bind(R.id.cockpitBottomTempLabelTextView)
    TextView cockpitBottomTempLabelTextView;
    @Bind(R.id.cockpitFcuLabelTextView)
    TextView cockpitFcuLabelTextView;
    @Bind(R.id.cockpitFcuPowerTextView)
    TextView cockpitFcuPowerTextView;
    @Bind(R.id.fcuActiveImageView)
    ImageView fcuActiveImageView;
    @Bind(R.id.cockpitFcuActiveTextView)
    TextView cockpitFcuActiveTextView;

    /**
     * Set on every update and read by setDhwTemp and setBufferTemps; it is null until the first
     * update, so those setters must not be reached before it.
     */
    private TemperatureUnit temperatureUnit;

    public FCUEnergyCockpitPage(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.energy_cockpit_page, this);
        ButterKnife.bind(this, this);

        applyTypeface();
        // A TextView marquee only scrolls while the view is selected, so the four value views are
        // selected to let long texts run.
        enableMarquee();
    }

    private void applyTypeface() {
        Typeface typeface = UiHelper.getArialTypeface(getContext());

        //status texts and bold values
        cockpitPlbActiveTextView.setTypeface(typeface);
        cockpitFcuActiveTextView.setTypeface(typeface);
        cockpitDHWTempTextView.setTypeface(typeface, Typeface.BOLD);
        cockpitBufferTopTempTextView.setTypeface(typeface, Typeface.BOLD);
        cockpitBufferBottomTempTextView.setTypeface(typeface, Typeface.BOLD);
        cockpitFcuPowerTextView.setTypeface(typeface, Typeface.BOLD);

        //non bold labels
        cockpitPlbLabelTextView.setTypeface(typeface);
        // Labels use the regular style of the same typeface so that they stand apart from the bold
        // values.
        cockpitDHWTempLabelTextView.setTypeface(typeface);
        cockpitBufferTempLabelTextView.setTypeface(typeface);
        cockpitTopTempLabelTextView.setTypeface(typeface);
        cockpitBottomTempLabelTextView.setTypeface(typeface);
        cockpitFcuLabelTextView.setTypeface(typeface);
    }

    private void enableMarquee() {
        cockpitDHWTempTextView.setSelected(true);
        cockpitBufferTopTempTextView.setSelected(true);
        cockpitBufferBottomTempTextView.setSelected(true);
        cockpitFcuPowerTextView.setSelected(true);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Energy_cockpit);
    }

    public void update(ZoneView zoneView, OperatingSettings operatingSettings, SettingsView dhwSettings, TemperatureUnit temperatureUnit) {
        // The unit is stored before any setter runs, because the temperature setters format
        // through this field.
        this.temperatureUnit = temperatureUnit;

        // isBurnerOn yields a Boolean that may be null, and setPlbActive treats null as an unknown
        // state.
        setPlbActive(operatingSettings.isBurnerOn());
        // Without DHW settings the DHW text is left as set by an earlier update or by the layout;
        // it is neither cleared nor hidden.
        if (dhwSettings != null) {
            setDhwTemp(dhwSettings.currentValue());
        }
        //set top and bottom
        setBufferTemps(zoneView.startValue(), zoneView.endValue());
        setFcuActive(zoneView.active());
        // FCU power is read from thresholdLimit, the same value the energy balance page shows as
        // current production.
        setFcuPower(zoneView.thresholdLimit());
    }

    /**
     * Null means the burner state is unknown. Both views turn INVISIBLE, so the layout keeps their
     * space. Inactive is drawn at half alpha. A known state makes the views visible again.
     */
    private void setPlbActive(Boolean active) {
        if (active != null) {
            plbActiveImageView.setVisibility(VISIBLE);
            cockpitPlbActiveTextView.setVisibility(VISIBLE);
            // An inactive burner keeps its icon visible at half opacity: active gives alpha 1.0,
            // inactive gives 0.5.
            plbActiveImageView.setAlpha(active ? 1.0f : 0.5f);
            cockpitPlbActiveTextView.setText(active ? R.string.active : R.string.inactive);
        } else {
            plbActiveImageView.setVisibility(INVISIBLE);
            cockpitPlbActiveTextView.setVisibility(INVISIBLE);
        }
    }

    private void setDhwTemp(SensorValue value) {
        // The formatted text depends on the unit stored by update, so the same sensor value reads
        // differently when another unit is passed in.
        String temp = temperatureUnit.formatDegrees(value);
        cockpitDHWTempTextView.setText(temp);
    }

    /**
     * Hidden views use INVISIBLE rather than GONE so the other temperatures keep their positions.
     * A later non-null value makes them visible again.
     */
    private void setBufferTemps(SensorValue top, SensorValue bottom) {
        if (top != null) {
            cockpitBufferTopTempTextView.setVisibility(VISIBLE);
            cockpitTopTempLabelTextView.setVisibility(VISIBLE);
            cockpitBufferTopTempTextView.setText(temperatureUnit.formatDegrees(top));
        } else {
            cockpitBufferTopTempTextView.setVisibility(INVISIBLE);
            cockpitTopTempLabelTextView.setVisibility(INVISIBLE);
        }
        if (bottom != null) {
            cockpitBufferBottomTempTextView.setVisibility(VISIBLE);
            cockpitBottomTempLabelTextView.setVisibility(VISIBLE);
            cockpitBufferBottomTempTextView.setText(temperatureUnit.formatDegrees(bottom));
        } else {
            cockpitBufferBottomTempTextView.setVisibility(INVISIBLE);
            cockpitBottomTempLabelTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Power is shown through formatWatts, and a missing value hides only the number with
     * INVISIBLE, leaving its label in place.
     */
    private void setFcuPower(RangedValue fcuPower) {
        if (fcuPower != null) {
            cockpitFcuPowerTextView.setVisibility(VISIBLE);
            cockpitFcuPowerTextView.setText(UiHelper.formatWatts(fcuPower.getValue()));
        } else {
            cockpitFcuPowerTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The argument is a primitive, so there is no unknown state here; this method only sets alpha
     * and text and never changes visibility, unlike setPlbActive.
     */
    private void setFcuActive(boolean fcuActive) {
        fcuActiveImageView.setAlpha(fcuActive ? 1.0f : 0.5f);
        cockpitFcuActiveTextView.setText(fcuActive ? R.string.active : R.string.inactive);
    }
}
