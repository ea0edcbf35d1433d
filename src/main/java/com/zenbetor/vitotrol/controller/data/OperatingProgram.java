/*
 * Two operating programs with icon and title resources; next cycles through them in declaration
 * order and wraps with the modulo, so REDUCED.next() returns FROST_PROTECTION. An added constant
 * joins the cycle with no other change.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.plus.app.R;

public enum OperatingProgram {
    FROST_PROTECTION(R.drawable.icon_betriebsprogramm_frost, R.string.Frost_protection),
    REDUCED(R.drawable.icon_betriebsprogramm_reduziert, R.string.Reduced);

    private int iconRes;
    private int titleRes;

    OperatingProgram(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public OperatingProgram next() {
        OperatingProgram[] values = values();
        return values[(ordinal()+1) % values.length];
    }
}
