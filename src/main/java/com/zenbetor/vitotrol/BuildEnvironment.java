/*
 * Lists the environments that BuildFlags.getEnvironment maps build-type strings onto.
 */
package com.zenbetor.vitotrol;

public enum BuildEnvironment {

    Debug,
    Integration,
    Staging,
    PreProduction,
    Production,
	FixedShowcase
}
