/*
 * Shows the settings menu as a RecyclerView list of rows, each with an icon, a title and for some
 * a current value. A tap on a row goes to a handler that toggles a setting, opens a child fragment
 * through FragmentNavigator, or starts an activity. The rows live in the items field, which
 * addItems clears and refills and the ListAdapter keeps reading. onContentViewCreated must run
 * before reloadContent, because it binds the view and creates the adapter; onDestroyView unbinds
 * the views again. Which optional rows appear depends on build flags, the showHeatingCircuit
 * argument and the current service state.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.info.InfoActivity;
import com.zenbetor.vitotrol.activity.login.DeviceSetupActivity;
import com.zenbetor.vitotrol.activity.menu.settings.customname.CircuitSettingsFragment;
import com.zenbetor.vitotrol.activity.menu.settings.notifications.NotificationContactsActivity;
import com.zenbetor.vitotrol.controller.notifications.NotificationChannels;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.AbstractVitotrolFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends AbstractBoundFragment {

  /**
   * Set by the generated ViewBinder on ButterKnife.bind and set to null on unbind, so it can only
   * be used while the view exists.
   */
  @Bind(R.id.recycler_view) protected RecyclerView recyclerView;

  /**
   * Outlives the view: on a recreated view, the new adapter first shows the rows built last time
   * until reloadContent refills them.
   */
  protected List<ListItem<ListItemType>> items = new ArrayList<>();

  /**
   * Null until onContentViewCreated, and replaced with a new adapter each time the view is
   * created.
   */
  protected ListAdapter adapter;
  /**
   * The default true is always overwritten in onCreate from the arguments.
   */
  private boolean showHeatingCircuit = true;

  /**
   * The flag travels in the arguments bundle, so it survives when the framework recreates the
   * fragment; create the fragment only through this method, since onCreate reads those arguments.
   */
  public static AbstractBoundFragment newInstance(boolean showHeatingCircuit) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("showHeatingCircuit", showHeatingCircuit);
    SettingsFragment fragment = new SettingsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments returns null for a fragment not created through newInstance, which would throw
    // here; a bundle without the key yields false.
    showHeatingCircuit = getArguments().getBoolean("showHeatingCircuit");
  }

  @Override
  public int getTitleResId() {
    return R.string.setting_screen;
  }

  /**
   * Rows are added in a fixed order, and the optional ones are skipped. Example: a fixed-showcase
   * build with showHeatingCircuit false, no Vitotrol device, no notification channels and not the
   * Plus build gives four rows: temperature unit, user account, info and usage data.
   */
  private void addItems(List<ListItem<ListItemType>> items) {
    // Cleared and refilled in place rather than replaced, so the list instance passed to
    // ListAdapter in onContentViewCreated stays the one being changed.
    items.clear();

    // unit
    int tempUnitStrId = service.getAppStateController().getTemperatureUnit().getUnitNameResId();
    // The value column shows the unit's name resource resolved to text; a click goes through
    // TemperatureUnitClickListener, which calls onTemperatureUnitClick.
    items.add(ListItemFactory.createImageValue(R.drawable.image_settings_temp_unit, R.string.Settings_units_temperature_title, getString(tempUnitStrId), TemperatureUnitClickListener.create(this)));

    // user account
    items.add(ListItemFactory.createImageValue(R.drawable.image_settings_user, R.string.User_account, accountManager.getEmail(), UserAccountClickListener.create(this)));

    // installation
    if (shouldShowInstallations()) {
      // Assumes an active installation exists; if getActive() returns null, building the list
      // throws.
      items.add(ListItemFactory.createImageValue(R.drawable.image_settings_system, R.string.Installations_settings, service.getConfigurationController().getInstallationsController().getActive().getName(), v -> onInstallationSettingsClick(v)));
    }

    // heating circuits
    if (shouldShowCircuits()) {
      // Present only when the fragment was created with showHeatingCircuit true.
      items.add(ListItemFactory.createClickable(R.drawable.image_settings_hc, R.string.Settings_circuits_title, v -> onCircuitSettingsClick(v)));
    }

    // default home screen
    if (shouldShowDefaultHomeScreen()) {
      items.add(ListItemFactory.createClickable(R.drawable.menu_home_screen_ico, R.string.default_home_screen, v -> onDefaultHomeScreenClick(v)));
    }

    // info
    items.add(ListItemFactory.createClickable(R.drawable.image_settings_viinfo, R.string.Info, v -> onInfoClick(v)));

    // notification contacts
    if (shouldShowNotificationChannels()) {
      items.add(ListItemFactory.createClickable(R.drawable.image_settings_notification_channels, R.string.NotificationChannel_title, v -> onNotificationContactsClick(v)));
    }

    // VitoconnectConfiguration
    if (BuildFlags.isVitotrolPlus()) {
      items.add(ListItemFactory.createClickable(R.drawable.vitoconect_icon, R.string.VitoconnectConfiguration, v -> onDeviceSetupClick(v)));
    }

    // usage data
    int usageDataValueResId = service.getAppStateController().isUsageDataEnabled() ? R.string.Global_on : R.string.Global_off;
    // Shows on or off from the current usage-data setting, and a tap calls onUsageDataToggleClick.
    items.add(ListItemFactory.createImageValue(R.drawable.image_send_usage_data, R.string.Settings_usageData, getString(usageDataValueResId), v -> onUsageDataToggleClick(v)));
  }

  /**
   * Package-private so TemperatureUnitClickListener can call it. It changes the setting and
   * requests a GUI update but does not rebuild items; the row's value text changes only when
   * reloadContent runs again.
   */
  final void onTemperatureUnitClick(View view) {
    service.getAppStateController().toggleTemperatureUnit();
    service.getConfigurationController().notifyNeedGUIUpdate();
  }

  final void onUserAccountClick(View view) {
    // Passes this screen's menu-button state on to the account screen; showFragment also makes
    // this fragment the new screen's target.
    showFragment(UserAccountPreviewFragment.newInstance(isMenuButtonShown()), "TAG_UserAcccountFragment");
  }

  final void onInstallationSettingsClick(View view) {
    showFragment(InstallationSettingsFragment.newInstance(isMenuButtonShown()), "TAG_InstallationSettingsFragment");
  }

  final void onCircuitSettingsClick(View view) {
    showFragment(CircuitSettingsFragment.newInstance(), "TAG_CircuitSettingsFragment");
  }

  void onDefaultHomeScreenClick(View view) {
    showFragment(DefaultHomeScreenSettingsFragment.newInstance(), "TAG_DefaultHomeScreenSettingsFragment");
  }

  void onInfoClick(View view) {
    Intent intent = new Intent(getActivity(), InfoActivity.class);
    // The same key that UserAccountPreviewFragment.newInstance uses for its argument.
    intent.putExtra("keyShowMenuButton", isMenuButtonShown());
    startActivity(intent);
  }

  void onNotificationContactsClick(View view) {
    Intent intent = new Intent(getActivity(), NotificationContactsActivity.class);
    startActivity(intent);
  }

  void onDeviceSetupClick(View view) {
    Intent intent = new Intent(getActivity(), DeviceSetupActivity.class);
    startActivity(intent);
  }

  /**
   * Same pattern as onTemperatureUnitClick: toggle, then request a GUI update without rebuilding
   * items here.
   */
  void onUsageDataToggleClick(View view) {
    service.getAppStateController().toggleUsageData();
    service.getConfigurationController().notifyNeedGUIUpdate();
  }

  private boolean shouldShowInstallations() {
    return !BuildFlags.isFixedShowcase();
  }

  private boolean shouldShowCircuits() {
    return showHeatingCircuit;
  }

  // only Vitotrol installations with a current device offer a default home screen
  private boolean shouldShowDefaultHomeScreen() {
    // The && short-circuits, so getHeatingDevice is consulted only when the active entry is a
    // Vitotrol; both getActive() calls must return non-null or this throws.
    return service.getConfigurationController().getInstallationsController().getActive().getActive().getDeviceType()
        == DeviceType.DEVICE_TYPE_VITOTROL && service.getHeatingDevice() != null;
  }

  private boolean shouldShowNotificationChannels() {
    NotificationChannels controller = service.getConfigurationController().getNotificationChannelsController();
    // A missing controller and a channel count of zero both hide the notification row.
    return (controller != null && controller.getChannelCount() > 0);
  }

  @Override
  protected void initView() {
    // The first fill of the list uses the same reloadContent path as later refreshes.
    reloadContent();
  }

  @Override
  protected void onContentViewCreated(View view, Bundle savedInstanceState) {
    // The second argument is this screen's help page resource, the same role getHelpResId fills in
    // UserAccountPreviewFragment.
    setContentLayout(R.layout.settings_list_fragment, R.raw.html_help_menu_settings);
    // Binding here fills recyclerView, which the lines below use.
    ButterKnife.bind(this, view);

    setTitle(R.string.Settings, true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
    recyclerView.setLayoutManager(layoutManager);

    adapter = new ListAdapter(items);

    // Lets RecyclerView skip re-measuring its own size when the adapter's rows change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls recyclerView; nothing may touch it until onContentViewCreated binds again.
    ButterKnife.unbind(this);
  }

  private void showFragment(AbstractVitotrolFragment f, String tag) {
    // With this fragment as target and request code 1, the shown fragment can reach back here
    // through getTargetFragment.
    f.setTargetFragment(this, 1);
    FragmentNavigator.of(this).showFragment(f, tag, null);
  }

  @Override
  protected void reloadContent() {
    // adapter is created in onContentViewCreated, so this must not run before onContentViewCreated.
    addItems(items);
    // Refreshes the whole list at once, since addItems rebuilds every row rather than tracking
    // single changes.
    adapter.notifyDataSetChanged();
  }

}
