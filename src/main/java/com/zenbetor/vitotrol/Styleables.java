package com.zenbetor.vitotrol;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * The attribute arrays that the custom views hand to obtainStyledAttributes: the R.styleable
 * arrays that aapt makes from the declare-styleable entries in res/values. The views read the
 * attributes by index, so each entry's attributes come in the order the views read them.
 */
public final class Styleables {
    public static final int[] DiagramView = R.styleable.DiagramView;
    public static final int[] TimesheetView = R.styleable.TimesheetView;
    public static final int[] TemperatureView = R.styleable.TemperatureView;
    public static final int[] TwoStateHorizontalAligner = R.styleable.TwoStateHorizontalAligner;
    public static final int[] com_deezapps_widget_PagerControl = R.styleable.com_deezapps_widget_PagerControl;

    private Styleables() {
    }
}
