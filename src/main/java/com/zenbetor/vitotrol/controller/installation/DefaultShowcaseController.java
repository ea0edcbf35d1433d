/*
 * Picks which showcase installations appear in the current build environment by returning their
 * display names, widest set first.
 */
package com.zenbetor.vitotrol.controller.installation;

import android.content.Context;

import com.zenbetor.vitotrol.BuildEnvironment;
import com.zenbetor.vitotrol.BuildFlags;

import java.util.ArrayList;
import java.util.List;

public class DefaultShowcaseController extends AbstractShowcaseController {
    public DefaultShowcaseController(Context context) {
        super(context);
    }

    @Override
    protected String[] getInstallationNames() {
        List<String> installations = new ArrayList<>();

        BuildEnvironment env = BuildFlags.getEnvironment();

        // With no environment set the array is empty, so no installation passes the filter.
        if (env == null) return installations.toArray(new String[installations.size()]);

        // The cases fall through without break, so each group also gets every group below it.
        // Debug and Integration get 12 names ("All modules", then six, then five), Staging and
        // FixedShowcase get 11, PreProduction and Production get 5, and any environment not listed
        // gets none.
        switch (env) {
            case Debug:
            case Integration:
                installations.add("All modules");
            case Staging:
            case FixedShowcase:
                installations.add("Vitodens 300-W HO2B");
                installations.add("Vitodens 333-F HO2B");
                installations.add("Vitodens 343-F HO2B");
                installations.add("Vitosolar 300-F HO2B");
                installations.add("Vitocrossal 300 CU3A");
                installations.add("Vitocharge");
            case PreProduction:
            case Production:
                installations.add("Vitodens 200-W");
                installations.add("Vitodens 300-W + Vitovent");
                installations.add("Vitoligno 300-C");
                installations.add("Vitocal 200-A");
                installations.add("Vitovalor 300-P");
        }
        return installations.toArray(new String[installations.size()]);
    }

}
