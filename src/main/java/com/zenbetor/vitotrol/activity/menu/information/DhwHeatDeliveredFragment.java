/*
 * Shows the heat delivered for domestic hot water as a pager with a monthly and a yearly chart
 * page, plus a labelled total. createPages reads both series from the Vitotwin energy counters of
 * the service's heating device, and onPagesReady writes the total label and value.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.vitotwin.MonthlyChartPage;
import com.zenbetor.vitotrol.view.chart.vitotwin.VitotwinDiagramsFragmentWithPager;
import com.zenbetor.vitotrol.view.chart.vitotwin.YearlyChartPage;

import java.util.LinkedList;
import java.util.List;

public class DhwHeatDeliveredFragment extends VitotwinDiagramsFragmentWithPager {
	public static DhwHeatDeliveredFragment newInstance() {
		return new DhwHeatDeliveredFragment();
	}

	@Override
	public int getTitleRes() {
		return R.string.Diagrams_HeatDelivered_DHW_Title;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		// Pages are added monthly first, then yearly; both format values with two decimals in MWh,
		// so 1.234 shows as 1.23 MWh.
		pages.add(new MonthlyChartPage(getActivity(),
				service.getHeatingDevice().getVitotwin().getEnergyCounters().getDhwHeatMonthly(),
				R.drawable.icon_diagrams_dhw, "%.2f MWh"));

		pages.add(new YearlyChartPage(getActivity(),
				service.getHeatingDevice().getVitotwin().getEnergyCounters().getDhwHeatYearly(),
				R.drawable.icon_diagrams_dhw, "%.2f MWh"));
		return pages;
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_vitotwin_diagrams_heat_delivered_dhw;
	}

	@Override
	protected void onPagesReady() {
		getTotalValueLabel().setText(R.string.Diagrams_HeatDelivered_DHW_Total);
		// The total uses UiHelper.formatMegawattHours, not the format string given to the chart pages.
		getTotalValue().setText(UiHelper.formatMegawattHours(service.getHeatingDevice().getVitotwin().getHeatDeliveredDhw().getValue()));
	}

	/**
	 * This returns a separate screen title resource from the one getTitleRes returns.
	 */
	@Override
	public int getTitleResId() {
		return R.string.vitotwin_heat_delivered_dhw_diagrams_screen;
	}
}
