/*
 * On click, opens TimeProgramActivity from the DHW fragment and passes the time program type given
 * at construction as an intent extra.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;

class DhwTimeProgramClickListener implements View.OnClickListener {
    final DHWFragment fragment;
    private TimeProgramType timeProgramType;

    public DhwTimeProgramClickListener(DHWFragment fragment, TimeProgramType timeProgramType) {
        this.fragment = fragment;
        this.timeProgramType = timeProgramType;
    }

    @Override
    public void onClick(View view) {
        Intent loadProgramIntent = new Intent(fragment.getActivity(), TimeProgramActivity.class);
        // The receiving activity reads the type under this key; ElectricEnergyFragment uses the
        // same key with its own type.
        loadProgramIntent.putExtra("timeProgramType", timeProgramType);
        fragment.startActivity(loadProgramIntent);
    }
}
