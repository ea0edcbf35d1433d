/*
 * Groups the left image, gauge and right image of the engine display and hands each new reading to
 * all three.
 */
package com.zenbetor.vitotrol.view.vitobloc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.plus.app.R;

public class VitoblocEngineView extends LinearLayout {

	private VitoblocEngineLeftImageView leftImage;
	private VitoblocEngineGaugeView gaugeImage;
	private VitoblocEngineRightImageView rightImage;

	public VitoblocEngineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		// Children are looked up after inflation; update needs this to have run first, because the
		// fields are null before it.
		leftImage = (VitoblocEngineLeftImageView) findViewById(R.id.leftImageView);
		gaugeImage = (VitoblocEngineGaugeView) findViewById(R.id.gaugeImageView);
		rightImage = (VitoblocEngineRightImageView) findViewById(R.id.rightImageView);
	}

	public void update(DataSet reading) {
		// Each image stores its new state before it refreshes, so onCreateDrawableState sees the
		// new value.
		leftImage.updateState(reading);
		leftImage.refreshDrawableState();
		rightImage.updateState(reading);
		rightImage.refreshDrawableState();
		// The gauge takes the reading's total and invalidates itself.
		gaugeImage.setEngineData(reading.getTotal());
		invalidate();
	}
}
