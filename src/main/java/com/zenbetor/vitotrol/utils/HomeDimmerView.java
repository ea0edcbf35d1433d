/*
 * Computes a clear band once in bind, in window coordinates, and in onDraw paints around it after
 * shifting it into this view's own coordinates. location is a scratch array shared by both
 * methods. bind must run after layout, because before layout the positions and sizes read as zero.
 */
package com.zenbetor.vitotrol.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;

/**
 * Full-window overlay shown while the room temperature is stepped on the heating home screen. It
 * dims everything but the band that holds the page's temperature and set-temperature text and,
 * from the minus button on, the stepper buttons. It takes no touches, so the buttons under it
 * keep working.
 */
public class HomeDimmerView extends View {
    private final Paint dimPaint = new Paint();
    private final Rect clearRect = new Rect();
    private final int[] location = new int[2];

    public HomeDimmerView(Activity activity, View content, HomeHeatingCircuitPage page, int minusLeft) {
        super(activity);
        dimPaint.setColor(0x99000000);
        setClickable(false);
        bind(content, page, minusLeft);
    }

    /**
     * content is the screen's content view; minusLeft is the minus button's left edge within it.
     */
    public void bind(View content, HomeHeatingCircuitPage page, int minusLeft) {
        Rect temperature = windowRect(page.getInsideTemperatureView());
        Rect setTemperature = windowRect(page.getSetTemperatureTextView());
        Rect contentRect = windowRect(content);

        clearRect.set(temperature);
        clearRect.union(setTemperature);
        // Widens the band left to the minus button and right to the content's edge; min and max
        // keep the edge of a text view that already reaches further.
        clearRect.left = Math.min(clearRect.left, contentRect.left + minusLeft);
        clearRect.right = Math.max(clearRect.right, contentRect.right);
        invalidate();
    }

    private Rect windowRect(View view) {
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getLocationInWindow(location);
        Rect hole = new Rect(clearRect);
        // Example: a band of (100,200,400,300) in the window with this view at (0,50) gives a hole
        // of (100,150,400,250). The four rects then fill everything above 150, everything below
        // 250, and left of 100 and right of 400 between those rows, which leaves the hole
        // unpainted.
        hole.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        canvas.drawRect(0, 0, width, hole.top, dimPaint);
        canvas.drawRect(0, hole.bottom, width, height, dimPaint);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, dimPaint);
        canvas.drawRect(hole.right, hole.top, width, hole.bottom, dimPaint);
    }
}
