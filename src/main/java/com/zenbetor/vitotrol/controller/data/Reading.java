/*
 * Holds a reading value, starting at 0, together with an active flag.
 */
package com.zenbetor.vitotrol.controller.data;

public class Reading {
  private Float value = 0.0f;
  private boolean active = false;

  public Reading() {
  }

  public Reading(Float value, boolean active) {
    this.value = value;
    this.active = active;
  }

  public Float getValue() {
    return value;
  }

  /**
   * Rounds toward negative infinity; for example, 2.7 gives 2 and -1.5 gives -2.
   */
  public float getFloorValue() {
    return (float) Math.floor(this.value);
  }

  public void reset() {
    this.value = 0.0f;
  }

  public boolean isActive() {
    return active;
  }
}
