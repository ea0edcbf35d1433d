/*
 * Takes the result of the background page download started by HtmlLoader.loadPageIntoWebView and
 * puts it into the WebView on the UI thread. OkHttp runs this callback off the main thread, so
 * every WebView call is posted through Activity.runOnUiThread. A network failure or a 404 makes
 * the WebView load the url field, which HtmlLoader fills with the fallback address. A successful
 * body is shown as HTML, using baseUrl (the requested address) as the base for relative links.
 */
package com.zenbetor.vitotrol.utils;

import android.app.Activity;
import android.webkit.WebView;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

final class HtmlLoader$1 implements Callback {
    final Activity activity;
    final WebView webView;
    final String url;
    final String baseUrl;

    HtmlLoader$1(Activity activity, WebView webView, String url, String baseUrl) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        AppLog.error(HtmlLoader.TAG, e.toString());
        activity.runOnUiThread(() -> HtmlLoader$1.loadUrl(webView, url));
    }

    static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        AppLog.info(HtmlLoader.TAG, "loadPageIntoWebView onResponse: " + response.code());

        if (response.code() == 404) {
            activity.runOnUiThread(() -> HtmlLoader$1.loadUrlAfterNotFound(webView, url));
        } else if (!response.isSuccessful()) {
            // Other non-success codes load nothing into the WebView here; the exception goes back
            // to OkHttp.
            throw new IOException("Unexpected code " + response);
        } else {
            // The body is read into a string on the callback's thread, and only the finished
            // string is passed to the WebView.
            final String htmlToLoad = response.body().string();
            activity.runOnUiThread(() -> HtmlLoader$1.loadHtmlWithBaseUrl(webView, baseUrl, htmlToLoad));
        }
    }

    static void loadUrlAfterNotFound(WebView webView, String url) {
        webView.loadUrl(url);
    }

    static void loadHtmlWithBaseUrl(WebView webView, String baseUrl, String htmlToLoad) {
        webView.loadDataWithBaseURL(baseUrl, htmlToLoad, "text/html", "utf-8", null);
    }
}
