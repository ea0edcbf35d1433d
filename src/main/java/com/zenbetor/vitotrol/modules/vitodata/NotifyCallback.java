/*
 * Adapts a VDConfigurationController to StateListener, so that each state change is forwarded to
 * the controller's notifyConfigurationChanged.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.StateListener;

// Generated from method reference: VDConfigurationController::notifyConfigurationChanged
final class NotifyCallback implements StateListener {
  private final VDConfigurationController controller;

  private NotifyCallback(VDConfigurationController controller) {
    this.controller = controller;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance, and it returns
   * it typed as the interface.
   */
  public static StateListener create(VDConfigurationController controller) {
    return new NotifyCallback(controller);
  }
  @Override
  public void onStateChanged() {
    this.controller.notifyConfigurationChanged();
  }
}
