/*
 * Holds one or more float series of equal intended length, plus a unit and an optional reference
 * date, and derives chart scaling from them. setSeries or setAllSeries validates the input,
 * replaces the data and clears both per-mode caches. getBaseValue and getAxisMax then fill those
 * caches lazily for each StackMode, so they stay valid until the next set call. Value getters
 * round each value by magnitude, and the date helpers count back from the reference date, which
 * must be set first.
 */
package com.zenbetor.vitotrol.controller.data.consumption;

import com.zenbetor.vitotrol.utils.AppLog;

import java.util.Calendar;
import java.util.Date;

public class DataSeries {

	public static final String TAG = DataSeries.class.getSimpleName();
	
	/**
	 * Outer index is the series, inner index is the value position; getValueCount reads the length
	 * of series[0].
	 */
	private float series[][] = new float[1][];
	private String labels[] = new String[0];

	private Unit unit;
	
	/**
	 * Both caches are indexed by StackMode ordinal; null means not yet computed for the current
	 * data.
	 */
	private Float[] baseValues = new Float[StackMode.getCount()];
	private Float[] axisMaxValues = new Float[StackMode.getCount()];

	private Calendar referenceDate;

	public DataSeries(Unit unit) {
		this.unit = unit;
	}
	
	/** Getter for unit. Refer to {@link #unit} */
	public final Unit getUnit() {
		return unit;
	}

	public final void setSeries(float[] series) {
		setAllSeries(new float[][] { series });
	}

	public final void setAllSeries(float[]... allSeries) {
		// Validation runs before anything is replaced, so a rejected input leaves the old data and
		// caches in place.
		validate(allSeries);
		
		for (int i = 0; i < StackMode.getCount(); i++) {
			axisMaxValues[i] = null;
			baseValues[i] = null;
		}

		series = allSeries;
		labels = new String[] {};
	}

	protected void validate(float[]... allSeries) {
		if (allSeries.length < 1) {
			throw new IllegalStateException(
					"Minimum supported number of series is: 1"
							+ ", provided number of series: "
							+ allSeries.length);
		}
		// seriesCountOf and valueCountOf are overridable, so subclasses can demand a fixed shape
		// here; in this class the series-count check cannot fail once at least one series is
		// given.
		if (allSeries.length != seriesCountOf(allSeries)) {
			throw new IllegalStateException(
					"Expected number of series: " + seriesCountOf(allSeries)
							+ ", provided number of series: "
							+ allSeries.length);
		}

		float[] series = allSeries[0];
		if (series.length != valueCountOf(allSeries)) {
			throw new IllegalStateException(
					"Expected number of values: " + valueCountOf(allSeries)
							+ ", provided number of values: "
							+ series.length);
		}
		
		// Negative values and unequal lengths are only logged and do not reject the data.
		if (!allNonNegative(allSeries)) {
			AppLog.debug(TAG,"Expected positive values, provided data contains negative values.");
		}
		
		if (!hasEqualLengths(allSeries)) {
			AppLog.debug(TAG,"Data series of different length, expected array of equal size");
		}
	}
	
	public float getAxisMax(StackMode stackMode) {		
		int index = stackMode.ordinal();
		
		if(axisMaxValues[index] == null) {
			float baseValue = getBaseValue(stackMode);
			
			float tenPowerSize = 1f;
			
			// For 0 < baseValue <= 1 the step stays 1, so a base of 0.4 gives 1 + 0 = 1 increment,
			// raised to 2, and an axis max of 2.
			if(baseValue > 1) {
				float exponent = (float)Math.floor(Math.log10(baseValue));
				tenPowerSize = (float)Math.pow(10, exponent);
			}
			
			// compute floor of ratio and increase it by 1,
			// then round up to an even number of increments
			float increments = 1 + (float)Math.floor(baseValue/tenPowerSize);
			// Example: a base of 250 gives step 100, then 1 + 2 = 3 increments, raised to 4, so
			// the axis max is 400; a base of 347 gives 4 increments and also 400.
			increments += increments % 2;
			
			axisMaxValues[index] = (tenPowerSize * increments);
		}
		
		return axisMaxValues[index];
	}

	public float getBaseValue(StackMode stackMode) {
		int index = stackMode.ordinal();

		if(baseValues[index] == null) {
			// None uses the largest single value across all series; Additive uses the largest
			// per-position sum of all series. Both start from 0, so all-negative data yields 0.
			switch (stackMode) {
			case None:
				baseValues[index] = computeMax();
				break;
			case Additive:
				baseValues[index] = computeStackedMax();
				break;
			default:
				throw new Error("Not all switch cases has been handled");
			}
		}
		
		return baseValues[index];
	}

