/*
 * Horizontal bar for one solar value. It paints a padded background track, then fills from the
 * left a share of the width equal to value / maxValue. maxValue comes from SolarChartBase. When
 * selected, the fill is a solid highlight color; otherwise a horizontal gradient plus a stroked
 * marker line at the bar's end.
 */
package com.zenbetor.vitotrol.view.solar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.zenbetor.vitotrol.plus.app.R;

public class SolarChartBarView extends SolarChartBase {

    private Paint barPaint;
    private float value = 3.0f;
    private Rect barRect;
    private Paint markerPaint;
    private GradientDrawable gradient;

    /**
     * The base constructor calls initialize before this class's field initializers run. Fields set
     * in initialize must therefore carry no initializer, or they would be overwritten.
     */
    public SolarChartBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void initialize(Context context) {
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        // Replaces the base constructor's padding, since initialize runs after it, leaving no top
        // or bottom padding.
        setPadding(10, 0, 10, 0);
        barRect = new Rect();

        gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{context.getResources().getColor(R.color.chart_solar_gradient_end),
                        context.getResources().getColor(R.color.chart_solar_gradient_start)});
        gradient.setShape(GradientDrawable.RECTANGLE);
        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(context.getResources().getColor(R.color.chart_solar_selected));
        markerPaint.setStrokeWidth(5.0f);
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * No invalidate here, so the new value appears only on the next draw.
     */
    public void setValue(float value) {
        this.value = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int right = getWidth();
        final int bottom = getHeight();
        final int width = right - getPaddingLeft() - getPaddingRight();
        barPaint.setColor(getResources().getColor(R.color.chart_background));
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, bottom - getPaddingBottom(), barPaint);
        // Zero or negative values leave only the empty background track.
        if (value <= 0) {
            return;
        }
        // Example: a padded width of 200, value 3 and maxValue 8 give a right edge 75 px from the
        // left padding. The int cast truncates fractional pixels.
        barRect.set(getPaddingLeft(), getPaddingTop(), (int) (getPaddingLeft() + (width * (value / maxValue))), bottom - getPaddingBottom());
        if (isSelected()) {
            barPaint.setColor(getResources().getColor(R.color.chart_solar_selected));
            canvas.drawRect(barRect, barPaint);
        } else {
            gradient.setBounds(barRect);
            gradient.draw(canvas);
            // Shifting by half the 5 px stroke keeps the whole marker line inside the bar's right
            // end.
            float markerx = barRect.right - markerPaint.getStrokeWidth() / 2;
            canvas.drawLine(markerx, barRect.top, markerx, barRect.bottom, markerPaint);
        }
    }

}
