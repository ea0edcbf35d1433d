/*
 * Turns a percent into a color fading from blue to red with green fixed at zero. The value is
 * stretched by 1.1 and shifted down by 5, then each channel is scaled by 2.55 and clamped to
 * 0..255.
 */
package com.zenbetor.vitotrol.graphics;

import android.graphics.Color;

/**
 * Maps values to a range between blue and red.
 */
public class PercentColorMapper implements ColorMapper {
	
	@Override
	public int toColor(final float percent) {
		final float shift  = 1.1f;
		final float scale  = 2.55f;
		final float percentCalc = percent * shift - 5.0f;
		// For example, 100 becomes 105, so red is 268, clamped to 255, and blue is -13, clamped to
		// 0: pure red. An input of 0 gives pure blue.
		final int red = Math.round(percentCalc * scale);
		final int green = 0;
		final int blue  = Math.round((100 - percentCalc) * scale);
		return Color.rgb(clamp(red), clamp(green), clamp(blue));
	}
	
	private static final int clamp(final int value) {
		if (value < 0) {
			return 0;
		} else if (value > 255) {
			return 255;
		}
		return value;
	}
	
}
