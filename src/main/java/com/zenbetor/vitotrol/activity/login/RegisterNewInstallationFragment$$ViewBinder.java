/*
 * Binds the fragment's layout views to its fields and sends clicks on three buttons to one
 * handler. bind looks up each view by id in the source and casts it to the field's type. On the
 * map, country and submit buttons it also sets a debouncing listener that passes the clicked view
 * to onViewCLick, which branches on the view id. unbind nulls the same eight fields, so the
 * fragment keeps no view references between binds.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class RegisterNewInstallationFragment$$ViewBinder<T extends RegisterNewInstallationFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails, using the quoted description, when an id is absent, so every id here
   * must exist in the inflated layout. The local view is reused for each lookup, so each click
   * listener goes on the view found just before it, ahead of the next reassignment.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.installationNameEditText, "field 'installationNameEditText'");
    target.installationNameEditText = finder.castView(view, R.id.installationNameEditText, "field 'installationNameEditText'");
    view = finder.findRequiredView(source, R.id.buttonMap, "field 'mapButton' and method 'onViewCLick'");
    target.mapButton = finder.castView(view, R.id.buttonMap, "field 'mapButton'");
    // All three buttons share one handler, so which action runs depends only on the clicked view's
    // id inside onViewCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.r_StreetEditText, "field 'streetEditText'");
    target.streetEditText = finder.castView(view, R.id.r_StreetEditText, "field 'streetEditText'");
    view = finder.findRequiredView(source, R.id.r_HouseNumberEditText, "field 'houseNumberEditText'");
    target.houseNumberEditText = finder.castView(view, R.id.r_HouseNumberEditText, "field 'houseNumberEditText'");
    view = finder.findRequiredView(source, R.id.r_PostcodeEditText, "field 'postCodeEditText'");
    target.postCodeEditText = finder.castView(view, R.id.r_PostcodeEditText, "field 'postCodeEditText'");
    view = finder.findRequiredView(source, R.id.r_TownEditText, "field 'townEditText'");
    target.townEditText = finder.castView(view, R.id.r_TownEditText, "field 'townEditText'");
    view = finder.findRequiredView(source, R.id.r_countryButton, "field 'countryButton' and method 'onViewCLick'");
    target.countryButton = finder.castView(view, R.id.r_countryButton, "field 'countryButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewCLick'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewCLick(clickedView);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; it clears exactly the
   * fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.installationNameEditText = null;
    target.mapButton = null;
    target.streetEditText = null;
    target.houseNumberEditText = null;
    target.postCodeEditText = null;
    target.townEditText = null;
    target.countryButton = null;
    target.submitButton = null;
  }
}
