/*
 * Implements the register-wizard step where the user enters a system's serial number and,
 * optionally, a device password, either by typing or by scanning a QR code. Text watchers and the
 * scan result write the values into the shared SystemData and save it through saveSystemData,
 * which stores it in the state bundle and calls sendState. The extraUseDevicePassword argument
 * decides whether the device-id field is shown and validated. Camera permission is requested on
 * the activity, so the hosting activity must pass the result back through
 * dispatchPermissionResult; a permanent denial is remembered in preferences and hides the QR
 * button.
 */
package com.zenbetor.vitotrol.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.modules.registration.SystemData;
import com.zenbetor.vitotrol.modules.validation.Validator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.QrCodeContent;
import com.zenbetor.vitotrol.utils.QrScanner;
import com.zenbetor.vitotrol.utils.RegistrationScreenHelpJavaScriptInterface;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;

public class RegisterNewSystemFragment extends RegisterWizardFragment {
    /**
     * True hides the device-id input and skips its validation; it is read from the arguments in
     * onContentViewCreated.
     */
    private boolean useDevicePassword;

    @Bind(R.id.serialNumberEditText)
    EditText serialNumberEditText;
    @Bind(R.id.deviceIdEditText)
    EditText deviceIdEditText;
    @Bind(R.id.deviceIdTextView)
    TextView deviceIdTextView;
    @Bind(R.id.submitButton)
    ArialButton registerButton;
    @Bind(R.id.qrcodeButton)
    Button qrcodeButton;

    /**
     * The default instance hides the menu button and sets extraUseDevicePassword, so the device-id
     * field stays hidden.
     */
    public static RegisterNewSystemFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("keyShowMenuButton", false);
        args.putBoolean("extraUseDevicePassword", true);
        RegisterNewSystemFragment fragment = new RegisterNewSystemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the given bundle as the arguments; if it has no extraUseDevicePassword key, getBoolean
     * yields false, so the device-id field is shown and validated.
     */
    public static RegisterNewSystemFragment newInstance( Bundle state ) {
        RegisterNewSystemFragment instance = new RegisterNewSystemFragment();
        instance.setArguments( state );
        return instance;
    }

