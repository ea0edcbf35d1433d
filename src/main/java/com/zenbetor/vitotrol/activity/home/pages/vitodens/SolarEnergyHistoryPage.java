/*
 * Supplies the pages of the solar gain history diagram and picks its help text. createPages builds
 * the pages from the heating device's solar timer settings and gives every page the solar line
 * colour and top-to-bottom gradient. getSolarData fetches those settings on first use and caches
 * them, so the pages and the help choice read the same object. The help is the multi-page variant
 * when any week, month or year series holds data, and the single-page help otherwise.
 */
package com.zenbetor.vitotrol.activity.home.pages.vitodens;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.DiagramPage;

import java.util.List;

public class SolarEnergyHistoryPage extends BaseDiagramFragment {

    /**
     * Cache filled by getSolarData; if the fetched value is null it stays null and the next call
     * fetches again.
     */
    private TimerSettings solarData;

    @Override
    protected List<PagerPage> createPages() {
        List<PagerPage> pages = buildPages(getSolarData());
        // Every page from buildPages is cast to DiagramPage, so a page of another type would fail
        // here with ClassCastException.
        for (PagerPage p : pages) {
            ((DiagramPage)p).setDefaultStyle(new ChartSeriesStyle()
                    .withLineColor(getResources().getColor(R.color.chart_solar_selected))
                    .withTopColor(getResources().getColor(R.color.chart_solar_gradient_start))
                    .withBottomColor(getResources().getColor(R.color.chart_solar_gradient_end)));
        }

        return pages;
    }

    @Override
    public int getTitleRes() {
        return R.string.Solar_energy;
    }

    @Override
    public int getHelpResId() {
        return chooseHelpPageRes();
    }

    public TimerSettings getSolarData() {
        if (solarData == null) {
            // The cockpit opens this page only when getSolar() was non-null and had a gain
            // history.
            solarData = service.getHeatingDevice().getSolar().getTimerSettings();
        }

        return NullGuard.requireNonNull(solarData);
    }

    @Override
    public int getTitleResId() {
        return R.string.solar_gain_history_screen;
    }

    private int chooseHelpPageRes() {
        // Example: week series null, month series with data, year series empty → moreThanOne
        // becomes true and the multiple-pages help is returned. All three null or empty → the menu
        // help.
        boolean moreThanOne = false;
        TimerSettings data = getSolarData();

        for (DataSeries s : new DataSeries[] {
                data.getWeekSeries(),
                data.getMonthSeries(),
                data.getYearSeries()
        }) {
            // Each of these series is a page after the first one (see buildPages), so one of them
            // with data is enough to choose the multi-page help; null series are skipped.
            if (s != null && s.hasData()) {
                moreThanOne = true;
            }
        }

        return moreThanOne
                ? R.raw.html_help_solar_gain_multiple_pages
                : R.raw.html_help_menu_solar_energy;
    }

}
