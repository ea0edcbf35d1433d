/*
 * Wires MenuFragment's views: bind finds each view under source, stores it in the target's field
 * and hooks up the settings click, and unbind sets the fields back to null.
 */
package com.zenbetor.vitotrol.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the tile grid and the settings button of tile_menu_fragment and routes the settings
 * button to onSettingsButtonClick.
 */
public class MenuFragment$$ViewBinder<T extends com.zenbetor.vitotrol.fragment.MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is missing, so
    // the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tilesGridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.tilesGridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'onSettingsButtonClick'");
    target.settingsButton = finder.castView(view, R.id.settingsButton, "field 'settingsButton'");
    // The debouncing listener ignores further clicks until the next frame, so a double tap calls
    // onSettingsButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingsButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.settingsButton = null;
  }
}
