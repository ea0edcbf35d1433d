/*
 * Renders the gradient mask drawable into a 10 by 100 bitmap with native graphics and samples the
 * middle column. Levels given to setPercentColors map onto rows from top to bottom, and an
 * optional mask bitmap decides which pixels keep the gradient.
 */
package com.zenbetor.vitotrol.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The buffer tank picture: its levels (percent, top first) colour a gradient from blue (cold, 0)
 * to red (hot, 100), cut to the tank's shape by the mask.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientLevelsTest {

    private static Bitmap draw(GradientMaskDrawable drawable) {
        Bitmap picture = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 10, 100);
        drawable.draw(new Canvas(picture));
        return picture;
    }

    /** The colour in the middle of row y, each channel rounded to a step of 8. */
    private static String rgb(Bitmap picture, int y) {
        int c = picture.getPixel(5, y);
        return step(Color.red(c)) + "/" + step(Color.green(c)) + "/" + step(Color.blue(c));
    }

    private static int step(int channel) {
        // Rounds to a step of 8 so blending noise cannot break the exact string comparison: 130
        // gives round(16.25) * 8 = 128, and 254 gives 256, which is clamped to 255.
        return Math.min(255, Math.round(channel / 8f) * 8);
    }

    @Test public void levelsColourTheTankFromTopToBottom() {
        Bitmap tank = draw(new GradientMaskDrawable().setPercentColors(100f, 50f, 0f));
        assertEquals("hot on top", "255/0/0", rgb(tank, 0));
        // Row 50 carries level 50, halfway between blue and red, so red and blue each come out
        // near 128.
        assertEquals("128/0/128", rgb(tank, 50));
        assertEquals("cold at the bottom", "0/0/255", rgb(tank, 99));
    }

    @Test public void theMaskCutsTheGradientToItsShape() {
        Bitmap mask = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
        // Only rows 0 to 49 become opaque black; the lower half stays transparent, as a new
        // ARGB_8888 bitmap starts out.
        for (int y = 0; y < 50; y++) {
            for (int x = 0; x < 10; x++) {
                mask.setPixel(x, y, Color.BLACK);
            }
        }
        Bitmap tank = draw(new GradientMaskDrawable().setPercentColors(100f, 0f).setMask(mask));
        assertEquals("255/0/0", rgb(tank, 0));
        // Row 75 lies in the mask's transparent half, so no alpha remains there.
        assertEquals("outside the shape", 0, Color.alpha(tank.getPixel(5, 75)));
    }
}
