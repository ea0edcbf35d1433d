/*
 * Supplies the pages of an electricity-consumption diagram screen. createPages builds them from
 * the TimerSettings returned by getDataSource and gives each page the same electricity colour
 * scheme as its default style. getDataSource reads that value through the service's heating
 * device, its hot-water storage and getSensorA, and keeps it in a field; the other overrides
 * return the title, help and screen-title resources.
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

import java.util.List;

public class ElectricEnergyConsumptionFragment extends BaseDiagramFragment {
    private TimerSettings dataSource;

    @Override
    protected List<PagerPage> createPages() {
        // buildPages comes from the base class; every page it returns is cast to DiagramPage, so a
        // page of any other PagerPage type would throw ClassCastException here.
        List<PagerPage> refreshed = buildPages(getDataSource());
        Resources resources = getResources();
        for (PagerPage page : refreshed) {
            DiagramPage dp = (DiagramPage) page;
            // One style for the whole page: a line colour plus a gradient from the top colour to
            // the bottom colour. The gas screen instead styles series 0 and 1 of the chart
            // separately.
            dp.setDefaultStyle(new ChartSeriesStyle()
                .withLineColor(resources.getColor(R.color.chart_electricity_selected))
                .withTopColor(resources.getColor(R.color.chart_electricity_gradient_start))
                .withBottomColor(resources.getColor(R.color.chart_electricity_gradient_end)));
        }
        return refreshed;
    }

    @Override
    public int getTitleRes() {
        return R.string.Menu_productionmenu_ElectricEnergyConsumption;
    }

    @Override
    public int getHelpResId() {
        return R.raw.html_help_electricity_consumption_multiple_pages;
    }

    /**
     * Fetches the source once and caches it in the field. A null result is not cached, so the next
     * call asks the storage module again.
     */
    public TimerSettings getDataSource() {
        if (dataSource == null) {
            dataSource = service.getHeatingDevice().getHotWaterStorage().getSensorA();
        }
        return NullGuard.requireNonNull(dataSource);
    }

    @Override
    public int getTitleResId() {
        return R.string.electric_energy_consumption_history_screen;
    }
}
