/*
 * A shared base for the custom-name screens. It sets the list layout and help page, binds the text
 * view and AdapterScrollView, loads the Arial typeface that the cells copy, and listens for
 * keyboard visibility. Floor and help are hidden while the soft keyboard shows and shown again
 * when it hides. onDestroyView detaches the keyboard listener and unbinds the views, so subclasses
 * must call the super methods.
 */
package com.zenbetor.vitotrol.activity.menu.settings.customname;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.installation.ShowcaseController;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.AdapterScrollView;
import com.zenbetor.vitotrol.view.KeyboardVisibilityDetector;
import com.zenbetor.vitotrol.view.KeyboardVisibilityListener;

public class CustomNameFragment extends AbstractBoundFragment implements KeyboardVisibilityListener {

    protected Typeface typeface;
    protected KeyboardVisibilityDetector keyboardVisibilityDetector;
    protected ShowcaseController installationsController;

    @Bind(R.id.adapterScrollView)
    AdapterScrollView adapterScrollView;
    @Bind(R.id.textView)
    TextView textView;

    @Override
    public int getTitleResId() {
        return R.string.empty;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onKeyboardShown() {
        hideFloorAndHelp();
    }

    @Override
    public void onKeyboardHidden() {
        showFloorAndHelp();
    }

    @Override
    protected void reloadContent() {

    }

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {

        // The content layout must be set before ButterKnife.bind, which requires both
        // adapterScrollView and textView to be found in the view.
        setContentLayout(R.layout.circuit_settings_fragment_layout, R.raw.html_help_menu_settings_circuits);

        ButterKnife.bind(this, view);
        // The subclass adapters read typeface when they create cells, so cells built before this
        // line would get a null typeface.
        typeface = UiHelper.getArialTypeface(getActivity());
        keyboardVisibilityDetector = new KeyboardVisibilityDetector(getActivity());
        keyboardVisibilityDetector.setListener(this);

        textView.setTypeface(typeface);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared before the detector is dropped, so the detector no longer calls
        // back into this fragment once its views are gone.
        keyboardVisibilityDetector.setListener(null);
        keyboardVisibilityDetector = null;
        ButterKnife.unbind(this);
    }
}
