/*
 * Diagram screen for environmental heat, with a single comparison page built from the day series
 * of the heating device's environmental heat data.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.activity.home.pages.PagerPage;
import com.zenbetor.vitotrol.activity.menu.information.BaseDiagramFragment;
import com.zenbetor.vitotrol.modules.model.TimerSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.view.chart.ComparisonPage;

import java.util.LinkedList;
import java.util.List;

public class EnvironmentFragment extends BaseDiagramFragment {

    private TimerSettings environmentData;

    @Override
    public int getTitleRes() {
        return R.string.Heat_of_environment;
    }

    @Override
    protected List<PagerPage> createPages() {
        final List<PagerPage> pages = new LinkedList<>();
        // The page is built through getDataSource, so the first page build triggers the data
        // load.
        pages.add(new ComparisonPage(getActivity(),
                getDataSource().getDaySeries()));
        return pages;
    }

    /**
     * Fetches the data from the service on the first call and caches it. If the service returns
     * null, the field stays null and the next call asks again.
     */
    public TimerSettings getDataSource() {
        if (environmentData == null) {
            environmentData = service.getHeatingDevice().getEnvironmentalHeat();
        }
        return environmentData;
    }

    @Override
    public int getHelpResId() {
        return R.raw.html_help_heat_of_environment_single_page;
    }

    @Override
    public int getTitleResId() {
        return R.string.heat_of_environment_diagrams_screen;
    }
}
