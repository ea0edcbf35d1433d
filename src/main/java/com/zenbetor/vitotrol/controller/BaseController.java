/*
 * Account controller that holds the current UserAccount, saves it through the repository and sends
 * account requests through the REST client. The constructor stores its three collaborators and
 * then calls onInit, which loads the account for the manager's email. A subclass that overrides
 * onInit therefore runs that code before its own fields are set. The account is handed out and
 * stored only as copies.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.rest.VitoRestApi;
import com.zenbetor.vitotrol.comm.rest.dto.EmailData;
import com.zenbetor.vitotrol.comm.rest.dto.EulaAcceptanceData;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.utils.AppLog;

public class BaseController extends DataController {
    public final static String TAG6 = BaseController.class.getSimpleName();

    private UserAccountManager connectionInfo;
    private UserAccount data;

    private DataRepository settings;
    private VitoRestApi restClient;

    protected void onInit() {
        this.data = UserAccount.ofEmail(connectionInfo.getEmail(), settings);
    }

    @Override
    public void write(Object data) {
        // The raw DataController type makes this write(Object), so any argument that is not a
        // UserAccount fails the cast with a ClassCastException.
        updateData((UserAccount) data);
    }

    public BaseController(UserAccountManager connectionInfo, DataRepository settings, VitoRestApi restClient) {
        this.connectionInfo = connectionInfo;
        this.settings = settings;
        this.restClient = restClient;
        onInit();
    }

    public UserAccount getData() {
        return data.copy();
    }

    public void updateData(UserAccount data) {
        this.data = data.copy();
        // The record saved is the same copy now held in memory, so memory and repository agree
        // after each update.
        settings.insertRecord(this.data);
    }

    @Override
    public void refresh() {
        // Passes this controller itself to the client as the target of the fetch.
        restClient.fetchMe(this);
    }

    public void submitEmail(Environment env, String email, RequestCallback restCallback) {
        // The environment is set on the shared client before the reset request is built and sent.
        restClient.setEnvironment(env);
        restClient.resetPassword(new EmailData(email), restCallback);
    }

    public void acceptEula(EulaListener listener) {
        EulaAcceptanceData data = new EulaAcceptanceData();
        data.setEulaAcceptance(true);
        data.setEulaVersion("1.0");
        // Without a user id nothing is sent: the error is logged with a new Exception for its
        // stack trace, and the listener is rejected at once, before the method returns.
        if (this.data.getUserId() != null)
            restClient.setEulaAcceptance(this.data.getUserId(), data, new EulaCallback(this, listener));
        else {
            AppLog.errorWithThrowable(TAG6, "Couldn't send eula acceptance, user wasn't available", new Exception());
            listener.onRejected();
        }
    }
}
