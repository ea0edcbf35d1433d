package com.zenbetor.vitotrol.comm.rest;

import retrofit.Callback;

/**
 * Used to send requests that require parameter object/value.
 *
 * @param <P> Parameter type
 * @param <R> Retrofit result
 */
interface ParamRequestExecutor<P, R> {

	/**
	 * Sends data as the request parameter and reports to callback.
	 */
	void execute(P data, Callback<R> callback);
}
