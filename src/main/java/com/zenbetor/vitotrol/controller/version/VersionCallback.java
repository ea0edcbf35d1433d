/*
 * Three outcomes a VersionChecker reports: newer, older version, or failure.
 */
package com.zenbetor.vitotrol.controller.version;

public interface VersionCallback {

    void onNewerVersion();
    void onOlderVersion();
    void onError();
}
