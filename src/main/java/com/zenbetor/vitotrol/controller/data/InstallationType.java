/*
 * Tells standalone devices from built-in ones; DeviceType.isBuildIn tests for BuildIn.
 */
package com.zenbetor.vitotrol.controller.data;

enum InstallationType {
  Standalone,
  BuildIn
}
