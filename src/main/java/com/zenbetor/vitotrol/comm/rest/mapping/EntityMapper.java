/*
 * Converts one transfer object into an InsertOperation entity for storage.
 */
package com.zenbetor.vitotrol.comm.rest.mapping;

import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.database.InsertOperation;

public interface EntityMapper<D extends Transferable, E extends InsertOperation> {

    E map(D dao);

}
