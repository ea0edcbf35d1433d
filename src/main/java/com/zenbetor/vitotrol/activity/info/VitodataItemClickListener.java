/*
 * Click listener for the info row whose title is built at runtime. create fixes the
 * InfoMenuFragment and page index, and each click passes them to onVitodataItemClick, which opens
 * the details page for that index the same way InfoItemClickListener does.
 */
package com.zenbetor.vitotrol.activity.info;

import android.view.View;

final class VitodataItemClickListener implements View.OnClickListener {
    private final InfoMenuFragment fragment;
    private final int index;

    private VitodataItemClickListener(InfoMenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public static View.OnClickListener create(InfoMenuFragment fragment, int index) {
        return new VitodataItemClickListener(fragment, index);
    }

    @Override
    public void onClick(View v) {
        fragment.onVitodataItemClick(index, v);
    }
}
