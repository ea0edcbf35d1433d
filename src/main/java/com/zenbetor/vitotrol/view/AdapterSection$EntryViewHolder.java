/*
 * Keeps an entry row's CheckedTextView, bound from the row view at construction, so AdapterSection
 * can reuse it through the view tag.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class AdapterSection$EntryViewHolder {
  @Bind(R.id.checkedTextView) CheckedTextView checkedTextView;

  AdapterSection$EntryViewHolder(View view) {
      ButterKnife.bind(this, view);
  }
}
