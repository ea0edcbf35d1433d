/*
 * Finds each view the country screen needs by its resource id and stores it in the matching field,
 * and attaches the show-all click listener to the button; unbind clears those same five fields.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class CountryChoiceActivity$$ViewBinder <T extends CountryChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error when the id is missing from the content passed as source,
    // so every one of these views must exist in the layout; the text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.countryChoiceTitleTextView, "field 'topTitleTextView'");
    target.topTitleTextView = finder.castView(view, R.id.countryChoiceTitleTextView, "field 'topTitleTextView'");
    // The same view serves both as the button field and as the source of clicks that go to
    // switchToAllCountries.
    view = finder.findRequiredView(source, R.id.r_showAllButton, "field 'showAllCountriesButton' and method 'switchToAllCountries'");
    target.showAllCountriesButton = finder.castView(view, R.id.r_showAllButton, "field 'showAllCountriesButton'");
    view.setOnClickListener(new CountryChoiceActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.side_index_linear, "field 'indexLayoutLinear'");
    target.indexLayoutLinear = finder.castView(view, R.id.side_index_linear, "field 'indexLayoutLinear'");
    view = finder.findRequiredView(source, R.id.side_index, "field 'indexLayout'");
    target.indexLayout = finder.castView(view, R.id.side_index, "field 'indexLayout'");
  }

  @Override public void unbind(T target) {
    // Nulls each bound field so the screen keeps no view references after unbinding.
    target.topTitleTextView = null;
    target.showAllCountriesButton = null;
    target.listView = null;
    target.indexLayoutLinear = null;
    target.indexLayout = null;
  }
}
