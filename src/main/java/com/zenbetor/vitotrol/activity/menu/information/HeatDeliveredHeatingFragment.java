package com.zenbetor.vitotrol.activity.menu.information;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.chart.vitotwin.MonthlyChartPage;
import com.zenbetor.vitotrol.view.chart.vitotwin.VitotwinDiagramsFragmentWithPager;
import com.zenbetor.vitotrol.view.chart.vitotwin.YearlyChartPage;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows monthly and yearly heat delivered charts plus a total, all read from the hub's Vitotwin
 * module.
 */
public class HeatDeliveredHeatingFragment extends VitotwinDiagramsFragmentWithPager {
    public static HeatDeliveredHeatingFragment create() {
        return new HeatDeliveredHeatingFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.Diagrams_HeatDelivered_Heating_Title;
    }

    @Override
    protected List<PagerPage> createPages() {
        List<PagerPage> pagerPages = new LinkedList<>();
        // The hub, its Vitotwin module and the heat delivered data must all be non-null. Values use
        // "%.2f MWh", so 1.234 shows as "1.23 MWh".
        pagerPages.add(new MonthlyChartPage(getActivity(), service.getHeatingDevice().getVitotwin().getEnergyCounters().getHeatingHeatMonthly(), R.drawable.icon_diagrams_heat, "%.2f MWh"));
        pagerPages.add(new YearlyChartPage(getActivity(), service.getHeatingDevice().getVitotwin().getEnergyCounters().getHeatingHeatYearly(), R.drawable.icon_diagrams_heat, "%.2f MWh"));
        return pagerPages;
    }

    @Override
    public int getHelpResId() {
        return R.raw.html_help_vitotwin_diagrams_heat_delivered_heating;
    }

    @Override
    protected void onPagesReady() {
        getTotalValueLabel().setText(R.string.Diagrams_HeatDelivered_Heating_Total);
        // Runs after the pages exist and reads the total from the same Vitotwin module.
        getTotalValue().setText(UiHelper.formatMegawattHours(service.getHeatingDevice().getVitotwin().getHeatDeliveredHeating().getValue()));
    }

    @Override
    public int getTitleResId() {
        return R.string.vitotwin_heat_delivered_heating_diagrams_screen;
    }
}
