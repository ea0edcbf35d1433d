/*
 * Base for solar chart views. It sets padding and then calls the subclass's initialize from the
 * constructor. It holds the shared maxValue scale and keeps the height from the measure spec.
 */
package com.zenbetor.vitotrol.view.solar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

abstract class SolarChartBase extends View {

    protected int maxValue = 8;

    SolarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(10, 10, 10, 10);
        initialize(context);
    }

    abstract void initialize(Context context);

    public void setMaxValue(float value) {
        // Rounds up and then to the next even number. For example, 5.2 gives round(5.7) = 6, which
        // stays 6; 6.0 gives round(6.5) = 7, and adding 7 % 2 yields 8.
        float roundedUp = (float) ((Math.round(value + 0.5)));
        float x = roundedUp % 2;
        maxValue = (int) (roundedUp + x);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec));
    }

    /**
     * Returns the spec size whatever the mode, so an UNSPECIFIED height spec can yield a height of
     * 0.
     */
    private int measureHeight(int measureSpec) {
        // specSize matters (ignoring mode);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        int specMode = View.MeasureSpec.getMode(measureSpec);
        return specSize;
    }


}
