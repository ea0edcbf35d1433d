/*
 * Binds the agreement screen's views to a RegisterLicenceAgreementFragment. Each required view is
 * looked up by id in the source, cast to its field type and stored on the target. All three
 * buttons route their clicks to target.onViewCLick, and unbind clears the same five fields. The
 * fragment calls ButterKnife.bind after its view is created and ButterKnife.unbind in
 * onDestroyView, which reach these two methods.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;

public class RegisterLicenceAgreementFragment$$ViewBinder<T extends RegisterLicenceAgreementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with a message built from this description,
    // which names both the field and the click method.
    view = finder.findRequiredView(source, R.id.eula_button, "field 'eulaButton' and method 'onViewCLick'");
    target.eulaButton = finder.<ArialButton>castView(view, R.id.eula_button, "field 'eulaButton'");
    // The debouncing listener ignores a click that arrives while another is still pending, so a
    // quick double tap reaches onViewCLick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_policy_button, "field 'privacyPolicyButton' and method 'onViewCLick'");
    target.privacyPolicyButton = finder.<ArialButton>castView(view, R.id.privacy_policy_button, "field 'privacyPolicyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
    // The checkboxes get no click binding here; the fragment attaches their change listeners
    // itself in setupUi.
    target.eulaAcceptCheckBox = finder.<CheckBox>castView(finder.<View>findRequiredView(source, R.id.eula_accept_checkbox, "field 'eulaAcceptCheckBox'"), R.id.eula_accept_checkbox, "field 'eulaAcceptCheckBox'");
    target.useDataCheckBox = finder.<CheckBox>castView(finder.<View>findRequiredView(source, R.id.use_data_checkbox, "field 'useDataCheckBox'"), R.id.use_data_checkbox, "field 'useDataCheckBox'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewCLick'");
    target.submitButton = finder.<ArialButton>castView(view, R.id.submitButton, "field 'submitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCLick(v);
      }
    });
  }

  /**
   * Nulling every bound field drops the fragment's references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.eulaButton = null;
    target.privacyPolicyButton = null;
    target.eulaAcceptCheckBox = null;
    target.useDataCheckBox = null;
    target.submitButton = null;
  }
}
