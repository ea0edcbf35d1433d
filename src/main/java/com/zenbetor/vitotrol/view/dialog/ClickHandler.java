/*
 * Callback contract for a dialog's action and dismiss clicks, each receiving the clicked view.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;

public interface ClickHandler {
    void onActionClick(View v);
    void onDismissClick(View v);
}
