/*
 * Holds the one text view of a name-only installation row, bound once from the row view so
 * recycled rows can be refilled directly.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter$ViewHolder {
    @Bind(R.id.textView)
    TextView textView;

    VitocomUpdateReleasedConfirmationDialogFragment$SimpleInstallationsListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
