/*
 * Renders a home tile from a VitoblocTileData. bind sets the click listener and title, picks a
 * background and shows up to three value views, depending on how many sensor values the tile
 * carries. Each value is written in bold above the tile's title text, either converted with the
 * account's temperature unit or rounded to a whole number. onFinishInflate must have found the
 * child views before bind is called.
 */
package com.zenbetor.vitotrol.view.vitobloc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.utils.UiHelper;

public class VitoblocHomeButton extends RelativeLayout {

	private TextView titleView;

	private TextView leftValueView;
	private TextView middleValueView;
	private TextView rightValueView;
	/**
	 * Kept from the last bind so that setValueText can convert temperatures.
	 */
	private AccountSettings converter;

	public VitoblocHomeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VitoblocHomeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void bind(VitoblocTileData data, AccountSettings converter) {
		// Stored before any setValueText call, which reads it whenever convertValue is true.
		this.converter = converter;

		setOnClickListener(data.clickListener);
		// setText with an int treats data.index as a string resource id.
		titleView.setText(data.index);
		switch (data.values.length) {
		// With no values the views become INVISIBLE rather than GONE, so they keep their space in
		// the layout.
		case 0:
			leftValueView.setVisibility(INVISIBLE);
			middleValueView.setVisibility(INVISIBLE);
			rightValueView.setVisibility(INVISIBLE);

			setBackgroundResource(R.drawable.btn_vitobloc_tile_1);
			break;
		case 1:
			// A single value shows only in the middle view; the side views are GONE.
			leftValueView.setVisibility(GONE);
			middleValueView.setVisibility(VISIBLE);
			rightValueView.setVisibility(GONE);

			setBackgroundResource(R.drawable.btn_vitobloc_tile_1);
			setValueText(middleValueView, data.values[0], data.title, data.convertValue);
			break;

		case 2:
			leftValueView.setVisibility(VISIBLE);
			middleValueView.setVisibility(GONE);
			rightValueView.setVisibility(VISIBLE);

			setBackgroundResource(R.drawable.btn_vitobloc_tile_2);
			setValueText(leftValueView, data.values[0], data.title, data.convertValue);
			setValueText(rightValueView, data.values[1], data.title, data.convertValue);
			break;

		// Three or more values use all three views; values past the third are not shown.
		default:
			leftValueView.setVisibility(VISIBLE);
			middleValueView.setVisibility(VISIBLE);
			rightValueView.setVisibility(VISIBLE);

			setBackgroundResource(R.drawable.btn_vitobloc_tile_3);
			setValueText(leftValueView, data.values[0], data.title, data.convertValue);
			setValueText(middleValueView, data.values[1], data.title, data.convertValue);
			setValueText(rightValueView, data.values[2], data.title, data.convertValue);

			break;
		}
	}

	private void setValueText(TextView textview, SensorValue sensor, String unit, boolean convert) {
		String aValue;
		if(convert) {
			// The converted result goes through String.valueOf, so no rounding or locale
			// formatting applies here, unlike in the else branch.
			aValue = String.valueOf(converter.getTemperatureUnit().convert(sensor.getValue()));
		} else {
			// Rounds to a whole number in the supported locale; for example, 21.6 becomes 22.
			aValue = String.format(LocaleUtils.getSupportedLocale(), "%.0f", sensor.getValue());
		}
		// Builds the value in bold, a line break, then the text passed as unit, which bind fills
		// with the tile title.
		Spanned s = Html.fromHtml(String.format("<b>%s</b><br />%s", aValue, unit));
		textview.setText(s);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		titleView = (TextView) findViewById(R.id.titleTextView);

		leftValueView = (TextView) findViewById(R.id.leftValueTextView);
		middleValueView = (TextView) findViewById(R.id.middleValueTextView);
		rightValueView = (TextView) findViewById(R.id.rightValueTextView);

		// Outside edit mode all four text views share the Arial typeface from UiHelper.
		if(isInEditMode() == false) {
			Typeface tf = UiHelper.getArialTypeface(getContext());

			titleView.setTypeface(tf);
			leftValueView.setTypeface(tf);
			middleValueView.setTypeface(tf);
			rightValueView.setTypeface(tf);
		}
	}
}
