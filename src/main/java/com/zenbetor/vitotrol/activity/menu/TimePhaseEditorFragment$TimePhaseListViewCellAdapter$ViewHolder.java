/*
 * Holds the label, value and image views of one time phase row, filled by ButterKnife from the row
 * view in the constructor, together with the cell adapter that created it.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder
{

    @Bind(R.id.item_label)
    TextView label;
    @Bind(R.id.item_value)
    TextView value;
    @Bind(R.id.item_image)
    ImageView image;
    final TimePhaseEditorFragment$TimePhaseListViewCellAdapter adapter;

    TimePhaseEditorFragment$TimePhaseListViewCellAdapter$ViewHolder(
            final TimePhaseEditorFragment$TimePhaseListViewCellAdapter adapter,
            final View view) {
        this.adapter = adapter;
        // After this call the three view fields are set, so callers can use them as soon as the
        // holder exists.
        ButterKnife.bind(this, view);
    }

}
