/*
 * Click listener that holds a fragment and a heating circuit. On each click it passes both, with
 * the clicked view, to HeatingListBuilder.openHeatingTimeProgram.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;

final class CircuitSetListener implements View.OnClickListener {

    private final AbstractBoundFragment fragment;
    private final ValueDescriptor circuit;

    private CircuitSetListener(AbstractBoundFragment fragment, ValueDescriptor circuit) {
        this.fragment = fragment;
        this.circuit = circuit;
    }

    /**
     * Only this factory builds instances, and it returns them typed as plain View.OnClickListener.
     */
    public static View.OnClickListener create(AbstractBoundFragment fragment, ValueDescriptor circuit) {
        return new CircuitSetListener(fragment, circuit);
    }

    @Override
    public void onClick(final View view) {
        HeatingListBuilder.openHeatingTimeProgram(fragment, circuit, view);
    }
}
