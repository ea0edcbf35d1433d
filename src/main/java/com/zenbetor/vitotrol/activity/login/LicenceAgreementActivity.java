/*
 * Hosts the licence agreement fragment and handles its callbacks. Accepting sends the EULA
 * acceptance to the module controller, records it in app state and finishes with result 3;
 * rejection or a load failure pops the licence fragment and shows a no-network dialog. Back can
 * also log the user out, depending on an intent extra.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.FragmentManager;
import android.content.Intent;

import com.zenbetor.vitotrol.activity.RefreshingActivity;
import com.zenbetor.vitotrol.controller.EulaListener;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

public class LicenceAgreementActivity extends RefreshingActivity implements RegistrationCallbacks, RegistrationFinishedListener { 

	private static final String logTag = LicenceAgreementActivity.class.getSimpleName();
	
	@Override
	protected AbstractBoundFragment createContentFragment() {
		return newLicenceAgreementFragment();
	}

	protected LicenceAgreementFragment newLicenceAgreementFragment() {
		return LicenceAgreementFragment.newInstance();
	}

	@Override
	public int getTitleResId() {
		return R.string.empty;
	}

	@Override
	public void onBackPressed() {

		boolean logoutOnBack = getIntent().getBooleanExtra("logoutOnBack", false);
		boolean stackEmpty = getFragmentManager().getBackStackEntryCount() == 0;

		// Example: with logoutOnBack true and an empty back stack, back logs out; if the stack has
		// entries or the extra is absent, back behaves normally.
		if (!logoutOnBack || !stackEmpty) {
			super.onBackPressed();
		} else {
			service.getConfigurationController().notifyUserLogOut(true);
			service.getAppStateController().clearSession();

			// After the session is cleared, the user is sent to LoadingActivity, reusing it if it
			// is already on the task.
			Intent i = new Intent(this, LoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		}
		
	}
	
	@Override
	public void onEulaAccepted() {
		service.getModuleController().acceptEula(new EulaListener() {
            @Override
            public void onAccepted() {
                appState.setEulaAccepted();
                setResult(3);
                finish();
            }

            @Override
			public void onRejected() {
				// A rejected EULA takes the same path as a licence page that failed to load.
				onLicenceLoadFailed();
			}
		});
	}

	@Override
	public void onEulaNotAccepted() {
		showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Login_title, R.string.Login_alert_eula_required, R.string.Global_OK));
	}
	
	@Override
	public void onLicenceLoadFailed() {
		// POP_BACK_STACK_INCLUSIVE also removes the entry with this tag, not just the ones above
		// it; the dialog then reports back with request code 100.
		getFragmentManager().popBackStack("LicenceFragmentBackstackTag", FragmentManager.POP_BACK_STACK_INCLUSIVE);

		showDialogOrQueue(MessageDialogFragment.newInstance(R.string.Reachability_noNetwork_title, R.string.Reachability_noNetwork_text, R.string.Global_OK, DialogButtonType.MESSAGE_DIALOG_CALLBACK, 100));
	}

}
