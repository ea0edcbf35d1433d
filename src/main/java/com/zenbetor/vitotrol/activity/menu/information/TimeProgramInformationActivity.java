/*
 * Host screen targeted by the time program intents built in this package; it supplies a
 * TimeProgramInformationFragment, which reads those intent extras, and an empty title resource.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class TimeProgramInformationActivity extends MenuActivity {
    @Override
    protected AbstractBoundFragment createContentFragment() {
        return new TimeProgramInformationFragment();
    }

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }
}
