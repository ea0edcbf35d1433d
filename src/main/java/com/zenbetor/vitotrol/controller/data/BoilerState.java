/*
 * Translates the boiler's current operating-phase code into an enum constant that carries the
 * string resource used to display it. fromConnection reads the "info_kesselstatus_r" datapoint.
 * fromDatapoint follows its linked datapoint, takes the order position as the code and resolves it
 * through a table filled once at class load. Unknown codes, missing datapoints and missing links
 * are logged, and both methods then return Undefined rather than null.
 */
package com.zenbetor.vitotrol.controller.data;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Codes run consecutively from 0x0400 to 0x0411 and then jump to sparse values. A code in a gap,
 * such as 0x0412, has no constant and resolves to Undefined.
 */
public enum BoilerState {


    Off(0x0400, R.string.Global_off),
    ZeroBoilerAirDampers(0x0401,
            R.string.Boiler_state_luftklappen_nullen),
    FlushBoilerCombChamber(0x0402, R.string.Boiler_state_brennraum_spulen),
    FillBoilerDosingHopper(0x0403, R.string.Boiler_state_dosierbehalter_fullen),
    FillBoilerScrewConveyor(0x0404, R.string.Boiler_state_schnecke_fullen),
    FillCombustionChamber(0x0405,
            R.string.Boiler_state_feuerraum_fullen),
    IgniteBoiler(0x0406, R.string.Boiler_state_zunden_fullzeit),
    MonitorIgnition(0x0407,
            R.string.Boiler_state_zundvorgang_uberwachen),
    BoilerIgniteRecharge(0x0408, R.string.Boiler_state_zunden_nachfullen),
    Load(0x0409, R.string.Boiler_state_last),
    TrailingLoad(0x040a,
            R.string.Boiler_state_nachlauf_last),
    BoilerRechargingAllowed(0x040b, R.string.Boiler_state_nachlegen_erlaubt),
    RechargeBoilerWithWood(0x040c,
            R.string.Boiler_state_holz_nachlegen),
    BoilerTestMode(0x040d, R.string.Boiler_state_messebetrieb),
    Cleaning(0x040e,
            R.string.Boiler_state_reinigung),
    AshRemoval(0x040f,
            R.string.Boiler_state_entaschung),
    GrateCleaning(0x0410, R.string.Boiler_state_rostreinigung),
    AutoSyncProbe(0x0411, R.string.Boiler_state_sonde_automatisch_abgleichen),
    OilGasOperation(0x041a, R.string.Boiler_state_olGasbetrieb),
    AutomaticIgnition(0x041f,
            R.string.Boiler_state_automatische_zundung),
    IgniteBoilerFirebed(0x0424, R.string.Boiler_state_zunden_glutstock),
    BoilerStandby(0x042e, R.string.Boiler_state_standby),
    RunScrewConveyorTillEmpty(0x0438, R.string.Boiler_state_schnecke_leerfahren),

    /**
     * Undefined uses code 0x0, which is also in the lookup table, so a device value of 0 resolves
     * to Undefined without the unsupported-value log. Its -1 text id is not a resource, so callers
     * must check for Undefined before showing text.
     */
    Undefined(0x0, -1);

    private static final Map<Integer, BoilerState> CODE_MAP = new HashMap<>();
    static {
        for (BoilerState model : EnumSet.allOf(BoilerState.class)) {
            CODE_MAP.put(model.getCode(), model);
        }
    }

    private static final String TAG = BoilerState.class.getSimpleName();
    private final int code;
    private final int textResId;

    BoilerState(int code, int textResId) {
        this.code = code;
        this.textResId = textResId;
    }

    public int getCode() {
        return code;
    }

    public int getTextResId() {
        return textResId;
    }

    /**
     * Returns null rather than Undefined when the code is absent, including when code is null.
     */
    public static BoilerState fromCode(Integer code) {
        return CODE_MAP.get(code);
    }

    public static BoilerState fromConnection(DataRepository dataRepository) {
        DatapointRecord datapoint = dataRepository.getDatapoint("info_kesselstatus_r");

        return fromDatapoint(datapoint, dataRepository);
    }

    public static BoilerState fromDatapoint(DatapointRecord point, DataRepository dataRepository) {
        BoilerState state;

        DatapointRecord value = (point != null) ? dataRepository.getLinkedDatapoint(point) : null;

        if (value != null) {
            final Integer valueCode = value.getOrderPosObject();

            state = fromCode(valueCode);

            if (state != null) {
                return state;
            } else {
                // point is non-null here, because value can only be set when point is.
                AppLog.error(TAG, "Received unsupported enum value. Enum datapoint: " + point.getName());
            }
        } else {
            AppLog.error(TAG, "Couldn't find enum value for enum datapoint: " + (point != null ? point.getName() : null));
        }

        return Undefined;
    }
}
