package com.zenbetor.vitotrol.view.dialog;

/**
 * Callback that receives the text a user entered.
 */
public interface TextInputListener {
    void onTextEntered(String text);
}
