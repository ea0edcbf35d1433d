/*
 * BaseController variant whose refresh and password-reset submission do nothing. It still loads
 * the account in the base constructor and saves updates, but it never calls the REST client for
 * these two operations.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.database.DataRepository;

public class SimpleController extends BaseController {
    public static final String TAG7 = SimpleController.class.getSimpleName();

    public SimpleController(UserAccountManager connectionInfo, DataRepository settings, VitoRestApi restClient) {
        super(connectionInfo, settings, restClient);
    }

    @Override
    public void refresh() { }

    /**
     * The callback is never invoked, so a caller waiting on it gets no reply.
     */
    @Override
    public void submitEmail(Environment environment, String email, RequestCallback callback) {

    }
}
