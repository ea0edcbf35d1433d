/*
 * Binds the title text and the time picker to the dialog's fields, and wires the finish button to
 * onSaveButtonClick and the cancel button to onCancelButtonClick. The debouncing listeners drop a
 * second click that arrives right after the first, so a quick double tap cannot save twice. unbind
 * clears only the two fields and leaves the click listeners on their views.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class TimeSelectionDialogFragment$$ViewBinder<T extends TimeSelectionDialogFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.timePicker, "field 'timePicker'");
        target.timePicker = finder.castView(view, R.id.timePicker, "field 'timePicker'");
        // The quoted text names the method for the failure message when the button is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.finishedButton, "method 'onSaveButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveButtonClick();
            }
        });
        view = finder.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTextView = null;
        target.timePicker = null;
    }
}
