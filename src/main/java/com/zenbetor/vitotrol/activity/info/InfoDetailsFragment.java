/*
 * Shows one information page, chosen by the index argument, in a WebView placed inside a
 * ScrollView in the bound content group. onContentViewCreated binds the views and builds a hidden
 * WebView. It then picks the title, data resource and template for the index and merges them into
 * the html field. initView attaches a JavaScript interface and loads that HTML. InfoWebViewClient
 * makes the WebView visible once the page finishes and opens link clicks outside the app.
 */
package com.zenbetor.vitotrol.activity.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.HtmlLoader;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.utils.VitotrolInfoJavaScriptInterface;

public class InfoDetailsFragment extends AbstractBoundFragment {
    private WebView webView;

    @Bind(R.id.content)
    ViewGroup viewGroup;

    @Bind(R.id.helpImageButton)
    ImageButton helpImageButton;

    private String html;

    /**
     * The index and the menu-button flag go into the arguments bundle, which Android keeps when it
     * recreates the fragment. Only indexes 0 to 4 get a title and content.
     */
    public static InfoDetailsFragment newInstance(int index, boolean showMenuButton) {
        InfoDetailsFragment fragment = new InfoDetailsFragment();
        Bundle args = new Bundle(2);
        args.putInt("index", index);
        args.putBoolean("keyShowMenuButton", showMenuButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Precondition: the fragment was created through newInstance. Without arguments, getArguments
     * returns null and this call throws NullPointerException.
     */
    public int getIndex() {
        return getArguments().getInt("index");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // INVISIBLE hides the help button but keeps its layout space.
        helpImageButton.setVisibility(View.INVISIBLE);
        ScrollView scrollView = new ScrollView(rootView.getContext());
        webView = new WebView(rootView.getContext());
        // The WebView stays hidden until InfoWebViewClient.onPageFinished makes it visible, so a
        // page appears only after it has loaded.
        webView.setVisibility(View.INVISIBLE);
        webView.setBackgroundColor(0xFF000000);

        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes every load skip the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new InfoWebViewClient());

        UiHelper.enableSoftwareLayer(scrollView);

        // Only index 1 has its own template; every other index uses the shared info template.
        int templateRes = R.raw.html_template_info;
        // An index outside 0 to 4 matches no case below, so dataRes stays 0 and no title is set.
        int dataRes = 0;
        if(getIndex() == 1) {
            templateRes = R.raw.html_template_info_vitotrol;
        }

        switch (getIndex()) {
            case 0:
                setTitle(R.string.Zenbetor, true);
                dataRes = R.raw.html_info_zenbetor;
                break;
            case 1:
                setTitle(R.string.Application_name, true);
                dataRes = R.raw.html_info_vitotrol;
                // JavaScript is enabled only for index 1. On the other pages the interface from
                // initView is still attached, but no scripts run.
                settings.setJavaScriptEnabled(true);
                break;
            case 2:
                setTitle(getString(R.string.Vitodata) + " / " + getString(R.string.Vitocom), true);
                dataRes = R.raw.html_info_vitodata;
                break;
            case 3:
                setTitle(R.string.Impressum, true);
                dataRes = R.raw.html_info_imprint;
                break;
            case 4:
                setTitle(R.string.OpenSourceLicenses, true);
                dataRes = R.raw.html_info_open_source_licenses;
                break;
        }

        // The HTML is only built here. initView reads this field and webView, so it must run after
        // onContentViewCreated.
        html = HtmlLoader.loadTemplateWithContent(getActivity(), dataRes, templateRes);

        scrollView.addView(webView);
        viewGroup.addView(scrollView);
    }

    /**
     * After unbinding, viewGroup and helpImageButton are null again, so nothing may use them once
     * the view is destroyed.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_info_screen;
    }

    @SuppressLint("addJavascriptInterface")
    @Override
    protected void initView() {
        VitotrolInfoJavaScriptInterface javaScriptInterface = new VitotrolInfoJavaScriptInterface(
                getActivity(), AppInfoProvider.getAppInfo());

        // The interface is registered under the class's simple name, so scripts on the index-1
        // page reach it by that name.
        webView.addJavascriptInterface(javaScriptInterface,
                VitotrolInfoJavaScriptInterface.class.getSimpleName());
        HtmlLoader.loadHtmlData(webView, html);
    }

    @Override
    protected void reloadContent() {
        // do nothing
    }
}
