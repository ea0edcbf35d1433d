/*
 * Single-method refresh callback. VitotwinControlFragment's onRefresh forces a data refresh, then
 * redraws.
 */
package com.zenbetor.vitotrol.activity.home;

public interface DataRefreshListener {
    void onRefresh();
}
