/*
 * Click listener for an info menu row. create ties an InfoMenuFragment to the row's page index,
 * and each click passes that index and the clicked view to onInfoItemClick, which opens the
 * details page for it.
 */
package com.zenbetor.vitotrol.activity.info;

import android.view.View;

final class InfoItemClickListener implements View.OnClickListener {
    private final InfoMenuFragment fragment;
    private final int index;

    private InfoItemClickListener(InfoMenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public static View.OnClickListener create(InfoMenuFragment fragment, int index) {
        return new InfoItemClickListener(fragment, index);
    }

    @Override
    public void onClick(View v) {
        fragment.onInfoItemClick(index, v);
    }
}
