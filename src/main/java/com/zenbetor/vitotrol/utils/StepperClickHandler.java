/*
 * Handles taps on a TemperatureStepper's plus and minus buttons. The first tap enters editing and
 * reloads the values, but only if the fragment's confirmPartyMode check passes; each later tap
 * moves the value by one. Every tap restarts a three-second timer that commits on the main thread.
 */
package com.zenbetor.vitotrol.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

class StepperClickHandler implements View.OnClickListener {

    final TemperatureStepper owner;

    StepperClickHandler(TemperatureStepper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        boolean isStarting = !owner.editing;
        if (!isStarting || owner.fragment.confirmPartyMode(true, false)) {
            owner.editing = true;
            if (isStarting) {
                owner.loadValues();
            } else if (view == owner.increaseButton) {
                owner.currentValue++;
            } else {
                owner.currentValue--;
            }
            // Splits the value into hundreds, tens and units digits; for example, 215 is shown as
            // 2, 1, 5.
            owner.temperatureView.showDigits(false, owner.currentValue / 100, owner.currentValue % 100 / 10, owner.currentValue % 10, -1);
            owner.scheduleButtonUpdate();
            owner.listener.onValueChanged(owner.currentValue);
            if (owner.scheduledTask != null) {
                owner.scheduledTask.cancel(true);
            }
            // Cancelling the old task first means the commit fires three seconds after the last
            // tap, not after the first one.
            owner.scheduledTask = owner.executor.schedule(this::postCommit, 3, TimeUnit.SECONDS);
        }
    }

    /**
     * Runs on the executor thread, and Handler.post moves the commit onto the main looper.
     */
    final Boolean postCommit() throws Exception {
        return owner.handler.post(this::commit);
    }

    final void commit() {
        owner.commit();
    }
}
