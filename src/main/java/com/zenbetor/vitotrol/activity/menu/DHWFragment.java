/*
 * Shows the hot-water settings of the heating device as clickable rows and writes changes back to
 * the device. After onContentViewCreated has bound recyclerView and set its layout manager,
 * initView caches getDhw() in dhw and fills the rows through updateItems, one row per non-null
 * setting. Temperature rows open TemperatureDialogFragment, the operating-program row opens
 * DHWOperatingProgramDialogFragment, and the program rows use DhwTimeProgramClickListener with a
 * TimeProgramType. The fragment passes itself to the dialogs and implements onTemperatureChosen
 * and onResult, which write the chosen values to the device.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SettingsView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.BooleanResultListener;
import com.zenbetor.vitotrol.view.dialog.DHWOperatingProgramDialogFragment;
import com.zenbetor.vitotrol.view.dialog.PinDialogCallback;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogFragment;
import com.zenbetor.vitotrol.view.dialog.TemperatureDialogType;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the DHW menu
 */
public class DHWFragment extends AbstractBoundFragment implements PinDialogCallback, BooleanResultListener {
   @Bind(R.id.recycler_view)
   RecyclerView  recyclerView;
   private ListAdapter adapter;
   /**
    * The adapter holds this same list by reference, so updateItems clears and refills it in place
    * rather than replacing it.
    */
   private List<ListItem<ListItemType>> items = new ArrayList<>();
   private ModuleHub controller;
   /**
    * Assigned only in initView. updateItems, the click listeners and onResult all read this copy,
    * so a later getDhw() result is not seen until initView runs again.
    */
   SettingsView dhw;

