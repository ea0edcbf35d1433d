/*
 * Collects hot-water storage state from the repository into the fields inherited from BaseStorage
 * and refreshes the attached consumption modules. The constructor wires in the modules built by
 * ConsumptionModuleFactory. refresh then reads device and storage type, temperatures and charge
 * levels. It next clears the values the storage type does not use. reset requests a one-time
 * hot-water charge through the controller registry.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.BooleanDataPoint;
import com.zenbetor.vitotrol.controller.data.DeviceType;
import com.zenbetor.vitotrol.controller.data.ErrorState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.StorageType;
import com.zenbetor.vitotrol.controller.data.ValueArray;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.storage.BaseStorage;

public class HotWaterStorageModule extends BaseStorage {
    protected DataRepository connection;
    private ControllerRegistry controller;
    private ValueArray storageTemps;

    /**
     * sensorC and sensorD receive getDataSet2 and getDataSet3, which the factory returns as null.
     * That is why refresh checks every sensor before calling it.
     */
    HotWaterStorageModule(DataRepository db, ControllerRegistry controller) {
        this.connection = db;
        this.controller = controller;
        DataSetProvider factory = new ConsumptionModuleFactory(db);
        this.sensorA = factory.getElectricityConsumption();
        this.sensorB = factory.getGasConsumption();
        this.sensorC = factory.getDataSet2();
        this.sensorD = factory.getDataSet3();
    }

    @Override
    public void refresh() {
        // Without an active device, nothing is read, and every field keeps its earlier value.
        if (this.connection.getActiveDevice() != null) {
            this.status = DeviceType.fromDatapoint(this.connection);
            this.mode = StorageType.fromDatapoint(this.connection);
            this.setting = BooleanDataPoint.builder(this.findData("info_ww_einmal_ladung_rw"), this.connection).build();
            this.detail = RangedValue.fromDataPoint(this.findData("info_aktuelle_leistung_r"), this.connection);
            this.storageTemps = ValueArray.fromDataPoint(this.findData("info_speicher_temperaturen_r"), this.connection);
            // status and mode must be assigned first, because resolveTemperatures switches on them
            // and buildStorageFromTemps reads this.mode. An unsupported mode throws an Error here,
            // before applyScheme is reached.
            this.limit = this.resolveTemperatures(this.status, this.mode, this.storageTemps);
            this.minValue = this.connection.getIntegerValue("info_ladezustand_dhw_r");
            this.maxValue = this.connection.getIntegerValue("info_ladezustand_oben_r");
            this.current = this.connection.getIntegerValue("info_ladezustand_mitte_r");
            this.target = this.connection.getIntegerValue("info_ladezustand_unten_r");
            // This call must come after the four charge-level reads, because it nulls the levels
            // that the storage type does not provide. Reversing the order would bring the cleared
            // values back.
            this.applyScheme(this.mode);
            if (this.sensorB != null) {
                this.sensorB.refresh();
            }
            if (this.sensorA != null) {
                this.sensorA.refresh();
            }
            if (this.sensorC != null) {
                this.sensorC.refresh();
            }
            if (this.sensorD != null) {
                this.sensorD.refresh();
            }
        }
    }

    @Override
    public void reset() {
        // Sets the one-time charge datapoint to true and hands it to subscribe with the controller
        // and repository. Nothing happens when the datapoint was never found.
        if (this.setting != null) {
            this.setting.setValue(true);
            this.setting.subscribe(this.controller, this.connection);
        }
    }

    /**
     * True for any device type other than Undefined. VitodataSystemModule.hasHotWaterStorage
     * relies on this check.
     */
    public static boolean isConfigured(DataRepository db) {
        DeviceType devType = DeviceType.fromDatapoint(db);
        return devType != DeviceType.Undefined;
    }

    protected DatapointRecord findData(String name) {
        return this.connection.getDatapoint(name);
    }

    /**
     * SystemCVUC clears only current. VitosolarCombination keeps all four levels. NotAvailable,
     * Monovalent, TwoMonovalent and DualMode clear all four. Any other type throws an Error, not
     * an exception, so a storage type added to the enum must be handled here and in
     * resolveTemperatures.
     */
    protected void applyScheme(StorageType scheme) {
        switch (scheme) {
            case SystemCVUC: {
                this.current = null;
                break;
            }
            case VitosolarCombination: {
                break;
            }
            case NotAvailable:
            case Monovalent:
            case TwoMonovalent:
            case DualMode: {
                this.minValue = null;
                this.maxValue = null;
                this.current = null;
                this.target = null;
                break;
            }
            default: {
                throw new Error("Not supported case: " + scheme);
            }
        }
    }

    /**
     * For NotAvailable, SystemCVUC and VitosolarCombination, a device that is not built in uses
     * the stored temperature array remapped by the mode; a built-in device gets hot-water and
     * solar readings. Monovalent gets only the hot-water reading. TwoMonovalent and DualMode get
     * both readings.
     */
    protected ValueArray resolveTemperatures(DeviceType devType, StorageType scheme, ValueArray dbVals) {
        ValueArray result = null;
        switch (scheme) {
            case NotAvailable:
            case SystemCVUC:
            case VitosolarCombination: {
                result = !devType.isBuildIn() ? this.buildStorageFromTemps(dbVals) : this.buildFullStorage();
                break;
            }
            case Monovalent: {
                result = this.buildHotWaterOnly();
                break;
            }
            case TwoMonovalent:
            case DualMode: {
                result = this.buildFullStorage();
                break;
            }
            default: {
                throw new Error("Not supported case: " + scheme);
            }
        }
        return result;
    }

    private ValueArray buildStorageFromTemps(ValueArray dbVals) {
        ValueArray result;
        // When the temperature datapoint has no values, the result is filled with placeholders
        // instead. For example, a mapping size of 3 gives three entries, each 0.0 with the flag
        // false.
        if (dbVals != null) {
            result = new ValueArray(this.mode.remap(dbVals.getValues()));
        } else {
            result = ValueArray.ofSize(this.mode.getMappingSize());
            for (int i = 0; i < result.size(); ++i) {
                result.set(i, 0.0f, false);
            }
        }
        return result;
    }

    private ValueArray buildHotWaterOnly() {
        ValueArray result = new ValueArray();
        this.addHotWaterTemp(result);
        return result;
    }

    private ValueArray buildFullStorage() {
        ValueArray result = new ValueArray();
        this.addHotWaterTemp(result);
        this.addSolarStorageTemp(result);
        return result;
    }

    /**
     * A missing sensor still adds an entry of 0.0 with the flag false, so the array gains an
     * element either way.
     */
    private void addHotWaterTemp(ValueArray dest) {
        RangedValue ww = RangedValue.fromDataPoint(this.findData("temp_ww_r"), this.connection);
        if (ww != null) {
            dest.setFromRanged(ww);
        } else {
            dest.append(0.0f, false);
        }
    }

    private void addSolarStorageTemp(ValueArray dest) {
        RangedValue solar = RangedValue.fromDataPoint(this.findData("temp_solar_speicher_r"), this.connection);
        if (solar != null) {
            // The solar reading is enabled only when the info_status_sensor_cylinder_r error state
            // reports ok.
            solar.setEnabled(ErrorState.fromDataPoint(this.findData("info_status_sensor_cylinder_r"), this.connection).isOk());
        }
        if (solar != null) {
            dest.setFromRanged(solar);
        } else {
            dest.append(0.0f, false);
        }
    }
}
