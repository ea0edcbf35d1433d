/*
 * Forwards adapter data-set change notifications to the owning AdapterScrollView, which rebuilds
 * its child views through populateViews on every change.
 */
package com.zenbetor.vitotrol.view;

import android.database.DataSetObserver;

class AdapterScrollViewObserver extends DataSetObserver {

    final AdapterScrollView adapterScrollView;

    AdapterScrollViewObserver(final AdapterScrollView adapterScrollView) {
        this.adapterScrollView = adapterScrollView;
    }

    @Override
    public void onChanged() {
        adapterScrollView.populateViews();
    }

}
