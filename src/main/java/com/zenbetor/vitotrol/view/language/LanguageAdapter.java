/*
 * Spinner adapter that lists, in the fixed order of its language table, each language whose code
 * appears in AppConstants.supportedLocales. Labels come from string resources and use the typeface
 * from UiHelper.getArialTypeface in both the closed and drop-down views. Building the labels also
 * refills a static list of the kept items, so a spinner position maps to a code through
 * getLanguageCode and back through indexOfCode. The default language is the device language when
 * the table has it, otherwise English.
 */
package com.zenbetor.vitotrol.view.language;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenbetor.vitotrol.AppConstants;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Adapting the Languages list to the view  
 *
 */
public class LanguageAdapter extends ArrayAdapter<CharSequence> {

    /**
     * Every language the app can name, in display order; findLanguage searches this table, not
     * only the supported languages.
     */
    private static final List<LanguageItem> languages = Collections.unmodifiableList(Arrays.asList(
            new LanguageItem(R.string.Login_language_english, "en"),
            new LanguageItem(R.string.Language_german, "de"),
            new LanguageItem(R.string.Login_language_czech, "cs"),
            new LanguageItem(R.string.Login_language_danish, "da"),
            new LanguageItem(R.string.Login_language_dutch, "nl"),
            new LanguageItem(R.string.Login_language_french, "fr"),
            new LanguageItem(R.string.Login_language_hungarian, "hu"),
            new LanguageItem(R.string.Login_language_italian, "it"),
            new LanguageItem(R.string.Login_language_polish, "pl"),
            new LanguageItem(R.string.Login_language_romanian,"ro"),
            new LanguageItem(R.string.Login_language_slovak, "sk"),
            new LanguageItem(R.string.Login_language_swedish, "sv")));

    final Typeface typeface;
    /**
     * Static, so it is shared by all adapters. Each constructor clears and refills it through
     * buildLabels, and its positions match the spinner's.
     */
    private static List<LanguageItem> supportedLanguages = new ArrayList<LanguageItem>();

    public LanguageAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item, buildLabels(context, languages));
        typeface = UiHelper.getArialTypeface(context);
        setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = ((TextView)view);
        textView.setTypeface(typeface);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView)view).setTypeface(typeface);
        return view;
    }

    public String getLanguageCode(int position) {
        // Positions outside the list, such as -1, give null.
        return position >= 0 && position < supportedLanguages.size() ? supportedLanguages.get(position).getCode(): null;
    }

    /**
     * Exact, case-sensitive match; returns -1 when the code is not among the supported languages.
     */
    public int indexOfCode(String languageCode) {
        int index = -1;
        for(int i = 0; i < supportedLanguages.size(); i++) {
            if( supportedLanguages.get(i).getCode().equals(languageCode)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int getSelectedIndex() {
        // Returns -1 when the default language was filtered out, for example a device language
        // that is in the table but missing from supportedLocales.
        return indexOfCode(getDefaultLanguage().getCode());
    }

    public static LanguageItem findLanguage(String languageCode) {
        // languageCode must not be null. It is lowercased in the default locale before the exact
        // comparison.
        languageCode = languageCode.toLowerCase();
        for(LanguageItem item : languages ) {
            if( item.getCode().equals(languageCode)) {
                return item;
            }
        }
        return null;
    }

    private static List<CharSequence> buildLabels(Context context, List<LanguageItem> items) {
        List<CharSequence> list = new LinkedList<>();
        List<String> supported = Arrays.asList(AppConstants.supportedLocales);
        supportedLanguages.clear();
        for (LanguageItem languageItem : items) {
            // Only two-letter codes are considered, and of those only the ones listed in
            // supportedLocales.
            if (languageItem.code.length() == 2) {
                if( supported.contains(languageItem.code)) {
                    list.add(findLanguage(languageItem.code).getLabel(context));
                    supportedLanguages.add(languageItem);
                }
            }
        }

        return list;
    }

    protected static String getDeviceLanguage() {
        Locale default_ = Locale.getDefault();
        return default_.getLanguage();
    }

    protected static boolean isDeviceLanguageSupported() {
        return findLanguage(getDeviceLanguage()) != null;
    }

    public static LanguageItem getDefaultLanguage() {
        // English is the fallback: a device language of fr gives the French item, while es gives
        // English. Support here means presence in the table, not in supportedLocales.
        String languageCode = "en";
        if( isDeviceLanguageSupported() ) {
            languageCode = getDeviceLanguage();
        }
        return LanguageAdapter.findLanguage(languageCode);
    }

}
