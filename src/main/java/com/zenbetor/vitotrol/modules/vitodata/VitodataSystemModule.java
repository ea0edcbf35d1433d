/*
 * Adapts one DeviceRecord and the data repository to the AbstractTrolDevice model. The identity
 * and status getters read fields of the record. setOnline and setItemState change the record or a
 * circuit and store it with insertRecord. The has* probes decide which features exist by checking
 * whether certain datapoints exist, or what the datapoints linked to them contain. The
 * configuration is created and loaded in the constructor, so it is ready before any getter runs.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.controller.ControllerComponents;
import com.zenbetor.vitotrol.controller.configuration.DefaultableConfigurationItem;
import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.SensorLocation;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.device.AbstractTrolDevice;
import com.zenbetor.vitotrol.utils.LocaleUtils;

import java.util.LinkedList;
import java.util.List;

public class VitodataSystemModule
extends AbstractTrolDevice {
    private DataRepository connection;
    private DeviceRecord dataSource;
    private ScopedStringConfiguration configuration;

    public VitodataSystemModule(ControllerComponents registry, DataRepository connector, DeviceRecord record) {
        super(registry);
        this.connection = connector;
        this.dataSource = record;
        // The configuration receives this device and the repository, and its value is loaded right
        // away, while the device is constructed.
        this.configuration = new ScopedStringConfiguration(this, connector);
        this.configuration.loadValue();
    }

    @Override
    public DefaultableConfigurationItem getConfiguration() {
        return this.configuration;
    }

    @Override
    public void registerDatabaseCallback() {
        // The callback reloads the device record from the SQLite database it is given, then
        // returns true.
        this.connection.runCheck(db -> this.writeDatabase(db));
    }

    private boolean writeDatabase(SQLiteDatabase db) {
        this.dataSource.reload(db);
        return true;
    }

    @Override
    public String getName() {
        return this.dataSource.getType();
    }

    @Override
    public int getDeviceId() {
        return this.dataSource.getId();
    }

    @Override
    public String getVersion() {
        return this.dataSource.getName();
    }

    @Override
    public boolean isOnline() {
        return this.dataSource.isActive();
    }

    /**
     * Changes the record in memory and then saves it, so the active flag survives a reload of the
     * record.
     */
    @Override
    public void setOnline(boolean on) {
        this.dataSource.setActive(on);
        this.connection.insertRecord(this.dataSource);
    }

    @Override
    protected void setItemState(ValueDescriptor item, boolean on) {
        // The item must be a Circuit; any other ValueDescriptor fails at the cast. The app-side
        // flag is saved right away.
        Circuit circuit = (Circuit)item;
        circuit.setActiveInApp(on);
        this.connection.insertRecord(circuit);
    }

    @Override
    public List<ValueDescriptor> listItems(boolean activeOnly) {
        // Without filtering, the repository's circuit list is returned as it is. With activeOnly,
        // a new LinkedList keeps only the circuits marked active in the app, in their original
        // order.
        List circuits = this.connection.getCircuits(this.dataSource);
        if (activeOnly) {
            List<ValueDescriptor> filtered = new LinkedList<>();
            for (ValueDescriptor item : (List<ValueDescriptor>) circuits) {
                if (item.isActiveInApp()) {
                    filtered.add(item);
                }
            }
            circuits = filtered;
        }
        return circuits;
    }

    @Override
    protected boolean hasSolar() {
        return this.hasConfigured("konf_solarregler_r") || this.hasConfigured("konf_solarregler_nrf_r") || this.hasConfigured("konf_solar_vorhanden_rw");
    }

    /**
     * A feature counts as configured only when the key datapoint exists, it has a linked
     * datapoint, and that linked datapoint's order position is not 0.
     */
    private boolean hasConfigured(String key) {
        boolean result = false;
        DatapointRecord r1 = this.connection.getDatapoint(key);
        if (r1 != null) {
            DatapointRecord r2 = this.connection.getLinkedDatapoint(r1);
            result = r2 != null && r2.getOrderPosObject() != 0;
        }
        return result;
    }

    @Override
    protected boolean hasWaterHeater() {
        // The default is true. When konf_heizungsschema_r exists, the linked datapoint's text
        // decides; lowercasing uses an English locale so the result does not depend on the phone's
        // language. For example, "WW+HK" becomes "ww+hk" and gives true. A missing linked
        // datapoint gives "" and so false. Without the scheme datapoint, the answer is false only
        // when the sensor location resolves to NotAvailable.
        boolean result = true;
        DatapointRecord heatingScheme = this.connection.getDatapoint("konf_heizungsschema_r");
        if (heatingScheme != null) {
            DatapointRecord config = this.connection.getLinkedDatapoint(heatingScheme);
            String mode = config != null ? config.getMinimumValueText().toLowerCase(LocaleUtils.englishLocale) : "";
            result = mode.contains("ww");
        } else {
            DatapointRecord waterExists = this.connection.getDatapoint("konf_ww_vorhanden_rw");
            SensorLocation loc = SensorLocation.fromDataPoint(waterExists, this.connection);
            if (SensorLocation.NotAvailable.equals(loc)) {
                result = false;
            }
        }
        return result;
    }

    @Override
    protected boolean hasDrinkingWater() {
        return this.connection.getDatapoint("info_status_trinkwasser_r") != null;
    }

    @Override
    protected boolean hasVentilation() {
        return this.connection.getDatapoint("konf_betriebsart_lu_rw") != null;
    }

    @Override
    protected boolean hasEnergy() {
        return this.connection.getDatapoint("info_leistung_r") != null;
    }

    @Override
    protected boolean hasVitotwin() {
        return this.connection.getDatapoint("info_status_sterlingbrenner_r") != null;
    }

    @Override
    protected boolean hasFuelCell() {
        return this.connection.getDatapoint("konf_betriebsmodus_fcu_rw") != null;
    }

    @Override
    protected boolean hasCo2Savings() {
        return this.connection.getDatapoint("info_historie_co2_akt_monat_01_r") != null;
    }

    @Override
    protected boolean hasGasConsumption() {
        return this.connection.getDatapoint("info_gasverbrauch_aktuelles_jahr_r") != null;
    }

    @Override
    protected boolean hasElectricityProduction() {
        return this.connection.getDatapoint("info_historie_eee_akt_monat_01_r") != null;
    }

    @Override
    protected boolean hasEnvironmentalHeat() {
        return this.connection.getDatapoint("info_umgebungswaerme_0_r") != null;
    }

    @Override
    protected boolean hasHotWaterStorage() {
        return HotWaterStorageModule.isConfigured(this.connection);
    }

    @Override
    protected boolean hasBoiler() {
        return BoilerModel.fromConnection(this.connection) != BoilerModel.Undefined;
    }

    @Override
    public boolean isActive() {
        return this.dataSource.isConnected();
    }

    @Override
    public boolean isConfigured() {
        return this.dataSource.isHasErrors();
    }

    @Override
    public int getSubtype() {
        return this.dataSource.getInstallationId();
    }

    @Override
    public boolean supportsConfiguration() {
        // Once the device is initialized, the answer is whether any controllers are registered.
        // Before that, the repository is asked whether this record has circuits.
        return this.isInitialized() ? this.controllers.values().size() > 0 : this.connection.hasCircuits(this.dataSource);
    }
}
