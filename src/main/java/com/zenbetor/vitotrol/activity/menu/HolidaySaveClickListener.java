/*
 * Click listener that forwards each click, with its view, to showDeparturePicker on the holiday
 * fragment given to the factory.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

final class HolidaySaveClickListener implements View.OnClickListener {

    private final HolidayProgramFragment fragment;

    private HolidaySaveClickListener(HolidayProgramFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HolidayProgramFragment fragment) {
        return new HolidaySaveClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.showDeparturePicker(view);
    }
}
