/*
 * ButterKnife binding for VitotwinDiagramsFragmentWithPager. bind looks up the two total text
 * views and the pager controls container by id, failing on any missing required view, and stores
 * them in the fragment's fields. unbind clears the same three fields.
 */
package com.zenbetor.vitotrol.view.chart.vitotwin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotwinDiagramsFragmentWithPager$$ViewBinder<T extends VitotwinDiagramsFragmentWithPager>
        implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // castView checks the type of the found view. The field name string is used in error messages
    // when the lookup or cast fails.
    target.totalValueLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalValueLabelTextView, "field 'totalValueLabel'"), R.id.totalValueLabelTextView, "field 'totalValueLabel'");
    target.totalValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.totalValueTextView, "field 'totalValue'"), R.id.totalValueTextView, "field 'totalValue'");
    target.pagerControlsContainer = (View) finder.findRequiredView(source, R.id.pagerControlsContainer, "field 'pagerControlsContainer'");
  }

  @Override public void unbind(T target) {
    target.totalValueLabel = null;
    target.totalValue = null;
    target.pagerControlsContainer = null;
  }
}
