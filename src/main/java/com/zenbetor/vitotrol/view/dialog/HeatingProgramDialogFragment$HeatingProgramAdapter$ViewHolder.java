/*
 * Holds the two views of one heating program row, plus the adapter that created it. The
 * constructor binds the views from the given row view at once, so a holder is ready to fill as
 * soon as it exists.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder {
		@Bind(R.id.imageView)
		ImageView imageView;
		@Bind(R.id.checkedTextView)
		CheckedTextView checkedTextView;
		final HeatingProgramDialogFragment$HeatingProgramAdapter adapter;
		 
		HeatingProgramDialogFragment$HeatingProgramAdapter$ViewHolder(HeatingProgramDialogFragment$HeatingProgramAdapter adapter, View v) {
			this.adapter = adapter;
			// The row view passed in must already be inflated from the item layout that holds both
			// ids.
			ButterKnife.bind(this, v);
		}
						
	}
