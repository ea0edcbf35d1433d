/*
 * Click listener that passes each click on the show-all button to the country screen's
 * switchToAllCountries, with repeated rapid clicks filtered out by the debouncing base class.
 */
package com.zenbetor.vitotrol.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountryChoiceActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final CountryChoiceActivity$$ViewBinder this$0;
    /**
     * Screen that receives each click; it is set once in the constructor.
     */
    final CountryChoiceActivity val$target;

    CountryChoiceActivity$$ViewBinder$1(CountryChoiceActivity$$ViewBinder countryChoiceActivity$$ViewBinder, CountryChoiceActivity countryChoiceActivity) {
        super();
        this$0 = countryChoiceActivity$$ViewBinder;
        val$target = countryChoiceActivity;
    }

    @Override
    public void doClick(View view) {
        val$target.switchToAllCountries();
    }
}
