package com.zenbetor.vitotrol.comm.rest;

import com.zenbetor.vitotrol.comm.data.Transferable;

import retrofit.Callback;

/**
 * Used to send requests that take no parameter.
 *
 * @param <R> Retrofit result
 */
interface RequestExecutor<R extends Transferable> {

	/**
	 * Starts one Retrofit call that reports to the given callback.
	 */
	void execute(Callback<R> callback);
}
