package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.MenuActivity;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.plus.app.R;

public class SelfServiceActivity extends MenuActivity {

    @Override
    protected AbstractBoundFragment createContentFragment() {
        // This fragment becomes the screen's only content.
        return new SelfServiceFragment();
    }

    @Override
    public int getTitleResId(){
        return R.string.empty;
    }

    @Override
    public void onBackPressed() {
        // handleBackPress itself steps the web view back, so it is called once per press and only
        // falls through when there is no history.
        if (getContentFragment() instanceof BooleanStateProvider && ((BooleanStateProvider)getContentFragment()).handleBackPress()) {
            // the fragment has handled the back press itself
            return;
        }

        super.onBackPressed();
    }

}
