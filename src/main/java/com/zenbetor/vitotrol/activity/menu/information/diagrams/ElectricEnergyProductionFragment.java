/*
 * Shows electricity production as day and month comparison pages, each restyled with the
 * electricity chart colours. Both pages read their series through getDataSource, which fetches the
 * production settings from the heating device once and then reuses them.
 */
package com.zenbetor.vitotrol.activity.menu.information.diagrams;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.ComparisonPage;
import com.zenbetor.vitotrol.view.chart.DiagramPage;
import com.zenbetor.vitotrol.view.chart.MonthsComparisonPage;

import java.util.LinkedList;
import java.util.List;

public class ElectricEnergyProductionFragment extends BaseDiagramFragment {
	/**
	 * Cached source; it stays null until a fetch returns a non-null value.
	 */
	private TimerSettings dataSource;

	@Override
	public int getTitleRes() {
		return R.string.Menu_productionmenu_electricenergy;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		pages.add(new ComparisonPage(getActivity(), getDataSource().getDaySeries()));
		pages.add(new MonthsComparisonPage(getActivity(), getDataSource().getMonthSeries()));
		// The cast requires every page in the list to be a DiagramPage, so a page of any other
		// type added above would throw ClassCastException here. Each page gets its own style
		// object carrying the line colour and the two gradient colours.
		for (PagerPage page : pages) {
			((DiagramPage) page).setDefaultStyle(new ChartSeriesStyle()
					.withLineColor(getResources().getColor(R.color.chart_electricity_selected))
					.withTopColor(getResources().getColor(R.color.chart_electricity_gradient_start))
					.withBottomColor(getResources().getColor(R.color.chart_electricity_gradient_end)));
		}
		return pages;
	}

	/**
	 * Fetches the source from the heating device on first use and caches it. A null result is not
	 * cached, so the next call fetches again.
	 */
	public TimerSettings getDataSource() {
		if (dataSource == null) {
			dataSource = service.getHeatingDevice().getElectricityProduction();
		}
		return NullGuard.requireNonNull(dataSource);
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_energy_production;
	}

	@Override
	public int getTitleResId() {
		return R.string.energy_production_diagrams_screen;
	}
}
