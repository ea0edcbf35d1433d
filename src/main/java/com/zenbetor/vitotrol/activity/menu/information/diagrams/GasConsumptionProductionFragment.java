/*
 * Shows gas consumption as a single years diagram page, reading the series from the heating
 * device's gas consumption settings through a lazily cached source.
 */
package com.zenbetor.vitotrol.activity.menu.information.diagrams;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.view.chart.YearsDiagramPage;

import java.util.LinkedList;
import java.util.List;

public class GasConsumptionProductionFragment extends BaseDiagramFragment {
	/**
	 * Cached source; it stays null until a fetch returns a non-null value.
	 */
	private TimerSettings dataSource;

	@Override
	public int getTitleRes() {
		return R.string.Menu_productionmenu_GasConsumption;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		// Only the year series is used; the day and month series of the same source are left out.
		pages.add(new YearsDiagramPage(getActivity(), getDataSource().getYearSeries()));
		return pages;
	}

	/**
	 * The source is fetched from the heating device only while the field is null. Later calls return the
	 * cached instance.
	 */
	public TimerSettings getDataSource() {
		if (dataSource == null) {
			dataSource = service.getHeatingDevice().getGasConsumption();
		}
		return NullGuard.requireNonNull(dataSource);
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_gas_consumption;
	}

	@Override
	public int getTitleResId() {
		return R.string.gas_consumption_diagrams_screen;
	}
}
