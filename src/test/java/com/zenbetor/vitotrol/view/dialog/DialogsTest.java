/*
 * Opens each dialog kind inside a launched DialogHost through FragmentNavigator.showDialog, then
 * checks its visible text and what a button or row tap delivers. show asserts that the dialog was
 * added under TAG_DialogFragment and returns the root view of its window. texts flattens the
 * visible TextViews of that tree into one pipe-separated string. tap and tapRow click a view, idle
 * the looper, then read and drain DialogHost.results, the static list that the host's listeners
 * append to. Because results is static, start clears it before each test and every tap clears it
 * again, so output never carries into the next assertion.
 */
package com.zenbetor.vitotrol.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppHost;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.WorkingHoursCounter;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.controller.vitoconnect.rest.dto.DetailedWiFiDTO;
import com.zenbetor.vitotrol.fragment.FragmentNavigator;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.RegistrationScreenHelpJavaScriptInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Every dialog kind, opened the way the screens open them (FragmentNavigator.showDialog in a
 * bound activity): what it shows, and what a tap on its button hands to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Plain AppHost without live mode; these dialogs only need the app wiring.
     */
    @Rule public final AppHost host = new AppHost();
    private ActivityController<DialogHost> controller;
    private DialogHost screen;

    /**
     * Each test launches a new activity; results is cleared because it is static and would
     * otherwise keep entries from earlier tests.
     */
    @Before public void start() throws Exception {
        controller = AppHost.launch(DialogHost.class, null);
        screen = controller.get();
        DialogHost.results.clear();
    }

    private View show(DialogFragment dialog) {
        // Showing is asynchronous, so the looper is idled before the lookup; assertSame checks
        // that this dialog, not an earlier one, now holds the shared tag.
        FragmentNavigator.of(screen).showDialog(dialog);
        AppHost.idle();
        assertSame(dialog, screen.getFragmentManager().findFragmentByTag("TAG_DialogFragment"));
        // The decor view is the root of the whole dialog window, including title and buttons,
        // which both texts and findViewById search.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The texts a person sees in the dialog, in order. */
    private static String texts(View view) {
        // Hidden or gone subtrees add nothing, so texts a dialog hides never appear in the
        // expected strings.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView ends the descent and adds a leading pipe; buttons count, since Button extends
        // TextView, so a title and a Yes button give "|Note|Yes".
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText();
        }
        StringBuilder texts = new StringBuilder();
        // Children are visited by index, depth first, which yields layout order; any other
        // non-group view adds nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Taps the view and returns what reached the listeners. */
    private static String tap(View root, int id) {
        // After the idle, results holds everything the listeners logged for this one tap, possibly
        // several entries such as "[start engine, dismissed]".
        root.findViewById(id).performClick();
        AppHost.idle();
        String heard = DialogHost.results.toString();
        DialogHost.results.clear();
        return heard;
    }

    private static String tapRow(View root, int position) {
        ListView list = (ListView) root.findViewById(R.id.listView);
        // The child at this index is taken as the row for this position, which only holds while
        // the first visible row is position 0.
        list.performItemClick(list.getChildAt(position), position, 0);
        AppHost.idle();
        String heard = DialogHost.results.toString();
        DialogHost.results.clear();
        return heard;
    }

    @Test public void alertDialogsShowTheirTextsAndReportTheirButtons() {
        View message = show(ForcedUpdateDialogFragment.newInstance());
        assertEquals("|Update required|This version of the app is no longer supported. Please install the latest version"
                + " to continue.|Update", texts(message));
        // The forced-update dialog shows only one button, the left one.
        assertEquals("[message 923]", tap(message, R.id.leftButton));

        View okCancel = show(OkCancelDialogFragment.newInstance(R.string.Alert_info_title, R.string.Home_quit_question,
                R.string.Alert_info_yes, R.string.Alert_info_no));
        assertEquals("|Note|Do you want to quit the app?|Yes|No", texts(okCancel));
        // The right button of an OK/cancel dialog reports a cancel.
        assertEquals("[cancel]", tap(okCancel, R.id.rightButton));

        assertEquals("[quit]", tap(show(QuitDialogFragment.newInstance()), R.id.leftButton));
        assertEquals("[logout]", tap(show(AccountLogoutDialogFragment.newInstance()), R.id.leftButton));
        // The weekday and the index 3 given at creation come back in the listener call; the null
        // argument is not part of the report.
        assertEquals("[delete WEDNESDAY 3]", tap(show(DeleteTimePhaseDialogFragment.newInstance(Weekday.WEDNESDAY, null, 3)),
                R.id.leftButton));
        assertEquals("[service confirmed]", tap(show(ServicePreparationDialogFragment.newInstance(screen.target())),
                R.id.leftButton));
        View reset = show(WorkingHoursResetDialogFragment.newInstance(WorkingHoursCounter.WORKING_HOURS_BURNER, screen.target()));
        assertEquals("|Operating hours|Do you want to reset the operating hours counter?|Reset|Cancel", texts(reset));
        assertEquals("[reset WORKING_HOURS_BURNER]", tap(reset, R.id.leftButton));
        // Start-engine reports its action and then its own dismissal, in that order.
        assertEquals("[start engine, dismissed]", tap(show(StartEngineDialogFragment.newInstance()), R.id.leftButton));
        assertEquals("[dismissed]", tap(show(WarningDialogFragment.newInstance(MessageType.TYPE_WARNING)), R.id.button));
    }

    @Test public void choiceDialogsHandOnWhatWasChosen() {
        View programs = show(HeatingProgramDialogFragment.newInstance(screen.target(), Arrays.asList(HeatingProgram.MODE_DISABLED,
                HeatingProgram.MODE_EXTERNAL_PROGRAM, HeatingProgram.MODE_DHW_ONLY), HeatingProgram.MODE_DHW_ONLY));
        // Three programs go in but only two rows appear, so row 0 is MODE_DISABLED and the
        // external program is skipped.
        assertEquals("programs without an icon are not offered", "|Operating program|Standby mode|Hot water only", texts(programs));
        assertEquals("[program MODE_DISABLED]", tapRow(programs, 0));

        // Created with false, the dialog reports true for row 1.
        assertEquals("[dhw true]", tapRow(show(DHWOperatingProgramDialogFragment.newInstance(screen.target(), false)), 1));

        View copy = show(TimeProgramCopyDialogFragment.newInstance(Weekday.TUESDAY));
        // Tuesday, the day being copied from, is left out, so six rows remain.
        assertEquals("|Copy to other days|Monday|Wednesday|Thursday|Friday|Saturday|Sunday|OK|Cancel", texts(copy));
        tapRow(copy, 1);
        // Row 1 is Wednesday; the saved array holds one flag per day starting with Monday, so only
        // index 2 is true.
        assertEquals("[copy TUESDAY [false, false, true, false, false, false, false]]", tap(copy, R.id.saveButton));

        // RangedValue(21, 3, 22) is value 21, minimum 3 and maximum 22, as the saved "22.0 22.0
        // 3.0" shows; one tap on plus reaches the maximum and disables plus.
        View temperature = show(TemperatureDialogFragment.newInstance(screen.target(), TemperatureDialogType.DIALOG_TEMPERATURE_NORMAL,
                new RangedValue(21f, 3f, 22f)));
        tap(temperature, R.id.t_plusImageButton);
        assertFalse("22 is the maximum", temperature.findViewById(R.id.t_plusImageButton).isEnabled());
        assertEquals("value, then max and min",
                "[temperature DIALOG_TEMPERATURE_NORMAL 22.0 22.0 3.0]", tap(temperature, R.id.t_saveButton));

        Calendar day = Calendar.getInstance();
        day.set(1999, Calendar.AUGUST, 14);
        assertEquals("[arrival 1970-08-14 00:00:01]", tap(show(VitotwinHolidayDatePickerDialogFragment.newVitotwinInstance(screen.target(),
                HolidayDateType.HOLIDAY_DATE_ARRIVAL, day, null)), R.id.saveButton));
    }

    @Test public void updateAndSetupDialogsReportTheChoice() {
        // Installation names are listed in array order, between the intro line and the More
        // information link.
        View release = show(VitocomUpdateReleaseDialogFragment.newInstance(new String[] {"Home", "Office"}));
        assertEquals("|Vitocom update|A Vitocom software update is available for these installations:|Home|Office"
                + "|More information|Update now|Update tonight|Later", texts(release));
        assertEquals("[update UPDATE_VITOCOM_AT_NIGHT]", tap(release, R.id.updateTonightButton));

        View released = show(VitocomUpdateReleasedConfirmationDialogFragment.newReleaseFailureInstance(new String[] {"Home"}));
        // Only the title and the failure line at the start are checked.
        assertTrue(texts(released), texts(released).startsWith("|Vitocom update|The update could not be released."));

        View wifi = show(VitoconnectSetNetworkCredentialsDialog.newInstance(new DetailedWiFiDTO("b", 60, 2, "MyNet")));
        ((TextView) wifi.findViewById(R.id.passwordEditText)).setText("secret");
        // The dialog reports the network name taken from the DTO together with the typed password.
        assertEquals("[wifi MyNet secret]", tap(wifi, R.id.submitButton));

        // A screen flip recreates the dialog, which keeps its network.
        show(VitoconnectSetNetworkCredentialsDialog.newInstance(new DetailedWiFiDTO("b", 60, 2, "MyNet")));
        // recreate destroys and rebuilds the activity while the fragment manager restores the
        // dialog, so the screen, the dialog view and the typed password must all be obtained
        // again.
        controller.recreate();
        AppHost.idle();
        screen = controller.get();
        wifi = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("TAG_DialogFragment")).getDialog().getWindow().getDecorView();
        ((TextView) wifi.findViewById(R.id.passwordEditText)).setText("secret");
        assertEquals("[wifi MyNet secret]", tap(wifi, R.id.submitButton));

        MaintenanceInfoDialogFragment maintenance = MaintenanceInfoDialogFragment.newInstance("anna", new Date(), new Date());
        // This dialog reports through its own listener rather than the host, so the listener
        // writes to results itself and tap can still be used.
        maintenance.setListener(user -> DialogHost.results.add("maintenance seen by " + user));
        assertEquals("[maintenance seen by anna]", tap(show(maintenance), R.id.doneButton));

        ShowcasePINDialogFragment pin = ShowcasePINDialogFragment.newInstance(PinDialogMode.ValidatePIN);
        pin.setListener((dialog, ok) -> DialogHost.results.add("pin " + ok));
        View pinView = show(pin);
        ((TextView) pinView.findViewById(R.id.PINEditText)).setText("1234");
        // In ValidatePIN mode the typed 1234 leads to a false result for the listener.
        assertEquals("[pin false]", tap(pinView, R.id.doneButton));
    }

    @Test public void helpDialogShowsItsPageInItsTemplate() {
        Object script = RegistrationScreenHelpJavaScriptInterface.newInstanceNewSystem(true);
        View help = show(ContextHelpDialogFragment.newInstance(R.raw.html_help_main, R.raw.html_template_help_registration_screen,
                script));
        ShadowWebView web = shadowOf((WebView) help.findViewById(R.id.helpWebView));
        // The page is loaded as data with a base URL; it must start with the template's doctype
        // and contain the help page's heading, which shows the page was merged into the template.
        String page = web.getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("<h1>Home screen</h1>"));
        // The same script object must be registered under the name
        // RegistrationScreenHelpJavaScriptInterface.
        assertSame(script, web.getJavascriptInterface("RegistrationScreenHelpJavaScriptInterface"));
        tap(help, R.id.closeButton);
        // Close must remove the fragment from the manager, not just hide its dialog.
        assertEquals(null, screen.getFragmentManager().findFragmentByTag("TAG_DialogFragment"));
    }
}
