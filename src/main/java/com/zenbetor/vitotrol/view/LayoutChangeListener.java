package com.zenbetor.vitotrol.view;

/**
 * Callbacks named for before, during and after a layout change.
 */
public interface LayoutChangeListener {
    void onPrepare();

    void onLayoutChanged(boolean removed, int start, int end, final int top,
                         final int bottom);

    void onFinish();
}
