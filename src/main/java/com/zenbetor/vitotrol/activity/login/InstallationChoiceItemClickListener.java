/*
 * Forwards a tap on the installation list to InstallationChoiceFragment.onInstallationClick
 * together with the list captured at creation, so the fragment can resolve the tapped position
 * against it.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class InstallationChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final InstallationChoiceFragment fragment;
    /**
     * This list reference is fixed at creation and passed on every click, so a different list
     * needs a new listener.
     */
    private final List installations;

    private InstallationChoiceItemClickListener(InstallationChoiceFragment fragment, List installations) {
        this.fragment = fragment;
        this.installations = installations;
    }

    public static AdapterView.OnItemClickListener create(InstallationChoiceFragment fragment, List installations) {
        return new InstallationChoiceItemClickListener(fragment, installations);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        fragment.onInstallationClick(installations, adapterView, view, i, j);
    }
}
