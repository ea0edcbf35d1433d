package com.zenbetor.vitotrol.view;

/**
 * Shows a temperature as separate digits, shows the invalid-value marker, or hides the value.
 */
public interface LayoutChangeListener {
    void showInvalidValue();

    void showDigits(boolean isNegative, int hundreds, int tens, final int units,
                    final int tenths);

    void hideValue();
}
