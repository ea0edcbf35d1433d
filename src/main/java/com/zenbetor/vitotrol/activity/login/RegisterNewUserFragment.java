/*
 * Collects a new user's account details as the USER_ACCOUNT step of the registration wizard.
 * onContentViewCreated binds the views and fills the language spinner, and on a fresh start it
 * also stores a default language. setupViews copies the stored UserAccountData into the widgets.
 * setupUi adds listeners that write every edit back into that object, store it in the state bundle
 * under "UserAccountData" and call sendState. The next button runs validateAndNotify, and
 * getValidationErrorResId reports the first rule the stored data breaks.
 */
package com.zenbetor.vitotrol.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.modules.registration.UserAccountData;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.language.LanguageAdapter;

public class RegisterNewUserFragment extends RegisterWizardFragment {

    /**
     * These fields are package-visible so the generated ViewBinder can assign them. They are set
     * by ButterKnife.bind in onContentViewCreated and are null again after onDestroyView.
     */
    @Bind(R.id.r_mrRadio) RadioButton maleRadio;
    @Bind(R.id.r_nameEditText) EditText nameEditText;
    @Bind(R.id.r_surnameEditText) EditText surnameEditText;
    @Bind(R.id.r_emailEditText) EditText emailEditText;
    @Bind(R.id.r_passwordEditText) EditText passwordEditText;
    @Bind(R.id.r_confirmPasswordEditText) EditText confirmPasswordEditText;
    @Bind(R.id.r_LanguageSpinner) Spinner languageSpinner;
    @Bind(R.id.r_TelephoneEditText) EditText phoneEditText;
    @Bind(R.id.r_MobileEditText) EditText mobileEditText;
    @Bind(R.id.r_nextButton) ArialButton nextButton;
    /**
     * Created in onContentViewCreated. It converts in both directions between spinner positions
     * and language codes: getLanguageCode and indexOfCode.
     */
    LanguageAdapter languageAdapter;

    /**
     * An empty public constructor lets the framework recreate the fragment; newInstance is the way
     * to build it with arguments.
     */
    public RegisterNewUserFragment() {
    }

    public static RegisterNewUserFragment newInstance() {
        Bundle args = new Bundle();
        // Stores a false "keyShowMenuButton" flag in the arguments. Set through setArguments, the
        // flag survives when the fragment is recreated.
        args.putBoolean(
                "keyShowMenuButton",
                false);
        RegisterNewUserFragment registrationFragment = new RegisterNewUserFragment();
        registrationFragment.setArguments(args);
        return registrationFragment;
    }

