/*
 * Connects TimePhaseEditorFragment to its layout: bind looks up the bottom button and the list
 * view by id in the source and stores them in the target's fields, and unbind clears both again.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class TimePhaseEditorFragment$$ViewBinder<T extends TimePhaseEditorFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder,
                     final T target,
                     Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottomButton,
                "field 'bottomButton'");
        target.bottomButton = finder.castView(view, R.id.bottomButton,
                "field 'bottomButton'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields lets the fragment's refresh skip the list once its view is gone.
        target.bottomButton = null;
        target.listView = null;
    }
}
