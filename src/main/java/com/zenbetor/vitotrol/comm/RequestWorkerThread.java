/*
 * Runs a loop on its own thread that takes the current controller from a SessionListener, sends it
 * through a Backend and reports start, response, failure and finish back to the listener.
 * Cancellation is shared state: enqueue sets a flag, queues a reset request and parks a
 * StateListener, and while the flag is set every listener report is skipped. When the loop reaches
 * the reset request, it runs the parked listeners and clears the flag. startWorker must be used
 * instead of start, so that running is already true when the loop begins.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.StateListener;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads requests off a queue, performs them and invokes the callbacks.
 */
public final class RequestWorkerThread extends Thread implements Worker {
	public static final String TAG = RequestWorkerThread.class.getSimpleName();
	/**
	 * One shared sentinel instance. Its id is what run checks to decide when to drain the parked
	 * callbacks.
	 */
	private static final Controller resetRequest = new ResetWorkerRequest();
	private long threadId = 0;
	/**
	 * Supplied by the constructor's caller. It guards running, pendingCallbacks and the enqueue
	 * sequence.
	 */
	private Object lock = null;
	private AtomicBoolean cancelled;
	private SessionListener scheduler;
	private Backend executor;

	private boolean running;
	private Queue<StateListener> pendingCallbacks;
	private Controller currentRequest;

	public RequestWorkerThread(SessionListener q, Backend executor, Object lock) {
		this.lock = lock;
		this.cancelled = new AtomicBoolean(false);
		this.scheduler = q;
		this.executor = executor;
		this.running = false;
		this.pendingCallbacks = new LinkedList<>();
	}

	@Override
	public void enqueue(StateListener s) {
		// Holding the lock makes parking, setting the flag and queueing the reset one step against
		// drainQueue. A callback parked here therefore cannot miss a drain. A null listener, as
		// stopWorker passes, only cancels and queues the reset.
		synchronized (lock) {
			if (s != null)
				pendingCallbacks.add(s);
			scheduler.onWorkerCancelled();
			cancelled.getAndSet(true);
			scheduler.addPendingRequest(resetRequest);
		}
	}

	@Override
	@Deprecated
	public synchronized void start() {
		super.start();
	}

	/**
	 * Sets running before the thread starts, so the loop in run does not exit at once.
	 */
	@Override
	public void startWorker() {
		setRunning(true);
		super.start();
	}

	@Override
	public void run() {
		logStart();
		scheduler.onSessionStarted();

		ResponseBase response;
		while (isRunning()) {
			response = null;
			currentRequest = scheduler.getCurrentController();
			if (currentRequest == null)
				continue;

			prepare();
			try {
				// dispatch request to the server, unless cancelled
				if (!cancelled.get())
					response = executor.send(currentRequest);
				dispatch(response);
			} catch (ResultCodeException e) {
				onServerError(e);
			} catch (SessionTimeoutException e) {
				onSessionTimeout(e);
			} catch (BackendException e) {
				onOfflineError(e);
			} finally {
				onRequestFinished(response);
			}

			// Once the reset sentinel has passed through the loop, the parked callbacks run and
			// cancellation ends, so later requests are sent and reported again.
			if (currentRequest.getId().equals(ResetWorkerRequest.RESET_WORKER_THREAD_ID))
				drainQueue();

		}
		scheduler.onSessionEnded();
	}

	private boolean isRunning() {
		synchronized (lock) {
			return running;
		}
	}

	private void setRunning(boolean running) {
		synchronized (lock) {
			this.running = running;
		}
	}

	@Override
	public void stopWorker() {
		setRunning(false);
		enqueue(null);
	}

	private void drainQueue() {
		synchronized (lock) {
			while (!pendingCallbacks.isEmpty())
				pendingCallbacks.poll().onStateChanged();
			cancelled.getAndSet(false);
		}
	}

	private void logStart() {
		threadId = Thread.currentThread().getId();
		AppLog.debug(TAG, "thread: " + Thread.currentThread().getId() + "; Thread has started");
	}

	private void dispatch(ResponseBase response) throws BackendException {
		if (!cancelled.get())
			scheduler.onResponseReceived(currentRequest, response);
	}

	private void prepare() {
		if (!cancelled.get())
			scheduler.onRequestStarting(currentRequest);
	}
	private void onServerError(Exception e) {
		if (!cancelled.get()) {
			AppLog.errorWithThrowable(TAG, "thread: " + Thread.currentThread().getId() + "; Request server failure", e);
			scheduler.onControllerFailed(currentRequest);
		}
	}

	private void onSessionTimeout(Exception e) {
		if (!cancelled.get()) {
			AppLog.errorWithThrowable(TAG, "thread: " + Thread.currentThread().getId() + "; Session timed out!", e);
			scheduler.onSessionTimeout(currentRequest);
		}
	}

	private void onOfflineError(Exception e) {
		if (!cancelled.get()) {
			AppLog.errorWithThrowable(TAG, "thread: " + Thread.currentThread().getId() + "; RequestException- Offline operation, removing refresh requests", e);
			scheduler.onRequestOffline(currentRequest);
		}
	}

	private void onRequestFinished(ResponseBase responseBase) {
		if (!cancelled.get()) {
			AppLog.debug(TAG, "thread: " + Thread.currentThread().getId() + "; finally - onRequestFinished");
			scheduler.onRequestFinished(currentRequest, responseBase);
		}
	}
}
