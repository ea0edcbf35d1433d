/*
 * Click listener that forwards each click to SettingsFragment.onUserAccountClick; instances come
 * only from create and hold the fragment they call.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

final class UserAccountClickListener implements View.OnClickListener {

  private final SettingsFragment fragment;

  private UserAccountClickListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SettingsFragment fragment) {
    return new UserAccountClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    fragment.onUserAccountClick(v);
  }
}
