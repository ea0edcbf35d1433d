/*
 * Carries a DeviceRecord into a WriteListener. When the write finishes, the record captured at
 * creation is passed to the controller's handleGetDataTypeInfo, together with the controller that
 * reported and the success flag.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.WriteListener;

// Generated from lambda: VDConfigurationController::_lambda$getDataFromServer$0
final class DataRefreshCallback implements WriteListener {
  private final VDConfigurationController controller;
  private final DeviceRecord dataDefinition;

  private DataRefreshCallback(VDConfigurationController controller, DeviceRecord dataDefinition) {
    this.controller = controller;
    this.dataDefinition = dataDefinition;
  }

  public static WriteListener create(VDConfigurationController controller, DeviceRecord dataDefinition) {
    return new DataRefreshCallback(controller, dataDefinition);
  }
  @Override
  public void onWriteFinished(Controller source, boolean success) {
    // Forwards failures as well as successes; the controller decides what a false flag means for
    // this record.
    this.controller.handleGetDataTypeInfo(this.dataDefinition, source, success);
  }
}
