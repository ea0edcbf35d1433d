/*
 * Shows the app menu as a grid of tiles whose entries depend on the active device's type, and
 * opens the screen for a tapped tile. Once the base class has a service, initView attaches a fresh
 * MenuAdapter. Each count and item lookup in that adapter goes through loadMenuItems, which builds
 * the list from the active installation's active device and caches it, so reloadContent drops the
 * cache before rebuilding. Taps go to openMenuItem, which maps each entry to an intent. The host
 * activity must be a MenuActivity, whose content is disabled while this fragment exists.
 */
package com.zenbetor.vitotrol.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.activity.home.messages.MessagesActivity;
import com.zenbetor.vitotrol.activity.login.InstallationChoiceActivity;
import com.zenbetor.vitotrol.activity.login.LoadingActivity;
import com.zenbetor.vitotrol.activity.menu.DHWActivity;
import com.zenbetor.vitotrol.activity.menu.DiagramsActivity;
import com.zenbetor.vitotrol.activity.menu.ElectricEnergyActivity;
import com.zenbetor.vitotrol.activity.menu.GasConsumptionActivity;
import com.zenbetor.vitotrol.activity.menu.HeatOfEnvironmentActivity;
import com.zenbetor.vitotrol.activity.menu.HeatingActivity;
import com.zenbetor.vitotrol.activity.menu.MenuItem;
import com.zenbetor.vitotrol.activity.menu.SelfServiceActivity;
import com.zenbetor.vitotrol.activity.menu.SolarActivity;
import com.zenbetor.vitotrol.activity.menu.VentilationActivity;
import com.zenbetor.vitotrol.activity.menu.information.FCUOperationStatusActivity;
import com.zenbetor.vitotrol.activity.menu.information.InformationActivity;
import com.zenbetor.vitotrol.activity.menu.navigation.BaseMenu;
import com.zenbetor.vitotrol.activity.menu.navigation.BasicMenu;
import com.zenbetor.vitotrol.activity.menu.navigation.InformationMenu;
import com.zenbetor.vitotrol.activity.menu.navigation.ModelMenu;
import com.zenbetor.vitotrol.activity.menu.settings.SettingsActivity;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.modules.device.Device;
import com.zenbetor.vitotrol.modules.device.DeviceType;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.DataLoadListener;
import com.zenbetor.vitotrol.service.KioskService;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.PinDialogMode;

import java.util.List;

public class MenuFragment extends AbstractBoundFragment implements DataLoadListener {
    /**
     * Replaced by a new instance on each initView call.
     */
    private MenuAdapter adapter;

    @Bind(R.id.tilesGridView) GridView gridView;
    @Bind(R.id.settingsButton) ImageButton settingsButton;

    /**
     * Chosen in loadMenuItems by device type; null until the first list is built, which the
     * settings button checks.
     */
    private BaseMenu menuProvider;
    /**
     * Cached entries; null means loadMenuItems must rebuild them from the current service state.
     */
    private List<MenuItem> menuItems;

    public MenuFragment(){
        // Every instance made through this constructor carries keyShowMenuButton set to false in
        // its arguments.
        Bundle arguments = new Bundle();
        arguments.putBoolean("keyShowMenuButton", false);
        setArguments(arguments);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        // Sets the tile layout with the menu help page and binds the ButterKnife fields; gridView
        // and settingsButton are usable only after this bind.
        setContentLayout(R.layout.tile_menu_fragment, R.raw.html_help_menu);
        ButterKnife.bind(this, view);
        setTitle(R.string.Menu, true);
        settingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // A new adapter makes the grid ask for its count again, which reaches loadMenuItems and
        // the service; both callers run only with a service held.
        adapter = new MenuAdapter();
        gridView.setAdapter(adapter);
        gridView.postInvalidate();
    }

    @Override
    protected void reloadContent() {
        // Dropping the cache first makes the new adapter read entries for whichever device is
        // active now.
        clearMenuItems();
        initView();
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_screen;
    }

