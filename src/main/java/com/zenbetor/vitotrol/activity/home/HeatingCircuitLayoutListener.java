package com.zenbetor.vitotrol.activity.home;

import android.view.ViewTreeObserver;

import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;

/**
 * Called on every global layout pass, not just once, until it is removed from the
 * ViewTreeObserver. Each call passes the same page to the fragment's updateDimmer.
 */
final class HeatingCircuitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final VitotrolHeatingHomeFragment callback;
    private final HomeHeatingCircuitPage page;

    private HeatingCircuitLayoutListener(VitotrolHeatingHomeFragment callback, HomeHeatingCircuitPage page) {
        this.callback = callback;
        this.page = page;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(VitotrolHeatingHomeFragment callback,
            HomeHeatingCircuitPage page) {
        return new HeatingCircuitLayoutListener(callback, page);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        callback.updateDimmer(page);
    }
}
