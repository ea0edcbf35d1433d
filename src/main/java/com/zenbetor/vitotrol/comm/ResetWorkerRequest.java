/*
 * Supplies a sentinel controller whose only meaningful member is its fixed id. Every other getter
 * returns null, zero or false, and every setter does nothing, so it carries no device, body or
 * listeners.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.soap.BodyWriter;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.RefreshListener;
import com.zenbetor.vitotrol.controller.WriteListener;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;

final class ResetWorkerRequest implements Controller {
  /**
   * RequestWorkerThread compares each finished request's id with this value to tell that the reset
   * request has come through its loop and that parked callbacks may run.
   */
  public static final String RESET_WORKER_THREAD_ID = "ResetWorkerThread";

  @Override
  public String getId() {
    return RESET_WORKER_THREAD_ID;
  }

  @Override
  public Device getDevice() {
    return null;
  }

  @Override
  public Module getInstallation() {
    return null;
  }

  @Override
  public int getRetryCount() {
    return 0;
  }

  @Override
  public BodyWriter getBody() {
    return null;
  }

  @Override
  public WriteListener getWriteListener() {
    return null;
  }

  @Override
  public void addWriteListener(WriteListener listener) {}

  @Override
  public RefreshListener getRefreshListener() {
    return null;
  }

  @Override
  public void addRefreshListener(RefreshListener listener) {}

  @Override
  public String getOriginalRequestName() {
    return null;
  }

  @Override
  public void setOriginalRequestName(String originalRequestName) {}

  @Override
  public void incrementRetryCount() {}

  @Override
  public boolean isGetDevicesRequest() {
    return false;
  }

  @Override
  public boolean isTypeInfoRequest() {
    return false;
  }

  @Override
  public boolean isRefreshRequest() {
    return false;
  }

  @Override
  public boolean isWriteRequest() {
    return false;
  }
}
