/*
 * Supplies a new CentralHeatingFragment as this menu screen's content and returns R.string.empty
 * as the title id.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * View of the central heating menu
 */
public class HeatingActivity extends MenuActivity {


   @Override protected AbstractBoundFragment createContentFragment() {
      return new CentralHeatingFragment();
   }
   @Override public int getTitleResId() {
      return R.string.empty;
   }
}