    @Override
    protected void onContentViewCreated(final View view, final Bundle savedInstanceState) {
        // The ids bound on the next line belong to register_new_user_fragment, so the layout is
        // set first; the raw resource is the step's help page.
        setContentLayout(R.layout.register_new_user_fragment, R.raw.html_help_register_new_user);
        ButterKnife.bind(this, view);

        languageAdapter = new LanguageAdapter(getActivity());
        languageSpinner.setAdapter(languageAdapter);
        // The default language is stored only on a fresh start. After a restore, the saved account
        // data keeps its language and setupViews selects it.
        if (savedInstanceState == null) {
            setDefaultLanguage();
        }
        applyStyle(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view is torn down first; it then nulls all bound fields through
        // the generated binder.
        ButterKnife.unbind(this);
    }

    private void setDefaultLanguage() {
        // Uses the adapter's preselected index for both the spinner and the saved code. The state
        // then holds a language even if the user never touches the spinner.
        final int index = languageAdapter.getSelectedIndex();
        languageSpinner.setSelection(index);
        UserAccountData accountData = getUserAccountData();
        accountData.setLanguage(languageAdapter.getLanguageCode(index));
        saveAccountData(accountData);
    }

    @OnClick(R.id.r_nextButton)
    protected void onViewClick() {
        validateAndNotify();
    }

    @Override
    public RegisterWizardStep getStep() {
        return RegisterWizardStep.USER_ACCOUNT;
    }

    @Override
    protected void saveState(Bundle data) {
    }

    @Override
    protected void setupViews(Bundle data) {
        // Salutation 1 checks the male radio; 0 or any other value leaves it unchecked.
        maleRadio.setChecked(getUserAccountData().getSalutation() == 1);
        nameEditText.setText(getUserAccountData().getName());
        surnameEditText.setText(getUserAccountData().getSurname());
        emailEditText.setText(getUserAccountData().getEmail());
        passwordEditText.setText(getUserAccountData().getPassword());
        confirmPasswordEditText.setText(getUserAccountData().getConfirmPassword());
        // indexOfCode maps the stored language code back to its spinner position, the reverse of
        // getLanguageCode.
        languageSpinner.setSelection(languageAdapter.indexOfCode(getUserAccountData().getLanguage()));
        phoneEditText.setText(getUserAccountData().getPhoneNumber());
        mobileEditText.setText(getUserAccountData().getMobileNumber());
    }

    @Override
    protected void setupUi() {
        // The radio's checked state drives salutation through onSalutationChanged.
        maleRadio.setOnCheckedChangeListener(this::onSalutationChanged);
        // Every field listener stores the trimmed text and sends state on each keystroke.
        // Whitespace-only input becomes an empty string and fails the empty checks in
        // getValidationErrorResId.
        nameEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setName(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        surnameEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setSurname(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        emailEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setEmail(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        passwordEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setPassword(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        confirmPasswordEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setConfirmPassword(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        // Selecting an item stores that position's language code. onNothingSelected is empty, so
        // the previously stored language is kept.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                UserAccountData accountData = getUserAccountData();
                accountData.setLanguage(languageAdapter.getLanguageCode(position));
                saveAccountData(accountData);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
        phoneEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setPhoneNumber(editable.toString().trim());
                saveAccountData(accountData);
            }
        });
        mobileEditText.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(final Editable editable) {
                UserAccountData accountData = getUserAccountData();
                accountData.setMobileNumber(editable.toString().trim());
                saveAccountData(accountData);
            }
        });

    }

    void onSalutationChanged(final CompoundButton buttonView, final boolean check) {
        UserAccountData accountData = getUserAccountData();
        // Checked stores 1 and unchecked stores 0, matching the == 1 test in setupViews.
        accountData.setSalutation(check ? 1 : 0);
        saveAccountData(accountData);
    }

    private void saveAccountData(final UserAccountData accountData) {
        // Every change writes the whole object back under "UserAccountData" before sendState. The
        // bundle therefore always holds the latest values when state is sent.
        getStateBundle().putParcelable("UserAccountData", accountData);
        sendState();
    }

    // Returns the string resource of the first validation error, or 0 if the input is valid.
    @Override
    protected int getValidationErrorResId() {
        // The checks run in order and the first failure decides the result. Example: name "Ann",
        // surname "Lee", a valid email, password "abc12345" and confirmation "abc1234". The
        // password passes the length check with exactly 8 characters, the confirmation is not
        // empty, and the mismatch check returns Login_alert_error_password_mismatch.
        int errorResId = 0;
        if (getUserAccountData().getName().length() == 0) {
            errorResId = R.string.Login_alert_error_firstName_invalid;
        } else if (getUserAccountData().getSurname().length() == 0) {
            errorResId = R.string.Login_alert_error_lastName_invalid;
        } else if (Environment.stripPrefix(getUserAccountData().getEmail()).length() == 0 ||
                !Patterns.EMAIL_ADDRESS.matcher(Environment.stripPrefix(getUserAccountData().getEmail())).matches()) {
            errorResId = R.string.Login_alert_error_mail_invalid;
        } else if (getUserAccountData().getPassword().length() == 0) {
            errorResId = R.string.Login_alert_error_password_empty;
        } else if (getUserAccountData().getPassword().length() < 8) {
            errorResId = R.string.Login_alert_error_password_toShort;
        } else if (getUserAccountData().getConfirmPassword().length() == 0) {
            errorResId = R.string.Login_alert_error_password_repeat;
        } else if (!getUserAccountData().getPassword().equals(getUserAccountData().getConfirmPassword())) {
            errorResId = R.string.Login_alert_error_password_mismatch;
        }
        return errorResId;
    }
    @Override
    public int getTitleResId() {
        // The screen title shown for this wizard step.
        return R.string.register_new_user_screen;
    }
}
