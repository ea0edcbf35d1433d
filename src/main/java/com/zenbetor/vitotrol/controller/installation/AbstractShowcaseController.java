/*
 * Builds a fixed catalogue of simulated showcase installations, narrows it to the display names a
 * subclass supplies, and tracks which one is active, remembering that choice in shared
 * preferences. reload runs three steps in order: it registers every installation and filters by
 * name, starts every registered installation, then restores the saved selection. Restoring must
 * come last because it looks installations up in the populated list. The selection is stored as an
 * id under the key showcaseInstallationId, and setActive writes it back each time, so the id
 * constants must give the same values from run to run.
 */
package com.zenbetor.vitotrol.controller.installation;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.database.DatabaseException;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseInstallation;
import com.zenbetor.vitotrol.controller.showcase.devices.AllModulesBoiler;
import com.zenbetor.vitotrol.controller.showcase.devices.BoilerShowcaseVariant;
import com.zenbetor.vitotrol.controller.showcase.devices.ShowcaseDevice;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitobloc200Showcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitocal200AShowcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitocal200ATestShowcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitocrossal300Device;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens100Device;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens200Device;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens200WDevice;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens300W;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens300WDevice;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens300WDualDhwSolarShowcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens300WVitoventShowcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens300WithoutSolar;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens333F;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitodens343F;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitosolar300FShowcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitosorp200Showcase;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitotwin300WModule;
import com.zenbetor.vitotrol.controller.showcase.devices.Vitovalor300PDevice;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.modules.device.Device;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractShowcaseController implements ShowcaseController {
    private static final String TAG = AbstractShowcaseController.class.getName();

    /**
     * Static initializers run in declaration order, and the initializer that sets idCounter to 1
     * comes later in the text, so these ids start from idCounter's default 0: vitocal200AId is 0,
     * vitodens300WId 1, and so on up to allModulesId 19. Reordering or inserting constants shifts
     * the ids, which changes what a previously saved showcaseInstallationId selects.
     */
    public static final int vitocal200AId = nextInstallationId();
    public static final int vitodens300WId = nextInstallationId();
    public static final int vitoblocId = nextInstallationId();
    public static final int vitovalorId = nextInstallationId();
    public static final int vitotwinId = nextInstallationId();
    public static final int reserveId = nextInstallationId();
    public static final int vitosorpId = nextInstallationId();
    public static final int productId = nextInstallationId();
    public static final int vitodens100Id = nextInstallationId();
    public static final int vitodens300WHo2bId = nextInstallationId();
    public static final int vitodens300WHo2bCvucId = nextInstallationId();
    public static final int vitodens200WId = nextInstallationId();
    public static final int vitodens333FHo2bId = nextInstallationId();
    public static final int vitodens343FHo2bId = nextInstallationId();
    public static final int vitosolar300FHo2bId = nextInstallationId();
    public static final int vitocrossal300Id = nextInstallationId();
    public static final int vitodens300WVentId = nextInstallationId();
    public static final int vitoligno300CId = nextInstallationId();
    public static final int vitochargeId = nextInstallationId();
    public static final int allModulesId = nextInstallationId();

    /**
     * Set to 1 only after all the constants above have drawn their ids, so it does not affect
     * them.
     */
    private static int idCounter = 1;

    /**
     * Every registered installation. Only those whose names pass filterByNames reach
     * filteredInstallations, and both lists hold the same Module objects.
     */
    public List<Module> installations = new LinkedList<>();
    private List<Module> filteredInstallations = new LinkedList<>();
    /**
     * Null until setActive runs, either from restoreSelection or from a caller.
     */
    public ShowcaseInstallation selectedInstallation = null;

    protected Context context;

    public AbstractShowcaseController(Context context) {
        this.context = context;
    }

    @Override
    public void reload() throws DatabaseException {
        loadInstallations();
        initializeInstallations();
        restoreSelection();
    }

    protected void loadInstallations() {
        registerInstallations();
        filterByNames(getInstallationNames());
    }

    /**
     * Each entry pairs an id constant with a display name and its devices. The name is what
     * filterByNames matches against, so it must equal a string from getInstallationNames exactly
     * for the entry to be shown. Calling this again appends a second full set, because nothing
     * clears the list first.
     */
    protected void registerInstallations() {
        installations.add(
                new ShowcaseInstallation(vitodens100Id, "Vitodens 100", Arrays.asList(
                        (Device) new Vitodens100Device(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens300WId, "Vitodens 300-W", Arrays.asList(
                        (Device) new Vitodens300W(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(productId, Vitodens200Device.modelName,
                        Arrays.asList((Device) new Vitodens200Device(context, 0))
                )
        );
        installations.add(
                new ShowcaseInstallation(vitocal200AId, "Vitocal 200-A", Arrays.asList(
                        (Device) new Vitocal200AShowcase(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitovalorId, "Vitovalor 300-P", Arrays.asList(
                        (Device) new Vitovalor300PDevice(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitoblocId, "Vitobloc 200", Arrays.asList(
                        (Device) new Vitobloc200Showcase(0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitotwinId, "Vitotwin 300-W", Arrays.asList(
                        (Device) new Vitotwin300WModule(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitosorpId, "Vitosorp 200", Arrays.asList(
                        (Device) new Vitosorp200Showcase(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(reserveId, "[FOR TEST] Vitocal 200-A", Arrays.asList(
                        (Device) new Vitocal200ATestShowcase(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens300WHo2bId, "Vitodens 300-W HO2B", Arrays.<Device>asList(
                        new Vitodens300WDevice(context, 0),
                        new Vitodens300WithoutSolar(context, 1),
                        new Vitodens300WDualDhwSolarShowcase(context, 2)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens333FHo2bId, "Vitodens 333-F HO2B", Arrays.asList(
                        (Device) new Vitodens333F(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens343FHo2bId, "Vitodens 343-F HO2B", Arrays.asList(
                        (Device) new Vitodens343F(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitosolar300FHo2bId, "Vitosolar 300-F HO2B", Arrays.asList(
                        (Device) new Vitosolar300FShowcase(context, 0)
                ))
        );
        // This name differs from the plain HO2B entry's name, so filtering by "Vitodens 300-W
        // HO2B" picks only the three-device entry.
        installations.add(
                new ShowcaseInstallation(vitodens300WHo2bCvucId, "Vitodens 300-W HO2B with CVUC", Arrays.asList(
                        (Device) new Vitodens300WDevice(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens200WId, "Vitodens 200-W", Arrays.asList(
                        (Device) new Vitodens200WDevice(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitocrossal300Id, "Vitocrossal 300 CU3A", Arrays.asList(
                        (Device) new Vitocrossal300Device(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitodens300WVentId, "Vitodens 300-W + Vitovent", Arrays.asList(
                        (Device) new Vitodens300WVitoventShowcase(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitoligno300CId, "Vitoligno 300-C", Arrays.asList(
                        (Device) new BoilerShowcaseVariant(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(vitochargeId, "Vitocharge", Arrays.asList(
                        (Device) new ShowcaseDevice(context, 0)
                ))
        );
        installations.add(
                new ShowcaseInstallation(allModulesId, "All modules", Arrays.asList(
                        (Device) new AllModulesBoiler(context, 0)
                ))
        );
    }

    /**
     * Starts every registered installation, including those the filter left out. A
     * DatabaseException from start ends the loop and leaves reload before the selection is
     * restored.
     */
    private void initializeInstallations() throws DatabaseException {
        for (Module installation : installations) {
            installation.start();
        }
    }

    private void restoreSelection() {
        // The saved id is read only when the key exists, so the default 0 given to getInt never
        // stands in for a missing key, even though vitocal200AId is 0.
        SharedPreferences prefs = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
        if (prefs.contains("showcaseInstallationId")) {
            int installationId = prefs.getInt("showcaseInstallationId", 0);
            // The lookup searches all registered installations, not just the filtered ones, so a
            // saved id for an installation hidden in this build still becomes active. An id that
            // matches nothing leaves the selection null.
            Module installation = findInstallationById(installationId);
            if (installation != null) {
                setActive(installation);
            }
        }
    }

    @Override
    public void setActive(Module installation) {
        // Deactivates the previous selection first, so at most one installation is flagged active
        // through this controller.
        if (selectedInstallation != null) {
            selectedInstallation.setActive(false);
        }
        // The cast requires a ShowcaseInstallation, and a null argument fails at setActive(true)
        // on the next line.
        selectedInstallation = (ShowcaseInstallation)installation;
        selectedInstallation.setActive(true);
        // apply writes the id asynchronously, and restoreSelection reads it on the next reload.
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE).edit();
        prefsEditor.putInt("showcaseInstallationId", installation.getInstallationId());
        prefsEditor.apply();
    }

    @Override
    public Module getActive() {
        return selectedInstallation;
    }

    @Override
    public List<Module> getItems() {
        return filteredInstallations;
    }

    @Override
    public void reset() {
        // Clears only the full list. filteredInstallations and selectedInstallation keep their
        // contents, so a later reload appends a fresh set of filtered entries after the old ones.
        installations.clear();
    }

    @Override
    public boolean hasActive() {
        // Needs both a selection and a non-null result from that selection's getActive().
        return selectedInstallation != null && selectedInstallation.getActive() != null;
    }

    /**
     * A linear scan that returns the first match or null. Ids are distinct because each constant
     * draws from the counter once.
     */
    protected Module findInstallationById(int id) {
        Module installation = null;
        for (Module inst : installations) {
            if (inst.getInstallationId() == id) {
                installation = inst;
                break;
            }
        }
        return installation;
    }

    /**
     * The outer loop runs over names, so the result follows the order of getInstallationNames, not
     * registration order. A name listed twice adds duplicates, and a name matching no entry adds
     * nothing.
     */
    private void filterByNames(String[] names) {
        for (String name : names) {
            for (Module installation : installations) {
                if (name.equals(installation.getName())) {
                    filteredInstallations.add(installation);
                }
            }
        }
    }

    /**
     * This is the same live list that getItems returns.
     */
    @Override
    public List<Module> getAllItems() {
        return filteredInstallations;
    }

    /**
     * Returns the display names to show, in display order. Each must match a registered name
     * exactly.
     */
    protected abstract String[] getInstallationNames();

    private static int nextInstallationId() {
        return idCounter++;
    }

    @Override
    public boolean isActiveReady() {
        // Adds to the hasActive checks that the object returned by getActive() reports isOnline().
        return selectedInstallation != null && selectedInstallation.getActive() != null && selectedInstallation.getActive().isOnline();
    }

    /**
     * Leaves selectedInstallation and the saved preference unchanged.
     */
    @Override
    public void removeActive() {
        // leere Implementierung

    }
}
