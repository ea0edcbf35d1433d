/*
 * Draws a temperature as digit images: a signed value is turned into hundreds, tens, units and
 * optional tenths, and each digit picks a drawable from one of three image sets. The static
 * showTemperature does the number work and reports to any LayoutChangeListener, and this view is
 * one such listener that turns the digits into images and visibilities. The isLarge and hasGlow
 * attributes, read once in the constructor, choose the image set for digits, dot and degree sign.
 * The view fields come from ButterKnife binding and must be bound before any display method runs.
 */
package com.zenbetor.vitotrol.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.plus.app.R;

public class HomeTemperatureView extends RelativeLayout implements LayoutChangeListener {
    /**
     * Each of these three tables is indexed by digit value, so every digit passed to showDigits
     * must be 0 to 9.
     */
    private static final int[] largeNoGlowDigitIds = {
            R.drawable.number_large_no_glow_0,
            R.drawable.number_large_no_glow_1,
            R.drawable.number_large_no_glow_2,
            R.drawable.number_large_no_glow_3,
            R.drawable.number_large_no_glow_4,
            R.drawable.number_large_no_glow_5,
            R.drawable.number_large_no_glow_6,
            R.drawable.number_large_no_glow_7,
            R.drawable.number_large_no_glow_8,
            R.drawable.number_large_no_glow_9

    };
    private static final int[] largeDigitIds = {
            R.drawable.number_large_0,
            R.drawable.number_large_1,
            R.drawable.number_large_2,
            R.drawable.number_large_3,
            R.drawable.number_large_4,
            R.drawable.number_large_5,
            R.drawable.number_large_6,
            R.drawable.number_large_7,
            R.drawable.number_large_8,
            R.drawable.number_large_9
    };

    private static final int[] smallDigitIds = {
            R.drawable.number_small_0,
            R.drawable.number_small_1,
            R.drawable.number_small_2,
            R.drawable.number_small_3,
            R.drawable.number_small_4,
            R.drawable.number_small_5,
            R.drawable.number_small_6,
            R.drawable.number_small_7,
            R.drawable.number_small_8,
            R.drawable.number_small_9
    };

    @Bind(R.id.tv_temperatureViewGroup) ViewGroup temperatureViewGroup;
    @Bind(R.id.tv_invalidValueViewGroup) ViewGroup invalidValueViewGroup;
    @Bind(R.id.tv_minusImageView) ImageView minusImageView;
    @Bind(R.id.tv_hundredsImageView) ImageView hundredsImageView;
    @Bind(R.id.tv_decimalImageView) ImageView tensImageView;
    @Bind(R.id.tv_unitImageView) ImageView unitsImageView;
    @Bind(R.id.tv_dotImageView) ImageView dotImageView;
    @Bind(R.id.tv_fractionImageView) ImageView decimalFractionImageView;
    @Bind(R.id.tv_degreeImageView) ImageView degreeImageView;

    /**
     * Both come from layout attributes, with isLarge defaulting to false and hasGlow to true, and
     * they never change after construction.
     */
    private boolean isLarge;
    private boolean hasGlow;

