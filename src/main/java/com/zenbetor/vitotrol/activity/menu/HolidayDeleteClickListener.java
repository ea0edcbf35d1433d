/*
 * Click listener bound to one HolidayProgramFragment. Only the static factory creates it, so
 * callers see only a View.OnClickListener.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;

/**
 * Click calls selectNextLevel on the holiday fragment, passing the clicked view.
 */
final class HolidayDeleteClickListener implements View.OnClickListener {

    private final HolidayProgramFragment fragment;

    private HolidayDeleteClickListener(HolidayProgramFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(HolidayProgramFragment fragment) {
        return new HolidayDeleteClickListener(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.selectNextLevel(view);
    }
}
