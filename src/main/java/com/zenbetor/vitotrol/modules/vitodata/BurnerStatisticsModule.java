/*
 * Turns the local datapoint repository into a snapshot of burner and compressor status for the
 * inherited request model, and resets operating-hour counters. The reset hooks pass a read and a
 * write datapoint to resetHours. That method zeroes the stored values locally and then queues a
 * WriteData SOAP request on the controller registry. refresh only reads from the repository. A
 * datapoint that is missing leaves the matching field null or, for the hour counters, unchanged.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.controller.ControllerRegistry;
import com.zenbetor.vitotrol.controller.data.ErrorState;
import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.controller.data.Reading;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.RequestBase;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Burner hours map to burnerHours, compressor hours to compressorHours and the second compressor's
 * hours to compressor2Hours. The on*HoursReset hooks reset the matching counter on the device.
 */
public class BurnerStatisticsModule
extends RequestBase {
    private DataRepository connection;
    /**
     * Only resetHours uses this, to queue the device write; refresh never touches it.
     */
    private ControllerRegistry controller;

    BurnerStatisticsModule(DataRepository db, ControllerRegistry controller) {
        this.connection = db;
        this.controller = controller;
    }

    /**
     * Each hook fetches the _w datapoint first and then hands the _r one as the first argument.
     * resetHours treats its first parameter as the read side and its second as the write side, so
     * swapping them changes which record the request is built from.
     */
    @Override
    protected void onBurnerHoursReset() {
        DatapointRecord hRec = this.connection.getDatapoint("anzahl_brennerstunden_w");
        this.resetHours(this.connection.getDatapoint("anzahl_brennerstunden_r"), hRec);
    }

    @Override
    protected void onCompressorHoursReset() {
        DatapointRecord hRec = this.connection.getDatapoint("anzahl_verdichterstunden_w");
        this.resetHours(this.connection.getDatapoint("anzahl_verdichterstunden_r"), hRec);
    }

    @Override
    protected void onCompressor2HoursReset() {
        DatapointRecord hRec = this.connection.getDatapoint("anzahl_verdichterstunden_2_w");
        this.resetHours(this.connection.getDatapoint("anzahl_verdichterstunden_2_r"), hRec);
    }

    /**
     * Works on whichever of the two datapoints exist. Both current values are fetched before
     * either is changed, so the zeroing below works on the records as they were stored.
     */
    private void resetHours(DatapointRecord rec, DatapointRecord wec) {
        ValueRecord rvr = null;
        ValueRecord wvr = null;
        if (rec != null) {
            rvr = this.connection.getDatapointValue(rec);
        }
        if (wec != null) {
            wvr = this.connection.getDatapointValue(wec);
        }
        // Each value record is set to "0" and written back through insertRecord, so the local copy
        // shows the reset without waiting for the device.
        if (rvr != null) {
            rvr.setValue("0");
            this.connection.insertRecord(rvr);
        }
        if (wvr != null) {
            wvr.setValue("0");
            this.connection.insertRecord(wvr);
        }
        // The device request is queued only when a write datapoint exists; with only the read
        // side, the reset stays local. The payload prefers the write value and falls back to the
        // already zeroed read value. With no value for either side, the payload value is null.
        if (wec != null) {
            this.controller.enqueue(SoapRequest.create("WriteData", RequestBodyFactory.datapointPasswordParams(wec, wvr == null ? rvr : wvr), wec.getDeviceId(), wec.getInstallationId()), true);
        }
    }

    @Override
    public void refresh() {
        ValueRecord burnerHoursR = null;
        ValueRecord compressarHoursR = null;
        ValueRecord compressarHours2R = null;
        DatapointRecord cfgTime = this.connection.getDatapoint("konf_uhrzeit_rw");
        // With no konf_uhrzeit_rw datapoint or no stored value, timestamp becomes null rather than
        // the current time.
        ValueRecord lastStatusTimestamp = cfgTime != null ? this.connection.getDatapointValue(cfgTime) : null;
        try {
            this.timestamp = lastStatusTimestamp != null ? lastStatusTimestamp.getDate() : null;
        }
        catch (ParseException e) {
            e.printStackTrace();
            this.timestamp = Calendar.getInstance().getTime();
        }
        this.outsideTemp = RangedValue.fromKey("temp_ats_r", this.connection);
        // The enabled flag follows the matching info_status datapoint only when that status
        // exists; otherwise the reading keeps whatever flag fromKey produced.
        if (this.outsideTemp != null) {
            ErrorState errorState = ErrorState.fromKey("info_status_ats_r", this.connection);
            if (errorState != null) {
                this.outsideTemp.setEnabled(errorState.isOk());
            }
        }
        this.boilerWaterTemp = RangedValue.fromKey("temp_kts_r", this.connection);
        if (this.boilerWaterTemp != null) {
            ErrorState errorState = ErrorState.fromKey("info_status_kts_r", this.connection);
            if (errorState != null) {
                this.boilerWaterTemp.setEnabled(errorState.isOk());
            }
        }
        DatapointRecord systemFlowTempR = this.connection.getDatapoint("temp_hyd_weiche_r");
        this.systemFlowTemp = RangedValue.fromDataPointValue(systemFlowTempR, this.connection.getDatapointValue(systemFlowTempR));
        if (this.systemFlowTemp != null) {
            this.systemFlowTemp.setEnabled(ErrorState.fromKey("info_status_gemeinsame_vts_r", this.connection).isOk());
        }
        DatapointRecord acknowledgeReadingR = this.connection.getDatapoint("temp_hyd_weiche_ext_we_r");
        this.acknowledgedReading = RangedValue.fromDataPointValue(acknowledgeReadingR, this.connection.getDatapointValue(acknowledgeReadingR));
        DatapointRecord confirmReadingR = this.connection.getDatapoint("temp_puffer_r");
        this.confirmedReading = RangedValue.fromDataPointValue(confirmReadingR, this.connection.getDatapointValue(confirmReadingR));
        DatapointRecord circulationR = this.connection.getDatapoint("zustand_interne_pumpe_r");
        // The state is read from the datapoint linked to zustand_interne_pumpe_r. It is true when
        // that datapoint's minimum value text equals "ein" ignoring case, false for any other
        // text, and null when either datapoint is missing.
        DatapointRecord circulationPump = circulationR != null ? this.connection.getLinkedDatapoint(circulationR) : null;
        this.pumpRunning = circulationPump != null ? Boolean.valueOf(circulationPump.getMinimumValueText().equalsIgnoreCase("ein")) : null;
        DatapointRecord burnerR = this.connection.getDatapoint("zustand_brenner_r");
        // Falls back to the read/write datapoint when the read-only one is missing
        DatapointRecord burnerRw = burnerR == null ? this.connection.getDatapoint("zustand_brenner_rw") : null;
        DatapointRecord burnerPump = burnerR != null ? this.connection.getLinkedDatapoint(burnerR) : null;
        this.burnerOn = burnerPump != null ? Boolean.valueOf(burnerPump.getMinimumValueText().equalsIgnoreCase("ein")) : null;
        // This branch runs only when zustand_brenner_r is absent, because burnerRw is looked up
        // just in that case. If zustand_brenner_r exists but has no linked datapoint, burnerOn
        // stays null and the _rw datapoint is not tried.
        if (burnerPump == null && burnerRw != null) {
            DatapointRecord burnerPumpRw = this.connection.getLinkedDatapoint(burnerRw);
            this.burnerOn = burnerPumpRw != null ? Boolean.valueOf(burnerPumpRw.getMinimumValueText().equalsIgnoreCase("ein")) : null;
        }
        DatapointRecord compressorR = this.connection.getDatapoint("zustand_verdichter_r");
        DatapointRecord compressorPump = compressorR != null ? this.connection.getLinkedDatapoint(compressorR) : null;
        this.compressorOn = compressorPump != null ? Boolean.valueOf(compressorPump.getMinimumValueText().equalsIgnoreCase("ein")) : null;
        // For each counter, the Reading is rebuilt only when the _r datapoint and its value both
        // exist. Otherwise the field keeps whatever an earlier refresh left in it.
        DatapointRecord burnerHoursR2 = this.connection.getDatapoint("anzahl_brennerstunden_r");
        if (burnerHoursR2 != null) {
            burnerHoursR = this.connection.getDatapointValue(burnerHoursR2);
        }
        if (burnerHoursR != null) {
            // The second Reading argument is true exactly when the matching _w datapoint exists,
            // which is the same condition resetHours needs to send a device write.
            this.burnerHours = new Reading(Float.valueOf(burnerHoursR.getFloatValue()), this.connection.getDatapoint("anzahl_brennerstunden_w") != null);
        }
        DatapointRecord compressorHoursR2 = this.connection.getDatapoint("anzahl_verdichterstunden_r");
        if (compressorHoursR2 != null) {
            compressarHoursR = this.connection.getDatapointValue(compressorHoursR2);
        }
        if (compressarHoursR != null) {
            this.compressorHours = new Reading(Float.valueOf(compressarHoursR.getFloatValue()), this.connection.getDatapoint("anzahl_verdichterstunden_w") != null);
        }
        DatapointRecord compressorHours2R2 = this.connection.getDatapoint("anzahl_verdichterstunden_2_r");
        if (compressorHours2R2 != null) {
            compressarHours2R = this.connection.getDatapointValue(compressorHours2R2);
        }
        if (compressarHours2R != null) {
            this.compressor2Hours = new Reading(Float.valueOf(compressarHours2R.getFloatValue()), this.connection.getDatapoint("anzahl_verdichterstunden_2_w") != null);
        }
        this.timeout = this.connection.getRangedValue("anzahl_abgeg_waerme_heizen_r");
    }
}
