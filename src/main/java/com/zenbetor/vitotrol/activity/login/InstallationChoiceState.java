/*
 * The three states the installation choice screen can be in: loading, selecting, or no
 * installations.
 */
package com.zenbetor.vitotrol.activity.login;

enum InstallationChoiceState {
    LOADING_INSTALLATION,
    SELECTING_INSTALLATION,
    NO_INSTALLATIONS
}
