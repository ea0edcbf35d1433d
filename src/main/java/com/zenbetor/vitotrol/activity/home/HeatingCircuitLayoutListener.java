package com.zenbetor.vitotrol.activity.home;

import android.view.ViewTreeObserver;

import com.zenbetor.vitotrol.activity.home.pages.HomeHeatingCircuitPage;

/**
 * Called on every global layout pass, not just once, until it is removed from the
 * ViewTreeObserver. Each call passes the same page to access$2900.
 */
final class HeatingCircuitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final VitotrolHeatingHomeFragment$2 callback;
    private final HomeHeatingCircuitPage page;

    private HeatingCircuitLayoutListener(VitotrolHeatingHomeFragment$2 callback, HomeHeatingCircuitPage page) {
        this.callback = callback;
        this.page = page;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(VitotrolHeatingHomeFragment$2 callback,
            HomeHeatingCircuitPage page) {
        return new HeatingCircuitLayoutListener(callback, page);
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        VitotrolHeatingHomeFragment$2.access$2900(callback, page);
    }
}
