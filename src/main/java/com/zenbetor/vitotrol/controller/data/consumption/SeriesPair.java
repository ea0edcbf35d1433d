/*
 * A DataSeries shaped as one series of exactly two values, each with its own label, and built in
 * one step from the constructor.
 */
package com.zenbetor.vitotrol.controller.data.consumption;

public class SeriesPair extends DataSeries {
	
	private String firstLabel;
	private String secondLabel;

	public SeriesPair(float first, String firstLabel, float second, String secondLabel, Unit unit) {
		super(unit);
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;

		setSeries(new float[]{first, second});
	}

	/**
	 * Returning fixed counts makes validate accept only one series with exactly two values, and
	 * makes getValueCount always 2 and getSeriesCount always 1.
	 */
	@Override
	protected int valueCountOf(float[]... allSeries) {
		return 2;
	}

	@Override
	protected int seriesCountOf(float[]... allSeries) {
		return 1;
	}
}