    public HomeTemperatureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The attributes are read and recycled before inflation because the TypedArray is not
        // needed afterwards.
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.TemperatureView);
        isLarge = attrs.getBoolean(R.styleable.TemperatureView_isLarge, false);
        hasGlow = attrs.getBoolean(R.styleable.TemperatureView_hasGlow, true);
        attrs.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout as a child, so the bound views live
        // inside this view.
        View layout = layoutInflater.inflate(R.layout.temperature_view, this);
        ButterKnife.bind(this, layout);
        // Runs after binding because resetDisplay reaches the bound views through showDigits.
        resetDisplay();
    }

    /**
     * Shows the placeholder "20.0": hundreds 0 is hidden, tens 2 and units 0 are shown, and tenths
     * 0 brings in the dot and fraction digit.
     */
    private void resetDisplay() {
        showDigits(false, 0, 2, 0, 0);
    }

    /**
     * Passes this view as the listener, so the shared static logic drives this view's own images.
     */
    public void setTemperature(SensorValue value, TemperatureUnit desiredUnit, boolean showFraction) {
        showTemperature(this, value, desiredUnit, showFraction);
    }

    /**
     * A null value hides everything through hideValue. An invalid value shows the invalid-value
     * group through showInvalidValue. Only valid values reach showDigits.
     */
    public static void showTemperature(LayoutChangeListener listener, SensorValue value, TemperatureUnit desiredUnit, boolean showFraction) {
        if (value == null)
            listener.hideValue();
        else if (!value.isValid()) {
            listener.showInvalidValue();
        } else {
            // The sign is kept as a flag, and the magnitude is capped at 999 so that no digit goes
            // past 9. For example, -1234 shows as negative 999.
            float currentValue = desiredUnit.convert(value.getValue());
            boolean isNegative = currentValue < 0;
            if (Math.abs(currentValue) <= 999.0f) {
                currentValue = Math.abs(currentValue);
            } else {
                currentValue = 999.0f;
            }
            // Adding 0.05 before the digits are truncated rounds to the nearest tenth. For
            // example, 21.47 becomes 21.52 and shows as 2, 1 and 5.
            if (showFraction)
                currentValue += 0.05f;
            // Without a fraction, each digit comes from Math.round of the whole value and tenths
            // is -1. For example, 21.47 rounds to 21 and gives 0, 2, 1, -1.
            listener.showDigits(isNegative,
                    showFraction?getHundreds(currentValue):getRoundedHundreds(currentValue),
                    showFraction?getTens(currentValue):getRoundedTens(currentValue),
                    showFraction?getUnits(currentValue):getRoundedUnits(currentValue),
                    showFraction?getTenths(currentValue):-1);
        }
    }

    @Override
    public void showInvalidValue() {
        // INVISIBLE keeps the digit group's space in the layout while the invalid-value group is
        // shown in its place.
        temperatureViewGroup.setVisibility(INVISIBLE);
        invalidValueViewGroup.setVisibility(VISIBLE);
    }

    @Override
    public void hideValue() {
        temperatureViewGroup.setVisibility(INVISIBLE);
        invalidValueViewGroup.setVisibility(INVISIBLE);
    }

    /**
     * A tenths value of -1 means no fraction. Any other digit argument outside 0 to 9 would index
     * past the image tables.
     */
    @Override
    public void showDigits(boolean isNegative, int hundreds, int tens, int units, int tenths) {
        // Large with glow uses largeDigitIds, large without glow uses largeNoGlowDigitIds, and
        // every small view uses smallDigitIds.
        int[] digitIds = largeDigitIds;
        if (isLarge) {
            if (hasGlow) {
                digitIds = largeDigitIds;
            } else {
                digitIds = largeNoGlowDigitIds;
            }
        } else {
            digitIds = smallDigitIds;
        }

        temperatureViewGroup.setVisibility(VISIBLE);
        invalidValueViewGroup.setVisibility(GONE);
        // The minus sign appears only in the small variant. A large view never shows it, even for
        // negative values.
        if (!isLarge && isNegative) {
            minusImageView.setVisibility(VISIBLE);
            minusImageView.setImageResource(R.drawable.number_small_minus);
        } else {
            minusImageView.setVisibility(GONE);
        }
        // Leading zeros are dropped: hundreds is hidden when it is 0, and tens only when hundreds
        // is also 0, so 105 still shows its middle 0. The units digit is always shown.
        if (hundreds == 0) {
            hundredsImageView.setVisibility(GONE);
        } else {
            hundredsImageView.setVisibility(VISIBLE);
            hundredsImageView.setImageResource(digitIds[hundreds]);
        }
        if (tens == 0 && hundreds == 0) {
            tensImageView.setVisibility(GONE);
        } else {
            tensImageView.setVisibility(VISIBLE);
            tensImageView.setImageResource(digitIds[tens]);
        }
        unitsImageView.setImageResource(digitIds[units]);
        if (tenths != -1) {
            dotImageView.setVisibility(VISIBLE);

            // The dot image follows the same large, glow and small choice as the digit images.
            int dotImageId = R.drawable.number_large_punkt;
            if (isLarge) {
                if (hasGlow) {
                    dotImageId = R.drawable.number_large_punkt;
                } else {
                    dotImageId = R.drawable.number_large_punkt_no_glow;
                }
            } else {
                dotImageId = R.drawable.number_small_dot;
            }
            dotImageView.setImageResource(dotImageId);
            decimalFractionImageView.setVisibility(VISIBLE);
            decimalFractionImageView.setImageResource(digitIds[tenths]);
        } else {
            dotImageView.setVisibility(GONE);
            decimalFractionImageView.setVisibility(GONE);
        }
        // Large views use a Celsius image with or without glow, and small views use a plain degree
        // image.
        if (isLarge) {
            degreeImageView.setImageResource(hasGlow ? R.drawable.number_large_celsius : R.drawable.number_large_celsius_no_glow);
        } else {
            degreeImageView.setImageResource(R.drawable.number_small_degree);
        }
    }

    /**
     * intValue truncates, which is right here because showTemperature has already added the
     * rounding offset when a fraction is shown.
     */
    private static int getHundreds(Float value) {return value.intValue() / 100;}

    /**
     * These rounded variants round the whole value once, so a carry reaches every place. For
     * example, 99.6 rounds to 100 and gives 1, 0, 0.
     */
    private static int getRoundedHundreds(Float value) {return Math.round(value) / 100;}

    private static int getTens(Float value) {return (value.intValue() % 100) / 10;}

    private static int getRoundedTens(Float value) {return Math.round(value) % 100 / 10;}

    private static int getUnits(Float value) {return value.intValue() % 10;}

    private static int getRoundedUnits(Float value) {return Math.round(value) % 10;}

    private static int getTenths(Float value) {
        // Truncates after scaling. For example, 21.52 becomes 215.2, then 5.2 after the modulo,
        // then 5.
        return (int) (value * 10 % 10); //without rounding
    }
}
