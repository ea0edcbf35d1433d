/*
 * Shows and hides the home screen's warning and error buttons, based on an error module and the
 * stored maintenance settings. The constructor binds both buttons into the given view and hides
 * them. Each updateStatus call first rewires the click listeners and then sets visibility, and the
 * error button blinks while it is shown. Both buttons share one messages click listener.
 */
package com.zenbetor.vitotrol.activity.home;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.maintenance.MaintenanceSettings;
import com.zenbetor.vitotrol.modules.device.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AnimationLoader;
import com.zenbetor.vitotrol.view.MessagesClickListener;

public class VitotrolHomeErrorWarningControl {

    @Bind(R.id.serviceImageButton) ImageButton warningImageButton;
    @Bind(R.id.errorImageButton) ImageButton errorImageButton;

    private MaintenanceSettings maintenanceSettings;
    private Context context;
    private UserAccountManager accountManager;
    private MessagesClickListener errorWarningListener;

    public VitotrolHomeErrorWarningControl(Context context, View view, UserAccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;
        maintenanceSettings = new MaintenanceSettings(context);

        // Must run before hideButtons, because the two button fields are set only by this binding.
        ButterKnife.bind(this, view);

        hideButtons();

        errorWarningListener = new MessagesClickListener(context);
    }

    private void hideButtons() {
        warningImageButton.setVisibility(View.INVISIBLE);
        errorImageButton.setVisibility(View.INVISIBLE);
    }

    /**
     * errorChecker must be non-null here, because containsMatch and hasActiveData are called on it
     * directly.
     */
    public void updateStatus(Module errorChecker) {
        // Listeners are rewired before visibility changes, so they reflect this same module state.
        updateClickListeners(errorChecker);

        // Warnings
        warningImageButton.setVisibility(errorChecker.containsMatch(errorChecker.getDataItems(), true) || maintenanceSettings.isActive() ?
                View.VISIBLE : View.INVISIBLE);

        // Errors
        if (errorChecker.hasActiveData() && (!accountManager.isShowcase() || errorChecker.isReady())) {
            // For a showcase account, errors appear only once the module reports ready; otherwise
            // any active data shows the button. The blink animation is loaded and restarted on
            // every call that finds errors.
            errorImageButton.setVisibility(View.VISIBLE);
            Animation blinkAnimation = AnimationLoader.loadAnimation(context, R.anim.blink);
            errorImageButton.startAnimation(blinkAnimation);
        } else {
            if (maintenanceSettings.isActive()) {
                warningImageButton.setVisibility(View.VISIBLE);
            }
            errorImageButton.setVisibility(View.INVISIBLE);
            // Stops the blink started when errors were last shown.
            errorImageButton.clearAnimation();
        }
    }

    private void updateClickListeners(Module errorChecker) {
        // Both listeners are cleared first, so a button whose condition no longer holds stops
        // responding.
        errorImageButton.setOnClickListener(null);
        warningImageButton.setOnClickListener(null);

		if (errorChecker != null) {
			if (errorChecker.hasActiveData()) {
				// Set whenever active data exists, even for a showcase account whose error button
				// stays hidden until the module is ready.
				errorImageButton.setOnClickListener(errorWarningListener);
			}
			// Same condition as the warning visibility in updateStatus.
			if (errorChecker.containsMatch(errorChecker.getDataItems(), true) || maintenanceSettings.isActive()) {
				warningImageButton.setOnClickListener(errorWarningListener);
			}
		}
    }

}
