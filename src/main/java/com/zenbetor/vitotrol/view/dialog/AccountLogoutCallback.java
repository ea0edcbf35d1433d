/*
 * Callback the host activity implements to act when the user confirms logout.
 */
package com.zenbetor.vitotrol.view.dialog;

public interface AccountLogoutCallback {
    void onLogout();
}
