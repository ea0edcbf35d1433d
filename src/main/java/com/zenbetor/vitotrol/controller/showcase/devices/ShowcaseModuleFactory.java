/*
 * Supplies the ModuleProvider with fixed demo modules. Each create method returns a new anonymous
 * subclass whose refresh() assigns hard-coded readings to inherited fields, and createErrorModule
 * returns a plain ShowcaseModule. Nothing is read from a device: the fields get these values when
 * refresh() runs, and every further refresh rebuilds them as new objects. In every RangedValue
 * here the first number lies within the second and third.
 */
package com.zenbetor.vitotrol.controller.showcase.devices;

import com.zenbetor.vitotrol.controller.ModuleProvider;
import com.zenbetor.vitotrol.controller.data.DeviceStatus;
import com.zenbetor.vitotrol.controller.data.OperatingMode;
import com.zenbetor.vitotrol.controller.data.PowerProgram;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.showcase.ShowcaseModule;
import com.zenbetor.vitotrol.modules.device.AbstractModule;
import com.zenbetor.vitotrol.modules.reading.BaseDataSet;
import com.zenbetor.vitotrol.modules.reading.BaseLabeledData;
import com.zenbetor.vitotrol.modules.reading.BaseMapData;
import com.zenbetor.vitotrol.modules.reading.BaseReading;
import com.zenbetor.vitotrol.modules.reading.DataSet;
import com.zenbetor.vitotrol.modules.reading.LabeledData;
import com.zenbetor.vitotrol.modules.reading.MapData;
import com.zenbetor.vitotrol.modules.reading.Reading;

public class ShowcaseModuleFactory implements ModuleProvider {

    /**
     * Holds no state, so every call to a create method builds an independent module with its own
     * field objects.
     */
    public ShowcaseModuleFactory() {
    }

    @Override
    public Reading createWorkingHoursModule() {
        return new BaseReading() {
            @Override
            public void refresh() {
                // config has 65535 as both its first and third argument, with 0 as the second. min
                // and max span 1600 to 4678, a range of 3078.
                config = new RangedValue(65535f, 0f, 65535f);
                min = 1600;
                max = 4678;
            }
        };
    }

    @Override
    public DataSet createEngineModule() {
        return new BaseDataSet() {
            @Override
            public void refresh() {
                state = PowerProgram.PROGRAM_4_FULL_POWER;
                mode = OperatingMode.MODE_2_AUTO;
                level = DeviceStatus.STATUS_3_OPERATION;
                // source and total are the only values in this module with a negative second
                // argument, -100, and their first argument equals their third.
                source = new RangedValue(200f, -100f, 200f);
                total = new RangedValue(1000f, -100f, 1000f);
                rangeA = new RangedValue(1500f, 0f, 3000f);
                rangeB = new RangedValue(5f, 0f, 10f);
                rangeC = new RangedValue(24.5f, 0f, 30f);
                rangeD = new RangedValue(600f, 0f, 1000f);
                sensorA = new RangedValue(100f, 0f, 150f);
                sensorB = new RangedValue(40f, 0f, 100f);
                sensorC = new RangedValue(60f, 0f, 120f);
                sensorD = new RangedValue(130f, 0f, 200f);
                // sensorD through sensorL, nine fields, all get the same 130 within 0 and 200,
                // each as its own object.
                sensorE = new RangedValue(130f, 0f, 200f);
                sensorF = new RangedValue(130f, 0f, 200f);
                sensorG = new RangedValue(130f, 0f, 200f);
                sensorH = new RangedValue(130f, 0f, 200f);
                sensorI = new RangedValue(130f, 0f, 200f);
                sensorJ = new RangedValue(130f, 0f, 200f);
                sensorK = new RangedValue(130f, 0f, 200f);
                sensorL = new RangedValue(130f, 0f, 200f);
            }
        };
    }

    @Override
    public MapData createGeneratorModule() {
        // Each map comes from buildLineMap, inherited from BaseMapData. Every call gets three
        // freshly built values.
        return new BaseMapData() {
            @Override
            public void refresh() {
                // buildLineMap takes three values in the order passed. All three generator currents
                // here are equal.
                generatorCurrents = buildLineMap(new RangedValue(1000f, 0f, 1000f),
                        new RangedValue(1000f, 0f, 1000f), new RangedValue(1000f, 0f, 1000f));
                // Generator and grid voltage maps get the same three numbers, 230, 229 and 231, each
                // within 0 to 250.
                generatorVoltages = buildLineMap(new RangedValue(230f, 0f, 250f),
                        new RangedValue(229f, 0f, 250f), new RangedValue(231f, 0f, 250f));
                gridVoltages = buildLineMap(new RangedValue(230f, 0f, 250f),
                        new RangedValue(229f, 0f, 250f), new RangedValue(231f, 0f, 250f));
                // generatorFrequency and frequency hold the same value, 49.3, but are separate
                // RangedValue objects.
                generatorFrequency = new RangedValue(49.3f, 0f, 90f);
                frequency = new RangedValue(49.3f, 0f, 90f);
            }
        };
    }

    @Override
    public LabeledData createHeatingWaterModule() {
        return new BaseLabeledData() {
            @Override
            public void refresh() {
                // first and second are equal, 200 within -100 and 200, but they are distinct
                // objects.
                first = new RangedValue(200f, -100f, 200f);
                second = new RangedValue(200f, -100f, 200f);
            }
        };
    }

    @Override
    public AbstractModule createErrorModule() {
        // No refresh override here, so whatever the error module holds comes from ShowcaseModule
        // itself.
        return new ShowcaseModule();
    }
}
