/*
 * Stand-in for net.simonvt.datepicker.DatePicker, SimonVT's android-datepicker (a back-port of the
 * platform's spinner date picker), which no package registry serves. It hands on to the
 * platform's android.widget.DatePicker and adds the one member the app calls that the platform
 * class does not have: getmYearSpinner(), the year spinner of the spinner layout. The layout that
 * uses it sets android:datePickerMode="spinner".
 */
package net.simonvt.datepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The year spinner of the platform's spinner layout (its view id "year").
     */
    public View getmYearSpinner() {
        return findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
    }
}
