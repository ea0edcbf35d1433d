package com.zenbetor.vitotrol.controller.data;

/**
 * Declares nothing beyond what StateFlags provides.
 */
public interface DataValue2 extends StateFlags {
}