    public void clearMenuItems(){
        menuItems = null;
    }

    public List<MenuItem> loadMenuItems(){
        // Built once per cache: Vitotrol gives ModelMenu, Vitobloc BasicMenu and Vitocharge
        // InformationMenu, and the provider's list is kept until clearMenuItems; both service
        // calls need a bound service.
        if (menuItems == null) {
                Device device = service.getConfigurationController().getInstallationsController().getActive().getActive();
                ShowcaseController showcaseController = service.getConfigurationController().getInstallationsController();

                if (device.getDeviceType() == DeviceType.DEVICE_TYPE_VITOTROL) {
                    menuProvider = new ModelMenu(getActivity(), showcaseController);
                } else if (device.getDeviceType() == DeviceType.DEVICE_TYPE_VITOBLOC) {
                    menuProvider = new BasicMenu(getActivity(), showcaseController);
                } else if (device.getDeviceType() == DeviceType.DEVICE_TYPE_VITOCHARGE) {
                    menuProvider  = new InformationMenu(getActivity(), showcaseController);
                }
                menuItems = menuProvider.getMenuItems();
            }
        return menuItems;
    }
    /**
     * Load callbacks do nothing here; refreshes arrive through onDataUpdated in the base class.
     */
    @Override
    public void onDataLoaded(StateFlags stateFlags, ControllerException exception) { }
    @Override
    public void onLoadStarted() { }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onContentViewCreated once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.settingsButton)
    void onSettingsButtonClick() {
        if (menuProvider == null) {
            return;
        }
        Activity activity = getActivity();
        Intent intent = new Intent(activity, SettingsActivity.class);
        ((MenuActivity) activity).setMenuVisible();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // menuProvider is only set by loadMenuItems, so a tap before the menu is built is ignored
        // above. Settings get keyHeatingCircuitInSettings true only for a
        // Vitotrol device.
        boolean isVitotrol = menuProvider.getDeviceState().getDeviceType() == DeviceType.DEVICE_TYPE_VITOTROL;
        intent.setClass(activity, SettingsActivity.class).putExtra("keyHeatingCircuitInSettings", isVitotrol);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a MenuActivity; its content stays disabled from here until onDestroy
        // re-enables it.
        super.onCreate(savedInstanceState);
        ((MenuActivity)getActivity()).disableContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MenuActivity)getActivity()).enableContent();
    }

    /**
     * Keeps no list of its own: every count and lookup calls loadMenuItems, so it always reflects
     * the fragment's cache.
     */
    public class MenuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return loadMenuItems().size();
        }

        public MenuItem getMenuItem(int position) {
            return loadMenuItems().get(position);
        }

        @Override
        public Object getItem(int position) {
            return getMenuItem(position);
        }

        @Override
        public long getItemId(int position) {
            // All items share id 0; clicks go through per-view listeners, not item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views already carry their ViewHolder as tag; new ones are inflated and
            // tagged once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                // Inflated against the parent for layout parameters without attaching it, since
                // the grid adds the view itself.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.tile_menu_item, parent, false);
                holder = new ViewHolder(this, convertView);
                convertView.setTag(holder);
            }

            final MenuItem item = getMenuItem(position);
            holder.textView.setText(item.getTitleRes());
            holder.textView.setTypeface(UiHelper.getArialTypeface(convertView.getContext()));
            holder.imageView.setImageResource(item.getIconRes());

            // Set on every bind because a recycled view may now show a different item.
            convertView.setOnClickListener(v -> handleItemClick(item, v));
            return convertView;
        }

        private void handleItemClick(MenuItem item, View v) {
            openMenuItem(item, v.getContext());
        }

        private void openMenuItem(MenuItem item, Context context) {
            Intent intent = null;
            // With a null context the click is only logged and nothing opens.
            if (context == null) {
                AppLog.error("MenuFragment", "Context is null, ignoring click");
            } else {
                // Entries not listed below leave intent null, so nothing opens for them.
                switch (item) {
                    case MESSAGES:
                        intent = MessagesActivity.createIntent(context);
                        break;
                    case HOME:
                        // The home screen type comes from the app state controller for the active
                        // installation's active device.
                        intent = HomeActivity.createIntent(context, service.getAppStateController().getHomeScreenType(service.getConfigurationController().getInstallationsController().getActive().getActive()));
                        break;
                    case HEATING:
                        intent = new Intent(context, HeatingActivity.class);
                        break;
                    case DHW:
                        intent = new Intent(context, DHWActivity.class);
                        break;
                    case FUEL_CELL_STATUS:
                        intent = new Intent(context, FCUOperationStatusActivity.class);
                        break;
                    case VENTILATION:
                        intent = new Intent(context, VentilationActivity.class);
                        break;
                    case SOLAR:
                        intent = new Intent(context, SolarActivity.class);
                        break;
                    case INFORMATION:
                        intent = new Intent(context, InformationActivity.class);
                        break;
                    case ELECTRIC_ENERGY:
                        intent = new Intent(context, ElectricEnergyActivity.class);
                        break;
                    case DIAGRAMS:
                        intent = new Intent(context, DiagramsActivity.class);
                        break;
                    case HEAT_OF_ENVIRONMENT:
                        intent = new Intent(context, HeatOfEnvironmentActivity.class);
                        break;
                    case GAS_CONSUMPTION:
                        intent = new Intent(context, GasConsumptionActivity.class);
                        break;
                    case SELF_SERVICE:
                        intent = new Intent(context, SelfServiceActivity.class);
                        break;
                    case EXIT_SHOWCASE:
                        // In a fixed showcase build leaving needs a PIN: intent stays null, so
                        // nothing starts here, and logout happens in the dialog's callback.
                        if (BuildFlags.isFixedShowcase()) {
                            showPinDialog(context);
                        } else {
                            // Otherwise logout is announced and the session cleared before routing
                            // to LoadingActivity with the clear-top flags below.
                            service.getConfigurationController().notifyUserLogOut(true);
                            service.getAppStateController().clearSession();
                            intent = new Intent(context, LoadingActivity.class);
                        }
                        break;
                    case SYSTEM:
                        // SYSTEM returns early, so the installation choice opens without the
                        // clear-top flags and without the setMenuVisible call below.
                        startActivity(InstallationChoiceActivity.createIntent(getActivity()));
                        return;
                }
            }
            // Every other target passes through setMenuVisible, and the clear-top flags keep a single
            // instance of it on the back stack.
            if (intent != null) {
                ((MenuActivity) getActivity()).setMenuVisible();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        private void showPinDialog(Context context) {
            // Requests a PIN dialog in validate mode from KioskService, with a callback that runs
            // logOut, and shows it through FragmentNavigator.
            DialogFragment fragment = KioskService.createPinDialogForMode(context, PinDialogMode.ValidatePIN,
                    () -> {
                        logOut();
                    });
            FragmentNavigator.of(MenuFragment.this).replaceDialog(fragment);
        }

        /**
         * Performs the same logout steps as the non-fixed exit case but opens no LoadingActivity.
         */
        final void logOut() {
            service.getConfigurationController().notifyUserLogOut(true);
            service.getAppStateController().clearSession();
        }

        /**
         * Holds the tile's image and text views bound by ButterKnife, so a recycled view needs no
         * new lookups.
         */
        class ViewHolder {
            @Bind(R.id.me_gridImageView) ImageView imageView;
            @Bind(R.id.me_gridTextView) TextView textView;
            final MenuAdapter adapter;

            ViewHolder(MenuAdapter adapter, View view) {
                this.adapter = adapter;
                ButterKnife.bind(this, view);
            }
        }
    }
}
