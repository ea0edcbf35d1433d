/*
 * Click listener that forwards each click, with its view, to onCopyClicked on the time program
 * editor fragment given to the factory.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

final class TimeProgramEditClickListener implements View.OnClickListener {

    private final TimeProgramEditorFragment fragment;

    private TimeProgramEditClickListener(TimeProgramEditorFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TimeProgramEditorFragment fragment) {
        return new TimeProgramEditClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onCopyClicked(view);
    }
}
