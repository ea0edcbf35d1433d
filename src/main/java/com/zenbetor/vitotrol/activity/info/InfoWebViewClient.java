/*
 * WebViewClient for the info pages. It shows the WebView once a page finishes loading, and it
 * sends every navigation the WebView asks about to an external ACTION_VIEW activity.
 */
package com.zenbetor.vitotrol.activity.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InfoWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.getContext().startActivity(launchBrowser);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }
}
