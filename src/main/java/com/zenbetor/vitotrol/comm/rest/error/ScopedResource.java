/*
 * Pairs a scope with the message resource that ErrorType uses under that scope.
 */
package com.zenbetor.vitotrol.comm.rest.error;

public class ScopedResource {
    public ErrorScope scope;
    public int resourceId;

    public ScopedResource(ErrorScope scope, int resourceId) {
        this.scope = scope;
        this.resourceId = resourceId;
    }
}
