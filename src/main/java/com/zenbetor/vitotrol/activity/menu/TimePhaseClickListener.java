/*
 * Click listener tied to one TimePhaseEditorFragment$TimePhaseListViewCellAdapter. The static
 * factory is the only way to build it, and callers get a View.OnClickListener.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

/**
 * Forwards clicks to handleClick of the cell adapter fixed at creation.
 */
final class TimePhaseClickListener implements View.OnClickListener {

    /**
     * Fixed at creation, so every click on a view using this listener goes to the same cell
     * adapter.
     */
    private final TimePhaseEditorFragment$TimePhaseListViewCellAdapter adapter;

    private TimePhaseClickListener(TimePhaseEditorFragment$TimePhaseListViewCellAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(TimePhaseEditorFragment$TimePhaseListViewCellAdapter adapter) {
        return new TimePhaseClickListener(adapter);
    }

    @Override
    public void onClick(final View view) {
        adapter.handleClick(view);
    }
}
