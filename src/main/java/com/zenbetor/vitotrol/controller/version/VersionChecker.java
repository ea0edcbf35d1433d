/*
 * Runs a version check whose result is reported through the given callback.
 */
package com.zenbetor.vitotrol.controller.version;

public interface VersionChecker {

    void check(VersionCallback listener);

}
