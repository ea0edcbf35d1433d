package com.zenbetor.vitotrol.activity;

import android.os.Bundle;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;

public abstract class RefreshingActivity extends ContentFragmentActivity {

	/**
	 * Creates content and binds without the session and maintenance checks done by
	 * MaintenanceActivity.
	 */
	@Override
	protected void initialize(Bundle savedInstanceState) {
		onCreateContent(savedInstanceState);

        bindToService();
	}

	@Override
	protected void showMaintenanceInfo() {
		AbstractBoundFragment fragment = getContentFragment();
		fragment.showMaintenanceIfNeeded();
	}
}
