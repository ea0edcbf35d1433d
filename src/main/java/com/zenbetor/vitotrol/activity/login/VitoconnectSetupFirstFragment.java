/*
 * Drives the first setup step: it sets the step header, shows a 5-second reset hint and blinks an
 * LED image while the screen is in the foreground. onAttach requires the host to implement
 * RegistrationCancelListener, and the submit button's click calls onFirstStepDone on it.
 * onContentViewCreated sets the layout, binds the views and captures the LED animation, which
 * onResume starts and onPause stops. onDestroyView drops the animation and the bindings, so any
 * resume needs a fresh onContentViewCreated first.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.ArialButton;

/**
 * First of three setup steps: the header reads step 1 of 3, and the only button moves on
 * to the second step through the host activity.
 */
public class VitoconnectSetupFirstFragment extends AbstractBoundFragment {

    protected AnimationDrawable ledBlinkAnimation;

    @Bind(R.id.resetVitoconnectStep5sTextView) protected TextView resetVitoconnectStep5sText;
    @Bind(R.id.ledSignalYellowBlinkingImageView) protected ImageView ledSignalYellowBlinkingImageView;
    @Bind(R.id.setupHeaderTitile) protected TextView setupHeaderTitile;

    @Bind(R.id.submitButton) protected ArialButton registerButton;

    protected RegistrationCancelListener callback;

    /**
     * The arguments carry keyShowMenuButton set to false, the same as the other two setup steps.
     */
    public static VitoconnectSetupFirstFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("keyShowMenuButton", false);
        VitoconnectSetupFirstFragment fragment = new VitoconnectSetupFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnabled(false);
    }

    @Override
    public int getTitleResId() {
        return R.string.vitoconnect_setup_first_screen;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Casting here makes a host without RegistrationCancelListener fail when the fragment is
        // attached, before any click can reach callback.
        try {
            callback = (RegistrationCancelListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VitoconnectSetupFirstCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        callback = null;
    }

    @Override protected void initView() {
    }

    @Override protected void reloadContent() {
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        // The content layout is set before binding, because bind then requires all four ids under
        // rootView.
        setFooterlessContentLayout(R.layout.vitoconnect_setup_first_fragment);
        ButterKnife.bind(this, rootView);
        // The header format receives 1 and 3, the current step and the step count; the other steps
        // pass 2, 3 and 3, 3.
        setupHeaderTitile.setText(getString(R.string.VitoconnectConfiguration_HeaderTitle, 1, 3));
        // The hint's duration is given as a float of 5 seconds for UiHelper to format.
        resetVitoconnectStep5sText.setText(UiHelper.formatSeconds(5f));
        // The cast assumes the image's drawable is an AnimationDrawable. onResume and onPause use
        // this field, so they rely on onContentViewCreated having run for the current view.
        ledBlinkAnimation = (AnimationDrawable) ledSignalYellowBlinkingImageView.getDrawable();
    }

    @Override
    public void onViewCreated(android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The font is applied to the whole view tree after the base class has finished with it.
        UiHelper.applyArialFont(view);
    }

    @Override public void onDestroyView() {
        // Released together with the view. A later resume needs onContentViewCreated to set it again first.
        ledBlinkAnimation = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ledBlinkAnimation.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here means the blink only runs between onResume and onPause.
        ledBlinkAnimation.stop();
    }

    @Override public void showMaintenanceIfNeeded() {
    }

    /**
     * Both the annotation and the switch name only submitButton, so a view with any other id would
     * fall through the switch and do nothing.
     */
    @OnClick(R.id.submitButton)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                callback.onFirstStepDone();
                break;
        }
    }
}
