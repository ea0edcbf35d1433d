/*
 * Connects UserAccountPreviewFragment's annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each view by id in source, casts it to the field's type and
 * stores it. For three ids it attaches a debouncing click listener that calls the matching handler
 * on the target. unbind sets the eighteen view fields back to null but leaves the listeners on the
 * views.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenbetor.vitotrol.plus.app.R;

public class UserAccountPreviewFragment$$ViewBinder<T extends com.zenbetor.vitotrol.activity.menu.settings.UserAccountPreviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. findRequiredView fails if
   * the id is absent from source and puts the description string in its message; castView fails if
   * the view's class does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userAccount_container, "field 'container'");
    target.container = finder.castView(view, R.id.userAccount_container, "field 'container'");
    // One lookup serves both the logoutButton field and the onLogoutClick handler, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.userAccount_logout, "field 'logoutButton' and method 'onLogoutClick'");
    target.logoutButton = finder.castView(view, R.id.userAccount_logout, "field 'logoutButton'");
    // The listener goes on the view found just above, before view is reassigned for the next id.
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onLogoutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.userAccount_userData_salutation, "field 'userDataSalutation'");
    target.userDataSalutation = finder.castView(view, R.id.userAccount_userData_salutation, "field 'userDataSalutation'");
    view = finder.findRequiredView(source, R.id.userAccount_userData_firstName, "field 'userDataFirstName'");
    target.userDataFirstName = finder.castView(view, R.id.userAccount_userData_firstName, "field 'userDataFirstName'");
    view = finder.findRequiredView(source, R.id.userAccount_userData_lastName, "field 'userDataLastName'");
    target.userDataLastName = finder.castView(view, R.id.userAccount_userData_lastName, "field 'userDataLastName'");
    view = finder.findRequiredView(source, R.id.userAccount_userData_language_label, "field 'userDataLanguageLabel'");
    target.userDataLanguageLabel = finder.castView(view, R.id.userAccount_userData_language_label, "field 'userDataLanguageLabel'");
    view = finder.findRequiredView(source, R.id.userAccount_userData_language, "field 'userDataLanguage'");
    target.userDataLanguage = finder.castView(view, R.id.userAccount_userData_language, "field 'userDataLanguage'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_phone, "field 'contactDetailsPhone'");
    target.contactDetailsPhone = finder.castView(view, R.id.userAccount_contactDetails_phone, "field 'contactDetailsPhone'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_phone_label, "field 'contactDetailsPhoneLabel'");
    target.contactDetailsPhoneLabel = finder.castView(view, R.id.userAccount_contactDetails_phone_label, "field 'contactDetailsPhoneLabel'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_mobile, "field 'contactDetailsMobile'");
    target.contactDetailsMobile = finder.castView(view, R.id.userAccount_contactDetails_mobile, "field 'contactDetailsMobile'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_mobile_label, "field 'contactDetailsMobileLabel'");
    target.contactDetailsMobileLabel = finder.castView(view, R.id.userAccount_contactDetails_mobile_label, "field 'contactDetailsMobileLabel'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_fax, "field 'contactDetailsFax'");
    target.contactDetailsFax = finder.castView(view, R.id.userAccount_contactDetails_fax, "field 'contactDetailsFax'");
    view = finder.findRequiredView(source, R.id.userAccount_contactDetails_fax_label, "field 'contactDetailsFaxLabel'");
    target.contactDetailsFaxLabel = finder.castView(view, R.id.userAccount_contactDetails_fax_label, "field 'contactDetailsFaxLabel'");
    view = finder.findRequiredView(source, R.id.userAccount_accessData_email, "field 'accessDataEmail'");
    target.accessDataEmail = finder.castView(view, R.id.userAccount_accessData_email, "field 'accessDataEmail'");
    view = finder.findRequiredView(source, R.id.userAccount_accessData_password, "field 'accessDataPassword'");
    target.accessDataPassword = finder.castView(view, R.id.userAccount_accessData_password, "field 'accessDataPassword'");
    // These three are layout containers rather than text views, so the fragment can hide each
    // access-data block as a whole.
    view = finder.findRequiredView(source, R.id.access_data_header_layout, "field 'accessDataLayout'");
    target.accessDataLayout = finder.castView(view, R.id.access_data_header_layout, "field 'accessDataLayout'");
    view = finder.findRequiredView(source, R.id.access_data_email_layout, "field 'accessDataEmailLayout'");
    target.accessDataEmailLayout = finder.castView(view, R.id.access_data_email_layout, "field 'accessDataEmailLayout'");
    view = finder.findRequiredView(source, R.id.access_data_password_layout, "field 'accessDataPassLayout'");
    target.accessDataPassLayout = finder.castView(view, R.id.access_data_password_layout, "field 'accessDataPassLayout'");
    // Handler-only binding: the view is not stored in a field, so unbind has nothing to clear for
    // this id or for the access-data button below.
    view = finder.findRequiredView(source, R.id.userAccount_userData_btn, "method 'onUserDataEditCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserDataEditCLick();
      }
    });
    view = finder.findRequiredView(source, R.id.userAccount_accessData_btn, "method 'onAccessDataEditCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAccessDataEditCLick();
      }
    });
  }

  /**
   * Only fields are cleared; the three click listeners stay on their views and still hold target.
   */
  @Override public void unbind(T target) {
    target.container = null;
    target.logoutButton = null;
    target.userDataSalutation = null;
    target.userDataFirstName = null;
    target.userDataLastName = null;
    target.userDataLanguageLabel = null;
    target.userDataLanguage = null;
    target.contactDetailsPhone = null;
    target.contactDetailsPhoneLabel = null;
    target.contactDetailsMobile = null;
    target.contactDetailsMobileLabel = null;
    target.contactDetailsFax = null;
    target.contactDetailsFaxLabel = null;
    target.accessDataEmail = null;
    target.accessDataPassword = null;
    target.accessDataLayout = null;
    target.accessDataEmailLayout = null;
    target.accessDataPassLayout = null;
  }
}
