/*
 * Runnable that calls updateTimesheet on the editor fragment given at creation, so that refresh
 * can be passed to anything that accepts a Runnable.
 */
package com.zenbetor.vitotrol.activity.menu;

final class TimeProgramRunnable implements Runnable {

    private final TimeProgramEditorFragment fragment;

    private TimeProgramRunnable(final TimeProgramEditorFragment tpFragment) {
        this.fragment = tpFragment;
    }

    public static Runnable create(TimeProgramEditorFragment fragment) {
        return new TimeProgramRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.updateTimesheet();
    }
}
