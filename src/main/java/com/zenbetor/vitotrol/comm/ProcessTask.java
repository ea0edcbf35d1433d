/*
 * Wraps one response delivery in a Runnable so it can be posted elsewhere. Its run method passes
 * the stored listener, controller and response unchanged to RequestQueue.invokeResponseCallback.
 */
package com.zenbetor.vitotrol.comm;

import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.RefreshListener;

/** Runnable that hands a response to the request queue's response callback */
final class ProcessTask implements Runnable {

  private final RefreshListener create;
  private final Controller request;
  private final ResponseBase response;

  private ProcessTask(RefreshListener create, Controller req, ResponseBase response) {
    this.create = create;
    this.request = req;
    this.response = response;
  }

  /**
   * Returns the Runnable type, so callers depend only on run. Each call builds a fresh task that
   * holds its own three references.
   */
  public static Runnable create(
          RefreshListener create, Controller req, ResponseBase response) {
    return new ProcessTask(create, req, response);
  }

  @Override
  public void run() {
    RequestQueue.invokeResponseCallback(create, request, response);
  }
}
