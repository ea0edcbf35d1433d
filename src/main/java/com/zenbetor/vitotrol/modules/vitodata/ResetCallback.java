/*
 * Adapts a VDConfigurationController to StateListener, calling resetInstallationData each time the
 * state changes.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.StateListener;

// Generated from lambda: VDConfigurationController::_lambda$reset$2
final class ResetCallback implements StateListener {
  private final VDConfigurationController controller;

  private ResetCallback(VDConfigurationController controller) {
    this.controller = controller;
  }

  /**
   * The constructor is private; instances come only from this factory, typed as the interface.
   */
  public static StateListener create(VDConfigurationController controller) {
    return new ResetCallback(controller);
  }
  @Override
  public void onStateChanged() {
    this.controller.resetInstallationData();
  }
}
