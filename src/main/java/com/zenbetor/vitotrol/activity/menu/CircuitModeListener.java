/*
 * Click listener that holds a fragment and a heating circuit. On each click it hands both, plus
 * the clicked view, to HeatingListBuilder.openHeatingHolidayProgram.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;

final class CircuitModeListener implements View.OnClickListener {

    private final AbstractBoundFragment fragment;
    private final ValueDescriptor circuit;

    private CircuitModeListener(AbstractBoundFragment fragment, ValueDescriptor circuit) {
        this.fragment = fragment;
        this.circuit = circuit;
    }

    /**
     * The constructor is private, so callers build instances only through this factory and see
     * only the View.OnClickListener type.
     */
    public static View.OnClickListener create(AbstractBoundFragment fragment, ValueDescriptor circuit) {
        return new CircuitModeListener(fragment, circuit);
    }

    @Override
    public void onClick(final View view) {
        HeatingListBuilder.openHeatingHolidayProgram(fragment, circuit, view);
    }
}
