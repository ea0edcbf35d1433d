/*
 * Outcomes of releasing a gateway update. Each one fixes a dialog title, a button count and how
 * the installation list adapter is built from the dialog's arguments bundle. Released shows name,
 * old and new version per installation, while the two error cases list names only.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenbetor.vitotrol.plus.app.R;

public enum VitocomUpdateStatus {

    UPDATE_RELEASED {
        {
            // The enum field initializer sets 3 first, and this constant body's initializer then
            // runs and sets 1. Only this constant overrides it, so the two error states keep 3.
            buttonCount = 1;

            titleId = R.string.Vitocomupdate_installations_to_update;
        }

        @Override
        BaseAdapter createAdapter(Activity activity, Bundle args) {
            // Three arrays that the adapter receives side by side, each read from the bundle.
            String[] installationNames = args.getStringArray("installationNames");
            String[] oldVersions = args.getStringArray("oldVersions");
            String[] newVersions = args.getStringArray("newVersions");
            return  new VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter(activity, installationNames, oldVersions, newVersions);
        }
    },

    ERROR_ALREADY_RELEASED {
        {
            titleId = R.string.Vitocomupdate_update_already_released;
        }

        @Override
        BaseAdapter createAdapter(Activity activity, Bundle args) {
            // Only the names are needed for error states, so version arrays need not be in the
            // bundle.
            String[] installationNames = args.getStringArray("installationNames");
            return new VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter(activity, installationNames);
        }
    },

    ERROR_RELEASE_FAILURE {
        {
            titleId = R.string.Vitocomupdate_fail_received;
        }

        @Override
        BaseAdapter createAdapter(Activity activity, Bundle args) {
            String[] installationNames = args.getStringArray("installationNames");
            return new VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter(activity, installationNames);
        }
    };

    /**
     * Default used by every constant that does not set its own value.
     */
    int buttonCount = 3;

    int titleId;

    /**
     * Each constant must build its own list adapter from the given arguments.
     */
    abstract BaseAdapter createAdapter(Activity activity, Bundle args);
}
