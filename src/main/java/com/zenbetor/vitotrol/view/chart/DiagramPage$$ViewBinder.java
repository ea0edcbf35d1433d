/*
 * Copies the tripleRadioGroup, chartHeaderView and chartView views from an inflated layout into a
 * DiagramPage's fields by id, casting each one to its field's type, and clears the three fields on
 * unbind.
 */
package com.zenbetor.vitotrol.view.chart;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class DiagramPage$$ViewBinder<T extends DiagramPage> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tripleRadioGroup, "field 'tripleRadioGroup'");
    target.tripleRadioGroup = finder.castView(view, R.id.tripleRadioGroup, "field 'tripleRadioGroup'");
    view = finder.findRequiredView(source, R.id.chartHeaderView, "field 'chartHeaderView'");
    target.chartHeaderView = finder.castView(view, R.id.chartHeaderView, "field 'chartHeaderView'");
    view = finder.findRequiredView(source, R.id.chartView, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.chartView, "field 'chartView'");
  }

  @Override public void unbind(T target) {
    target.tripleRadioGroup = null;
    target.chartHeaderView = null;
    target.chartView = null;
  }
}
