/*
 * Click listener that forwards each click, with its view, to showArrivalPicker on the holiday
 * fragment given to the factory.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

final class HolidayFragmentClickListener implements View.OnClickListener {

    private final HolidayProgramFragment fragment;

    private HolidayFragmentClickListener(HolidayProgramFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HolidayProgramFragment fragment) {
        return new HolidayFragmentClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.showArrivalPicker(view);
    }
}
