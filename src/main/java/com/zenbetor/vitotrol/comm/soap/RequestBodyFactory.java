/*
 * Static builders that assemble a request's BodyWriter. Many of them fill a Hashtable with
 * parameter names and string values and wrap it in a ParameterBody. Requests with nested lists use
 * DatapointIdsBody, AcknowledgeFaultsBody, ScheduleBody or a dedicated writer instead. Because
 * ParameterBody emits keys in Hashtable iteration order, the order of the put calls does not
 * decide element order. Hashtable.put throws NullPointerException on a null value, so a null
 * String argument that a builder stores directly fails at once.
 */
package com.zenbetor.vitotrol.comm.soap;

import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.controller.data.maintenance.Record;
import com.zenbetor.vitotrol.controller.data.notification.NotificationChannel;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.vitocomupdate.UpdateTiming;
import com.zenbetor.vitotrol.modules.activation.Module;
import com.zenbetor.vitotrol.utils.LocaleUtils;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestBodyFactory {
	/**
	 * Emits nothing, like noParams and emptyBody.
	 */
	public static BodyWriter emptyParams() {
		return new ParameterBody(new Hashtable<String, String>());
	}

	/**
	 * The appId argument becomes AppVersion, while AppId and Betriebssystem are always the
	 * constants prod and Android.
	 */
	public static BodyWriter loginParams(String username, String password, String appId) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("Benutzer", username);
		parameters.put("Passwort", password);
		parameters.put("Betriebssystem", "Android");
		parameters.put("AppId", "prod");
		parameters.put("AppVersion", appId);
		return new ParameterBody(parameters);
	}

	public static BodyWriter emptyBody() {
		return new EmptyBody();
	}

	public static BodyWriter registrationParams(String salutation, String firstName, String lastName,
	                                            String email, String password, String country,
	                                            String serialNumber, String secretKey) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("Anrede", salutation);
		parameters.put("Vorname", firstName);
		parameters.put("Nachname", lastName);
		parameters.put("Benutzer", email);
		parameters.put("Passwort", password);
		parameters.put("Land", country);
		parameters.put("AnlageSeriennummer", serialNumber);
		// Only this optional key is null-checked; skipping it keeps Hashtable.put from throwing
		// and leaves DevicePassword out of the body entirely.
		if (secretKey != null) parameters.put("DevicePassword", secretKey);
		return new ParameterBody(parameters);
	}
	
	public static BodyWriter deviceParams(int installationId, int deviceId) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("AnlageId", String.valueOf(installationId));
		parameters.put("GeraetId", String.valueOf(deviceId));
		return new ParameterBody(parameters);
	}

	/**
	 * Uses the same AnlageId and GeraetId parameters as deviceParams, followed by a DatenpunktIds
	 * list of the given records.
	 */
	public static BodyWriter deviceWithDatapointIds(int installationId, int deviceId, List<DatapointRecord> datapointIds) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("AnlageId", String.valueOf(installationId));
		parameters.put("GeraetId", String.valueOf(deviceId));
		return new DatapointIdsBody(parameters, datapointIds);
	}

	public static BodyWriter updateIdParams(String updateId) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("AktualisierungsId", updateId);
		return new ParameterBody(parameters);
	}
	
	public static BodyWriter datapointIdsParams(List<DatapointRecord> datapoints) {
		BodyWriter result;
		// With no first record to take ids from, the body is just an empty DatenpunktIds element.
		if (datapoints.isEmpty()) {
			result = new DatapointIdsBody(new Hashtable<String, String>(), datapoints);
		} else {
			// Installation and device ids come from the first record only, and later records add
			// just their datapoint ids, so records of another device would be sent under the first
			// record's ids.
			DatapointRecord first = datapoints.get(0);
			Hashtable<String, String> params = new Hashtable<>();
			params.put("AnlageId", String.valueOf(first.getInstallationId()));
			params.put("GeraetId", String.valueOf(first.getDeviceId()));
			// UseCache is always the text false.
			params.put("UseCache", String.valueOf(false));
			result = new DatapointIdsBody(params, datapoints);
		}
		return result;
	}

	/**
	 * The ids come from datapoint, but the written value is currentRecord's getOrderPosObject()
	 * passed through String.valueOf.
	 */
	public static BodyWriter datapointSetParams(DatapointRecord datapoint, DatapointRecord currentRecord) {
		return datapointWriteParams(datapoint.getInstallationId(), datapoint.getDeviceId(), datapoint.getId(),
		        String.valueOf(currentRecord.getOrderPosObject()));
	}

	/**
	 * The ValueRecord's value string is written unchanged as Wert for the given datapoint.
	 */
	public static BodyWriter datapointPasswordParams(DatapointRecord datapoint, ValueRecord valueRecord) {
		return datapointWriteParams(datapoint.getInstallationId(), datapoint.getDeviceId(), datapoint.getId(),
			valueRecord.getValue());
	}
	
	public static BodyWriter datapointValueParams(DatapointRecord datapoint, String value) {
		return datapointWriteParams(datapoint.getInstallationId(), datapoint.getDeviceId(), datapoint.getId(), value);
	}
	
	/**
	 * Common path for the three datapoint writers above; this one uses the key DatapointId,
	 * whereas datapointParams uses DatenpunktId.
	 */
	public static BodyWriter datapointWriteParams(int installationId, int deviceId, int id, String value) {
		Hashtable<String, String>parameters = new Hashtable<String, String>();
		parameters.put("AnlageId", String.valueOf(installationId));
		parameters.put("GeraetId", String.valueOf(deviceId));
		parameters.put("DatapointId", String.valueOf(id));
		parameters.put("Wert", value);
		return new ParameterBody(parameters);
	}
	
	/**
	 * Builds the same single-parameter body as updateIdParams.
	 */
	public static BodyWriter releaseIdParams(String updateId) {
		Hashtable<String, String>parameters = new Hashtable<>();
		parameters.put("AktualisierungsId", updateId);
		return new ParameterBody(parameters);
	}

    public static BodyWriter cultureParams(int installationId, int deviceId) {
        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("AnlageId", String.valueOf(installationId));
        parameters.put("GeraetId", String.valueOf(deviceId));
		Locale locale = LocaleUtils.getSupportedLocale();
		// Joins language and country, lowercases the result and substitutes de for a missing
		// country: en with GB gives en-gb, and de with no country gives de-de.
		parameters.put("Culture",
				String.format("%s-%s",
						locale.getLanguage(),
						locale.getCountry().equals("") ? "de" : locale.getCountry()
				).toLowerCase(LocaleUtils.getSupportedLocale()));
        return new ParameterBody(parameters);
    }

	public static BodyWriter localeParams(int installationId) {
		Hashtable<String, String> parameters = new Hashtable<>();
		Locale locale = LocaleUtils.getSupportedLocale();
		// The supported locale is used only if its language matches the device default's,
		// otherwise the value is en-gb. For example, a supported de_DE gives de-de when the
		// default language is de and en-gb when it is fr. There is no country fallback here as in
		// cultureParams, so a supported locale of bare de gives de.
		boolean isSupportedLanguage = Locale.getDefault().getLanguage().equalsIgnoreCase(locale.getLanguage());
		String result = isSupportedLanguage?
				LocaleUtils.getSupportedLocale().toString().replace("_", "-").toLowerCase()
				: String.format("%s-%s", "en", "gb");
		parameters.put("Locale", result);
		parameters.put("InstallationId", String.valueOf(installationId));
		// Limit is always 10.
		parameters.put("Limit", "10");
		return new ParameterBody(parameters);
	}

	public static BodyWriter installationChannelsBody(int installationId, Collection<NotificationChannel> notificationChannels) {
		return new InstallationChannelsBody(installationId, notificationChannels);
	}

	public static BodyWriter acknowledgeFaultsBody(int installationId, List<Record> faults) {
		Hashtable<String, String> parameters = new Hashtable<>();
		parameters.put("InstallationId", String.valueOf(installationId));
		Locale locale = LocaleUtils.getSupportedLocale();
		// Follows the same language-country rule as cultureParams, so de with no country gives
		// de-de.
		parameters.put("Locale",
				String.format("%s-%s",
						locale.getLanguage(),
						locale.getCountry().equals("") ? "de" : locale.getCountry()
				).toLowerCase(LocaleUtils.getSupportedLocale()));
		return new AcknowledgeFaultsBody(parameters, faults);
	}

	public static BodyWriter scheduleTypeParams(int scheduleType) {
		Hashtable<String, String> parameters = new Hashtable<>();
		parameters.put("SchaltzeitTyp", String.valueOf(scheduleType));
		return new ParameterBody(parameters);
	}

	/**
	 * Convenience form of datapointParams that takes all three ids from one record.
	 */
	public static BodyWriter datapointRecordParams(DatapointRecord datapoint) {
		return datapointParams(datapoint.getInstallationId(), datapoint.getDeviceId(), datapoint.getId());
	}

	public static BodyWriter datapointParams(int installationId, int deviceId, int id) {
		Hashtable<String, String> parameters = new Hashtable<>();
		parameters.put("AnlageId", String.valueOf(installationId));
		parameters.put("GeraetId", String.valueOf(deviceId));
		parameters.put("DatenpunktId", String.valueOf(id));
		return new ParameterBody(parameters);
	}

	public static BodyWriter datapointScheduleParams(DatapointRecord datapoint, TimeProgramSchedule schedule) {
		Hashtable<String, String> parameters = new Hashtable<>();
		parameters.put("AnlageId", String.valueOf(datapoint.getInstallationId()));
		parameters.put("GeraetId", String.valueOf(datapoint.getDeviceId()));
		parameters.put("DatenpunktId", String.valueOf(datapoint.getId()));
		// The switching type comes from the schedule's profile, not from a caller argument as in
		// scheduleTypeParams.
		parameters.put("SchaltzeitTyp", String.valueOf(schedule.getProfile().getSwitchingType()));
		return new ScheduleBody(parameters, schedule);
	}

	public static BodyWriter deviceIdListBody(List<Module> list) {
		return new DeviceIdListBody(list);
	}

	public static BodyWriter releaseUpdateBody(Map<Module, String> installedVersions, UpdateTiming updateTiming) {
		return new ReleaseUpdateBody(installedVersions, updateTiming);
	}

	public static BodyWriter noParams() {
        // Uses the no-argument constructor, which starts with an empty Hashtable, so nothing is
        // emitted.
        return new ParameterBody();
    }

	public static BodyWriter installationParams(int installationId) {
		Hashtable<String, String> parameters = new Hashtable<>();
		parameters.put("InstallationId", String.valueOf(installationId));
		return new ParameterBody(parameters);
	}
}
