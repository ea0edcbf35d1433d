/*
 * An activity that registers an account from a form with gender, names, email, password, serial
 * number and country. The country defaults from the device locale and can be changed through
 * CountryChoiceActivity. The register button checks the fields in a fixed order and shows the
 * first error. If every check passes, it starts a DataLoadTask built from this activity, reporting
 * to onLoadStarted and onDataLoaded. The task outlives configuration changes through the retained
 * non-configuration instance and is re-attached in onCreateContent. A success dialog carries
 * result code 101, which onDialogResult turns into a return to LoginActivity.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.activity.login.country.CountryList;
import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.service.DataLoadListener;
import com.zenbetor.vitotrol.service.DataLoadTask;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.AlertDialogFragment;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;
import com.zenbetor.vitotrol.view.dialog.MessageDialogListener;

import java.util.regex.Pattern;

public class VitoDataRegistrationActivity extends BoundActivity implements DataLoadListener, MessageDialogListener
{
	@Bind(R.id.r_msRadio)
	RadioButton femaleRadio;
	@Bind(R.id.r_mrRadio)
	RadioButton maleRadio;
	@Bind(R.id.r_nameEditText)
	TextView nameTextView;
	@Bind(R.id.r_surnameEditText)
	TextView surnameTextView;
	@Bind(R.id.r_emailEditText)
	TextView emailTextView;
	@Bind(R.id.r_passwordEditText)
	TextView passwordTextView;
	@Bind(R.id.r_confirmPasswordEditText)
	TextView confirmPasswordTextView;
	@Bind(R.id.r_serialNumberEditText)
	TextView serialNumberTextView;
	@Bind(R.id.r_countryButton)
	Button countryButton;
	@Bind(R.id.r_registerButton)
	Button registerButton;
	@Bind(R.id.a_helpImageButton)
	ImageButton helpImageButton;

	/**
	 * Never null after onCreateContent, because selectDefaultCountry always assigns one.
	 * onActivityResult only replaces it with a non-null value.
	 */
	private Country selectedCountry;
	private DataLoadTask registrationTask;

	@Override
	public void onCreateContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.register_activity);
		ButterKnife.bind(this);
		UiHelper.applyArialFont(findViewById(android.R.id.content));
		selectDefaultCountry();
		// A task retained from the previous instance gets this activity as its new listener, so
		// its result still reaches the screen.
		final Object result = getLastNonConfigurationInstance();
		if (result instanceof DataLoadTask)
		{
			registrationTask = (DataLoadTask) result;
			registrationTask.setListener(this);
		}
	}

	@Override
	protected void onDestroy()
	{
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes keep the current country. The picked country comes back as a
		// Serializable under the same "selectedCountry" key used when launching the picker.
		if (resultCode == Activity.RESULT_OK)
		{
			final Bundle extras = data.getExtras();
			if (extras != null)
			{
				selectedCountry = (Country) extras.getSerializable("selectedCountry");
				if (selectedCountry != null)
				{
					countryButton.setText(getString(R.string.Login_selectLand_title) + " (" + getString(selectedCountry
							.getNameResId()) + ")");
				}
			}
		}
	}

	@Override
	protected void onInitController()
	{
		/* not used */
	}

	@Override
	public int getTitleResId()
	{
		return R.string.vitodata_registration;
	}

	@Override
	public Object onRetainNonConfigurationInstance()
	{
		// Detaches the listener so the running task no longer calls this activity. The next
		// instance re-attaches in onCreateContent. Returns null when no task exists.
		DataLoadTask task = null;
		if (registrationTask != null)
		{
			registrationTask.setListener(null);
			task = registrationTask;
		}
		return task;
	}

	@OnClick({
			R.id.a_helpImageButton,
			R.id.r_countryButton,
			R.id.r_registerButton
	})
	protected void onButtonClicked(View v)
	{
		switch (v.getId())
		{
			case R.id.a_helpImageButton:
				FragmentNavigator.of(this).replaceDialog(ContextHelpDialogFragment.newInstance(R.raw.html_help_register));
				break;
			// The current selection is sent to the picker under "selectedCountry" with request
			// code 0, and its answer arrives in onActivityResult.
			case R.id.r_countryButton:
				final Intent intent = new Intent();
				intent.setClass(getApplicationContext(), CountryChoiceActivity.class)
						.putExtra("selectedCountry", selectedCountry);
				startActivityForResult(intent, 0);
				break;
			case R.id.r_registerButton:
				validateAndRegister();
				break;
		}
	}

	private void validateAndRegister()
	{
		final int errorId = getValidationErrorResId();
		// getValidationErrorResId returns 0 when every check passes, and a positive resource id
		// otherwise.
		if (errorId > 0)
		{
			// show error popup
			final MessageDialogFragment messageDialog = MessageDialogFragment
					.newInstance(R.string.Register_title, errorId, R.string.Global_OK);
			FragmentNavigator.of(this).replaceDialog(messageDialog);
		}
		else
		{
			// create the registration task and execute it
			registrationTask = new DataLoadTask(VitoDataRegistrationDataSupplier.create(this), this);
			// The new task replaces any earlier reference, and only the latest task is retained
			// across configuration changes.
			registrationTask.execute();
		}
	}

	/**
	 * Reads the form fields and sends them to the primary controller. Name and email are trimmed,
	 * while surname, password and serial are sent as typed. The last argument is passed as null.
	 */
	final StateFlags registerAccount() throws ControllerException
	{
		return service.getPrimaryController().register(getGender(),
				nameTextView.getText().toString().trim(),
				surnameTextView.getText().toString(),
				emailTextView.getText().toString().trim(),
				passwordTextView.getText().toString(),
				selectedCountry.getCode(),
				serialNumberTextView.getText().toString(),
				null);
	}

	private void selectDefaultCountry()
	{
		// The locale's country code is compared case-insensitively with every entry. The loop does
		// not stop early, so if codes repeat, the last match wins. With no match, Germany is used.
		String countryCode = getResources().getConfiguration().locale.getCountry();
		for (Country country: CountryList.getAll())
		{
			if (country.getCode().equalsIgnoreCase(countryCode))
				selectedCountry = country;
		}
		if (selectedCountry == null)
			selectedCountry = getDefaultCountry();
		countryButton.setText(getString(R.string.Login_selectLand_title) + "(" + getString(selectedCountry.getNameResId()) + ")");
	}

	private Country getDefaultCountry()
	{
		return Country.Germany;
	}

	/**
	 * Checks run in this order and the first failure wins. For example, a 7-character password
	 * fails with toShort before the confirmation is looked at. A malformed serial is reported
	 * before mismatched passwords, and the checksum is checked last. Password lengths count
	 * untrimmed characters.
	 */
	private int getValidationErrorResId()
	{
		if (nameTextView.getText().toString().trim().length() == 0)
			return R.string.Login_alert_error_firstName_invalid;

		if (surnameTextView.getText().toString().trim().length() == 0)
			return R.string.Login_alert_error_lastName_invalid;

		final String email = emailTextView.getText().toString().trim();
		if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
			return R.string.Login_alert_error_mail_invalid;

		if (passwordTextView.getText().length() == 0)
			return R.string.Login_alert_error_password_empty;
		if (passwordTextView.getText().length() < 8)
			return R.string.Login_alert_error_password_toShort;

		if (confirmPasswordTextView.getText().length() == 0)
			return R.string.Login_alert_error_password_repeat;

		// The serial must be exactly 16 ASCII digits. After that, isValidSerialNumber can safely
		// treat every character as a digit.
		if (serialNumberTextView.getText().toString().trim().length() != 16
				|| !Pattern.matches("[0-9]{16}", serialNumberTextView.getText()))
			return R.string.Login_alert_error_serial_invalid;

		if (!passwordTextView.getText().toString().equals(confirmPasswordTextView.getText().toString()))
			return R.string.Login_alert_error_password_mismatch;

		if (!isValidSerialNumber(serialNumberTextView.getText().toString()))
			return R.string.Login_alert_error_serial_wrong;

		return 0;
	}

	/**
	 * Digits in odd positions 1 to 15 are weighted 3, even positions 2 to 14 are weighted 1, and
	 * digit 16 is the check digit. For example, for "1000000000000007": sum1 is 1, sum2 is 0 and
	 * sum is 3. 3 mod 10 is 3, so the expected digit is 10 - 3 = 7, which matches.
	 */
	private boolean isValidSerialNumber(String serialNumber)
	{
		boolean valid = false;
		if (serialNumber.length() == 16)
		{
			char[] in = serialNumber.toCharArray();
			int sum1 = 0;
			int sum2 = 0;
			int n = 1;
			for (char c: in)
			{
				// Returns -1 for a non-digit; getValidationErrorResId has already required 16 digits.
				final int num = Character.digit(c, 10);
				if ((n) % 2 != 0)
					sum1 += num;
				else if (n != 16)
					sum2 += num;
				n++;
			}
			int sum = 3 * sum1 + sum2;
			int expectedCheckSum = (sum % 10);
			// A sum that is already a multiple of 10 expects 0 rather than 10.
			if (expectedCheckSum != 0)
				expectedCheckSum = 10 - expectedCheckSum;
			final int checksum = Character.digit(in[15], 10);
			valid = (checksum == expectedCheckSum);
		}
		return valid;
	}

	@Override
	public void onDataLoaded(StateFlags result, ControllerException exception)
	{
		// Any dialog under this tag is dismissed first. Allowing state loss lets this run even
		// after the activity's state has been saved.
		final DialogFragment dialogFragment = (DialogFragment) getFragmentManager().findFragmentByTag("TAG_DialogFragment");
		if (dialogFragment != null)
		{
			dialogFragment.dismissAllowingStateLoss();
		}
		// Any exception counts as a connection error unless its message equals this exact text.
		// With that message, flow falls through to the result checks below.
		if (exception != null && !"Result code received is wrong: 192 Die Anlage existiert bereits.".equals(exception.getMessage()))
		{
			onConnectionError();
		}
		else
		{
			// Only a non-null result whose isOn is true counts as success. A null result, for
			// example with the exempted exception, shows the error dialog.
			if (result != null && result.isOn())
			{
				// The success dialog carries code 101 so that closing it is handled by
				// onDialogResult.
				FragmentNavigator.of(this).replaceDialog(MessageDialogFragment.newInstance(R.string.Register_alert_success_title, R.string.Register_alert_success_message, R.string.Global_OK, DialogButtonType.MESSAGE_DIALOG_CALLBACK, 101));
			}
			else
			{
				FragmentNavigator.of(this).replaceDialog(MessageDialogFragment.newInstance(R.string.Register_alert_error_title, R.string.Register_alert_error_message, R.string.Global_OK));
			}
		}
	}

	@Override
	public void onDialogResult(MessageDialogFragment dialog, int resultCode)
	{
		switch (resultCode)
		{
			// Code 101 comes from the success dialog. It closes this screen and brings
			// LoginActivity forward, clearing activities above it and reusing the instance if it
			// is already on top.
			case 101:
				dialog.dismiss();
				finish();
				startActivity(new Intent(VitoDataRegistrationActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
				break;
			default:
				super.onDialogResult(dialog, resultCode);
				break;
		}
	}

	@Override
	public void onLoadStarted()
	{
		// Shown when the task reports that loading has started, and dismissed in onDataLoaded.
		final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance();
		FragmentNavigator.of(this).replaceDialog(alertDialog);
	}

	private String getGender()
	{
		// "0" is returned whenever the male radio is not checked, including when neither radio is
		// checked.
		return maleRadio.isChecked() ? "1" : "0";
	}
}
