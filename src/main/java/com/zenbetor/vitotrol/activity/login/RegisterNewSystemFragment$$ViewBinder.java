/*
 * Looks up the fragment's five bound views by id within the source, stores them in its fields and
 * attaches click listeners to the QR-code and submit buttons, both of which lead to onViewCLick.
 * unbind must mirror bind field for field so the fragment keeps no view references once its view
 * is gone.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class RegisterNewSystemFragment$$ViewBinder<T extends RegisterNewSystemFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.qrcodeButton, "field 'qrcodeButton' and method 'onViewCLick'");
    target.qrcodeButton = finder.castView(view, R.id.qrcodeButton, "field 'qrcodeButton'");
    view.setOnClickListener(new QrCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.serialNumberEditText, "field 'serialNumberEditText'");
    target.serialNumberEditText = finder.castView(view, R.id.serialNumberEditText, "field 'serialNumberEditText'");
    view = finder.findRequiredView(source, R.id.deviceIdEditText, "field 'deviceIdEditText'");
    target.deviceIdEditText = finder.castView(view, R.id.deviceIdEditText, "field 'deviceIdEditText'");
    view = finder.findRequiredView(source, R.id.deviceIdTextView, "field 'deviceIdTextView'");
    target.deviceIdTextView = finder.castView(view, R.id.deviceIdTextView, "field 'deviceIdTextView'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'registerButton' and method 'onViewCLick'");
    target.registerButton = finder.castView(view, R.id.submitButton, "field 'registerButton'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.qrcodeButton = null;
    target.serialNumberEditText = null;
    target.deviceIdEditText = null;
    target.deviceIdTextView = null;
    target.registerButton = null;
  }
}
