package com.zenbetor.vitotrol.graphics;

/**
 * Maps numbers to colors for specific data-types.
 */
public interface ColorMapper {
	
	/**
	 * @param value A value to map to a color.
	 * @return The color that represents this value.
	 */
	int toColor(final float value);
	
}
