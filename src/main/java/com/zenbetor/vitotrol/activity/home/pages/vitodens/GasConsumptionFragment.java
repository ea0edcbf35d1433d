/*
 * Supplies the pages of a gas-consumption diagram screen, each with two styled chart series and a
 * legend. createPages builds the pages from the TimerSettings that getDataSource reads through the
 * heating device's hot-water storage and getSensorB, then caches in a field. On each page, series
 * 0 gets the heating colours and icon pattern and series 1 gets the hot-water colours and icon. A
 * new LegendView is registered with each chart and set as that page's header.
 */
package com.zenbetor.vitotrol.activity.home.pages.vitodens;

import android.content.res.Resources;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.NullGuard;
import com.zenbetor.vitotrol.view.chart.ChartSeriesStyle;
import com.zenbetor.vitotrol.view.chart.DiagramPage;
import com.zenbetor.vitotrol.view.chart.GenericChartView;
import com.zenbetor.vitotrol.view.chart.LegendView;

import java.util.List;

public class GasConsumptionFragment extends BaseDiagramFragment {
    private TimerSettings dataSource;

    @Override
    protected List<PagerPage> createPages() {
        List<PagerPage> refreshed = buildPages(getDataSource());
        Resources resources = getResources();
        for (PagerPage page1 : refreshed) {
            DiagramPage page = (DiagramPage)page1;
            GenericChartView chartView = page.getChartView();
            // Series are styled by position: index 0 gets the heating look and index 1 the
            // hot-water look, so swapping the indexes swaps the two styles.
            chartView.setSeriesStyle(0, new ChartSeriesStyle()
                .withLineColor(resources.getColor(R.color.chart_gas_heating_selected))
                .withTopColor(resources.getColor(R.color.chart_gas_heating_gradient_start))
                .withBottomColor(resources.getColor(R.color.chart_gas_heating_gradient_end))
                .withPattern(resources.getDrawable(R.drawable.icon_heating)));
            chartView.setSeriesStyle(1, new ChartSeriesStyle()
                .withLineColor(resources.getColor(R.color.chart_gas_dhw_selected))
                .withTopColor(resources.getColor(R.color.chart_gas_dhw_primary))
                .withBottomColor(resources.getColor(R.color.chart_gas_dhw_secondary))
                .withPattern(resources.getDrawable(R.drawable.icon_dhw)));
            // Each page gets its own legend. It is added as a listener of that page's chart, so it
            // receives what that chart reports, and it is then shown as the page header.
            LegendView legend = new LegendView(getActivity());
            chartView.addListener(legend);
            page.setChartHeaderView(legend);
        }
        return refreshed;
    }

    @Override
    public int getTitleRes() {
        return R.string.Menu_productionmenu_GasConsumption;
    }

    @Override
    public int getHelpResId() {
        return R.raw.html_help_vitodens300w_gas_consumption;
    }

    /**
     * Fetched once and cached in the field. A null result is not cached, so the next call asks the
     * storage module again.
     */
    public TimerSettings getDataSource() {
        if (dataSource == null) {
            dataSource = service.getHeatingDevice().getHotWaterStorage().getSensorB();
        }
        return NullGuard.requireNonNull(dataSource);
    }

    @Override
    public int getTitleResId() {
        return R.string.gas_consumption_history_screen;
    }
}
