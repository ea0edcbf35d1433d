package com.zenbetor.vitotrol.activity.menu;

import android.app.FragmentManager;

final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final TimeProgramEditorFragment fragment;

    private BackStackListener(TimeProgramEditorFragment fragment) {
        this.fragment = fragment;
    }

    public static FragmentManager.OnBackStackChangedListener create(TimeProgramEditorFragment fragment) {
        return new BackStackListener(fragment);
    }

    /**
     * Any back stack change, push or pop, lets the editor's rows be tapped again.
     */
    @Override
    public void onBackStackChanged() {
        fragment.enableRowClick();
    }
}