   @Override public int getTitleResId() {
      return R.string.dhw_screen;
   }
   /**
    * Relies on recyclerView already being bound by onContentViewCreated, since the adapter is set
    * on it here.
    */
   @Override protected void initView() {
      controller = service.getHeatingDevice();

      // The screen's values come from getDhw(). If it is null, no adapter is created and the
      // list stays empty.
      dhw = controller.getDhw();
      if (dhw != null) {
         adapter = new ListAdapter(items);
         recyclerView.setHasFixedSize(true);
         recyclerView.setAdapter(adapter);
         updateItems();
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * Binding comes before the layout manager is set, because recyclerView stays null until
    * ButterKnife.bind fills it.
    */
   @Override protected void onContentViewCreated(View v, Bundle savedInstanceState) {
      setContentLayout(R.layout.recycler_view_fragment, R.raw.html_help_menu_hot_water);
      setTitle(R.string.DHW, true);
      ButterKnife.bind(this, v);
      LinearLayoutManager lm = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(lm);
   }
   @Override public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   /**
    * Rows keep a fixed order: target temperature, reduced temperature, time program, circulation
    * program, operating program. Each appears only when its getter is non-null; for example, with
    * minValue() and enabled() null the list has three rows.
    */
   private void updateItems() {
      if (dhw == null) {
         return;
      }
      items.clear();

      // Temperatures are formatted with the app's current unit when the rows are built, so a unit
      // change shows only after the next rebuild.
      if (dhw.maxValue() != null) {
         items.add(ListItemFactory.createImageValue(R.drawable.image_dhw_set_temp, R.string.HotWater_tempTarget_title,
               service.getAppStateController().getTemperatureUnit().format(dhw.maxValue()), tempTargetClickListener));
      }
      if (dhw.minValue() != null) {
         items.add(
               ListItemFactory.createImageValue(R.drawable.image_dhw_set_red_temp, R.string.HotWater_tempTargetReduced_title,
                     service.getAppStateController().getTemperatureUnit().format(dhw.minValue()), tempTargetReducedClickListener));
      }
      // A new time-program listener is made on every rebuild, so its program type follows the
      // current boiler and parameter profile.
      if (dhw.primaryParameter() != null) {
         items.add(
               ListItemFactory.createClickable(R.drawable.image_dhw_timeprogram_icon, R.string.DHW_time_program, createTimeProgramClickListener()));
      }
      if (dhw.secondaryParameter() != null) {
         items.add(ListItemFactory.createClickable(R.drawable.image_dhw_timeprogram_circulation_icon, R.string.DHW_circulation_program,
               circulationProgramClickListener));
      }
      if (dhw.enabled() != null) {
         items.add(ListItemFactory.createClickable(R.drawable.image_dhw_operatingprogram_icon, R.string.Dhw_operating_program,
               operatingProgramClickListener));
      }
   }


   /**
    * Passes this fragment as the callback and the current maxValue() as the starting value;
    * onTemperatureChosen handles the DIALOG_TEMPERATURE_DHW type this dialog is tagged with.
    */
   private OnClickListener tempTargetClickListener = new OnClickListener() {
      @Override public void onClick(View view) {
         final TemperatureDialogFragment df =
               TemperatureDialogFragment.newInstance(DHWFragment.this, TemperatureDialogType.DIALOG_TEMPERATURE_DHW, dhw.maxValue());
         DHWFragment.this.showDialog(df);
      }
   };

   /**
    * Only called when primaryParameter() is non-null, so getProfile() below runs on a present
    * parameter.
    */
   private DhwTimeProgramClickListener createTimeProgramClickListener() {

      // For example, a boiler present with switching type 3 gives TIME_PROGRAM_DHW_FOR_ECOTRONIC,
      // while switching type 8 gives TIME_PROGRAM_DHW_HEAT_PUMP with or without a boiler. No
      // boiler and any other type keeps TIME_PROGRAM_DHW.
      TimeProgramType type;
      type = TimeProgramType.TIME_PROGRAM_DHW;
      // A boiler module picks the Ecotronic program, but the device-type check below overrides both
      // choices.
      if (controller.getBoiler() != null) {
         type = TimeProgramType.TIME_PROGRAM_DHW_FOR_ECOTRONIC;
      }
      // device type 8 uses the heat pump time program
      if (dhw.primaryParameter().getProfile().getSwitchingType() == 8) {
         type = TimeProgramType.TIME_PROGRAM_DHW_HEAT_PUMP;
      }
      return new DhwTimeProgramClickListener(this, type);
   }

   private OnClickListener operatingProgramClickListener = new OnClickListener() {
      @Override public void onClick(View view) {
         final DHWOperatingProgramDialogFragment df = DHWOperatingProgramDialogFragment.newInstance(DHWFragment.this, dhw.enabled());
         DHWFragment.this.showDialog(df);
      }
   };

   private OnClickListener tempTargetReducedClickListener = new OnClickListener() {
      @Override public void onClick(View view) {
         final TemperatureDialogFragment df = TemperatureDialogFragment
               .newInstance(DHWFragment.this, TemperatureDialogType.DIALOG_TEMPERATURE_DHW_REDUCED, dhw.minValue());
         DHWFragment.this.showDialog(df);
      }
   };

   /**
    * Built once when the fragment is constructed and reused on every rebuild, unlike the
    * time-program listener, since its program type never varies.
    */
   private DhwTimeProgramClickListener circulationProgramClickListener =
         new DhwTimeProgramClickListener(this, TimeProgramType.TIME_PROGRAM_DHW_CIRCULATION);

   /**
    * Writes the boolean to the cached dhw but, unlike onTemperatureChosen, does not rebuild the
    * rows; a null dhw makes it a no-op.
    */
   @Override public void onResult(Boolean result) {
      if (dhw != null) {
         dhw.setEnabled(result);
      }
   }

   /**
    * Other dialog types write nothing, but the rows are still rebuilt. The write goes through a
    * fresh getDhw() call, not the cached dhw.
    */
   @Override public void onTemperatureChosen(TemperatureDialogType type, SensorValue value) {
      // Each branch first shows a transfer toast with the chosen value in the current unit, then
      // hands the value to the device.
      if (type == TemperatureDialogType.DIALOG_TEMPERATURE_DHW) {
         UiHelper.showTransferToast((ActivityHost) getActivity(), R.string.HotWater_tempTarget_title, value,
               service.getAppStateController().getTemperatureUnit());
         service.getHeatingDevice().getDhw().setMaxValue(value);
      }
      if (type == TemperatureDialogType.DIALOG_TEMPERATURE_DHW_REDUCED) {
         UiHelper.showTransferToast((ActivityHost) getActivity(), R.string.HotWater_tempTargetReduced_title, value,
               service.getAppStateController().getTemperatureUnit());
         service.getHeatingDevice().getDhw().setMinValue(value);
      }
      // updateItems reads the cached dhw, so the rebuilt rows show the new value only when
      // getDhw() returned that same object.
      updateItems();
      adapter.notifyDataSetChanged();
   }
   @Override public TemperatureUnit getTemperatureUnit() {
      return service.getAppStateController().getTemperatureUnit();
   }

   @Override protected void reloadContent() {
      updateItems();
      adapter.notifyDataSetChanged();
      adapter.notifyDataSetChanged();
   }
}
