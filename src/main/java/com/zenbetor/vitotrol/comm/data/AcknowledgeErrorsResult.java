package com.zenbetor.vitotrol.comm.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Result received from {@link VitoDataResponseParser#AcknowledgeErrors()}
 *
 */
public class AcknowledgeErrorsResult extends ResponseBase {
	
  /**
   * Nothing is stored for this result, so the returned id is always 0.
   */
  @Override
  public long executeForId(SQLiteDatabase db) {
    // Do nothing
    return 0;
  }

}
