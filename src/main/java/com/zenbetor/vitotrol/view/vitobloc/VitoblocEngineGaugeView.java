/*
 * Draws an engine gauge: the engine value rounded to a whole number above a "KW" caption, centred
 * horizontally near three quarters of the view height, plus an indicator bitmap rotated to an
 * angle derived from that value. setEngineData stores the value, computes the angle and resets the
 * cached matrix. onDraw then builds the rotation and translation once and reuses them on every
 * later draw until setEngineData runs again.
 */
package com.zenbetor.vitotrol.view.vitobloc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.Locale;

public class VitoblocEngineGaugeView extends ImageView {

	private RangedValue engineData;

	private Paint arcPaint;
	private TextPaint valuePaint, unitPaint;
	private Bitmap indicator;
	/**
	 * Null until setEngineData runs; onDraw then draws the indicator at -210 degrees.
	 */
	private Float angle;
	private Matrix matrix = new Matrix();

	public VitoblocEngineGaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Bitmap filtering smooths the indicator bitmap when it is drawn rotated.
		arcPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		angle = null;

		Resources res = getResources();
		indicator = BitmapFactory.decodeResource(res, R.drawable.indicator_ess);

		valuePaint = new TextPaint();
		valuePaint.setColor(res.getColor(R.color.vitobloc_green));
		valuePaint.setFakeBoldText(true);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(res.getDimension(R.dimen.VB_HomeGaugeValueTextSize));

		unitPaint = new TextPaint();
		unitPaint.setColor(res.getColor(R.color.vitobloc_green));
		unitPaint.setTextAlign(Paint.Align.CENTER);
		unitPaint.setAntiAlias(true);
		unitPaint.setTextSize(res.getDimension(R.dimen.VB_HomeGaugeKWTextSize));

		// Typefaces are only set outside edit mode, so the layout editor keeps the default
		// typeface.
		if(isInEditMode() == false) {
			valuePaint.setTypeface(UiHelper.getBoldTypeface(getContext()));
			unitPaint.setTypeface(UiHelper.getArialTypeface(context));
		}

	}

	void setEngineData(RangedValue erz_z_aktdrehzahlist) {
		this.engineData = erz_z_aktdrehzahlist;
		// A fresh identity matrix makes the next onDraw rebuild the transform for the new angle,
		// using the view size at that draw.
		matrix = new Matrix();
		angle = UiHelper.scaleToRange(-210f, 240f, engineData);
		this.invalidate();
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();

		// draw value
		String aValue = "0";
		if(engineData != null) {
			aValue = String.format(Locale.US, "%.0f", engineData.getValue());
		}
		// The value sits half its text size above h*3/4 and the caption half its text size below;
		// a value of 12.6 is shown as 13.
		canvas.drawText(aValue, w/2, h*3/4 - valuePaint.getTextSize()/2, valuePaint);
		canvas.drawText("KW", w/2, h*3/4 + unitPaint.getTextSize()/2, unitPaint);

		// draw indicator
		if(angle == null) {
			// -210 is the same lower bound that setEngineData passes to scaleToRange.
			angle =- 210f;
		}

		// The bitmap is rotated about its top-left corner, and that corner is then moved half the
		// bitmap height H from the view centre along the angle, which keeps the midpoint of the
		// bitmap's left edge on the centre. At angle 0 the corner lands at (w/2, h/2 - H/2); at 90
		// it lands at (w/2 + H/2, h/2).
		if(matrix.isIdentity()) {
			matrix.setRotate(angle);
			float aRad = (float) (angle * Math.PI / 180);
			float x = (float) (0.5f * indicator.getHeight() * Math.sin(aRad));
			float y = (float) (-0.5f * indicator.getHeight() * Math.cos(aRad));
			x += w/2;
			y += h/2;
			matrix.postTranslate(x, y);
		}

		canvas.drawBitmap(indicator, matrix, arcPaint);
	}
}
