/*
 * Draws a linear gradient that fills the bounds as a rounded rectangle, optionally cut to the
 * shape of a mask bitmap. Colors are set directly or converted from percent values through a
 * ColorMapper. Each color change or bounds change rebuilds the shader and invalidates the
 * drawable. With a mask, drawing composites gradient and mask off-screen, then copies the result
 * onto the target canvas.
 */
package com.zenbetor.vitotrol.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientMaskDrawable extends Drawable {
	
	private final ColorMapper     colorMapper;
	private int[]                 colors       = {Color.WHITE, Color.BLACK};
	private PointF                cornerRadii  = new PointF(0, 0);
	private Bitmap                mask         = null;
	private final Paint           paint        = new Paint();
	private Shader                shader;
	
	public GradientMaskDrawable(final ColorMapper colorMapper) {
		// A null mapper falls back to PercentColorMapper, so setPercentColors always has a mapper
		// to call.
		this.colorMapper  = colorMapper != null ? colorMapper : new PercentColorMapper();
		updateShader();
	}

	public GradientMaskDrawable() {
		this(null);
	}
	
	public GradientMaskDrawable setColors(final int... colors) {
		// A single color is doubled because LinearGradient needs at least two colors; for example,
		// setColors(RED) stores {RED, RED}, giving a solid fill.
		if (colors.length == 0) {
			throw new IllegalArgumentException("Please set minimum one color.");
		} else if (colors.length == 1) {
			this.colors = new int[] {colors[0], colors[0]};
		} else {
			this.colors = colors;
		}
		updateShader();
		return this;
	}
	
	public GradientMaskDrawable setPercentColors(final float... percents) {
		final int[] colors  = new int[percents.length];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = colorMapper.toColor(percents[i]);
		}
		return setColors(colors);
	}
	
	public GradientMaskDrawable setMask(final Bitmap mask) {    
		this.mask                 = mask;
		invalidateSelf();
		return this;
	}
	
	@Override
	public void draw(final Canvas canvas) {
		if (shader != null) {
			final int    width   = getBounds().width();
			final int    height  = getBounds().height();
			if (mask != null) {  
				// Each masked draw allocates a bounds-sized ARGB bitmap. Drawing the mask with
				// DST_IN keeps gradient pixels only where the mask is opaque, scaled by the mask's
				// alpha.
				final Bitmap result  = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				final Canvas resultCanvas  = new Canvas(result);
				
				final Paint maskPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setColor(Color.BLACK);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				
				drawGradient(resultCanvas);
				resultCanvas.drawBitmap(mask, null, getBounds(), maskPaint);
				
				canvas.drawBitmap(result, null, getBounds(),  null);
			} else {
				drawGradient(canvas);
			}
		}
	}
	
	private void drawGradient(final Canvas canvas) {
		paint.setShader(shader);
		canvas.drawRoundRect(new RectF(getBounds()), cornerRadii.x, cornerRadii.y, paint);
		paint.setShader(null);
	}
	
	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
	
	@Override
	public void setAlpha(final int i) {
	}
	
	@Override
	public void setColorFilter(final ColorFilter cf) {
	}
	
	@Override
	protected void onBoundsChange(final Rect bounds) {
		updateShader();
	}
	
	@Override
	public int getIntrinsicWidth() {          
		// With a mask set, its pixel size is reported as the natural size; otherwise the inherited
		// value applies.
		return mask != null ? mask.getWidth() : super.getIntrinsicWidth();
	}
	
	@Override
	public int getIntrinsicHeight() {          
		return mask != null ? mask.getHeight() : super.getIntrinsicHeight();
	}
	
	protected void updateShader() {
		final Rect bounds  = getBounds();
		// The gradient runs from (0, 0) to (bounds.top, bounds.bottom), with colors spread evenly
		// and edge colors clamped beyond both ends.
		shader             = new LinearGradient(
			0, 0, bounds.top, bounds.bottom, colors, null, Shader.TileMode.CLAMP);
		
		invalidateSelf();
	}
}
