/*
 * Persists a heating circuit name in the repository as a CircuitName record keyed by the
 * descriptor returned by getData(). Loading returns the stored name or null. Saving builds a fresh
 * record and saves it, and deleting removes the record only if one is found.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.CircuitName;
import com.zenbetor.vitotrol.controller.configuration.HeatingCircuitNameConfiguration;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.database.DataRepository;

public class StringConfiguration extends HeatingCircuitNameConfiguration {
  private DataRepository connection;

  public StringConfiguration(ValueDescriptor descriptor, DataRepository connection) {
    super(descriptor);
    this.connection = connection;
  }

  @Override
  protected String loadStoredValue() {
    CircuitName circuitData = CircuitName.of(connection, getData());
    // null tells the caller that no name is stored for this circuit.
    return circuitData != null ? circuitData.getName() : null;
  }


  @Override
  protected void saveStoredValue(String name) {
    new CircuitName(getData(), name).save(connection);
  }

  @Override
  protected void deleteStoredValue() {
    // Looked up again here, so a missing record makes deletion a no-op rather than an error.
    CircuitName circuitData = CircuitName.of(connection, getData());
    if (circuitData != null) {
      circuitData.remove(connection);
    }
  }
}
