/*
 * Base dialog fragment that sizes its dialog when it starts and reports a screen view to analytics
 * when it resumes, using the title resource id as the screen name.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is used as an embedded view, so styling is
        // skipped then.
        if(getDialog() != null) {
            applyDialogStyle(getDialog());
        }
    }

    /**
     * Subclasses override this to change the styling; by default it only applies the shared
     * sizing.
     */
    protected void applyDialogStyle(Dialog dialog) {
        DialogSizer.applyDialogSize(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires again on every resume, so returning to the dialog is counted as a new screen view.
        Analytics.startScreen(UiHelper.getAppString(getTitleId()));
    }

    /**
     * Subclasses override this to name their screen; the default resolves R.string.empty.
     */
    public int getTitleId() {
        return R.string.empty;
    }
}
