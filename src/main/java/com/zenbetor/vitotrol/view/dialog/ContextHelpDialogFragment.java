/*
 * newInstance puts the content and template ids into the arguments and keeps the script interface
 * in a field. onCreateView enables JavaScript only when an interface is present, then loads either
 * the templated page or the raw content alone; a templateRes of 0 chooses the raw content.
 */
package com.zenbetor.vitotrol.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.HtmlLoader;

/**
 * The context help: a raw help page shown in a WebView, alone or put into a raw template. The
 * template's scripts reach the given JavaScript interface under its simple class name. The
 * interface is kept only in a field, so a recreated dialog shows its page without it.
 */
public class ContextHelpDialogFragment extends BaseDialogFragment {
	private Object javaScriptInterface;

	/**
	 * A plain page: no template and no interface, so scripts stay disabled.
	 */
	public static ContextHelpDialogFragment newInstance(int contentRes) {
		return newInstance(contentRes, 0, null);
	}

	public static ContextHelpDialogFragment newInstance(int contentRes, int templateRes, Object javaScriptInterface) {
		final Bundle bundle = new Bundle();

		bundle.putInt("contentRes", contentRes);
		bundle.putInt("templateRes", templateRes);

		final ContextHelpDialogFragment fragment = new ContextHelpDialogFragment();

		fragment.setArguments(bundle);
		fragment.javaScriptInterface = javaScriptInterface;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogTheme);
	}

	@SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.context_help_dialog_fragment, container, false);
		final WebView webView = (WebView) view.findViewById(R.id.helpWebView);
		final Button closeButton = (Button) view.findViewById(R.id.closeButton);
		// A fragment created without newInstance has no arguments and fails here.
		final int contentRes = getArguments().getInt("contentRes");
		final int templateRes = getArguments().getInt("templateRes");

		if (javaScriptInterface != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			// The interface is registered before the page loads, so the page's scripts find it
			// under its simple class name, for example HeatingHomeHelpJavaScriptInterface.
			webView.addJavascriptInterface(javaScriptInterface, javaScriptInterface.getClass().getSimpleName());
		}

		// Without a template, the raw resource is read into a string and handed to the WebView as
		// HTML data.
		if (templateRes != 0) {
			HtmlLoader.loadTemplatedHtml(webView, contentRes, templateRes);
		} else {
			HtmlLoader.loadHtmlData(webView, HtmlLoader.readRawResource(view.getContext(), contentRes));
		}

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return view;
	}
}
