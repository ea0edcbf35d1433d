/*
 * Shows Stirling gas consumption as monthly and yearly chart pages built from the Vitotwin energy
 * counters, with the total gas used shown below them.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.vitotwin.MonthlyChartPage;
import com.zenbetor.vitotrol.view.chart.vitotwin.VitotwinDiagramsFragmentWithPager;
import com.zenbetor.vitotrol.view.chart.vitotwin.YearlyChartPage;

import java.util.LinkedList;
import java.util.List;

public class StirlingGasConsumptionFragment extends VitotwinDiagramsFragmentWithPager {
	public static StirlingGasConsumptionFragment newInstance() {
		return new StirlingGasConsumptionFragment();

	}

	@Override
	public int getTitleRes() {
		return R.string.Diagrams_StirlingGasConsumption_Title;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		// Both chart pages format values with no decimals followed by the unit sign, so 12.6 shows
		// as 13.
		pages.add(new MonthlyChartPage(getActivity(),
				service.getHeatingDevice().getVitotwin().getEnergyCounters().getGasMonthly(),
				R.drawable.icon_diagrams_gas, "%.0f \u33A5"));

		pages.add(new YearlyChartPage(getActivity(),
				service.getHeatingDevice().getVitotwin().getEnergyCounters().getGasYearly(),
				R.drawable.icon_diagrams_gas, "%.0f \u33A5"));
		return pages;
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_vitotwin_diagrams_gas_consumption;
	}

	@Override
	protected void onPagesReady() {
		getTotalValueLabel().setText(R.string.Diagrams_GasConsumption_Total);
		// The total is plain string concatenation, so it gets no rounding or locale formatting: a
		// value of 12.6 shows as 12.6 plus the unit sign, unlike on the charts.
		getTotalValue().setText(service.getHeatingDevice().getVitotwin().getStirlingGasUsed() + "\u33A5");
	}

	@Override
	public int getTitleResId() {
		return R.string.vitotwin_gas_consumption_diagrams_screen;
	}
}
