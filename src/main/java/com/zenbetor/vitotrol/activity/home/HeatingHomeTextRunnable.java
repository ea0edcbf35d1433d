/*
 * Runnable that hands a StringBuilder to the fragment's showMessage when run. Only the reference
 * is kept, so text appended to the builder after create but before run is included.
 */
package com.zenbetor.vitotrol.activity.home;

final class HeatingHomeTextRunnable implements Runnable {

    private final VitotrolHeatingHomeFragment fragment;
    private final StringBuilder builder;

    private HeatingHomeTextRunnable(VitotrolHeatingHomeFragment fragment, StringBuilder builder) {
        this.fragment = fragment;
        this.builder = builder;
    }

    public static Runnable create(VitotrolHeatingHomeFragment fragment, StringBuilder builder) {
        return new HeatingHomeTextRunnable(fragment, builder);
    }

    @Override // java.lang.Runnable
    public void run() {
        fragment.showMessage(builder);
    }
}
