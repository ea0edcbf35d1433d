/*
 * Turns a refresh request into a forced data reload on the fragment's service, doing nothing when
 * the fragment is null or has no service bound.
 */
package com.zenbetor.vitotrol.fragment;

import com.zenbetor.vitotrol.activity.home.DataRefreshListener;

/**
 * Data refresh listener
 */
public class BoundFragmentRefreshListener implements DataRefreshListener {
    private AbstractBoundFragment fragment;

    public BoundFragmentRefreshListener(AbstractBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment != null && fragment.isServiceBound()) {
            fragment.service.getConfigurationController().forceRefreshData();
        }
    }
}