    /**
     * Needed because scanQrCode asks for the permission on the activity, so the result arrives
     * there. The fragment is found only if it was added with the tag registerNewSystemFragmentTag;
     * otherwise the result is dropped.
     */
    public static void dispatchPermissionResult( Activity activity, int requestCode, String[] permissions, int[] grantResults ) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag( "registerNewSystemFragmentTag" );
        if( fragment != null ) {
            ((RegisterNewSystemFragment)fragment).handlePermissionResult( requestCode, permissions, grantResults );
        }

    }

    @Override protected void onContentViewCreated( View view, Bundle savedInstanceState ) {
        setContentLayout( R.layout.register_new_system_fragment, -2 );
        // Fields must be bound before applyStyle or any setup touches them.
        ButterKnife.bind( this, view );
        // Read before setup, since setupDeviceIdField, getValidationErrorResId and the help dialog
        // branch on it.
        useDevicePassword = getArguments().getBoolean( "extraUseDevicePassword" );
        applyStyle( view );
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind( this );
    }

    @Override public RegisterWizardStep getStep() {
        return RegisterWizardStep.SYSTEM;
    }

    @Override protected void saveState( Bundle state ) {
        // Nothing to save.
    }

    @Override protected void setupViews( Bundle savedInstanceState ) {
        serialNumberEditText.setText( getSystemData().getSerialNumber());
        deviceIdEditText.setText( getSystemData().getDevicePassword() );
    }

    @Override protected void setupUi() {
        setupSerialNumberField();
        setupDeviceIdField();
        setupQrCodeButton();
    }

    /**
     * Returns 0 when the input passes, otherwise a message id. The serial is checked first; the
     * password is checked only for a valid, non-empty serial with useDevicePassword false.
     * Example: a valid serial plus a password failing hasValidLength gives the device-id error,
     * and a password of valid length that is empty gives VALIDATION_ERROR.
     */
    @Override protected int getValidationErrorResId() {
        int labelId = R.string.VALIDATION_ERROR;

        if( !Validator.isValidSixteenDigitCode( getSystemData().getSerialNumber() )) {
            labelId = R.string.Login_alert_error_serial_invalid;
        } else if( !getSystemData().getSerialNumber().isEmpty() ){
            if( !useDevicePassword ) {
                if( !Validator.hasValidLength( getSystemData().getDevicePassword() )) {
                    return R.string.Login_alert_error_deviceid_invalid;
                } else if( getSystemData().getDevicePassword().isEmpty() ) {
                    return labelId;
                }
            }
            labelId = 0;
        }
        return labelId;

    }

    private void setupSerialNumberField() {
        // Limits input to 16 characters, in line with the sixteen-digit check; the watcher is
        // added before setText, so the prefilled value is also saved.
        serialNumberEditText.setFilters( new InputFilter[]{ new InputFilter.LengthFilter( 16 ) });
        serialNumberEditText.addTextChangedListener( new SerialNumberWatcher( this ) );
        serialNumberEditText.setText( getSystemData().getSerialNumber() );

    }

    private void setupDeviceIdField() {
        // With useDevicePassword set, the field and its label are hidden and get no length filter
        // or watcher.
        if( useDevicePassword ) {
            deviceIdEditText.setVisibility( View.GONE );
            deviceIdTextView.setVisibility( View.GONE );
        } else {
            deviceIdEditText.setFilters( new InputFilter[]{ new InputFilter.LengthFilter( 16 ) });
            deviceIdEditText.addTextChangedListener( new DeviceIdWatcher( this ) );
            deviceIdEditText.setText( getSystemData().getDevicePassword() );
        }
    }

    private void setupQrCodeButton() {
        // rememberCameraPermission sets this preference after a permanent denial, so the button
        // stays hidden on later visits; below API 23 this method never hides it.
        if( isRuntimePermissionSupported() && getActivity().getSharedPreferences( "VitotrolGlobalPrefs", Context.MODE_PRIVATE ).getBoolean( "cameraPermission", false )) {
            qrcodeButton.setVisibility( View.GONE );
        }
    }

    void saveSystemData( SystemData systemData ) {
        // The instance from getSystemData is changed in place and then stored under "SystemData";
        // because the watchers call this, every keystroke in either field leads to sendState.
        getStateBundle().putParcelable( "SystemData", systemData );
        sendState();
    }

    @OnClick( { R.id.submitButton, R.id.qrcodeButton } ) protected void onViewCLick( View view ) {
        switch( view.getId() ) {
            case R.id.submitButton:
                validateAndNotify();
                break;
            case R.id.qrcodeButton:
                scanQrCode();
                break;
        }
    }

    private void scanQrCode(){
        // Runtime permissions exist only from API 23; earlier versions start the scanner straight
        // away.
        if( isRuntimePermissionSupported() ) {
            if( !hasCameraPermission() ) {
                // The result reaches handlePermissionResult only through dispatchPermissionResult,
                // which checks for this request code.
                ActivityCompat.requestPermissions( getActivity(),
                    new String[]{ Manifest.permission.CAMERA }, 123123 );
            } else {
                QrScanner.startScanner( this );
            }
        } else {
            QrScanner.startScanner( this );
        }
    }

    public void handlePermissionResult( int requestCode, String[] permissions, int[] grantResults ) {
        if( requestCode == 123123 ) {
            // An empty grantResults array, as from a cancelled request, is handled as a denial.
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                QrScanner.startScanner( this );
            } else if( !ActivityCompat.shouldShowRequestPermissionRationale( getActivity(), Manifest.permission.CAMERA  ) ) {
                rememberCameraPermission();
            }
        }
    }

    private void rememberCameraPermission() {
        getActivity().getSharedPreferences( "VitotrolGlobalPrefs", Context.MODE_PRIVATE )
            .edit().putBoolean( "cameraPermission", true ).apply();
        qrcodeButton.setVisibility( View.GONE );
    }

    private boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private boolean hasCameraPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.CAMERA ) == PackageManager.PERMISSION_GRANTED;
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only a successful result with request code 49374 is handled; anything else, such as a
        // cancelled scan, is ignored.
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            QrCodeContent qrCodeContent = QrScanner.parseScanResult(data);
            if( qrCodeContent != null ) {
                // setText fires the serial watcher, and also the device-id watcher when it is
                // attached; the explicit update below stores both values even when the device-id
                // field is hidden and has no watcher.
                serialNumberEditText.setText( qrCodeContent.serialNumber );
                deviceIdEditText.setText( qrCodeContent.deviceId );
                SystemData systemData = getSystemData();
                systemData.setDevicePassword( qrCodeContent.deviceId );
                systemData.setSerialNumber( qrCodeContent.serialNumber );
                saveSystemData( systemData );
            } else {
                // A null parse result shows the Scan_QR_code message without changing any field.
                Toast.makeText( getActivity(), R.string.Scan_QR_code,Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override protected ContextHelpDialogFragment getDefaultHelpDialog() {
        return ContextHelpDialogFragment.newInstance( R.raw.html_help_register_new_system, R.raw.html_template_help_registration_screen, RegistrationScreenHelpJavaScriptInterface.newInstanceNewSystem( useDevicePassword ) );
    }

    @Override public int getTitleResId() {
        return R.string.register_new_system_screen;
    }

}
