/*
 * Host-activity callbacks for the OK and Cancel buttons of OkCancelDialogFragment, each receiving
 * the clicked view.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

public interface OkCancelDialogListener {
    public void okButtonClicked(View v);
    public void cancelButtonClicked(View v);
}
