/*
 * The registration wizard steps, reported to RegisterWizardCallback when a step completes.
 */
package com.zenbetor.vitotrol.activity.login;

public enum RegisterWizardStep {
    USER_ACCOUNT,
    SYSTEM,
    INSTALLATION,
    EULA_ACCEPT
}
