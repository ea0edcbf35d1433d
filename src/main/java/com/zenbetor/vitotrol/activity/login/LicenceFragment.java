/*
 * Builds its WebView in code instead of inflating a layout and passes the url and the code from
 * its arguments to HtmlLoader. Create it through newInstance, because onCreateView reads both keys
 * from the arguments, and a fragment without arguments fails there with a NullPointerException.
 */
package com.zenbetor.vitotrol.activity.login;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbetor.vitotrol.utils.HtmlLoader;

/**
 * Shows a licence page of the web site (terms of use, privacy policy) in a WebView: the page for
 * the given upper-case country or language code, or the general page at the url when the site has
 * none for that code. A page that cannot be loaded is reported to a host that implements
 * RegistrationFinishedListener.
 */
public class LicenceFragment extends Fragment {

    private static final String KEY_URL = "url";
    private static final String KEY_CODE = "code";

    public static LicenceFragment newInstance(String url, String code) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_CODE, code);
        LicenceFragment fragment = new LicenceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The host is checked on every error, so an activity that does not implement
                // RegistrationFinishedListener is simply not told.
                if (getActivity() instanceof RegistrationFinishedListener) {
                    ((RegistrationFinishedListener) getActivity()).onLicenceLoadFailed();
                }
            }
        });
        String url = getArguments().getString(KEY_URL);
        // The first url is the base with the code appended directly, so url "u" and code "DE" ask
        // for "uDE". The bare base is passed second. A null code appends the text "null".
        HtmlLoader.loadPageIntoWebView(getActivity(), webView, url + getArguments().getString(KEY_CODE), url);
        return webView;
    }
}
