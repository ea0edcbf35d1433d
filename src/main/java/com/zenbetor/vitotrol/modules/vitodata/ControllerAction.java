package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.StateListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;

// Generated from method reference: ShowcaseController::reset
final class ControllerAction implements StateListener {
  /**
   * Listener that calls reset() on the given controller on every state change.
   */
  private final ShowcaseController task;

  private ControllerAction(ShowcaseController task) {
    this.task = task;
  }

  public static StateListener create(ShowcaseController task) {
    return new ControllerAction(task);
  }
  @Override
  public void onStateChanged() {
    this.task.reset();
  }
}
