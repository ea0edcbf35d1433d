/*
 * Static helpers shared by the UI layer: a network check, a cached Arial typeface applied across
 * view trees, one custom toast at a time, clickable cell backgrounds, and text formatting for
 * units, percentages and dates. Number formats use LocaleUtils.getSupportedLocale, so separators
 * follow a supported language or English. Date helpers pick the Global_date_format or
 * Date_format_vitotwin resource pattern by a holiday flag. When a date is missing they show a dash
 * mask built from that pattern.
 */
package com.zenbetor.vitotrol.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.VitotrolApplication;
import com.zenbetor.vitotrol.activity.ActivityHost;
import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.TemperatureUnit;
import com.zenbetor.vitotrol.plus.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper class for common ui operations.
 */
public class UiHelper {
    /**
     * Loaded lazily from assets/arial.ttf and shared by every caller. It stays null until a
     * non-null context is passed.
     */
    private static Typeface cachedTypeface;
    /**
     * The last toast shown by showToastOnActivity, kept so the next toast can cancel it and only
     * one is on screen.
     */
    private static Toast activeToast = null;

    /**
     * Method for checking connectivity using ConnectivityManager
     *
     * @param context Application context
     * @return Returns true when connection is available, otherwise false
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // False when there is no active network, as well as when the active one is not connected.
        return ni != null && ni.isConnected();
    }

    public static Typeface getArialTypeface(Context context) {
        // With a null context and nothing cached, null is returned and no font is loaded.
        if(cachedTypeface == null && context!=null) {
            cachedTypeface = Typeface.createFromAsset(context.getAssets(), "arial.ttf");
        }
        return cachedTypeface;
    }

    public static Typeface getBoldTypeface(Context context){
        return Typeface.create(getArialTypeface(context), Typeface.BOLD);
    }

    public static void dismissToast() {
        if (activeToast != null) {
            activeToast.cancel();
            activeToast = null;
        }
    }

    /**
     * Method for overriding all font styles of textviews, contained within given view.
     *
     * @param view View to override fonts for
     */
    public static void applyArialFont(View view) {
        // Recurses through ViewGroups, so every TextView underneath, buttons included, gets Arial.
        // Each keeps its own style, so a bold label stays bold. Other views are left alone.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            int style = Typeface.NORMAL;

            if (tv.getTypeface() != null) {
                style = tv.getTypeface().getStyle();
            }

            tv.setTypeface(getArialTypeface(view.getContext()), style);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyArialFont(vg.getChildAt(i));
            }
        }
    }

    /**
     * Method for showing custom toast
     *
     * @param text     Text to display
     * @param duration Duration
     */
    public static void showToast(ActivityHost host, CharSequence text, int duration) {
        Activity activity = host.getActivity();

        // The toast is skipped, with no error, both when the activity is gone and when the host is
        // not resumed.
        if (activity == null) {
            //fail silently if activity is not available anymore
            return;
        }
        if (host.isHostResumed()) {
            showToastOnActivity(activity, text, duration);
        }
    }

    public static void showToastOnActivity(Activity activity, CharSequence text, int duration) {
        // Inflates the custom toast layout and sets its text and font before wrapping it in a
        // centred Toast.
        View layout = activity.getLayoutInflater().inflate(R.layout.toast, (ViewGroup) ButterKnife.findById(activity, R.id.toast_layout_root));

        TextView toastText = (TextView) ButterKnife.findById(layout, R.id.text);
        toastText.setText(text);
        toastText.setTypeface(getArialTypeface(activity));

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);

        // The previous toast is cancelled before the new one shows, and only then is the reference
        // replaced.
        dismissToast();
        toast.show();

        activeToast = toast;
    }


    public static void showActivatedToast(ActivityHost host, int preText, boolean on) {
        Activity activity = host.getActivity();
        // The message is the preText string, a space, then the activated or deactivated text, e.g.
        // "Heating activated". It is shown for the long duration.
        showToast(host,
                new StringBuilder(activity.getString(preText))
                        .append(" ")
                        .append(activity.getString(on ? R.string.Alert_info_activated : R.string.Alert_info_deactivated)).toString(),
                Toast.LENGTH_LONG);
    }

    public static void showTransferToast(ActivityHost host, int message, SensorValue value, TemperatureUnit tmpUnit) {
        if (host != null) {
            Activity activity = host.getActivity();
            StringBuilder sb = new StringBuilder(activity.getString(message));
            // The message has three lines: the message text, the value formatted by the
            // temperature unit, and the transferring notice.
            sb.append("\n").append(tmpUnit.format(value)).append("\n");
            sb.append(activity.getString(R.string.Alert_info_transferring));
            showToast(host, sb.toString(), Toast.LENGTH_LONG);
        }
    }

    public static void showAcknowledgeToast(ActivityHost host) {
        if (host != null) {
            Activity activity = host.getActivity();
            showToast(host, new StringBuilder(activity.getString(R.string.ErrHistory_acknowledge_progress)).toString(), Toast.LENGTH_SHORT);
        }
    }

    public static String getDateFormatMask(Context context) {
        // Every character except '.' becomes '-', so a pattern "dd.MM.yyyy" gives the mask
        // "--.--.----". It is used as a placeholder for missing dates.
        return context.getString(R.string.Global_date_format).replaceAll("[^.]", "-");
    }

    public static String getVitotwinDateFormatMask(Context context) {
        return context.getString(R.string.Date_format_vitotwin).replaceAll("[^.]", "-");
    }

    public static GradientDrawable createChartGradient(Context context) {
        // A vertical gradient from the chart start colour at the top to the end colour at the
        // bottom.
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{context.getResources().getColor(R.color.chart_gradient_start), context.getResources().getColor(R.color.chart_gradient_end)});
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    @TargetApi(16)
    public static void applyClickableBackground(Context context, View view) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = context.getResources().getDrawable(R.drawable.clickable_cell_background);
        Drawable pressed = context.getResources().getDrawable(R.drawable.clickable_cell_background_pressed);
        // StateListDrawable uses the first state set that matches, so pressed and selected come
        // first. The empty set, which matches anything, must be added last as the default.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{android.R.attr.state_selected}, pressed);
        bg.addState(new int[]{}, normal);

        // setBackground only exists from API 16, so older devices use the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(bg);
        } else {
            view.setBackground(bg);
        }
    }

    @TargetApi(16)
    public static void applyListItemBackground(Context context, View view, int position) {
        // Position 0 gets its own first-row background with no pressed state. Every other row gets
        // the pressed/selected list from applyClickableBackground.
        if (position == 0) {
            view.setBackgroundResource(R.drawable.list_item_first_bg);
        } else {
            applyClickableBackground(context, view);
        }
    }

    @TargetApi(16)
    public static void applyCellBackground(Context context, View view, int position) {
        if (position == 0) {
            view.setBackgroundResource(R.drawable.first_clickable_cell_background);
        } else {
            view.setBackgroundResource(R.drawable.clickable_cell_background);
        }
    }

    @TargetApi(11)
    public static void enableSoftwareLayer(View view) {
        // software rendering is only forced on API 14 and 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Maps value linearly so that min lands on start and max on start + heightPx. With start 10,
     * height 100, min 0 and max 50: value 0 gives 10, value 50 gives 110. When min equals max the
     * result is not finite.
     */
    public static float scaleToRange(float start, float heightPx, RangedValue rv) {
        return (heightPx / (rv.getMax() - rv.getMin())) * (rv.getValue() - rv.getMin()) + start;
    }

    public static String formatFloat(float value) {
        // "%.0f" rounds half up to a whole number, e.g. 12.5 gives "13".
        return String.format(LocaleUtils.getSupportedLocale(), "%.0f", value);
    }

    public static String formatWatts(float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.0f W", value);
    }

    public static String formatKilowatts(float value) {
        // Converts watts to kilowatts: 1234 gives "1.23 kW" in English and "1,23 kW" under a
        // German locale.
        return String.format(LocaleUtils.getSupportedLocale(), "%.02f kW", (value / 1000));
    }

    public static String formatKilowattsRounded(float value) {
        // The value is rounded as given, with no division, so 2.6 gives "3 kW".
        return String.format(LocaleUtils.getSupportedLocale(), "%d kW", Math.round(value));
    }

    public static String formatKilograms(int value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d kg", value);
    }

    public static String formatPercentOrNone(Integer value) {
        // The exact value 65535 (0xFFFF) is shown as "0 %". Every other value is shown as is.
        if (value == 0xFFFF) {
            return String.format(LocaleUtils.getSupportedLocale(), "%d %%", 0);
        } else {
            return String.format(LocaleUtils.getSupportedLocale(), "%d %%", value);
        }
    }

    public static String formatPercent(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d %%", value);
    }

    public static String formatValuePercent(RangedValue value) {
        // A value equal to its long truncation prints with no decimals, so 45.0 gives "45 %" and
        // 45.5 gives "45.5 %".
        if (value.getValue() == (long) value.getValue()) {
            return String.format(LocaleUtils.getSupportedLocale(), "%.0f %%", value.getValue());
        } else {
            return String.format(LocaleUtils.getSupportedLocale(), "%.1f %%", value.getValue());
        }
    }

    public static String formatKilowattHours(Float value) {
        // One decimal place; a null Float prints as "null kWh".
        return String.format(LocaleUtils.getSupportedLocale(), "%.1f kWh", value);
    }

    public static String formatWholeKilowattHours(Float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.0f kWh", value);
    }

    public static String formatIntKilowattHours(int value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d kWh", value);
    }

    public static int getOnOffResId(Boolean currentState) {
        return currentState ? R.string.Global_on : R.string.Global_off;
    }

    public static String getOnOffText(Context appContext, Boolean currentState) {
        return appContext.getString(getOnOffResId(currentState));
    }

    public static String formatMeasurement(Reading reading) {
        return UiHelper.formatHours(reading.getFloorValue());
    }

    public static String formatHours(Float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.0f h", value);
    }

    public static String formatSeconds(Float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.0f s", value);
    }

    public static String formatDate(Context context, Date date) {
        // Uses the Global_date_format resource as an android.text.format.DateFormat pattern.
        CharSequence format = android.text.format.DateFormat.format(context.getString(R.string.Global_date_format), date);
        return format.toString();
    }

    public static String formatDateRange(Context context, Date start, Date end) {
        String a = formatDate(context, start);
        String b = formatDate(context, end);
        return String.format("%s - %s", a, b);
    }

    public static String formatDateTime(Context context, Date date) {
        // Uses the device's own short date and time formats, so the time follows the 12- or
        // 24-hour setting.
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public static String formatTimeAndDate(Context context, Date date) {
        java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);

        // Time comes first, with the date on the next line.
        return String.format(LocaleUtils.getSupportedLocale(), "%s\n%s", timeFormat.format(date), dateFormat.format(date));
    }

    public static Spanned formatWithSubtitle(String text, String subtitleText) {
        // Both strings are inserted as HTML, so markup in them is interpreted. The subtitle
        // appears in grey inside parentheses.
        return Html.fromHtml(String.format("%s<font color=\"#aaaaaa\"> (%s)</font>", text, subtitleText));
    }

    public static String appendHistorySuffix(Context context, String text) {
        return String.format("%s %s", text, context.getString(R.string.General_History));
    }

    public static String formatAmps(float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.2f A", value);
    }

    public static String formatAmpsInt(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d A", value);
    }

    public static String formatWattsInt(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d W", value);
    }

    public static String formatVolts(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d V", value);
    }

    public static String formatVoltsDecimal(float value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%.02f V", value);
    }

    public static String formatMegawattHours(float value) {
        // The value is printed as given, with two decimals and no scaling, unlike formatKilowatts.
        return String.format(LocaleUtils.getSupportedLocale(), "%.02f MWh", value);
    }

    public static String formatAmpHours(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d Ah", value);
    }

    public static String formatCalendarDate(Context context, Calendar date, boolean isholliday) {
        Date dt = null;
        // A null Calendar passes null on, so the chosen formatter returns its dash mask.
        if (date != null) {
            dt = date.getTime();
        }
        // Holiday dates use Global_date_format; other dates use Date_format_vitotwin.
        if (isholliday) {
            return formatGlobalDate(context, dt);
        } else {
            return formatVitotwinDate(context, dt);
        }
    }

    public static String formatGlobalDate(Context context, Date date) {
        if (date == null) {
            return UiHelper.getDateFormatMask(context);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.Global_date_format), LocaleUtils.getSupportedLocale());
        return simpleDateFormat.format(date);
    }

    public static String formatVitotwinDate(Context context, Date date) {
        if (date == null) {
            return UiHelper.getVitotwinDateFormatMask(context);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.Date_format_vitotwin), LocaleUtils.getSupportedLocale());
        return simpleDateFormat.format(date);
    }

    public static String formatScheduleRange(Context context, DateRange mDRange, boolean isholliday) {
        String text;
        // An incomplete range, or one whose start and end fall on the same day, shows the
        // empty-program text with the dash mask for both dates. Otherwise start and end are joined
        // as "start - end" in the chosen format.
        if (mDRange.isIncomplete() || datesMatch(mDRange.start, mDRange.end, isholliday)) {
            String dateMask;
            if (isholliday) {
                dateMask = getDateFormatMask(context);
            } else {
                dateMask = getVitotwinDateFormatMask(context);
            }
            text = String.format(LocaleUtils.getSupportedLocale(), context.getString(R.string.HeatingInfo_vacation_program_empty_format), dateMask, dateMask);
        } else if (isholliday) {
            text = String.format(LocaleUtils.getSupportedLocale(), "%s - %s", formatGlobalDate(context, mDRange.start), formatGlobalDate(context, mDRange.end));
        } else {
            text = String.format(LocaleUtils.getSupportedLocale(), "%s - %s", formatVitotwinDate(context, mDRange.start), formatVitotwinDate(context, mDRange.end));
        }

        return text;
    }

    public static String formatCubicMeters(Integer value) {
        return String.format(LocaleUtils.getSupportedLocale(), "%d m³", value);
    }

    /**
     * Both dates null counts as a match, while exactly one null does not. With the holiday flag
     * the year is ignored, so 24 Dec of two different years match; without it the year must be the
     * same too.
     */
    private static boolean datesMatch(Date a, Date b, boolean isholliday) {
        boolean isMatching = true;
        if (a != null || b != null) {
            if (a == null || b == null) {
                isMatching = false;
            } else {
                // Fields are read in the default time zone, so the day compared is the local
                // calendar day.
                Calendar c = Calendar.getInstance();
                c.setTime(a);
                Calendar d = Calendar.getInstance();
                d.setTime(b);
                if (isholliday) {
                    if (c.get(Calendar.MONTH) != d.get(Calendar.MONTH) || c.get(Calendar.DAY_OF_MONTH) != d.get(Calendar.DAY_OF_MONTH)) {
                        isMatching = false;
                    }
                } else {
                    if (c.get(Calendar.YEAR) != d.get(Calendar.YEAR) || c.get(Calendar.MONTH) != d.get(Calendar.MONTH) || c.get(Calendar.DAY_OF_MONTH) != d.get(Calendar.DAY_OF_MONTH)) {
                        isMatching = false;
                    }
                }
            }
        }
        return isMatching;
    }

    public static boolean isValidDate(Date date) {
        // Only the instant -3600000 ms is treated as invalid; any other time, epoch 0 included,
        // passes.
        return date.getTime() != -3600000l;
    }

    public static String getAppString(int resId) {
        // Reads through the application context, so it needs no Activity but does need
        // VitotrolApplication to have set its context.
        return VitotrolApplication.getAppContext().getString(resId);
    }
}
