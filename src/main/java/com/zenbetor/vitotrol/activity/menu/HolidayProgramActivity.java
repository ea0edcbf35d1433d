package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * View of the vacation program menu
 */
public class HolidayProgramActivity extends MenuActivity {

   @Override protected AbstractBoundFragment createContentFragment() {
      return new HolidayProgramFragment();
   }
   @Override public int getTitleResId() {
      return R.string.empty;
   }
   @Override
   protected void onPause() {
     super.onPause();
     resumed = true;
     // Saves only when isFinishing() returns true. getContentFragment() must then be a
     // HolidayProgramFragment, or the cast throws.
     if (isFinishing()) {
        ((HolidayProgramFragment)getContentFragment()).save();
     }
   }

}
