/*
 * Fills LocationChoiceActivity's four view fields from the inflated layout by id and sends the
 * confirm button's clicks to onViewClick. findRequiredView throws when an id is missing, and
 * castView casts each view to its field's declared type.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.zenbetor.vitotrol.plus.app.R;

public class LocationChoiceActivity$$ViewBinder<T extends LocationChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_street_number, "field 'addressStreetAndNumber'");
    target.addressStreetAndNumber = finder.castView(view, R.id.address_street_number, "field 'addressStreetAndNumber'");
    view = finder.findRequiredView(source, R.id.address_postcode_city, "field 'addressPostCodeAndCity'");
    target.addressPostCodeAndCity = finder.castView(view, R.id.address_postcode_city, "field 'addressPostCodeAndCity'");
    view = finder.findRequiredView(source, R.id.confirmLocation, "field 'okButton' and method 'onViewClick'");
    target.okButton = finder.castView(view, R.id.confirmLocation, "field 'okButton'");
    // view still holds the confirm button here, so the listener must be set before view is reused
    // for the next lookup.
    view.setOnClickListener(new LocationChoiceActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Once this has run, setLoadingState and showAddress must not run, since both dereference these
   * fields.
   */
  @Override
  public void unbind(T target) {
    target.addressStreetAndNumber = null;
    target.addressPostCodeAndCity = null;
    target.okButton = null;
    target.loading = null;
  }
}
