/*
 * Shows a country picker that starts as a flat, sorted list of featured countries and, after the
 * show-all button is pressed, switches to every country grouped under letter headers, with a
 * touchable letter column at the side. The country passed in the launching intent is highlighted
 * by matching its localized name against the row labels. Tapping a row maps it back to a Country,
 * returns that as the result and closes the screen. setupList and switchToAllCountries rebuild
 * listItems, adapter, sectionIndex and showFeaturedOnly together, and every position lookup
 * assumes all four describe the same list.
 */
package com.zenbetor.vitotrol.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenbetor.vitotrol.activity.BoundActivity;
import com.zenbetor.vitotrol.activity.login.country.Country;
import com.zenbetor.vitotrol.activity.login.country.CountryList;
import com.zenbetor.vitotrol.controller.RetryListener;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.AdapterSection;
import com.zenbetor.vitotrol.view.ArialButton;
import com.zenbetor.vitotrol.view.items.EntryItem;
import com.zenbetor.vitotrol.view.items.ListItem;
import com.zenbetor.vitotrol.view.items.SectionItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CountryChoiceActivity extends BoundActivity implements View.OnTouchListener, RetryListener {

    @Bind(R.id.countryChoiceTitleTextView)
    TextView topTitleTextView;

    @Bind(R.id.r_showAllButton)
    ArialButton showAllCountriesButton;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.side_index_linear)
    LinearLayout indexLayoutLinear;

    @Bind(R.id.side_index)
    RelativeLayout indexLayout;

    /**
     * Country received and returned under the selectedCountry extra; null means no row is
     * highlighted and no result is set.
     */
    private Country selectedCountry;
    private AdapterSection adapter;
    private List<ListItem>  listItems;
    private HashMap<String, Integer> sectionIndex;
    /**
     * Sentinel for "no row", returned by findSelectedPosition and rejected by getCountryAt.
     */
    private final int noSelection = -1;
    private Typeface typeface;

    private List<Country> allCountries = null;
    private List<Country> featuredCountries = null;
    /**
     * Stays true until the show-all button is pressed; it decides both how rows are built and how
     * a row position maps back to a country.
     */
    private Boolean showFeaturedOnly = true;


    @Override
    protected void onInitController() {
    }

    @Override
    public int getTitleResId() {
        return R.string.country_choice_screen;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        // The typeface needs the activity's context, so it is loaded here and not when the
        // activity is constructed.
        typeface = UiHelper.getArialTypeface(this);
        setContentView(R.layout.country_choice_activity);
        ButterKnife.bind(this);

        topTitleTextView.setTypeface(typeface);

        // The extra is optional; without it no row starts highlighted.
        if (getIntent().hasExtra("selectedCountry")) {
            this.selectedCountry = (Country) getIntent().getExtras()
                    .getSerializable("selectedCountry");
        }
        setupList();
    }

    /**
     * Scans the rows linearly for the first label equal, ignoring case, to the selected country's
     * localized name; returns noSelection when no country was passed in or no label matches.
     */
    private int findSelectedPosition() {
        int selectedPosition = noSelection;
        if (this.selectedCountry != null) {
            int countryListSize = listItems.size();
            int i;
            ListItem listItem;
            for (i = 0; i < countryListSize; i++) {
                listItem = listItems.get(i);
                if (getString(this.selectedCountry.getNameResId()).equalsIgnoreCase(listItem.getLabel())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }

    private Country getCountryAt(int position) {
        Country country = null;
        // A position at or below noSelection yields null, and then saveResult sets no result.
        if (position > noSelection) {
            // In featured mode no headers are inserted, so a row position indexes
            // featuredCountries directly; in the full list the headers before the row must be
            // subtracted first.
            if (showFeaturedOnly == true) {
                country = featuredCountries.get(position);
            }
            else {
                int adjustedPosition = adjustedPosition(position);
                country = this.allCountries.get(adjustedPosition);
            }
        }
        return country;
    }

    /*
     * Once section headers are added to the list, list positions no longer match
     * positions in the country list. This counts the section headers up to the given
     * position and subtracts them from the adapter's selected position to get the
     * position in the country list.
    */
    private int adjustedPosition(int position) {
        // Example: for rows [A, Albania, Algeria, B, Belgium] with position and selection both 4,
        // two headers fall in 0..4, giving 4 - 2 = 2, which is Belgium's index in the sorted
        // country list.
        int numberOfSections = 0;
        for (int i = 0; i <= position; i++) {
            numberOfSections = (listItems.get(i).isSection()) ? numberOfSections + 1 : numberOfSections;
        }
        return adapter.selectedPosition - numberOfSections;
    }

    /**
     * With the flag true, only countries whose getFeatured is true get a row; with it false, every
     * country gets one. Each row is labelled with the country's localized name, and the input
     * order is kept.
     */
    private List<ListItem> buildEntries(List<Country> countries, boolean sort) {
        List<ListItem> igen = new LinkedList<ListItem>();
        int countryListSize = countries.size();
        int j = 0;
        while (j < countryListSize) {
            ListItem entryItem;
            Country country = countries.get(j++);
            if (sort == true) {
                if (country.getFeatured()) {
                    entryItem = new EntryItem(getString(country.getNameResId()));
                }
                else {
                    entryItem  = null;
                }
            }
            else {
                entryItem = new EntryItem(getString(country.getNameResId()));
            }
            if (entryItem != null) {
                igen.add(entryItem);
            }
        }
        return igen;
    }

    /**
     * Needs sorted input: a header is inserted before each run of labels that share an upper-cased
     * first letter, so [Albania, Algeria, Belgium] becomes [A, Albania, Algeria, B, Belgium].
     */
    private List<ListItem> addSectionHeaders(List<ListItem> igen) {
        List<ListItem> merged = new LinkedList<ListItem>();
        int cnt = igen.size();
        int i = 0;
        String currentFirstLetter = null;
        ListItem countryItem;
        while (i < cnt) {
            countryItem = igen.get(i);
            String countryFirstLetter = countryItem.getLabel().substring(0, 1).toUpperCase();
            if (currentFirstLetter == null || !currentFirstLetter.equalsIgnoreCase(countryFirstLetter)) {
                merged.add(new SectionItem(countryFirstLetter));
                currentFirstLetter = countryFirstLetter;
            }
            merged.add(countryItem);
            i++;
        }
        return merged;
    }

    /**
     * Headers are added only when the flag is false, so only the full list gets them.
     */
    private List<ListItem> buildListItems(List<Country> countries, Boolean sort) {
        List<ListItem> igen = buildEntries(countries, sort);
        if (sort == false) {
            igen = addSectionHeaders(igen);
        }
        return igen;
    }

    /**
     * Maps each first letter to the first row whose label starts with it. LinkedHashMap keeps row
     * order, so the side column lists the letters from top to bottom. Only switchToAllCountries
     * builds this map.
     */
    private void buildSectionIndex(List<ListItem> igen) {
        sectionIndex = new LinkedHashMap<String, Integer>();

        for (int i = 0; i < igen.size(); i++) {
            String countryFirstLetter = igen.get(i).getLabel().substring(0, 1);
            if (sectionIndex.get(countryFirstLetter) == null) {
                sectionIndex.put(countryFirstLetter, Integer.valueOf(i));
            }
        }
    }

    private void populateSideIndex() {
        // Cleared first so that a rebuild does not append a second set of letters.
        indexLayoutLinear.removeAllViews();
        ArrayList<String> indexList = new ArrayList<String>(sectionIndex.keySet());
        for (String indexString : indexList) {
            TextView indexTextView = (TextView)getLayoutInflater().inflate(R.layout.side_index_item, null);
            indexTextView.setText(indexString);
            indexTextView.setTypeface(typeface);
            indexLayoutLinear.addView(indexTextView);
        }
        indexLayoutLinear.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        // DOWN and MOVE both jump the list, so pressing or dragging over a letter scrolls to it.
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            handleIndexTouch((ViewGroup)v, event);
            break;
        case MotionEvent.ACTION_UP:
        default:
            break;
        }
        // Returning true consumes the gesture, which keeps MOVE events arriving after DOWN while a
        // finger drags along the column.
        return true;
    }

    /**
     * Walks the letter views in order and stops at the first one whose vertical bounds contain the
     * touch. It looks up that letter's row in sectionIndex and scrolls there unless that row is
     * already the adapter's selected one.
     */
    private void handleIndexTouch(ViewGroup viewGroup, MotionEvent event) {
        int j = viewGroup.getChildCount();
        int i = 0;
        while (i < j) {
            View view = viewGroup.getChildAt(i);
            if (!isTouchOverView(event.getY(), view)) {
                i++;
                continue;
            }
            TextView textView = (TextView)view;
            int pos = sectionIndex.get(textView.getText()).intValue();
            if (adapter.selectedPosition != pos)
                listView.setSelection(pos);
                break;
            }
        }

    private Boolean isTouchOverView(float eventY, View view) {
        // Both bounds are strict, so a touch exactly on the edge between two letters matches
        // neither.
        return eventY > view.getY() && eventY < (view.getY() + view.getHeight());
    }

    /**
     * Maps the chosen row to a country, sets it as the result when one is found, and closes the
     * screen in either case.
     */
    @Override
    public void onRowSelected(int position) {
        this.selectedCountry = getCountryAt(position);
        saveResult();
        finish();
    }

    private void saveResult() {
        if (this.selectedCountry != null) {
            Intent retIntent = new Intent();
            retIntent.putExtra("selectedCountry", this.selectedCountry);
            setResult(RESULT_OK, retIntent);
        }
    }

    /**
     * Sorts the featured countries, shows them as flat rows with no section index, and computes
     * the highlight only after listItems is assigned, because findSelectedPosition scans it.
     */
    private void setupList() {
        this.featuredCountries = CountryList.getFeatured();
        sortCountries(featuredCountries);
        this.listItems = buildListItems(this.featuredCountries, showFeaturedOnly);        listView.setOnItemClickListener(CountryChoiceItemClickListener.create(this));
        adapter = new AdapterSection(this, this.listItems, listView);
        adapter.listener = this;
        adapter.selectedPosition = findSelectedPosition();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    final void onListItemClick(AdapterView<?> av, View view, int position, long id) {
        adapter.selectItem(position, view);
    }

    @OnClick(R.id.r_showAllButton)
    protected void switchToAllCountries() {
        showFeaturedOnly = false;

        this.allCountries = CountryList.getAll();
        sortCountries(allCountries);
        this.listItems = buildListItems(this.allCountries, showFeaturedOnly);
        buildSectionIndex(this.listItems);
        populateSideIndex();
        adapter = new AdapterSection(this, this.listItems, listView);

        adapter.selectedPosition = findSelectedPosition();
        listView.setAdapter(adapter);
        adapter.listener = this;
        // The button works only once; after it, the letter column takes its place.
        showAllCountriesButton.setVisibility(View.GONE);
        indexLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the list in place by localized name for the device locale; PRIMARY strength makes the
     * order ignore differences of case and accent.
     */
    private void sortCountries(List<Country> countries) {
        Locale locale = getResources().getConfiguration().locale;
        Collator collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(countries, CountryComparator.create(this, collator));
    }

    final int compareCountries(Collator collator, Country country, Country country2) {
        return collator.compare(getString(country.getNameResId()), getString(country2.getNameResId()));
    }
}
