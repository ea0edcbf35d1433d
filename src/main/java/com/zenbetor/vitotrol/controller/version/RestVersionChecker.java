/*
 * Asks the REST API for a version string and maps the answer onto the three VersionCallback
 * outcomes. A failed request gives onError, a version that compares at or above the fixed
 * reference gives onNewerVersion, and anything else gives onOlderVersion.
 */
package com.zenbetor.vitotrol.controller.version;

import android.text.TextUtils;

import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.error.DataError;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.utils.VersionComparator;

public class RestVersionChecker implements VersionChecker {

    private final VitoRestApi restClient;

    public RestVersionChecker(VitoRestApi restClient) {
        this.restClient = restClient;
    }

    @Override
    public void check(final VersionCallback callback) {
        restClient.checkUpdateRequired(new RequestCallback<String>() {
            @Override
            public void onSuccess(String version) {
                // A null or empty version goes to onOlderVersion; the null check comes first so
                // compareVersions never receives null.
                if (version != null && !TextUtils.isEmpty(version) && VersionComparator.compareVersions(version, "2.0.0") >= 0) {
                    callback.onNewerVersion();
                } else {
                    callback.onOlderVersion();
                }
            }

            @Override
            public void onError(DataError error) {
                callback.onError();
            }
        });
    }
}
