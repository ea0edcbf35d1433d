package com.zenbetor.vitotrol.controller.data;

/**
 * The result of a logout. Declares nothing beyond what StateFlags provides.
 */
public interface LogoutResult extends StateFlags {
}