	private final float computeMax() {
		final int valueCount = getValueCount();
		final int seriesCount = getSeriesCount();

		float max = 0f;
		
		for(int i=0; i<valueCount; i++) {
			
			for(int j=0; j<seriesCount; j++) {
				if(max < series[j][i]) {
					max = series[j][i];
				}
			}
		}
		
		return max;
	}

	private final float computeStackedMax() {
		final int valueCount = getValueCount();
		final int seriesCount = getSeriesCount();

		float max = 0f;
		
		for(int i=0; i<valueCount; i++) {

			float sum = 0;
			
			for(int j=0; j<seriesCount; j++) {
				sum += series[j][i];
			}
			
			if(max < sum) {
				max = sum;
			}
		}
		
		return max;
	}
	
	private final boolean allNonNegative(float[]... allSeries) {
		for(float[] series : allSeries) {
			for(float value : series) {
				if(value < 0) {
					return false;
				}
			}
		}
		
		return true;
	}
	
	private final boolean hasEqualLengths(float[]... allSeries) {
    	
    	if(allSeries.length > 0) {
				
    		final int length = allSeries[0].length;

    		for (int i=1; i<allSeries.length; i++) {
    			if (allSeries[i].length != length)
    				return false;
    		}
    	}
    	
    	return true;
    }
	
	/**
	 * Number of values in each series
	 */
	public final int getValueCount() {
		return valueCountOf(series);
	}

	protected int valueCountOf(float[]... allSeries) {
		return allSeries[0].length;
	}

	/**
	 * Number of series in this object
	 */
	public final int getSeriesCount() {
		return seriesCountOf(series);
	}

	protected int seriesCountOf(float[]... allSeries) {
		return Math.max(allSeries.length, 1);
	}
	
	public final boolean hasData() {
		return getValueCount() > 0;
	}

	public void setReferenceDate(Calendar referenceDate) {
		this.referenceDate = referenceDate;
	}
	
	public Calendar getReferenceDate() {
		if(referenceDate == null) {
			throw new IllegalStateException("Reference date is not set!");
		}
		
		return referenceDate;
	}

	/**
	 * The reference calendar is cloned, so it is never moved; unit is a Calendar field constant
	 * such as Calendar.MONTH.
	 */
	public Date getDateBefore(int before, int unit) {
		Calendar date = (Calendar)getReferenceDate().clone();
		date.add(unit, -before);
		return date.getTime();
	}

	public Date getDateBeforeAdjusted(int before, int unit) {
		Calendar date = (Calendar)getReferenceDate().clone();
		date.add(unit, -before);
		
		Date result = date.getTime();
		
		// A date late in December that the calendar already counts as week 1 of the next year is
		// moved to January 1 of that year, with the time of day kept.
		if(date.get(Calendar.WEEK_OF_YEAR) == 1 && date.get(Calendar.MONTH) == 11) {
			result.setYear(result.getYear() + 1);
			result.setDate(1);
			result.setMonth(0);
		}
		
		return result;
	}
	

	public float getValue(int index) {
		// An out-of-range index returns 0 instead of throwing; only the first series is read.
		if((index < 0) || (index >= getValueCount()))
			return 0;
		
		return roundValue(series[0][index]);
	}

	public float getStackedValue(int index, int seriesNo, StackMode stackMode) {
		// No bounds check here. In Additive mode the rounded values of series 0..seriesNo at this
		// index are summed, giving the top edge of that stacked segment.
		float value = roundValue(series[seriesNo][index]);
		
		if(stackMode == StackMode.Additive) {
			for(int i=0; i<seriesNo; i++) {
				value += roundValue(series[i][index]);
			}
		}
		
		return value;
	}

	/**
	 * Precision shrinks as the value grows: at least 100 is rounded to a whole number, at least 10
	 * to one decimal, and anything smaller to two decimals. For example, 12.34 becomes (int)(123.4
	 * + 0.5) / 10 = 12.3.
	 */
	public static final float roundValue(float value) {
		if(value >= 100)
		{
			return (int)(value + 0.5f);
		}
		else if(value >= 10)
		{
			return (int)(value * 10 + 0.5f)/10f;
		}
		else 
		{
			return (int)(value * 100 + 0.5f)/100f;
		}
	}
}
