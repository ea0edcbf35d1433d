/*
 * Supplies a new DiagramsFragment as this menu screen's content and returns R.string.empty as the
 * title id, while the fragment sets its own title.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class DiagramsActivity extends MenuActivity {

   @Override protected AbstractBoundFragment createContentFragment() {
      return new DiagramsFragment();
   }
   
   @Override  public int getTitleResId(){
      return R.string.empty;
   }

}
