/*
 * Supplies a new GasConsumptionProductionFragment, from the information.diagrams package, as this
 * menu screen's content and returns R.string.empty as the title id.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.activity.menu.information.diagrams.GasConsumptionProductionFragment;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class GasConsumptionActivity extends MenuActivity {
   @Override protected AbstractBoundFragment createContentFragment() {
      return new GasConsumptionProductionFragment();
   }
   
   @Override public int getTitleResId(){
      return R.string.empty;
   }

}
