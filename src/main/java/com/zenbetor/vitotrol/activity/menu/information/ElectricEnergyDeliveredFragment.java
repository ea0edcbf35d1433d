/*
 * Shows the yearly electricity counters from the Vitotwin as a single chart page. The total below
 * it comes from the heating device's energy offset rather than from the counters.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.view.View;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.LocaleUtils;
import com.zenbetor.vitotrol.view.chart.vitotwin.VitotwinDiagramsFragmentWithPager;
import com.zenbetor.vitotrol.view.chart.vitotwin.YearlyChartPage;

import java.util.LinkedList;
import java.util.List;

public class ElectricEnergyDeliveredFragment extends VitotwinDiagramsFragmentWithPager {

	public static ElectricEnergyDeliveredFragment newInstance() {
		return new ElectricEnergyDeliveredFragment();

	}

	@Override
	public int getTitleRes() {
		return R.string.Diagrams_ElectricEnergyDelivered_Title;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		pages.add(new YearlyChartPage(getActivity(),
				service.getHeatingDevice().getVitotwin().getEnergyCounters().getElectricityYearly(),
				R.drawable.icon_diagrams_electric_energy, "%.1f kWh"));
		return pages;
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_vitotwin_diagrams_electric_energy_delivered;
	}

	@Override
	protected void onPagesReady() {
		getTotalValueLabel().setText(R.string.Diagrams_ElectricEnergyDelivered_Total);
		// The total is formatted with one decimal in the supported locale, so 1234.56 becomes
		// 1234.6 kWh, with the decimal separator set by that locale.
		Float val = service.getHeatingDevice().getEnergy().offset();
		getTotalValue().setText(String.format(LocaleUtils.getSupportedLocale(), "%.1f kWh", val));
		// With only one page the pager controls are hidden; INVISIBLE still keeps their space in
		// the layout.
		getPagerControlsContainer().setVisibility(View.INVISIBLE);
	}

	@Override
	public int getTitleResId() {
		return R.string.vitotwin_electric_energy_production_diagrams_screen;
	}
}
