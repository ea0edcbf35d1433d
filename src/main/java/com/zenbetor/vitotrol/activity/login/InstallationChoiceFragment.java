/*
 * Shows the user's installations as a radio-style list and sends the user on to device choice or
 * to adding an installation. initView registers the fragment as a listener on the installation
 * fetcher, and onStop removes it. The fetcher callbacks switch the screen between loading,
 * selecting and empty states through showDisplayState. onInstallationsChanged either opens device
 * choice directly (auto-select) or rebuilds the list adapter. Result codes from launched
 * activities set returnedFromAddDevice and notReadyAlertPending, which the next
 * onInstallationsChanged and initView act on.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InstallationChoiceFragment extends AbstractBoundFragment implements InstallationListener {

	private static final String logTag = InstallationChoiceFragment.class.getSimpleName();

	/**
	 * Rows 0 to size-1 are installations and any later rows are action rows, numbered from 0 by
	 * getInstallationIndex. Example: 2 installations with pinInfo true gives a count of 3, and
	 * position 2 is action 0, the add row.
	 */
	public static class InstallationListViewAdapter extends BaseAdapter {

		static class ViewHolder {
			//-- ButterKnife requires package private fields

			@Bind(R.id.checkedTextView)
			CheckedTextView check;

			@Bind(R.id.deviceStatusImageView)
			ImageView deviceStatusImage;

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	
		protected Activity activity;
		protected List<Module> installations;
		/**
		 * Stays -1 until a row is clicked; a new adapter is built on every showInstallationList,
		 * so the click selection does not carry over.
		 */
		protected int selectedPosition = -1;

		/**
		 * 1 when the add row is shown, else 0; so at most one action row exists and only action
		 * index 0 can be reached.
		 */
		private final int extraCount;

		public InstallationListViewAdapter(Activity activity, List<Module> installations, boolean pinInfo) {
			super();
			this.activity      = activity;
			this.installations = installations;
			extraCount         = pinInfo ? 1 : 0;
		}
		
		public void setSelectedPosition(int pos){
			selectedPosition = pos;
		}
		
		public int getSelectedPosition(){
			return selectedPosition;
		}
	
		@Override
		public int getCount() {
			return installations.size() + extraCount;
		}
	
		/**
		 * Items and IDs are not used: the click listener reads modules from the list captured in
		 * showInstallationList instead.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}
	
		@Override
		public long getItemId(int position) {
			return 0;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled row keeps its ViewHolder in the view tag, so only newly inflated rows pay
			// for inflation and binding.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = activity.getLayoutInflater().inflate(R.layout.installation_list_adapter, parent, false);
				viewHolder  = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}

			// The typeface, background and check drawable are set again on every bind because a
			// recycled row may have shown a different kind of row.
			viewHolder.check.setTypeface(UiHelper.getArialTypeface(activity));
	
            UiHelper.applyListItemBackground(activity, convertView, position);

			if (isActionItem(position)) {
				switch (getInstallationIndex(position)) {
				case 0:
					viewHolder.deviceStatusImage.setImageResource(R.drawable.icon_new_installation);
					viewHolder.check.setText(activity.getString(R.string.Installation_registration_title));
					//-- Transparent radio drawable ensures same text positioning as the parametrs
					viewHolder.check.setCheckMarkDrawable(getTransparentRadioDrawable());
					viewHolder.check.setChecked(false);
					viewHolder.deviceStatusImage.clearColorFilter();
					break;
				default: 
					// Unreachable while extraCount is at most 1, since the count never goes past
					// size plus one.
					throw new RuntimeException("Action not implemented");
				}
			} else {
				Module module         = installations.get(position);
				// The icon and its tint both come from the module's running and ready flags.
				ConnectionStatusStyle css = new ConnectionStatusStyle(module.isRunning(), module.isReady());
				viewHolder.deviceStatusImage.setImageResource(css.getIconResId());
				viewHolder.deviceStatusImage.setColorFilter(css.getColor());

				viewHolder.check.setText(installations.get(position).getName());
	
				viewHolder.check.setCheckMarkDrawable(getRadioDrawable());
				// A row shows as checked if it was clicked or its module is enabled, so more than
				// one row can appear checked at once.
				viewHolder.check.setChecked(position == selectedPosition || installations.get(position).isEnabled());
			}
			return convertView;
		}
	
		private Drawable getRadioDrawable() {
			return activity.getResources().getDrawable(R.drawable.btn_radio);
		}
	
		public boolean isActionItem(int position) {
			return position >= installations.size();
		}

		public int getInstallationIndex(int position) {
			return position - installations.size();
		}
		
		private Drawable getTransparentRadioDrawable() {
			Drawable radioDrawable = getRadioDrawable();
			radioDrawable.setAlpha(0);
			return radioDrawable;
		}
	}
	
	private InstallationListViewAdapter installationAdapter;
	private ConfigurationController     configurationController;

	/**
	 * Read from the "installationChoiceFromMenu" argument; in menu mode auto-select, the refresh
	 * button, the add row and logout are all skipped.
	 */
	private boolean fromMenu                    = false;
	/**
	 * Set by result code 2; the next auto-select then logs out and finishes instead of opening
	 * device choice.
	 */
	private boolean returnedFromAddDevice       = false;
	/**
	 * True only while the empty state is the last state shown; logoutIfNeeded reads it.
	 */
	private boolean noInstallationsShown        = false;
	/**
	 * Set by result code 3; the next initView shows the alert, goes to the empty state instead of
	 * refetching, then clears the flag.
	 */
	private boolean notReadyAlertPending        = false;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.topTitleTextView)
    TextView topTitleTextView;

    @Bind(R.id.selectInstallationTextView)
    TextView selectTextView;

    @Bind(R.id.middleTitleTextView)
    TextView middleTitleTextView;

    @Bind(R.id.loadingProgressTextView)
    TextView loadingTextView;

    @Bind(R.id.refreshInstallationsButton)
    ArialButton refreshInstallationsButton;

	private Typeface typeface;

	public static InstallationChoiceFragment newInstance(Intent i) {
		InstallationChoiceFragment f = new InstallationChoiceFragment();
		// The arguments are the intent extras, which are later passed on to the add-installation
		// and device-choice activities.
		if (i!=null) f.setArguments(i.getExtras());
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScrollable(false);
	}

	@Override
	public int getTitleResId() {
		return R.string.installation_choice_screen;
	}

	@Override
	protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {

		Bundle args = getArguments();
		if(args!= null){
			// Defaults to false when the key is absent.
			fromMenu = args.getBoolean("installationChoiceFromMenu");
		}
		
		setContentLayout(R.layout.installation_choice_fragment, -1);

        ButterKnife.bind(this, rootView);

		listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		
		progressBar.setVisibility(View.GONE);

		typeface = UiHelper.getArialTypeface(getActivity());
		topTitleTextView.setTypeface(typeface);
		selectTextView.setTypeface(typeface);
		middleTitleTextView.setTypeface(typeface);
		loadingTextView.setTypeface(typeface);

		// Starts with an empty list so the ListView has an adapter before any data arrives; when
		// shouldShowAddRow is true this already shows the add row.
		showInstallationList(new ArrayList<Module>());
	}

	@Override
	protected void initView() {
		
		if (!getActivity().isFinishing()) {

			configurationController = service.getConfigurationController();
			configurationController.getInstallationFetcher().addListener(this);

			// Runs before the branches below. If the installations are not loaded yet, it posts
			// hiding the menu button (View.INVISIBLE) and blocks the back key.
			handleFetcherNotReady();

			if (notReadyAlertPending) {
				showNotReadyAlert();
			}

			// With installations already known, the list is built at once. With none, a refetch
			// starts after the loading state is shown, unless a not-ready result just came back,
			// in which case the empty state is shown.
			if (configurationController.getInstallationsController().getItems().size() > 0) {
				chooseInstallation();
			} else {
				if(!notReadyAlertPending) {
					readingInstallationData();
					configurationController.getInstallationFetcher().reset();
				} else {
					noInstallations();
				}
			}

			// Cleared here so the not-ready alert appears only once per result.
			notReadyAlertPending = false;
		}
	}

	private void handleFetcherNotReady() {
		boolean isFetcherReady = accountManager.isLoaded();

		if (!isFetcherReady) {
			//-- Post callback to change layout
			postDisplayState(View.INVISIBLE);

			//-- Disable back key
			((InstallationChoiceActivity) getActivity()).allowGoingBack = false;
		}
	}

	private void postDisplayState(int stateIndex) {
		// The int is a View visibility constant handed to setMenuVisibility on the UI thread.
		getActivity().runOnUiThread(() -> displayStateFromIndex(stateIndex));
	}

	final void displayStateFromIndex(int stateIndex) {
		setMenuVisibility(stateIndex);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        ButterKnife.unbind(this);
	}

	@Override
	public void onStop() {
		// Null if initView exited early because the activity was finishing, so there is no
		// listener to remove.
		if (configurationController != null) {
			configurationController.getInstallationFetcher().removeListener(this);
		}
		super.onStop();
	}

	@Override
	protected void reloadContent() {
		// Outside menu mode, content is refreshed only by the fetcher callbacks.
		if(fromMenu){
			onInstallationsChanged(configurationController.getInstallationsController());
		}
	}
	
	@Override
	public void readingInstallationData() {
		showDisplayState(InstallationChoiceState.LOADING_INSTALLATION);
	}
	
	@Override
	public void chooseInstallation() {
		onInstallationsChanged(configurationController.getInstallationsController());
	}

	@Override
	public void installationReady() {}

	@Override
	public void noInstallations() {
		showDisplayState(InstallationChoiceState.NO_INSTALLATIONS);
		showInstallationList(new ArrayList<Module>());
	}

	@Override
	public void installationFailure() {
		showSystemFailureAlert();
		// After the alert, the state depends on whether any installations were loaded before the
		// failure.
		if (configurationController.getInstallationsController().getItems().size() > 0) {
			showDisplayState(InstallationChoiceState.SELECTING_INSTALLATION);
		} else {
			showDisplayState(InstallationChoiceState.NO_INSTALLATIONS);
		}
	}

	public void onInstallationsChanged(ShowcaseController controller) {

		// Example: a classic build with one installation and no active one auto-selects;
		// getSelectedIndex then yields 0 and device choice opens without the list being shown.
		if (shouldAutoSelect(controller)) {
			if(returnedFromAddDevice){
				logoutAndFinish();
			} else {
				int selectedIndex = getSelectedIndex(controller);
				openDeviceChoice(selectedIndex);
			}
		} else {
			List<Module> installations = new LinkedList<>();
            // Fixed-showcase builds list only the active module when one exists; otherwise they
            // list every item.
            if (BuildFlags.isFixedShowcase() && controller.getActive() != null) {
                installations.add(controller.getActive());
            } else {
                installations.addAll(controller.getItems());
            }

			showDisplayState(InstallationChoiceState.SELECTING_INSTALLATION);
			showInstallationList(installations);
		}
	}

	private boolean shouldAutoSelect(ShowcaseController controller) {
		// Menu and showcase mode always show the list. Classic builds auto-select a single
		// installation; otherwise only an existing selection triggers it.
		if (fromMenu || accountManager.isShowcase()) {
			return false;
		} else {
			// Example: a non-classic build with no active installation returns false, so the list
			// is shown.
			return BuildFlags.isVitotrolClassic() && controller.getItems().size()==1 ? true : controller.hasActive();
		}
	}

	private int getSelectedIndex(ShowcaseController controller) {
		Module m = controller.getActive();
		// Returns the active module's installation ID, not a list position; 0 when nothing is
		// active.
		return m == null ? 0 : m.getInstallationId();
	}

	private boolean shouldShowAddRow() {
		// Size defaults to 1 while the controllers are missing, which keeps the add row hidden
		// until the real count is known.
		int size = (configurationController == null || configurationController.getInstallationsController() == null) ? 1 : configurationController.getInstallationsController().getItems().size();
		// The add row appears only in Plus builds, outside showcase and menu mode, and only
		// with zero installations.
		return BuildFlags.isVitotrolPlus() && !accountManager.isShowcase() && !fromMenu && size == 0;
	}

	private void showInstallationList(List<Module> installations) {
		installationAdapter = new InstallationListViewAdapter(getActivity(), installations, shouldShowAddRow());
		listView.setAdapter(installationAdapter);
		// The lambda captures this list, so a clicked position maps to the same module the adapter
		// drew.
		listView.setOnItemClickListener((parent, view, position, id) -> onInstallationClick(installations, parent, view, position, id));
		listView.setVisibility(View.VISIBLE);
	}

	final void onInstallationClick(List installations, AdapterView<?> parent, View view, int position, long id) {

		if (installationAdapter.isActionItem(position)) {
			switch (installationAdapter.getInstallationIndex(position)) {
			case 0:
				openAddInstallation();
				break;
			default:
				throw new RuntimeException("Action not implemented");
			}
		} else {
			installationAdapter.setSelectedPosition(position);
			// The installation ID, not the row position, goes out as "selectedInstallationIndex",
			// matching what auto-select sends.
			openDeviceChoice(((Module)installations.get(position)).getInstallationId());
		}
	}

	private void openAddInstallation() {
		Intent i = new Intent(getActivity(), InstallationAddActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtras(getArguments());
		startActivityForResult(i,0);
	}
	
	private void openDeviceChoice(int selectedIndex) {
		Intent nextActivityIntent = new Intent(getActivity(), DeviceChoiceActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		nextActivityIntent.putExtras(getArguments());
		nextActivityIntent.putExtra("selectedInstallationIndex", selectedIndex);
		startActivityForResult(nextActivityIntent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 is passed up to the host activity, which then finishes; 2 and 3 only set flags
		// for later; any other code is ignored.
		switch (resultCode) {
		case 1:
			getActivity().setResult(1);
			getActivity().finish();
			break;
		case 2:
			returnedFromAddDevice = true;
			break;
		case 3:
			notReadyAlertPending = true;
			break;
		}
	}
	
	private void logoutAndFinish() {
		// In menu mode the session is kept and only this activity closes.
		if(!fromMenu){
			configurationController.notifyUserLogOut(true);
			service.getAppStateController().clearSession();
		}
		getActivity().finish();
	}
	
	void logoutIfNeeded() {
		// The null check covers calls made before initView has fetched the controller.
		if(configurationController!=null && !fromMenu){
			configurationController.notifyUserLogOut(true);
			service.getAppStateController().clearSession();
		}

        // The showcase data is cleared only while the empty state is the one last shown.
        if (noInstallationsShown) {
			accountManager.clearShowcaseData();
		}
	}
	
	private void showDisplayState(InstallationChoiceState state) {
		AppLog.verbose(logTag, "showDisplayState: " + state);

		// Loading hides the list and refresh button and blocks back. The two other states share
		// showCommonViews and differ only in body text and the noInstallationsShown flag.
		switch (state) {
		case LOADING_INSTALLATION:
			if (getActivity() instanceof InstallationChoiceActivity) {
				//-- back button not allowed
				((InstallationChoiceActivity) getActivity()).allowGoingBack = false;
			}

			topTitleTextView.setVisibility(View.GONE);
			selectTextView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			refreshInstallationsButton.setVisibility(View.GONE);

			middleTitleTextView.setVisibility(View.VISIBLE);
			loadingTextView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			loadingTextView.setText(R.string.Installation_refreshData);
			break;
		case SELECTING_INSTALLATION:
			showCommonViews();

			noInstallationsShown = false;
			selectTextView.setText(R.string.Settings_InstallationSelection_body);
			break;
		case NO_INSTALLATIONS:
			showCommonViews();

			noInstallationsShown = true;
			selectTextView.setText(R.string.MainNavigation_no_circuit);
			break;
		}
	}

	private void showCommonViews() {
		if (getActivity() instanceof InstallationChoiceActivity) {
			//-- back button allowed
			((InstallationChoiceActivity) getActivity()).allowGoingBack = true;
		}

		topTitleTextView.setVisibility(View.VISIBLE);
		selectTextView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);

		// Menu and showcase modes hide the refresh button.
		if (fromMenu || accountManager.isShowcase()) {
			refreshInstallationsButton.setVisibility(View.GONE);
		} else {
			refreshInstallationsButton.setVisibility(View.VISIBLE);
			refreshInstallationsButton.setEnabled(true);
		}

		middleTitleTextView.setVisibility(View.GONE);
		loadingTextView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	private void showNotReadyAlert() {
		showDialog(MessageDialogFragment.newInstance(R.string.Register_title, R.string.Installation_alert_notReady_message, R.string.Global_OK));
	}
	
	private void showSystemFailureAlert() {
		showDialog(MessageDialogFragment.newInstance(R.string.Alert_info_title, R.string.Installation_alert_systemFailure_message, R.string.Global_OK));
	}

    @OnClick(R.id.refreshInstallationsButton)
    protected void onViewCLick(View view) {
        // Same loading-then-refetch order as the empty path in initView.
        readingInstallationData();

        configurationController.getInstallationFetcher().reset();
    }

	@Override
	public void showMaintenanceIfNeeded() {
		// Outside menu mode the maintenance screen is suppressed here.
		if(fromMenu){
			super.showMaintenanceIfNeeded();
		}
	}

}
