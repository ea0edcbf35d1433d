/*
 * Puts HTML into a WebView from three sources: raw resources read as UTF-8, raw content spliced
 * into a raw template at a marker, and pages downloaded over HTTP. loadTemplatedHtml chains
 * readRawResource, loadTemplateWithContent and loadHtmlData. loadPageIntoWebView hands the
 * download to OkHttp and leaves showing the page, and falling back, to HtmlLoader$1.
 */
package com.zenbetor.vitotrol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.InputStream;

public class HtmlLoader {
    public static final String TAG = HtmlLoader.class.getSimpleName();

    public static String readRawResource(Context context, int res) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(res);

        try {
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer, "utf-8");
        } catch (Exception e) {
            // Any failure while reading or decoding becomes an Error. The stream is still closed
            // in finally, and a failure to close it is ignored.
            throw new Error("Couldn't parse a html file", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static String loadTemplateWithContent(Context context, int contentId, int templateId) {
        String template = readRawResource(context, templateId);
        String content = readRawResource(context, contentId);
        // Only the first "<!-- content -->" marker is replaced. For example, template "<b><!--
        // content --></b>" with content "hi" gives "<b>hi</b>".
        int position = template.indexOf("<!-- content -->");

        if (position < 0) {
            throw new Error("Provided template with id: " + templateId + " does not contain a placeholder string: " +
                    "<!-- content -->. See HtmlLoader class for more details.");
        }

        return template.substring(0, position) + content + template.substring(position + "<!-- content -->".length());
    }

    public static String loadTemplatedHtml(WebView webview, int contentId, int templateId) {
        String data = loadTemplateWithContent(webview.getContext(), contentId, templateId);
        return loadHtmlData(webview, data);
    }

    public static String loadHtmlData(WebView webview, String data) {
        // Relative links and images in the HTML resolve against the app's assets/html folder. The
        // same string is returned so callers can keep it.
        webview.loadDataWithBaseURL("file:///android_asset/html/", data, "text/html", "utf-8", null);
        return data;
    }

    /**
     * Downloads url and shows it with url as base; on failure or 404 the webview loads fallbackUrl instead.
     */
    public static void loadPageIntoWebView(final Activity activity, final WebView webView, final String url, final String fallbackUrl) {
        final Request request = new Request.Builder()
                .url(url)
                .build();

        // The constructor's url slot receives fallbackUrl and its baseUrl slot receives the
        // requested url. A new client is built for each call, and enqueue returns at once.
        new OkHttpClient().newCall(request).enqueue(new HtmlLoader$1(activity, webView, fallbackUrl, url));
    }
}
