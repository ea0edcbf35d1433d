package com.zenbetor.vitotrol.activity.menu.information.diagrams;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.view.chart.ComparisonPage;
import com.zenbetor.vitotrol.view.chart.MonthsComparisonPage;
import com.zenbetor.vitotrol.view.chart.YearsDiagramPage;

import java.util.LinkedList;
import java.util.List;

/**
 * CO2 savings diagrams with a comparison page, a month comparison page and a years page, all taken
 * from one cached data source.
 */
public class Co2SavingsFragment extends BaseDiagramFragment {
	private TimerSettings dataSource;

	@Override
	public int getTitleRes() {
		return R.string.Menu_productionmenu_CO2Savings;
	}

	@Override
	protected List<PagerPage> createPages() {
		List<PagerPage> pages = new LinkedList<>();
		// Each page calls getDataSource. After the first non-null fetch, the cached source is
		// reused.
		pages.add(new ComparisonPage(getActivity(), getDataSource().getDaySeries()));
		pages.add(new MonthsComparisonPage(getActivity(), getDataSource().getMonthSeries()));
		pages.add(new YearsDiagramPage(getActivity(), getDataSource().getYearSeries()));
		return pages;
	}

	/**
	 * Fetches the source from the heating device on first use. If the fetch yields null, the field stays
	 * null and the next call fetches again.
	 */
	public TimerSettings getDataSource() {
		if (dataSource == null) {
			dataSource = service.getHeatingDevice().getCo2Savings();
		}
		return NullGuard.requireNonNull(dataSource);
	}

	@Override
	public int getHelpResId() {
		return R.raw.html_help_co2_savings;
	}

	@Override
	public int getTitleResId() {
		return R.string.C02_savings_diagrams_screen;
	}
}
