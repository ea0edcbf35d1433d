/*
 * Stores a text setting per device in the repository, keyed by the owning device's subtype and
 * device id through DeviceNameRecord. Load, save and delete all build or look up the record with
 * that same pair of values taken from getSource(), so all three act on the same device entry.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DeviceNameRecord;
import com.zenbetor.vitotrol.controller.configuration.DefaultableTextConfiguration;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.database.DataRepository;

public class ScopedStringConfiguration extends DefaultableTextConfiguration {
  private DataRepository connection;

  public ScopedStringConfiguration(Device owner, DataRepository connection) {
    super(owner);
    this.connection = connection;
  }

  @Override
  protected String loadStoredValue() {
    DeviceNameRecord name = DeviceNameRecord.find(connection, getSource().getSubtype(), getSource().getDeviceId());
    // null means no record exists for this device, which the caller treats as no stored value.
    return name != null ? name.getName() : null;
  }

  @Override
  protected void saveStoredValue(String value) {
    // Saving always builds a new record from the current subtype, id and value before persisting
    // it.
    new DeviceNameRecord(getSource().getSubtype(), getSource().getDeviceId(), value).persist(connection);
  }

  @Override
  protected void deleteStoredValue() {
    // Deletion does nothing when no record is stored, so calling it twice has no further effect.
    DeviceNameRecord name = DeviceNameRecord.find(connection, getSource().getSubtype(), getSource().getDeviceId());
    if (name != null) {
      name.remove(connection);
    }
  }
}
