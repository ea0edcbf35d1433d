/*
 * Runs a DataLoader off the main thread and reports the result to a DataLoadListener. setListener
 * can attach a new listener after the task has finished, and the stored outcome is replayed to it
 * at once.
 */
package com.zenbetor.vitotrol.service;

import android.os.AsyncTask;

import com.zenbetor.vitotrol.controller.ControllerException;
import com.zenbetor.vitotrol.controller.data.StateFlags;

public class DataLoadTask extends AsyncTask<Void, Void, StateFlags> {
	private DataLoader loader;

	private ControllerException exception = null;
	private DataLoadListener listener = null;
	private StateFlags result;

	public DataLoadTask(final DataLoader loader, final DataLoadListener listener) {
		this.loader = loader;
		this.listener = listener;
	}

	public void setListener(final DataLoadListener listener) {
		this.listener = listener;
		// Only replays when a result was stored; a load that threw leaves the result null, so a
		// late listener gets nothing.
		if (result != null && listener != null) {
			listener.onDataLoaded(result, exception);
		}
	}

	@Override
	protected void onPreExecute() {
		// Called without a null check, so the listener given to the constructor must be non-null
		// when the task is executed.
		listener.onLoadStarted();
	}

	@Override
	protected StateFlags doInBackground(final Void... params) {
		StateFlags result = null;
		try {
			result = loader.load();
		} catch (ControllerException e) {
			// The exception is kept and null is returned, so onPostExecute still delivers, passing
			// a null result together with the exception.
			exception = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(final StateFlags result) {
		deliverResult(result);
	}

	protected void deliverResult(final StateFlags result) {
		this.result = result;
		if (listener != null) {
			listener.onDataLoaded(result, exception);
		}
	}

}
