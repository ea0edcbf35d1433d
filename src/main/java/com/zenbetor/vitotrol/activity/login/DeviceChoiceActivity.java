/*
 * Hosts the device choice fragment and waits for the installation fetcher to report a ready
 * installation. It then creates the active device's controllers, opens home and closes with
 * RESULT_FIRST_USER. A ready report that arrives while the screen is stopped only sets
 * pendingInstall, which onStart or onInitController later turns into openHome. Back is refused
 * once installation data starts being read; before that, back closes the screen with
 * RESULT_FIRST_USER + 1.
 */
package com.zenbetor.vitotrol.activity.login;

import android.os.Bundle;

import com.zenbetor.vitotrol.activity.home.HomeActivity;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.installation.InstallationListener;
import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.events.DeviceSelectedEvent;

public class DeviceChoiceActivity extends LoginBaseActivity implements InstallationListener
{
    private static final String TAG = DeviceChoiceActivity.class.getSimpleName();

    /**
     * Set in onInitController; until then it is null, and openHome does nothing while it is null.
     */
    private ConfigurationController configurationController;

    /**
     * Only readingInstallationData changes this, so once reading starts, back stays disabled for
     * the rest of this screen's life.
     */
    private boolean backAllowed = true;
    private boolean stopped = false;
    private boolean pendingInstall = false;

    @Override
    public void createController(final Bundle savedInstanceState)
    {
        super.createController(savedInstanceState);
        setContentView(R.layout.fragment_activity);
    }

    @Override
    protected void onInitController()
    {
        if (!getActivity().isFinishing())
        {
            configurationController = service.getConfigurationController();
            if (configurationController != null)
            {
                // A deferred ready report means the installation is already known to be ready, so
                // home opens at once instead of the listener being registered.
                if (pendingInstall)
                {
                    openHome();
                }
                else
                {
                    configurationController.getInstallationFetcher().addListener(this);
                }
            }
        }
    }

    @Override
    protected AbstractBoundFragment createContentFragment()
    {
        return DeviceChoiceFragment.newInstance(getIntent());
    }

    @Override
    public void onBackPressed()
    {
        if (backAllowed)
        {
            // Differs from the RESULT_FIRST_USER set after opening home, so the caller can tell
            // backing out from a completed choice.
            setResult(RESULT_FIRST_USER + 1);
            super.onBackPressed();
        }
    }

    @Override
    protected boolean allowsLoginScreen()
    {
        return true;
    }

    @Override
    public void noInstallations()
    {
    }

    @Override
    public void readingInstallationData()
    {
        backAllowed = false;
    }

    @Override
    public void chooseInstallation()
    {
    }

    @Override
    public void installationFailure()
    {
    }

    @Override
    public void installationReady()
    {
        // Opening home while stopped is deferred; onStart or onInitController opens it later.
        if (stopped)
        {
            deferOpenHome();
        }
        else
        {
            openHome();
        }
    }

    private void openHome()
    {
        // Cleared first so that a later onStart does not open home a second time.
        pendingInstall = false;
        if (configurationController != null)
        {
            final Module installationsModule = configurationController.getInstallationsController().getActive();
            if (installationsModule != null && installationsModule.getActive() != null)
            {
                try
                {
                    // Called before home is started so a DatabaseException closes the screen
                    // without setting a result.
                    installationsModule.getActive().createControllers();
                } catch (final DatabaseException e)
                {
                    AppLog.errorWithThrowable(TAG, "Unable to initialize device modules", e);
                    finish();
                    return;
                }
                startActivity(HomeActivity.createInstallationChangedIntent(this, service.getAppStateController().getHomeScreenType(
                    configurationController.getInstallationsController().getActive().getActive())));
                setResult(RESULT_FIRST_USER);

                Analytics.addEvent(new DeviceSelectedEvent(configurationController.getInstallationsController().getActive()));
                finish();
            }
            else
            {
                // With no active installation or device, the screen closes without setting a
                // result.
                finish();
            }
        }
    }

    private void deferOpenHome()
    {
        pendingInstall = true;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.empty;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A ready report deferred while the screen was stopped is replayed here, once it is
        // visible again.
        stopped = false;
        if (pendingInstall)
        {
            openHome();
        }
    }

    @Override
    public void onStop()
    {
        // Marks the screen stopped so that installationReady defers instead of opening home.
        stopped = true;
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        if (configurationController != null)
        {
            // Unregisters so the fetcher no longer calls back into a destroyed screen.
            configurationController.getInstallationFetcher().removeListener(this);
        }
        super.onDestroy();
    }
}
