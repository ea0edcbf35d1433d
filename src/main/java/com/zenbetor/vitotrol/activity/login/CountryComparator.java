/*
 * Adapts CountryChoiceActivity.compareCountries to a raw Comparator and passes the captured
 * Collator with each pair, so the sort rules live in the activity. Both elements are cast to
 * Country, so sorting anything else throws ClassCastException.
 */
package com.zenbetor.vitotrol.activity.login;

import com.zenbetor.vitotrol.activity.login.country.Country;

import java.text.Collator;
import java.util.Comparator;

final class CountryComparator implements Comparator
{
	private final CountryChoiceActivity activity;
	private final Collator collator;

	private CountryComparator(CountryChoiceActivity activity, Collator collator) {
		this.activity = activity;
		this.collator = collator;
	}

	public static Comparator create(CountryChoiceActivity activity, Collator collator) {
		return new CountryComparator(activity, collator);
	}

	public int compare(Object o, Object o2) {
		return activity.compareCountries(collator, (Country)o, (Country)o2);
	}
}
