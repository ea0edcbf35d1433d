/*
 * Connects HolidayProgramFragment's list and bottom button to its layout and clears both fields in
 * unbind.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the list and the bottom button, and routes the bottom button to onBottomButtonClick.
 */
public class HolidayProgramFragment$$ViewBinder<T extends HolidayProgramFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // This one found view is both cast into bottomButton and given the listener, so the
        // listener sits on exactly the view the field holds.
        view = finder.findRequiredView(source, R.id.bottomButton, "field 'bottomButton' and method 'onBottomButtonClick'");
        target.bottomButton = finder.castView(view, R.id.bottomButton, "field 'bottomButton'");
        // The listener captures target, so bind takes target as final. unbind nulls the fields but
        // leaves this listener on the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, because onBottomButtonClick takes no argument.
                target.onBottomButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.bottomButton = null;
    }
}
