/*
 * Answers the help page's one question with a value fixed at creation. The constructor is private
 * and the only factory passes false, so isOptInShown always returns false.
 */
package com.zenbetor.vitotrol.utils;

import android.webkit.JavascriptInterface;

/**
 * Handed to the licence agreement's help template, which asks it whether the opt-in part of the
 * help applies.
 */
public class LicenceAgreementHelpJavaScriptInterface {
    private final boolean optIn;

    private LicenceAgreementHelpJavaScriptInterface(boolean optIn) {
        this.optIn = optIn;
    }

    public static LicenceAgreementHelpJavaScriptInterface newInstanceWithoutOptIn() {
        return new LicenceAgreementHelpJavaScriptInterface(false);
    }

    @JavascriptInterface
    public boolean isOptInShown() {
        return optIn;
    }
}
