/*
 * Fills demo energy series in kilograms for day, month and year, with 62 day values, 24 month
 * values and 2 year values. Each series is built only while its getter returns null, so the first
 * refresh fills all three and later calls change nothing, not even the reference dates. If a
 * getter returns null again later, only that series is rebuilt on the next call. It is then dated
 * at that call, while the others keep their older date.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.controller.data.consumption.Unit;
import com.zenbetor.vitotrol.modules.model.ChannelsBase;

import java.util.Calendar;

class EnergyChannels extends ChannelsBase {

	private final FullShowcase owner;

	EnergyChannels(FullShowcase owner) {
		this.owner = owner;
	}

	// Fills only the series that are not set yet.
	@Override
	public void refresh() {
		// One Calendar read serves all three blocks, so series filled in the same call share one
		// reference moment.
		Calendar date = Calendar.getInstance();
		// Each block checks one getter and fills it through the matching setter: getDaySeries
		// through setDaySeries, getMonthSeries through setMonthSeries, getYearSeries through
		// setYearSeries. The values are written through the getter, so each setter must make its getter non-null, or the
		// write that follows fails on null.
		if (this.getDaySeries() == null) {
			DataSeries s0 =
				new DataSeries(Unit.UNIT_KG);
			this.setDaySeries(s0);
			float[] d0 = {
				4.6245046f,
				4.6506934f,
				5.515435f,
				5.6161942f,
				5.132225f,
				5.193345f,
				5.056091f,
				5.3329062f,
				4.7415257f,
				5.3224936f,
				5.3183684f,
				5.5090985f,
				5.617861f,
				5.325466f,
				5.1756916f,
				2.2673235f,
				5.3435407f,
				4.9755745f,
				5.3865604f,
				5.5474267f,
				5.45435f,
				5.076509f,
				5.5110946f,
				5.5228486f,
				5.6072927f,
				5.249745f,
				5.414286f,
				5.6730876f,
				5.4367685f,
				5.7268004f,
				5.806555f,
				5.580391f,
				5.3084607f,
				5.3934402f,
				5.7916565f,
				5.6351233f,
				5.9990535f,
				5.2744856f,
				5.232974f,
				5.116348f,
				5.173261f,
				5.4790034f,
				5.684469f,
				5.616945f,
				5.5380807f,
				5.35841f,
				5.508f,
				5.497525f,
				5.428021f,
				5.6325636f,
				5.702293f,
				5.3808227f,
				5.0460877f,
				5.408494f,
				5.4445844f,
				5.5077314f,
				5.7097735f,
				5.595638f,
				5.5078354f,
				5.66326f,
				5.1464753f,
				5.3397975f,
			};
			this.getDaySeries().setSeries(d0);
			this.getDaySeries().setReferenceDate(date);
		}
		// Runs independently of the day block, so one series can be missing and refilled while the
		// others are kept.
		if (this.getMonthSeries() == null) {
			DataSeries s1 =
				new DataSeries(Unit.UNIT_KG);
			this.setMonthSeries(s1);
			float[] d1 = {
				162.13167f,
				153.55147f,
				149.4224f,
				137.2612f,
				76.18694f,
				81.34485f,
				84.58335f,
				58.54808f,
				130.61566f,
				155.49696f,
				153.08296f,
				151.72696f,
				170.79034f,
				142.74863f,
				160.78891f,
				150.98994f,
				84.05107f,
				76.97327f,
				85.64547f,
				68.19566f,
				149.84302f,
				154.69759f,
				159.51213f,
				171.65918f,
			};
			this.getMonthSeries().setSeries(d1);
			this.getMonthSeries().setReferenceDate(date);
		}
		// The year series holds only two values, against 24 for the month and 62 for the day.
		if (this.getYearSeries() == null) {
			DataSeries s4 =
				new DataSeries(Unit.UNIT_KG);
			this.setYearSeries(s4);
			float[] d4 = {
				1090.933f,
				1121.2355f,
			};
			this.getYearSeries().setSeries(d4);
			this.getYearSeries().setReferenceDate(date);
		}
	}
}
