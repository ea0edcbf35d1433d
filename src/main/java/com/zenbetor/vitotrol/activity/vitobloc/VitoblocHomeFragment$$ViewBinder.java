/*
 * Looks up each required view of the home fragment by resource ID, casts it into the matching
 * fragment field, and gives the fault and warning icons click listeners that open the messages
 * screen. unbind nulls the same seven fields that bind fills.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.vitobloc.VitoblocEngineView;

/** Binds the views and click handlers of {@link VitoblocHomeFragment}. */
public class VitoblocHomeFragment$$ViewBinder<T extends VitoblocHomeFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the ID is missing from the
   * source, so every one of these views must exist in the layout.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Cast resource ID field to view type specified in field definition.
    target.engineView = finder.castView(finder.<VitoblocEngineView>findRequiredView(source, R.id.engineView,
        "field 'engineView'"), R.id.engineView, "field 'engineView'");
    // The view with ID tilesGridView goes into the field buttonsGridView; the ID and the field
    // name differ.
    target.buttonsGridView = finder.castView(finder.<GridView>findRequiredView(source, R.id.tilesGridView,
        "field 'buttonsGridView'"), R.id.tilesGridView, "field 'buttonsGridView'");
    // The looked-up view is kept in a local so that one lookup both fills the field and receives
    // the click listener. The description names the field and the method so a failure reports
    // both.
    View view = finder.findRequiredView(source, R.id.faultImageView, "field 'faultImageView' and method 'startMessagesActivity'");
    target.faultImageView = finder.castView(view, R.id.faultImageView, "field 'faultImageView'");
    // The debouncing listener suppresses rapid repeated taps, so a double tap opens the messages
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMessagesActivity();
      }
    });
    target.autoImageView = finder.castView(finder.<ImageView>findRequiredView(source, R.id.autoImageView,
        "field 'autoImageView'"), R.id.autoImageView, "field 'autoImageView'");
    target.modeImageView = finder.castView(finder.<ImageView>findRequiredView(source, R.id.modeImageView,
        "field 'modeImageView'"), R.id.modeImageView, "field 'modeImageView'");
    // The local is reused for the warning icon, which shares the same click target as the fault
    // icon.
    view = finder.findRequiredView(source, R.id.warningImageView, "field 'warningImageView' and method 'startMessagesActivity'");
    target.warningImageView = finder.castView(view, R.id.warningImageView, "field 'warningImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startMessagesActivity();
      }
    });
    target.modeTextView = finder.castView(finder.<TextView>findRequiredView(source, R.id.modeTextView,
        "field 'modeTextView'"), R.id.modeTextView, "field 'modeTextView'");
  }

  /**
   * Nulling the fields drops the fragment's references to its views; ButterKnife.unbind in the
   * fragment's onDestroyView reaches this method.
   */
  @Override public void unbind(T target) {
    target.engineView = null;
    target.buttonsGridView = null;
    target.faultImageView = null;
    target.autoImageView = null;
    target.modeImageView = null;
    target.warningImageView = null;
    target.modeTextView = null;
  }
}
