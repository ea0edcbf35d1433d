/*
 * Provides a base fragment that inflates a shared frame and lets each subclass fill in its own
 * content. The frame holds a menu button, a title with background, left and right arrow buttons, a
 * help button, a footer, a floor image and a stub for the content. onCreateView is final and runs
 * these steps: it picks the scrollable or the plain frame, binds the views into a ViewHolder, sets
 * up the menu button and title, sets the camera distance, and then calls onContentViewCreated,
 * where the content stub can be inflated once. The ViewHolder is the state every view helper
 * shares; onDestroyView clears it. Starting an activity plays a forward screen-switch animation
 * through FragmentNavigator, and onReturnToScreen plays the matching back animation.
 */
package com.zenbetor.vitotrol.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.FragmentClickListener;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.dialog.ContextHelpDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractVitotrolFragment extends Fragment {

    private static final String TAG = AbstractVitotrolFragment.class.getSimpleName();

    /**
     * Argument key for the menu button flag; when the arguments or this key are missing,
     * isMenuButtonShown treats the button as shown.
     */
    private static final String keyShowMenuButton = "keyShowMenuButton";

    private ViewHolder viewHolder;
    /**
     * Read only in onCreateView to choose the frame layout; setScrollable refuses to change it
     * after that.
     */
    private boolean scrollable = true;
    /**
     * Set true by onResume and by onHiddenChanged(false), and set false only by pause(); nothing
     * in this class reads it.
     */
    protected boolean resumed;
    private boolean viewCreated = false;

    /**
     * Flag for callers to read or claim; for example, compareAndSetEnabled(true, false) returns
     * true only for the first caller while the flag is still true. Nothing in this class reads it.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);

    /**
     * One listener shared by the menu and arrow buttons; it clears their pressed state on finger
     * lift.
     */
    protected View.OnTouchListener touchListener = new TouchFeedbackListener(this);

    /**
     * Needs a public no-argument constructor on fragmentClass. If instantiation fails, the error
     * is logged and null is returned, so callers must handle null; the cast to T is unchecked.
     */
    public static final <T extends AbstractVitotrolFragment> T create(Class<T> fragmentClass, boolean showMenuButton) {
        Bundle args = new Bundle();
        args.putBoolean(keyShowMenuButton, showMenuButton);

        AbstractVitotrolFragment f = null;
        try {
            f = fragmentClass.newInstance();
            f.setArguments(args);
        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG, "Fragment instantiation exception", e);
        }
        return (T) f;
    }

    /**
     * Atomic test-and-set: returns false and leaves the flag unchanged when the current value is
     * not expect.
     */
    public boolean compareAndSetEnabled(boolean expect, boolean update) {
        return enabled.compareAndSet(expect, update);
    }

    public void setEnabled(boolean value) {
        enabled.set(value);
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layout = (scrollable ? R.layout.vitotrol_scrollable_fragment : R.layout.vitotrol_fragment);
        View root = inflater.inflate(layout, container, false);
        // Never reset, so setScrollable throws even after this view has been destroyed.
        viewCreated = true;

        // Binding must come before the setup steps below, because each of them reads the holder's
        // fields; onContentViewCreated runs last, so subclasses see a fully configured frame.
        viewHolder = new ViewHolder(root);

        // Setup menu button
        setupMenuButton();
        // Setup title
        setupTitle();
        // Add 3D
        applyCameraDistance(root);
        // Init content view
        onContentViewCreated(root, savedInstanceState);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field; viewHolder stays null until the next onCreateView, so view
        // helpers called in between would dereference null.
        ButterKnife.unbind(viewHolder);
        viewHolder = null;
    }

    /**
     * Called at the end of onCreateView with the frame root, while the content stub is still
     * uninflated; this is the place to call setContentLayout or setFooterlessContentLayout.
     */
    protected abstract void onContentViewCreated(View root, Bundle savedInstanceState);

    /**
     * Throws IllegalStateException once onCreateView has run, so it must be called right after the
     * fragment is constructed.
     */
    public void setScrollable(boolean scrollable) {
        if (viewCreated) {
            throw new IllegalStateException("This method should be called before Fragment onCreateView()");
        }
        this.scrollable = scrollable;
    }

    /**
     * Camera distance is the resource multiplier times the screen diagonal in pixels; for example,
     * a 1080×1920 display has a diagonal of about 2203, and a multiplier of 2 would give about
     * 4406.
     */
    private void applyCameraDistance(View root) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Resources r = getActivity().getResources();

        Point p = new Point();
        display.getSize(p);

        TypedValue outValue = new TypedValue();
        r.getValue(R.fraction.view_camera_distance_multiplier, outValue, true);
        float distanceFactor = outValue.getFloat();
        float distance = distanceFactor * (float) Math.sqrt(p.x * p.x + p.y * p.y);

        root.setCameraDistance(distance);
    }

    /**
     * When shown, the button gets a typeface, a click listener, and touch feedback. When hidden,
     * INVISIBLE is used rather than GONE, so the button keeps its space in the layout.
     */
    private void setupMenuButton() {
        if (isMenuButtonShown()) {
            viewHolder.menuButton.setTypeface(UiHelper.getArialTypeface(getActivity()));
            viewHolder.menuButton.setOnClickListener(new FragmentClickListener(this));

            viewHolder.menuButton.setOnTouchListener(touchListener);

            viewHolder.menuButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.menuButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Overridable; by default it is true unless the arguments explicitly carry false.
     */
    protected boolean isMenuButtonShown() {
        Bundle args = getArguments();
        return (args != null ? args.getBoolean(keyShowMenuButton, true) : true);
    }

    /**
     * Only clears the resumed flag; it performs no framework lifecycle call.
     */
    public void pause() {
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unhiding counts as resuming, while hiding leaves the flag unchanged.
        if (hidden == false)
            resumed = true;
    }

    /**
     * The title and its background stay GONE until setTitle is called. The arrows start GONE but
     * already have touch feedback, so a subclass only has to make them visible.
     */
    private void setupTitle() {
        viewHolder.titleTextView.setVisibility(View.GONE);
        viewHolder.titleBackgroundView.setVisibility(View.GONE);

        viewHolder.titleTextView.setTypeface(UiHelper.getArialTypeface(getActivity()), Typeface.BOLD);

        viewHolder.leftArrowButton.setOnTouchListener(touchListener);
        viewHolder.rightArrowButton.setOnTouchListener(touchListener);

        // initially we have left and right arrow buttons hidden
        viewHolder.leftArrowButton.setVisibility(View.GONE);
        viewHolder.rightArrowButton.setVisibility(View.GONE);
    }

    /**
     * Passes -1 as the help id, so the help button is hidden, and then removes the footer from the
     * layout.
     */
    protected void setFooterlessContentLayout(int xml) {
        setContentLayout(xml, -1);

        viewHolder.fragmentFooter.setVisibility(View.GONE);
    }

    /**
     * The help argument works as follows: -1 hides the help button, -2 opens getDefaultHelpDialog
     * on click, and any other value is a resource id handed to
     * ContextHelpDialogFragment.newInstance.
     */
    protected void setContentLayout(int xml, int help) {
        inflateContent(xml);
        setHelpAction(help);
    }

    private void inflateContent(int xml) {

        if (viewHolder.contentViewStub == null) {
            throw new Error("view stub has been already replaced with a real view. can't be used twice");
        }

        // A ViewStub inflates once and replaces itself in the hierarchy with the inflated content,
        // so this method can run once per view.
        viewHolder.contentViewStub.setLayoutResource(xml);
        View contentView = viewHolder.contentViewStub.inflate();

        contentView.invalidate();
        contentView.requestLayout();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the header layout keeps the button's space.
     */
    protected void setHelpAction(int helpId) {

        if (helpId != -1) {
            viewHolder.helpImageButton.setVisibility(View.VISIBLE);
            viewHolder.helpImageButton.setOnClickListener(new ContextHelpListener(this, helpId));
        } else {
            viewHolder.helpImageButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void setHelpVisible(boolean visible) {
        viewHolder.helpImageButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Used when the help id is -2; the base class returns null, which is then passed to
     * showDialog.
     */
    protected ContextHelpDialogFragment getDefaultHelpDialog() {
        return null;
    }

    /**
     * menu is a string resource id used as the menu button's label.
     */
    protected void setContentLayout(int xml, int help, int menu) {
        setContentLayout(xml, help);
        viewHolder.menuButton.setText(menu);
    }

    /**
     * Returns the bottom edge, in pixels relative to its parent, of the title when it is visible,
     * otherwise of the menu button; returns 0 when the fragment is not added.
     */
    public int getHeaderBottom() {
        if (!isAdded()) {
            return 0;
        }

        if (viewHolder.titleTextView.getVisibility() == View.VISIBLE) {
            return viewHolder.titleTextView.getBottom();
        }
        return viewHolder.menuButton.getBottom();
    }

    /**
     * Always makes the title visible; opaque switches the title background between VISIBLE and
     * INVISIBLE.
     */
    public void setTitle(CharSequence title, boolean opaque) {
        viewHolder.titleTextView.setText(title);
        if (viewHolder.titleTextView.getVisibility() != View.VISIBLE) {
            viewHolder.titleTextView.setVisibility(View.VISIBLE);
        }
        viewHolder.titleBackgroundView.setVisibility(opaque ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(int title, boolean opaque) {
        setTitle(getString(title), opaque);
    }

    protected void hideFloorAndHelp() {
        if (isAdded()) {
            viewHolder.floorImageView.setVisibility(View.GONE);
            viewHolder.helpImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the help button even if setHelpAction(-1) hid it earlier.
     */
    protected void showFloorAndHelp() {
        if (isAdded()) {
            viewHolder.floorImageView.setVisibility(View.VISIBLE);
            viewHolder.helpImageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the fragment is detached, the runnable is dropped and only an error is logged.
     */
    protected void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        } else {
            AppLog.error(TAG, "getActivity() returns null");
        }
    }

    /**
     * Leaves the help button's clickability unchanged.
     */
    protected void setControlsClickable(boolean clickable) {
        if (!isAdded())
            return;
        viewHolder.menuButton.setClickable(clickable);
        viewHolder.leftArrowButton.setClickable(clickable);
        viewHolder.rightArrowButton.setClickable(clickable);
    }

    public void showDialog(DialogFragment dialog) {
        FragmentNavigator fr = FragmentNavigator.of(this);
        fr.replaceDialog(dialog);
    }

    /**
     * Overloads Fragment's boolean setMenuVisibility; takes a View visibility constant for the
     * menu button.
     */
    protected void setMenuVisibility(int visibility) {
        if (!isAdded()) {
            return;
        }
        viewHolder.menuButton.setVisibility(visibility);
    }

    /**
     * Pairs with the startActivity overrides below by playing the back screen-switch animation.
     */
    public void onReturnToScreen() {
        endScreenSwitch();
    }

    /**
     * Each start variant launches first and then applies the forward screen-switch animation.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        beginScreenSwitch();
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        beginScreenSwitch();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        beginScreenSwitch();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        beginScreenSwitch();
    }

    private void beginScreenSwitch() {
        FragmentNavigator.of(this).applyForwardAnimation(TransitionType.ScreenSwitch);
    }

    private void endScreenSwitch() {
        FragmentNavigator.of(this).applyBackAnimation(TransitionType.ScreenSwitch);
    }
}
