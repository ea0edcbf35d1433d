/*
 * Builds float series from stored datapoint values for subclasses. Every value goes through
 * getValue, which looks up a datapoint by key and yields 0 when the datapoint or its value is
 * missing. Indexed keys come from formatting a prefix pattern with a day or month number.
 * buildDailySeries and buildMonthlySeries both order newest first: the current period counting
 * back to its first index, then the whole previous period from its last index down to 1.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class AbstractSeriesBuilder extends ChannelsBase{

	protected DataRepository dbStorage;
	/**
	 * buildDailySeries overwrites this with the length of the array it builds.
	 */
	private int valCnt = 62;

	public AbstractSeriesBuilder(DataRepository dbStorage) {
		super();
		this.dbStorage = dbStorage;
	}

	private void fillIndexedValue(String baseKey, int index, float [] intoArray, int idx) {
		String key = getIndexedString(baseKey, index);
		fillValue(key, intoArray, idx);
	}


	private void fillValue(String key, float [] intoArray, int idx) {
		float val = getValue(key);
		intoArray[idx] = val;
	}

	/**
	 * A gap in the stored data is indistinguishable from a real 0 reading, because both give 0.
	 */
	private float getValue(String key){
		DatapointRecord point = dbStorage.getDatapoint(key);
		float val = 0;
		if (point != null && dbStorage.getDatapointValue(point)!=null) {
			val = dbStorage.getDatapointValue(point).getFloatValue();
		}
		return val;
	}

	/**
	 * Locale.ROOT keeps the index in plain ASCII digits whatever the device locale is. For
	 * example, a pattern "x_%d" with index 5 gives "x_5".
	 */
	private String getIndexedString(String format, int index) {
		return String.format(Locale.ROOT, format, index);
	}

	// Days of the current month counted back from today, followed by all days of the previous month
	protected float [] buildDailySeries(Calendar now, String currentMonthPrefix, String previousMonthPrefix) {
		Calendar prevMonth;
		// Calendar months are zero-based, so 0 is January and its previous month is December of
		// the prior year.
		if (now.get(Calendar.MONTH) != 0) {
			prevMonth = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) - 1, 1);
		} else {
			prevMonth = new GregorianCalendar(now.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 1);
		}
		int curDay = now.get(Calendar.DAY_OF_MONTH);
		// This gives the real length of the previous month, leap years included. For 10 March
		// 2024, curDay is 10 and prevDay is 29, so the array has 39 slots.
		int prevDay = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		valCnt = curDay + prevDay;
		float [] consumptions = new float[valCnt];
		// Index 0 holds today and index curDay-1 holds day 1 of the current month.
		for (int i = 0, d = curDay ; i < curDay; i++, d--) {
			fillIndexedValue(currentMonthPrefix, d, consumptions, i);
		}
		int cnt = curDay;
		// The previous month fills slots from curDay onward, starting at its last day.
		for (int i = prevDay;  i > 0; i--) {
			fillIndexedValue(previousMonthPrefix, i, consumptions, cnt++);
		}
		return consumptions;
	}
	
	// Months of the current year counted back from this month, followed by the twelve months of the previous year
	protected float [] buildMonthlySeries(Calendar now, String currentMonthPrefix, String previousMonthPrefix) {
		// Adding 1 turns the zero-based month into 1..12. For May, curMonth is 5 and the array has
		// 17 slots: indices 0..4 hold months 5..1 and indices 5..16 hold months 12..1 of the
		// previous year.
		int curMonth = now.get(Calendar.MONTH)+1;
		float [] consumptions = new float[12 + curMonth];
		for (int i = 0; i < curMonth; i++) {
			fillIndexedValue(currentMonthPrefix, curMonth - i, consumptions, i);
		}
		int cnt = curMonth;
		for (int i = 12;  i > 0; i--) {
			fillIndexedValue(previousMonthPrefix, i, consumptions, cnt++);
		}
		return consumptions;
	}
	
	/**
	 * Index 0 holds key1's value and index 1 holds key2's value, with 0 for either one if it is
	 * missing.
	 */
	protected float[] readPair(String key1, String key2) {
		float[] values = new float[2];
		fillValue(key1, values, 0);
		fillValue(key2, values, 1);
		return values;
	}
}
