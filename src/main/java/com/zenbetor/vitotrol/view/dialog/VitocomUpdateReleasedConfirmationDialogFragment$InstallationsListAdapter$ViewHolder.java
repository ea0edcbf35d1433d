/*
 * Holds the five text views of one installation row, so the adapter can fill a recycled row
 * without searching its view tree again. The fields are set from the row view when the holder is
 * built.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder {
    @Bind(R.id.installationNameTextView)
    TextView installationNameTextView;
    @Bind(R.id.currentVersionLabelTextView)
    TextView currentVersionLabelTextView;
    @Bind(R.id.currentVersionTextView)
    TextView currentVersionTextView;
    @Bind(R.id.newVersionLabelTextView)
    TextView newVersionLabelTextView;
    @Bind(R.id.newVersionTextView)
    TextView newVersionTextView;

    /**
     * The view must be an inflated row that contains all five ids, because binding requires each
     * of them.
     */
    VitocomUpdateReleasedConfirmationDialogFragment$InstallationsListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
