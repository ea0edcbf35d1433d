/*
 * Settings screen where the user picks which home screen opens by default. It binds its list view
 * when the content view is created and unbinds it when the view is destroyed. initView fetches the
 * settings controller from the service and attaches the list adapter, which reads and writes the
 * default through that controller.
 */
package com.zenbetor.vitotrol.activity.menu.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class DefaultHomeScreenSettingsFragment extends AbstractBoundFragment {

    @Bind(R.id.listView) ListView listView;

    AccountSettings settingsController;

    public static DefaultHomeScreenSettingsFragment newInstance() {
        return new DefaultHomeScreenSettingsFragment();
    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.list_fragment, R.raw.html_help_def_home);
        setTitle(R.string.default_home_screen, true);

        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.default_home_screen_settings_screen;
    }

    @Override
    protected void initView() {
        // Must be set before the adapter draws rows, since getView reads the default through this
        // field.
        settingsController = service.getAppStateController();
        listView.setAdapter(new DefaultHomeScreenSettingsFragment$HomeScreenSettingsListAdapter(this));
    }

    @Override
    protected void reloadContent() {
        // Do nothing
    }
}
