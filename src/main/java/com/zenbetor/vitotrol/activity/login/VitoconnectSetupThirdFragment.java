/*
 * Drives the last setup step: the header shows step 3 of 3, with a submit button and a repeat
 * button. onAttach requires the host to implement RegistrationFinishListener, whose onFinish the
 * submit button calls. The repeat button casts the host to DeviceSetupActivity and asks it to show
 * the first Vitoconnect step. Views are bound in onContentViewCreated and unbound in
 * onDestroyView.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.ArialButton;

public class VitoconnectSetupThirdFragment extends AbstractBoundFragment {

    /**
     * These fields are non-private so that the binder in the same package can assign them.
     */
    @Bind(R.id.submitButton) ArialButton registerButton;
    @Bind(R.id.repeatButton) protected ArialButton repeatButton;
    @Bind(R.id.setupHeaderTitle) protected TextView setupHeaderTitle;

    private RegistrationFinishListener callback;

    public static VitoconnectSetupThirdFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("keyShowMenuButton", false);
        VitoconnectSetupThirdFragment fragment = new VitoconnectSetupThirdFragment();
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
        return R.string.vitoconnect_setup_third_screen;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Casting here makes a host without RegistrationFinishListener fail when the fragment
            // is attached, not on the first submit click.
            callback = (RegistrationFinishListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement VitoconnectSetupThirdCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void reloadContent() {
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        setFooterlessContentLayout(R.layout.vitoconnect_setup_third_fragment);
        ButterKnife.bind(this, rootView);
        // The format receives 3 and 3, so the header marks this as the last of three steps.
        setupHeaderTitle.setText(getString(R.string.VitoconnectConfiguration_HeaderTitle, 3, 3));
    }

    @Override
    public void onViewCreated(android.view.View view, final android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiHelper.applyArialFont(view);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void showMaintenanceIfNeeded() {
    }

    /**
     * One handler serves both ids. The binder attaches a separate listener to each button, and the
     * switch below tells them apart.
     */
    @OnClick({R.id.submitButton, R.id.repeatButton})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                callback.onFinish();
                break;
            case R.id.repeatButton:
                ((DeviceSetupActivity)getActivity()).showStep(RegistrationFlow.VITOCONNECT_FIRST, true);
                break;
        }
    }
}
