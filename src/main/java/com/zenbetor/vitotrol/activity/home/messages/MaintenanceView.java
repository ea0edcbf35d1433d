/*
 * Compound layout that shows a maintenance window's start and end times. Every constructor ends in
 * initView, which inflates the maintenance info layout into this view, binds the two TextView
 * fields through ButterKnife and applies the Arial font. setTimes only writes text into those
 * fields, so it relies on construction having bound them.
 */
package com.zenbetor.vitotrol.activity.home.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class MaintenanceView extends LinearLayout {
	public static final String	logTag	= MaintenanceView.class
												.getSimpleName();

	public MaintenanceView(Context context) {
		super(context);
		initView(context);
	}

	public MaintenanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MaintenanceView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with attachToRoot true adds the inflated children straight into this
		// LinearLayout, which is where ButterKnife.bind looks for the two ids on the next line.
		vi.inflate(R.layout.messages_list_maintenance_info, this, true);
		// Must run after inflation; before it the ids are not in the view tree and the required
		// lookup fails.
		ButterKnife.bind(this, this);
		UiHelper.applyArialFont(this);
	}

	@Bind(R.id.startTimeValueTextView) TextView startTime;
	@Bind(R.id.stopTimeValueTextView)  TextView endTime;

	public void setTimes(String startTime, String endTime) {
		this.startTime.setText(startTime);
        this.endTime.setText(endTime);
	}

}
