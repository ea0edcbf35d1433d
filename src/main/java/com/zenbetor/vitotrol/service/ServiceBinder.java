/*
 * The Binder returned from onBind; clients in the same process call getService to reach the
 * service API directly.
 */
package com.zenbetor.vitotrol.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
	private VitotrolServiceApi service;

	public ServiceBinder(final VitotrolServiceApi service) {
		this.service = service;
	}

	public VitotrolServiceApi getService() {
		return service;
	}
}
