/*
 * Builds SQL text fragments. The one helper inserts the caller's column list verbatim, so
 * "installationId, name" gives "UNIQUE (installationId, name) ON CONFLICT REPLACE".
 */
package com.zenbetor.vitotrol.database;

public class SqlUtils {
    public static final String TAG = SqlUtils.class.getSimpleName();

    /**
     * Builds a UNIQUE clause over the given columns that replaces rows on conflict.
     */
    public static String uniqueConstraint(String columns) {
        StringBuilder sb = new StringBuilder();
        sb.append("UNIQUE (").append(columns).append(") ON CONFLICT REPLACE");
        return sb.toString();
    }
}
