/*
 * Click listener that forwards each click to SettingsFragment.onTemperatureUnitClick; the
 * constructor is private, so instances come only from create, and each keeps its fragment.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

final class TemperatureUnitClickListener implements View.OnClickListener {

  private final SettingsFragment fragment;

  private TemperatureUnitClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingsFragment fragment) {
    return new TemperatureUnitClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onTemperatureUnitClick(v);
  }
}
