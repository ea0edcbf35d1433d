/*
 * Runnable that calls showSaveResult on the holiday fragment, using the enabled flag fixed at
 * creation, so that call can be handed to anything that takes a Runnable.
 */
package com.zenbetor.vitotrol.activity.menu;

final class HolidayRunnable implements Runnable {

    private final HolidayProgramFragment fragment;
    private final boolean enabled;

    private HolidayRunnable(HolidayProgramFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    public static Runnable create(HolidayProgramFragment fragment, boolean enabled) {
        return new HolidayRunnable(fragment, enabled);
    }

    @Override
    public void run() {
        fragment.showSaveResult(enabled);
    }
}
