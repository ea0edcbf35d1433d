/*
 * Supplies a new DHWFragment as this menu screen's content and returns R.string.empty as the title
 * id, while the fragment sets its own title.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

/**
 * View of the DHW menu
 */
public class DHWActivity extends MenuActivity {
   @Override protected AbstractBoundFragment createContentFragment() {
      return new DHWFragment();
   }
   @Override public int getTitleResId() {
      return R.string.empty;
   }
}
