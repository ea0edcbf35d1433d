/*
 * Lists four diagram screens as clickable rows and, on a click, swaps the content area for the
 * chosen diagram fragment. onContentViewCreated binds recyclerView and attaches an adapter over
 * items. initView and reloadContent then fill items through buildItems, and each row holds a
 * diagram fragment created at build time.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.menu.information.StirlingGasConsumptionFragment;
import com.zenbetor.vitotrol.activity.menu.information.ElectricEnergyDeliveredFragment;
import com.zenbetor.vitotrol.activity.menu.information.DhwHeatDeliveredFragment;
import com.zenbetor.vitotrol.activity.menu.information.HeatDeliveredHeatingFragment;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemClickable;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class DiagramsFragment extends AbstractBoundFragment {

   @Bind(R.id.recycler_view)
   protected RecyclerView  recyclerView;
   protected ListAdapter adapter;
   protected List<ListItem<ListItemType>> items = new ArrayList<>();

   @Override protected void onContentViewCreated(View v, Bundle savedInstanceState){
      setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_vitotwin_diagrams);
      setTitle(R.string.Diagrams_title, false);
      ButterKnife.bind(this, v);
      // The adapter keeps this items list, so buildItems must refill this same list for the rows
      // to match.
      adapter = new ListAdapter(items);
      recyclerView.setHasFixedSize(true);
      recyclerView.setAdapter(adapter);
   }

   @Override public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   @Override public int getTitleResId() {
      return R.string.diagrams_screen;
   }


   @Override protected void initView() {
      buildItems();
   }

   /**
    * Rebuilds only while the service is bound, unlike initView, which rebuilds unconditionally.
    */
   @Override protected void reloadContent() {
      if (isServiceBound()) {
         buildItems();
      }
   }


   /**
    * Clears and refills in place, so every call replaces all four rows and creates four new
    * diagram fragments.
    */
   private void buildItems() {
      if (items == null) {
         items = new ArrayList<ListItem<ListItemType>>();
      }
      else {
         items.clear();
      }
      items.add(createItem(R.drawable.icon_list_gas, R.string.Diagrams_StirlingGasConsumption_Title, StirlingGasConsumptionFragment.newInstance() ));
      items.add(createItem(R.drawable.menu_energy_home_screen_ico, R.string.Diagrams_ElectricEnergyDelivered_Title, ElectricEnergyDeliveredFragment.newInstance()));
      items.add(createItem(R.drawable.icon_betriebsprogramm_ww, R.string.Diagrams_HeatDelivered_DHW_Title, DhwHeatDeliveredFragment.newInstance()));
      items.add(createItem(R.drawable.icon_list_heat, R.string.Diagrams_HeatDelivered_Heating_Title, HeatDeliveredHeatingFragment.create()));
   }
   
   /**
    * The lambda captures nextFragment, so repeated clicks on one row show the same fragment
    * instance until the next buildItems.
    */
   private ListItemClickable createItem(final int imageResourceId, final int titleResourceId,
         final Fragment nextFragment) {
      return ListItemFactory.createClickable(
            imageResourceId,
            titleResourceId,
            view -> openDiagram(nextFragment, view));
   }

   /**
    * clickedView is not used; only the fragment decides what is shown.
    */
   void openDiagram(Fragment diagram, View clickedView) {
      showFragment(diagram);
   }

   /**
    * Passes the content fragment tag and the back-stack name to FragmentNavigator along with the
    * new fragment.
    */
   private void showFragment(Fragment fragment) {
      FragmentNavigator.of(this).replaceFragmentWithTransition(fragment, "TAG_ContentFragment", "BackStack_fcuDiagrams");
   }
}
