/*
 * Opens the menu and pauses the given fragment on click, but only while the fragment reports
 * itself enabled.
 */
package com.zenbetor.vitotrol.activity;

import android.view.View;

import com.zenbetor.vitotrol.fragment.AbstractVitotrolFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;

public class FragmentClickListener implements View.OnClickListener {

	private AbstractVitotrolFragment fragment;

	public FragmentClickListener(AbstractVitotrolFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	public void onClick(View v) {
		if (fragment.isEnabled()) {
			FragmentNavigator.of(fragment).showMenu();
			fragment.pause();
		}
	}
}
