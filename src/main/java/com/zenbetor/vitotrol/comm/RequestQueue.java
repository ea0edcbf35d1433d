package com.zenbetor.vitotrol.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.ControllerManager;
import com.zenbetor.vitotrol.controller.RefreshListener;
import com.zenbetor.vitotrol.controller.StateListener;
import com.zenbetor.vitotrol.controller.WriteListener;
import com.zenbetor.vitotrol.controller.WriteOperation;
import com.zenbetor.vitotrol.database.BuildPreferences;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * pendingQueue feeds the worker through getCurrentController. deferredQueue holds requests until a
 * flush moves them behind the pending ones. Both change only under queueLock.
 */
public class RequestQueue extends DelegatingListener implements
        SessionListener {

    static final String TAG = RequestQueue.class.getSimpleName();
    private Context context;
    private Backend requestFactory;
    private Worker currentWorker = null;
    private DataRepository settings;
    private BuildPreferences timeouts;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object queueLock = new Object();
    private BlockingQueue<Controller> pendingQueue;
    private Queue<Controller> deferredQueue;


    public RequestQueue(Context context, Backend requestFactory,
                        DataRepository settings) {
        this(context, null, requestFactory, settings, null);
    }

    public RequestQueue(Context context,
                        ControllerManager delegate,
                        Backend requestFactory,
                        DataRepository settings,
                        Worker worker) {
        super(delegate);

        this.context = context;
        this.requestFactory = requestFactory;
        this.settings = settings;
        this.timeouts = new BuildPreferences(context);

        final Installation installation = settings.getActiveInstallation();

        // With no active installation or device, module id 0 is used, and setModule never replaces
        // it with another id-0 device.
        if (delegate == null) {
            final DeviceRecord module = settings.getActiveDevice();
            if (installation != null && module != null) {
                this.delegate = new ConnectionManager(this.context, this, module.getId(), requestFactory);
            } else {
                this.delegate = new ConnectionManager(this.context, this, 0, requestFactory);
            }
        } else {
            this.delegate = delegate;
        }

        // The queues exist before setWorker, because the worker starts at once and may call
        // getCurrentController.
        this.pendingQueue = new LinkedBlockingQueue<Controller>();
        this.deferredQueue = new ConcurrentLinkedQueue<Controller>();

        setWorker(worker);
    }

    private void setWorker(Worker worker) {
        currentWorker = worker;
        if (currentWorker == null) {
            // The default worker shares queueLock, so it can be woken by notifyQueueWaiters.
            currentWorker = new RequestWorkerThread(this, requestFactory, queueLock);
        }

        currentWorker.startWorker();
    }

    /**
     * Adds a request unless an equivalent refresh request is already queued.
     * With {@code sendNow} set the request goes to the pending queue and the
     * waiting worker is woken up, otherwise it goes to the deferred queue.
     *
     * @param task the request to add
     */
    @Override
    public void enqueue(Controller task, boolean sendNow) {
        synchronized (queueLock) {
            AppLog.debug(TAG, "Adding request: " + task.getId());

            // getControllers takes queueLock again (reentrant), so the check and the offer below
            // see the same queue state.
            if (!canAddRequest(task, getControllers())) {
                AppLog.error(TAG, "Refresh request already in the queue. Ignoring: " + task.getId());
                return;
            }

            if (sendNow) {
                // A send-now add also moves every deferred request behind this one into pending. It
                // then wakes threads parked in waitForQueueDrain.
                pendingQueue.offer(task);
                flushDeferredQueue();
                notifyQueueWaiters();
            } else {
                deferredQueue.offer(task);
            }
        }
    }

    /**
     * Adds a request to the pending queue.
     *
     * @param task the request to perform
     */
    @Override
    public void add(Controller task) {
        this.enqueue(task, true);
    }

    /**
     * Attaches a write listener to the request and calls {@link #add(Controller task)}
     *
     * @param task     The task to add
     * @param listener The write listener to attach
     */
    @Override
    public void addWriteListener(final Controller task, WriteListener listener) {
        task.addWriteListener(listener);
        this.add(task);
    }

    /**
     * Attaches a refresh listener to the request and calls {@link #add(Controller task)}
     *
     * @param task     The task to add
     * @param listener The refresh listener to attach
     */
    @Override
    public void addRefreshListener(final Controller task,
                                   RefreshListener listener) {
        task.addRefreshListener(listener);
        this.add(task);
    }

    /**
     * Adds a request to the queue and waits for its completion.
     */
    @Override
    public void addAndWait(final Controller task) throws Exception {
        // No permits at start: acquire blocks until onOperationDone releases one. If that never
        // happens, this call never returns.
        final Semaphore sem = new Semaphore(0);
        final WriteOperation listener = new WriteOperation(
        ) {
            @Override
            public void onOperationDone(WriteOperation sender) {
                sem.release();
            }
        };
        task.addWriteListener(listener);
        this.add(task);
        AppLog.debug(TAG, "addRequestAndWait: Awaiting result for request: " + task.getId());
        sem.acquire();
        // A release without a finished operation counts as failure.
        if (!listener.isFinished()) {
            throw new Exception(TAG +
                    ".addRequestAndWait: Failed request: " + task.getId());
        } else {
            AppLog.debug(TAG, "addRequestAndWait: request succeeded: " + task.getId());
        }
    }

    /**
     * Hands the listener to the worker, or calls it directly when no worker is running,
     * then resets the delegate's refresh state.
     */
    @Override
    public void addStateListener(StateListener queueListener) {
        // Without a worker the listener runs on the caller's thread. resetRefreshState runs in both
        // cases and wipes the stored refresh state.
        if (currentWorker != null) {
            currentWorker.enqueue(queueListener);
        } else {
            queueListener.onStateChanged();
        }

        delegate.resetRefreshState();
    }

    /**
     * Stops the worker.
     */
    @Override
    public void stopWorker() {
        currentWorker.stopWorker();
    }

    /**
     * Only one refresh request of a kind is allowed in the queue. These are
     * requests of the type <I>RefreshData</I> or <I>RefreshErrorHistory</I>.
     *
     * @param task the task to be added to the queue
     * @param q    the current task queue
     * @return true if the specified can be added, false if the task already
     * exists in the queue
     */
    private boolean canAddRequest(Controller task, List<Controller> q) {
        boolean canAdd = true;

        // RefreshData is blocked by any RefreshData or RequestRefreshStatus for any device.
        // RefreshErrorHistory is blocked only by those with the same device id. Other ids are
        // always accepted.
        if (task.getId().equals("RefreshData")) {
            for (Controller r : q) {
                if (r.getId().equals("RefreshData")
                        || r.getId().equals("RequestRefreshStatus")) {
                    canAdd = false;
                    break;
                }
            }
        } else if (task.getId().equals("RefreshErrorHistory")) {
            for (Controller r : q) {
                if ((r.getId().equals("RefreshErrorHistory")
                        || r.getId().equals("RequestRefreshStatus"))
                        && r.getDevice().getDeviceId() == task.getDevice().getDeviceId()) {
                    canAdd = false;
                    break;
                }
            }
        }

        return canAdd;
    }

    @Override
    public List<Controller> getControllers() {
        // A snapshot with pending first, then deferred. Changing it does not touch the queues.
        List<Controller> queue = new LinkedList<>();

        synchronized (queueLock) {
            queue.addAll(pendingQueue);
            queue.addAll(deferredQueue);
        }

        return queue;
    }

    @Override
    public Controller getCurrentController() {
        Controller request;

        try {
            synchronized (queueLock) {
                // While no request is pending, the worker waits up to the refresh sleep time
                // before flushing deferred ones. wait releases queueLock meanwhile.
                if (!hasPendingRequests()) {
                    waitForQueueDrain();
                    flushDeferredQueue();
                }
            }

            // take blocks outside queueLock, so adders can still take the lock and offer. An
            // interrupt yields null.
            request = pendingQueue.take();
        } catch (InterruptedException ex) {
            AppLog.warn(TAG, ex.getMessage());
            request = null;
        }

        return request;
    }

    /**
     * add deferred tasks to the pending queue
     */
    @Override
    public void onSessionStarted() {
        synchronized (queueLock) {
            pendingQueue.addAll(deferredQueue);
            deferredQueue.clear();
        }
    }

    @Override
    public void onSessionEnded() {
        synchronized (queueLock) {
            AppLog.debug(TAG, "thread: " + Thread.currentThread().getId()
                    + " onThreadFinish()");
            currentWorker = null;
        }
    }

    @Override
    public void onRequestStarting(Controller task) {
        // onRequestStarted appends task to this copy only; the real queues stay unchanged.
        delegate.onRequestStarted(task, getControllers());
        AppLog.debug(TAG, "Performing request: " + task.getId());
    }

    /**
     * Applies a successful response, logs a failed one and then posts the
     * request's callbacks.
     */
    @Override
    public void onResponseReceived(Controller request, ResponseBase response) throws BackendException {
        // A response is applied only when non-null and on. The callbacks are posted either way.
        if (response != null && response.isOn()) {
            response.send(this, settings);
        } else {
            logFailedResponse(request, response);
        }

        postResultCallbacks(request, response);
    }

    /**
     * Logs the result code and text of a failed response.
     *
     * @param request  the request the response belongs to
     * @param response the response, may be {@code null}
     */
    private void logFailedResponse(Controller request, ResponseBase response) {
        // Code 0 and "result is null" stand for a missing response.
        int code = 0;
        String result = "result is null";
        if (response != null) {
            code = response.getStatusCode();
            result = response.getLabel2();
        }
        AppLog.error(TAG, "Response for action: " + request.getId() +
                " failed with ResultCode: "+ code +" and ResultText: "+ result);
    }

    /**
     * Reports a finished request to the delegate.
     *
     * @param task     the finished request
     * @param response the response received for it
     */
    @Override
    public void onRequestFinished(Controller task, ResponseBase response) {
        delegate.onRequestFinished(task, response, getControllers());
        AppLog.debug(TAG, "Request finished: " + task.toString());
    }

    @Override
    public void onControllerFailed(Controller task) {
        delegate.onRequestFailed(task);
        postResultCallbacks(task, null);
    }

    /**
     * Puts the request supplied by the request factory and then <i>task</i> in front
     * of all queued requests. If the factory supplies none or <i>task</i> is a "Login"
     * request, the delegate reports a configuration error instead.
     *
     * @param task The {@link Controller} request to prepend.
     */
    @Override
    public void onSessionTimeout(Controller task) {
        // Fetched before taking the lock. The result is one pending queue ordered next, task, old
        // pending, old deferred, with deferred left empty.
        Controller next = requestFactory.getLoginController();
        synchronized (queueLock) {
            if (next == null || task.getId().equals("Login")) {

                delegate.reportConfigurationError();
            } else {
                List<Controller> queue = new LinkedList<Controller>();
                queue.add(next);
                queue.add(task);
                queue.addAll(pendingQueue);
                queue.addAll(deferredQueue);
                pendingQueue.clear();
                deferredQueue.clear();
                pendingQueue.addAll(queue);
            }
        }
    }

    @Override
    public void onRequestOffline(Controller task) {
        synchronized (queueLock) {
            // Order becomes old deferred, task, old pending. The loop below may also drop task
            // itself.
            deferredQueue.add(task);
            deferredQueue.addAll(pendingQueue);
            pendingQueue.clear();

            //Remove refresh events from the deferred queue.
            Iterator<Controller> itr = deferredQueue.iterator();
            while (itr.hasNext()) {
                Controller r = itr.next();
                if (r.isRefreshRequest()) {
                    itr.remove();
                }
            }
            // Runs under queueLock. It marks the delegate offline and posts CONNECTION_EXCEPTION.
            delegate.reportOffline(task);
        }
    }

    @Override
    public void onWorkerCancelled() {
        synchronized (queueLock) {
            pendingQueue.clear();
            deferredQueue.clear();
        }
    }

    @Override
    public void addPendingRequest(Controller task) {
        synchronized (queueLock) {
            // Unlike enqueue, this neither flushes deferred requests nor wakes waiters.
            pendingQueue.offer(task);
        }
    }

    /**
     * Checks whether there is at least one request waiting in {@link #pendingQueue}.
     */
    protected boolean hasPendingRequests() {
        synchronized (queueLock) {
            return pendingQueue.peek() != null;
        }
    }

    /**
     * Moves all deferred requests into {@link #pendingQueue}.
     */
    protected void flushDeferredQueue() {
        synchronized (queueLock) {
            this.pendingQueue.addAll(deferredQueue);
            this.deferredQueue.clear();
        }
    }

    /**
     * Wakes all threads parked on {@link #queueLock} so they can re-check
     * for new requests.
     */
    protected void notifyQueueWaiters() {
        synchronized (queueLock) {
            queueLock.notifyAll();
        }
    }

    /**
     * Blocks the worker until {@link #pendingQueue} has a request or a timeout derived from
     * {@link BuildPreferences#getRefreshSleepTime()} elapses.
     */
    protected void waitForQueueDrain() {
        synchronized (queueLock) {
            try {
                // The deadline is fixed once. Each loop re-checks it because wait can return early
                // or spuriously; with 5000 ms it returns within about 5 s even if no request came.
                final long end = System.currentTimeMillis() + timeouts.getRefreshSleepTime();
                while(!hasPendingRequests()) {
                    final long now = System.currentTimeMillis();
                    if (now >= end) {
                        break;
                    }

                    queueLock.wait(end - now);
                }
            } catch (InterruptedException ex) {
                // Restores the interrupt flag and returns at once, leaving the caller to flush.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Posts the write and refresh listeners attached to {@code controller} to
     * {@link #mainHandler}. The write listener is told whether the response was
     * successful; the refresh listener only gets called with a non-null response.
     *
     * @param status   the response, may be {@code null}
     */
    protected void postResultCallbacks(Controller controller, ResponseBase status) {
        WriteListener writeListener = controller.getWriteListener();
        RefreshListener refreshCall = controller.getRefreshListener();

        if (writeListener != null) {
            // The write listener is always posted, even for a null response, and then gets false.
            mainHandler.post(() -> {
                final boolean success = status != null && status.isOn();
                invokeResultCallback(writeListener, controller, success);
            });
        }

        if (status != null && refreshCall != null) {
            mainHandler.post(() -> invokeResponseCallback(refreshCall, controller, status));
        }
    }

    private static void invokeResultCallback(
            WriteListener operation,
            Controller controller,
            boolean success
    ) {
        operation.onWriteFinished(controller, success);
    }

    static void invokeResponseCallback(
            RefreshListener callback,
            Controller controller,
            ResponseBase response
    ) {
        callback.onRefreshFinished(controller, response);
    }
}
