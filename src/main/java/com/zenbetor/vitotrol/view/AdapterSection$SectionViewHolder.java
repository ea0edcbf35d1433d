/*
 * Keeps a section row's title TextView, bound at construction, so AdapterSection can reuse it
 * through the view tag.
 */
package com.zenbetor.vitotrol.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class AdapterSection$SectionViewHolder {
  @Bind(R.id.sectionTitle) TextView sectionTitle;

  AdapterSection$SectionViewHolder(View view) {
      ButterKnife.bind(this, view);
  }
}
