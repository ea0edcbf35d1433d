/*
 * Implemented by the activity that hosts the registration steps. RegisterWizardFragment reports
 * finished steps and saved state through it.
 */
package com.zenbetor.vitotrol.activity.login;

import android.os.Bundle;

public interface RegisterWizardCallback {
    void onStepComplete(RegisterWizardStep registerWizardStep);

    void onStepCompleteWithCode(RegisterWizardStep registerWizardStep, int i);

    void onSaveState(Bundle bundle);
}
