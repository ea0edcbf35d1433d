/*
 * A screen that sends a password-reset email. A tap on the reset button hides the keyboard, claims
 * an atomic in-progress flag and reads the input. That input yields both an Environment and the
 * address with its prefix stripped. A valid address swaps the form for a progress view and submits
 * it through the module controller. The callback restores the form and shows a toast or an error
 * dialog. The flag is set by a tap and cleared on validation failure or on a delivered result.
 * initView resends the request if the flag is still set, so a reset whose result came back while
 * the fragment was detached is retried.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.comm.rest.error.ErrorScope;
import com.zenbetor.vitotrol.controller.BaseController;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.DialogButtonType;
import com.zenbetor.vitotrol.view.dialog.MessageDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class ResetPasswordFragment extends AbstractBoundFragment
{
	public static final String TAG = ResetPasswordFragment.class.getSimpleName();
	@Bind(R.id.resetPasswordFragment_inputContent_RL)
	protected RelativeLayout inputContent;
	@Bind(R.id.resetPasswordFragment_progressContent_RL)
	protected RelativeLayout progressContent;
	@Bind(R.id.resetPasswordFragment_email_ET)
	protected EditText emailEt;

	/**
	 * This is assigned in initView but no request in this class reads it.
	 */
	private BaseController dataController;
	/**
	 * Set when a tap starts a reset. Cleared when validation fails or when the request returns
	 * while the fragment is added and the activity is not finishing.
	 */
	private AtomicBoolean resetInProgress;

	public static ResetPasswordFragment newInstance()
	{
		return create(ResetPasswordFragment.class, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		resetInProgress = new AtomicBoolean(false);
	}

	@Override
	public int getTitleResId()
	{
		return R.string.reset_password_screen;
	}

	@Override
	protected void onContentViewCreated(View view, Bundle savedInstanceState)
	{
		setContentLayout(R.layout.reset_password_fragment, R.raw.html_help_reset_password);
		ButterKnife.bind(this, view);
		UiHelper.applyArialFont(view);
	}

	@OnClick(R.id.resetPasswordFragment_reset_BTN)
	protected void onResetClick()
	{
		hideSoftKeyboard();
		// The flag is claimed atomically, so a second tap while a request is pending, or while a
		// retry is owed, starts nothing.
		if (resetInProgress.compareAndSet(false, true))
			requestReset();
	}

	private void hideSoftKeyboard()
	{
		try
		{
			// If no view has focus, getCurrentFocus returns null and the resulting exception is
			// swallowed below.
			InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		catch (Exception ignore)
		{
			// hiding the keyboard is best effort only
		}
	}

	private void requestReset()
	{
		String input = emailEt.getText().toString().trim();
		// Both values come from the same trimmed text. The environment is derived from the raw
		// input, and the address that gets validated and sent is the input after stripPrefix.
		Environment environment = Environment.fromUrl(input);
		String email = Environment.stripPrefix(input);
		// On failure showEmailError has already cleared the flag, so the user can tap again.
		if (validateEmail(email))
		{
			setLoading(true);
			sendResetRequest(email, environment);
		}
	}

	/**
	 * The callbacks fire after the request completes. The isAdded check guards getActivity, which
	 * would be unusable once the fragment is detached.
	 */
	private void sendResetRequest(String email, Environment environment)
	{
		service.getModuleController().submitEmail(environment, email, new RequestCallback<SuccessData>()
		{
			@Override
			public void onSuccess(SuccessData result)
			{
				// UI work and clearing the flag are skipped once the fragment is detached or while the
				// activity is finishing.
				if (isAdded() && !getActivity().isFinishing())
				{
					showResetSuccess();
					clearResetFlag();
					setLoading(false);
				}
			}

			@Override
			public void onError(DataError error)
			{
				if (isAdded() && !getActivity().isFinishing())
				{
					showResetError(error);
					clearResetFlag();
					setLoading(false);
				}
			}
		});
	}

	/**
	 * Returns true only for a non-empty string matching the platform email pattern. For example,
	 * "" and "user@" both return false and show the same dialog, because both handlers call
	 * showEmailError.
	 */
	private boolean validateEmail(String s)
	{
		int len = s.length();
		if (len == 0)
		{
			handleEmptyEmail();
		}
		else if (!Patterns.EMAIL_ADDRESS.matcher(s).matches())
		{
			handleInvalidEmail();
		}
		else
		{
			return true;
		}
		return false;
	}


	private void handleEmptyEmail()
	{
		showEmailError();
	}

	private void handleInvalidEmail()
	{
		showEmailError();
	}

	/**
	 * Clearing the flag here matters because requestReset never reaches setLoading on invalid
	 * input, so nothing else would release it.
	 */
	private void showEmailError()
	{
		FragmentNavigator.of(this).replaceDialog(MessageDialogFragment.newInstance(
				R.string.Resetting_password,
				R.string.Login_alert_error_mail_invalid,
				R.string.Global_OK));
		clearResetFlag();
	}

	/**
	 * The input form and the progress view are always shown one at a time. true shows only the
	 * progress view and false shows only the form.
	 */
	public void setLoading(boolean loading)
	{
		inputContent.setVisibility(loading ? View.GONE : View.VISIBLE);
		progressContent.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void initView()
	{
		dataController = service.getModuleController();
		// If the flag is still set, for example after a result was ignored while detached, the
		// reset is sent again using the current field text.
		if (resetInProgress.get())
			requestReset();
	}

	@Override
	protected void reloadContent()
	{
		/* not used */
	}


	public void showResetSuccess()
	{
		// Joins two strings with a newline into a single long toast. The host activity must
		// implement ActivityHost for the cast to work.
		final String message = getActivity().getString(R.string.Resetting_password) + "\n" +
				getActivity().getString(R.string.Email_with_reset_link);
		UiHelper.showToast((ActivityHost) getActivity(), message, Toast.LENGTH_LONG);
	}

	/**
	 * Builds the message from the error for the reset-password scope and hands it to the
	 * BoundActivity host, which shows it or queues it.
	 */
	public void showResetError(DataError error)
	{
		((BoundActivity) getActivity()).showDialogOrQueue(MessageDialogFragment.newInstance(
				0, error.getDisplayMessage(getActivity(), ErrorScope.RESET_PASSWORD),
				R.string.Global_OK, DialogButtonType.MESSAGE_DIALOG_CALLBACK, 100));
	}

	/**
	 * Called from both request callbacks and from showEmailError.
	 */
	final void clearResetFlag()
	{
		/* if resetInProgress == true then clear flag */
		resetInProgress.compareAndSet(true, false);
	}
}
