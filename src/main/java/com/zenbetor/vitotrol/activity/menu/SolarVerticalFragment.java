/*
 * Shows the solar energy day series in a chart. initView fetches the series lazily from the hub's
 * solar timer settings and hands it to the bound chart page; reloadContent only redraws.
 */
package com.zenbetor.vitotrol.activity.menu;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.menu.information.diagrams.DiagramFragmentBase;
import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.modules.model.SolarSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.DiagramPage;

public class SolarVerticalFragment extends DiagramFragmentBase {

    /**
     * Stays null while no solar or timer settings exist, so each later call to getChartData
     * fetches again.
     */
    private DataSeries chartData;

    @Bind(R.id.chartPage)
    DiagramPage chartPage;

    @Override
    public int getTitleRes() {
        return R.string.Solar_energy;
    }

    @Override
    public int getTitleResId() {
        return R.string.solar_vertical_screen;
    }

    @Override
    protected void initView() {
        super.initView();

        // chartPage is null when the view is not bound.
        if (chartPage != null) {
            chartPage.setStatistics(getChartData());
        }
    }

    /**
     * Caches the first non-null series for the life of the fragment, so later hub changes are not
     * fetched again.
     */
    public DataSeries getChartData() {
        if (chartData == null) {
            ModuleHub hub = service.getHeatingDevice();
            SolarSettings solarSettings = hub.getSolar();

            if (solarSettings != null && solarSettings.getTimerSettings() != null) {
                chartData = solarSettings.getTimerSettings().getDaySeries();
            }
        }
        return chartData;
    }

    @Override
    public int getHelpResId() {
        return R.raw.html_help_menu_solar_energy;
    }

    @Override
    protected void onContentViewCreated(View rootView, Bundle savedInstanceState) {
        // The help resource from getHelpResId is attached to the layout.
        setContentLayout(R.layout.solar_vertical_fragment, getHelpResId());
        // Uses the chart title from getTitleRes, not the screen title from getTitleResId.
        setTitle(getTitleRes(), true);

        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void reloadContent() {
        // Redraws from the series already set; getChartData is not called again here.
        chartPage.refreshChart();
    }
}
