/*
 * Callback with two methods, each of which receives an SQLException.
 */
package com.zenbetor.vitotrol.database;

import android.database.SQLException;

public interface SqlErrorListener {
  void onFailure(SQLException e);
  void onError(SQLException e);
}
