/*
 * Shows a web page, whose address comes from a string resource, in a WebView with JavaScript, DOM
 * storage and pinch zoom turned on. The footer is hidden. The hosting activity sends back presses
 * to handleBackPress, which steps through the page history before the activity handles them.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class SelfServiceFragment extends AbstractBoundFragment implements BooleanStateProvider {

    @Bind(R.id.self_service_web_view) WebView webView;

    @Override
    public int getTitleResId() {
        return R.string.self_service_screen;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void reloadContent() {
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        setContentLayout(R.layout.self_service_fragment, -1);
        ButterKnife.bind(this, rootView);

        // Hides the shared footer so the page fills the screen.
        ButterKnife.findById(rootView, R.id.fragment_footer).setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Uses cached content when it is available, even if it has expired, and goes to the
        // network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Returning false keeps every link inside this WebView instead of handing it to another
        // app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.loadUrl(getString(R.string.preferenceSelf_ServiceAddress));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Steps back one page and returns true. It returns false when there is no history or no bound
     * view.
     */
    @Override
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

}
