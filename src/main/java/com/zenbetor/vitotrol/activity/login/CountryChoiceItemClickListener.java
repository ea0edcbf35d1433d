/*
 * Forwards list item clicks to CountryChoiceActivity.onListItemClick with the view, position and
 * row id unchanged, so the activity holds all the click handling; instances come only from create,
 * since the constructor is private.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.AdapterView;


final class CountryChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final CountryChoiceActivity activity;

    private CountryChoiceItemClickListener(CountryChoiceActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(CountryChoiceActivity activity) {
        return new CountryChoiceItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        activity.onListItemClick(adapterView, view, i, j);
    }
}
