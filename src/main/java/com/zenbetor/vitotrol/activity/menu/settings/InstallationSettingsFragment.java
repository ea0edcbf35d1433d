/*
 * Settings screen listing the user's installations so each can be renamed. onCreate loads the
 * typeface and forces the menu-button argument to false, and onContentViewCreated sets the layout
 * and title and binds the views, which onDestroyView unbinds. initView pulls the installation list
 * from the configuration controller and attaches the settings adapter and an item click listener
 * that tracks the selected row. A row click opens the device-name screen with the row index, with
 * this fragment set as its target.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.login.InstallationChoiceFragment;
import com.zenbetor.vitotrol.activity.menu.settings.customname.DeviceNameFragment;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.AbstractVitotrolFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.List;

public class InstallationSettingsFragment extends AbstractBoundFragment {

	@Bind(R.id.selectInstallationTextView) TextView selectInstallationTextView;
	@Bind(R.id.listView) ListView listView;

	public static InstallationSettingsFragment newInstance(boolean showMenuButton) {
		Bundle args = new Bundle();
		args.putBoolean("keyShowMenuButton", showMenuButton);
		InstallationSettingsFragment fragment = new InstallationSettingsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	InstallationChoiceFragment.InstallationListViewAdapter listAdapter;

	Typeface typeface;
	private ConfigurationController configurationController;
	private List<Module> installations;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after newInstance has set the arguments, so any showMenuButton value passed there
		// is replaced with false here.
		getArguments().putBoolean("keyShowMenuButton", false);
		// Loaded once here and shared by the prompt text and the adapter's row labels.
		typeface = UiHelper.getArialTypeface(getActivity());
	}

	@Override
	public int getTitleResId() {
		return R.string.installation_settings_screen;
	}

	@Override
	protected void onContentViewCreated(View view, Bundle savedInstanceState) {
		setContentLayout(R.layout.installation_settings_fragment, R.raw.html_help_menu_settings_installations);
		setTitle(R.string.Installations_settings, true);

		ButterKnife.bind(this, view);

		selectInstallationTextView.setTypeface(typeface);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	protected void initView() {
    	configurationController = service.getConfigurationController();
    	installations = configurationController.getInstallationsController().getItems();

    	// The list from the installations controller is passed on unchanged, so row positions
    	// match its indexes, which openRenameDialog forwards.
    	listAdapter = new InstallationSettingsFragment$InstallationSettingsListViewAdapter(this, getActivity(), installations);

        this.listView.setAdapter(listAdapter);
        this.listView.setOnItemClickListener(new InstallationSettingsFragment$1(this));
    }

    public void openRenameDialog(final int position) {
        AbstractVitotrolFragment fragment = DeviceNameFragment.newInstance();
        Bundle args = new Bundle();
        // The index is the list row position, which equals the installation's index in the list
        // loaded by initView.
        args.putInt("selectedInstallationIndex", position);
        fragment.setArguments(args);

        fragment.setTargetFragment(this, 1);
        FragmentNavigator.of(this).showFragment(fragment, null, null);
    }

	@Override
	protected void reloadContent() {
		// Do not reload
	}

}
