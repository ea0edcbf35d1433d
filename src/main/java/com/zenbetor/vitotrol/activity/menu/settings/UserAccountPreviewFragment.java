/*
 * Shows a user account's salutation, names, language, e-mail, masked password and phone, mobile
 * and fax numbers, with a logout button that opens AccountLogoutDialogFragment.
 * onContentViewCreated binds the views, applies the font and marks personal fields as sensitive
 * for analytics; in the Classic build it also hides the contact, language and access-data fields.
 * reloadContent then fills in the text from the module controller's UserAccount and from
 * accountManager. It replaces empty numbers with a dash and hides logout in showcase mode.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.view.dialog.AccountLogoutDialogFragment;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;
import com.zenbetor.vitotrol.view.language.LanguageItem;

public class UserAccountPreviewFragment extends AbstractBoundFragment {

  /**
   * Root of the account view; onContentViewCreated applies the Arial font through it.
   */
  @Bind(R.id.userAccount_container) LinearLayout container;
  @Bind(R.id.userAccount_logout) Button logoutButton;

  // user data
  @Bind(R.id.userAccount_userData_salutation) TextView userDataSalutation;
  @Bind(R.id.userAccount_userData_firstName) TextView userDataFirstName;
  @Bind(R.id.userAccount_userData_lastName) TextView userDataLastName;
  @Bind(R.id.userAccount_userData_language) TextView userDataLanguage;
  @Bind(R.id.userAccount_userData_language_label) TextView userDataLanguageLabel;

  // access data
  @Bind(R.id.userAccount_accessData_email) TextView accessDataEmail;
  @Bind(R.id.userAccount_accessData_password) TextView accessDataPassword;

  // contact details
  @Bind(R.id.userAccount_contactDetails_phone) TextView contactDetailsPhone;
  @Bind(R.id.userAccount_contactDetails_phone_label) TextView contactDetailsPhoneLabel;
  @Bind(R.id.userAccount_contactDetails_mobile) TextView contactDetailsMobile;
  @Bind(R.id.userAccount_contactDetails_mobile_label) TextView contactDetailsMobileLabel;
  @Bind(R.id.userAccount_contactDetails_fax) TextView contactDetailsFax;
  @Bind(R.id.userAccount_contactDetails_fax_label) TextView contactDetailsFaxLabel;

  /**
   * Whole access-data blocks, hidden together with their fields in the Classic build.
   */
  @Bind(R.id.access_data_header_layout) RelativeLayout accessDataLayout;
  @Bind(R.id.access_data_email_layout) LinearLayout accessDataEmailLayout;
  @Bind(R.id.access_data_password_layout) LinearLayout accessDataPassLayout;

  /**
   * The flag is stored under keyShowMenuButton, the same key SettingsFragment.onInfoClick puts on
   * the InfoActivity intent.
   */
  public static UserAccountPreviewFragment newInstance(boolean showMenuButton) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("keyShowMenuButton", showMenuButton);
    UserAccountPreviewFragment fragment = new UserAccountPreviewFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void reloadContent() {
    // Assumes the views are bound and that the module data and its salutation are non-null; any of
    // these being null throws here.
    UserAccount userAccount = service.getModuleController().getData();

    userDataSalutation.setText(userAccount.getSalutation().getLabel());
    userDataFirstName.setText(userAccount.getName());
    userDataLastName.setText(userAccount.getSurname());
    // getLanguageName falls back to English for a null or unknown code.
    userDataLanguage.setText(getLanguageName(userAccount.getLanguage(), getActivity()));

    // Email and masked password come from accountManager, not from userAccount.
    accessDataEmail.setText(accountManager.getEmail());
    accessDataPassword.setText(accountManager.getMaskedPassword());

    // Null or empty numbers show as a dash instead of a blank field.
    contactDetailsPhone.setText(valueOrDash(userAccount.getPhoneNumber()));
    contactDetailsMobile.setText(valueOrDash(userAccount.getMobileNumber()));
    contactDetailsFax.setText(valueOrDash(userAccount.getFaxNumber()));

    // Logout visibility is recomputed on every reload, so a change of showcase mode shows on the
    // next refresh.
    updateLogoutButton(accountManager);
  }

  @Override
  protected void onContentViewCreated(View view, Bundle savedInstanceState) {
    setContentLayout(R.layout.user_acount_preview_fragment, getHelpResId());
    setTitle(R.string.User_account, true);
    // Must come before the next three calls, which all use bound fields and would throw on null.
    ButterKnife.bind(this, view);
    UiHelper.applyArialFont(container);
    markPersonalDataSensitive();
    // reloadContent only sets text and never resets this visibility, so hidden fields stay hidden
    // for the life of the view.
    hideRestrictedFields();
  }

  public int getHelpResId() {
    return BuildFlags.isVitotrolClassic() ? R.raw.html_help_menu_settings_account : R.raw.html_help_user_account;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public int getTitleResId() {
    return R.string.user_account_preview_screen;
  }

  @Override
  protected void initView() {
    // Unlike in SettingsFragment, the first fill is not a direct reloadContent call but goes
    // through refreshIfConnected.
    refreshIfConnected();
  }

  @OnClick(R.id.userAccount_userData_btn)
  void onUserDataEditCLick() {
  }

  @OnClick(R.id.userAccount_accessData_btn)
  void onAccessDataEditCLick() {
  }

  @OnClick(R.id.userAccount_logout)
  void onLogoutClick() {
    showDialog(AccountLogoutDialogFragment.newInstance());
  }


  /**
   * Runs once per view creation and only in the Classic build; other builds keep the layout's own
   * visibility.
   */
  private void hideRestrictedFields() {
    if (BuildFlags.isVitotrolClassic()) {
      contactDetailsPhone.setVisibility(View.GONE);
      contactDetailsPhoneLabel.setVisibility(View.GONE);
      contactDetailsMobile.setVisibility(View.GONE);
      contactDetailsMobileLabel.setVisibility(View.GONE);
      contactDetailsFax.setVisibility(View.GONE);
      contactDetailsFaxLabel.setVisibility(View.GONE);
      userDataLanguage.setVisibility(View.GONE);
      userDataLanguageLabel.setVisibility(View.GONE);
      accessDataLayout.setVisibility(View.GONE);
      accessDataEmailLayout.setVisibility(View.GONE);
      accessDataPassLayout.setVisibility(View.GONE);
    }
  }

  private void updateLogoutButton(UserAccountManager accountManager) {
    // Showcase accounts get no logout button.
    if (accountManager.isShowcase()) {
      logoutButton.setVisibility(View.GONE);
    } else {
      logoutButton.setVisibility(View.VISIBLE);

    }
  }

  /**
   * Example: null, or a code that findLanguage does not know, gives the English item's label; a
   * known code gives its own label. findLanguage("en") must return an item, otherwise getLabel
   * throws.
   */
  private String getLanguageName(String langCode, Context context) {
    LanguageItem item = null;
    if (langCode != null) {
      item = LanguageAdapter.findLanguage(langCode);
    }

    // fallback to english
    if (item == null) {
      item = LanguageAdapter.findLanguage("en");
    }

    return item.getLabel(context);
  }


  /**
   * Only null and "" become the em dash; a blank string such as " " is returned unchanged.
   */
  private String valueOrDash(String value) {
    if (value == null || value.isEmpty()) {
      return "—";
    }
    return value;
  }

  /**
   * Marks the nine value views for analytics; the label views are not marked.
   */
  private void markPersonalDataSensitive() {
    Analytics.markSensitive(userDataSalutation);
    Analytics.markSensitive(userDataFirstName);
    Analytics.markSensitive(userDataLastName);
    Analytics.markSensitive(userDataLanguage);
    Analytics.markSensitive(accessDataEmail);
    Analytics.markSensitive(accessDataPassword);
    Analytics.markSensitive(contactDetailsPhone);
    Analytics.markSensitive(contactDetailsMobile);
    Analytics.markSensitive(contactDetailsFax);
  }
}
