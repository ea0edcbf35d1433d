/*
 * Account controller that keeps a demo UserAccount in memory, built from the manager's email, and
 * never loads, saves or fetches one.
 */
package com.zenbetor.vitotrol.controller;

import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;

public class RefreshController extends BaseController {
    public final static String TAG8 = RefreshController.class.getSimpleName();

    private UserAccountManager connectionInfo;

    private UserAccount data;
    @Override
    public void write(Object data) {
        updateData((UserAccount) data);
    }

    public RefreshController(UserAccountManager connectionInfo) {
        // The base constructor calls onInit; the empty override below keeps it from reading the
        // null manager and repository passed here.
        super(null, null, null);
        this.connectionInfo = connectionInfo;
        this.data = UserAccount.createDemo(connectionInfo.getEmail());
    }

    @Override
    protected void onInit() {

    }

    @Override
    public UserAccount getData() {
        return data.copy();
    }

    @Override
    public void updateData(UserAccount data) {
        // Only the local copy is replaced; nothing is written to storage.
        this.data = data.copy();
    }

    @Override
    public void refresh() {
    }
}
