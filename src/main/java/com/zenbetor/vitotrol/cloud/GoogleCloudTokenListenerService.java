/*
 * When the platform asks for a token refresh, starts GoogleCloudRegisterService, which fetches,
 * stores and announces a new token.
 */
package com.zenbetor.vitotrol.cloud;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class GoogleCloudTokenListenerService extends InstanceIDListenerService {
	public static final String TAG = GoogleCloudTokenListenerService.class.getSimpleName();

	@Override
	public void onTokenRefresh() {
		Intent intent = new Intent(this, GoogleCloudRegisterService.class);
		startService(intent);
	}
}
