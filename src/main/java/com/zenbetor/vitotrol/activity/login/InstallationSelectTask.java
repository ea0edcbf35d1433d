/*
 * A Runnable that calls InstallationChoiceFragment.displayStateFromIndex with the index fixed at
 * creation, so that the display change can be posted to run later.
 */
package com.zenbetor.vitotrol.activity.login;


final class InstallationSelectTask implements Runnable {
    private final InstallationChoiceFragment fragment;
    private final int index;

    private InstallationSelectTask(InstallationChoiceFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public static Runnable create(InstallationChoiceFragment fragment, int index) {
        return new InstallationSelectTask(fragment, index);
    }

    @Override
    public void run() {
        fragment.displayStateFromIndex(index);
    }
}
