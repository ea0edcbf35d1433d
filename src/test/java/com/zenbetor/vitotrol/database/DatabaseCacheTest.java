/*
 * Feeds hand-built SOAP replies through VitoDataResponseParser and passes each parsed result to
 * its send method, which writes it into the repository, then queries DataRepository. The tests
 * cover storing devices, circuits, type info and values, and the linking of enum datapoints to
 * their option rows. They also cover the rule that saved values replace the stored one only for
 * writable datapoints, cache expiry by age and by active installation, and the upgrade of a
 * version 31 database file. Every test except the upgrade one gets its repository from
 * SqliteDataSource.getInstance. The upgrade test builds its own repository over a new
 * VitotrolDatabaseHelper.
 */
package com.zenbetor.vitotrol.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetor.vitotrol.comm.SoapRequest;
import com.zenbetor.vitotrol.comm.data.Circuit;
import com.zenbetor.vitotrol.comm.data.DatapointRecord;
import com.zenbetor.vitotrol.comm.data.DeviceRecord;
import com.zenbetor.vitotrol.comm.data.Installation;
import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.comm.data.ValueRecord;
import com.zenbetor.vitotrol.comm.data.VitoDataResponseParser;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** The database: replies parsed by the app's parser are stored and read back through DataRepository. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseCacheTest {

	/**
	 * Installation 11 with one device, 21, whose circuits are listed Upstairs (id 2) before Ground
	 * floor (id 1). getCircuits must return them in the other order.
	 */
	private static final String DEVICES = "<AnlageListe><Anlage><AnlageId>11</AnlageId><AnlageName>Home</AnlageName>"
			+ "<AnlageStandort>Town</AnlageStandort><AnlageTyp>Heating</AnlageTyp><HatFehler>false</HatFehler>"
			+ "<IstVerbunden>true</IstVerbunden><GeraeteListe><Geraet><GeraetId>21</GeraetId><GeraetName>Boiler</GeraetName>"
			+ "<GeraetTyp>Vitodens</GeraetTyp><IstVerbunden>true</IstVerbunden><HatFehler>false</HatFehler><Heizkreise>"
			+ "<Heizkreis><HeizkreisId>2</HeizkreisId><HeizkreisBezeichnung>Upstairs</HeizkreisBezeichnung></Heizkreis>"
			+ "<Heizkreis><HeizkreisId>1</HeizkreisId><HeizkreisBezeichnung>Ground floor</HeizkreisBezeichnung></Heizkreis>"
			+ "</Heizkreise></Geraet></GeraeteListe></Anlage></AnlageListe>";

	/**
	 * Type info for device 21: a writable target temperature (3000, circuit 1), a read-only
	 * outside temperature (3100, circuit 0) and enum 3454 with options 3454-0 and 3454-1. The
	 * repository stores these options under ids 345400 and 345401.
	 */
	private static final String TYPE_INFO = "<TypeInfoListe>"
			+ datapoint("3000", "Double", "raumtemp_soll_rw", "5", "30", 1, true)
			+ datapoint("3100", "Double", "aussentemp_r", "-40", "70", 0, false)
			+ datapoint("3454", "Enum", "konf_betriebsart_rw", "", "", 1, true)
			+ datapoint("3454-0", "Enum", "konf_betriebsart_rw", "standby", "", 1, true)
			+ datapoint("3454-1", "Enum", "konf_betriebsart_rw", "heizen", "", 1, true)
			+ "</TypeInfoListe>";

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void storesAnInstallationWithItsDevicesCircuitsAndValuesAndReadsThemBack() throws Exception {
		DataRepository db = SqliteDataSource.getInstance();
		// A repository that has stored nothing yet counts as expired.
		assertTrue(db.isCacheExpired());

		store(parser("GetDevices", DEVICES).GetDevices(), db);
		List<Installation> installations = db.getInstallationList();
		assertEquals(1, installations.size());
		// The only stored installation comes back as the active one, and the cache stops counting
		// as expired.
		assertEquals(11, db.getActiveInstallation().getId());
		assertFalse(db.isCacheExpired());

		DeviceRecord device = db.getDevicesOf(installations.get(0)).get(0);
		assertEquals("Boiler", device.getName());
		// No device is active until one is marked and written back. insertRecord on the existing
		// device then makes getActiveDevice return it.
		assertNull(db.getActiveDevice());
		device.setActive(true);
		db.insertRecord(device);
		assertEquals(21, db.getActiveDevice().getId());

		List<ValueDescriptor> circuits = db.getCircuits(device);
		assertEquals(2, circuits.size());
		assertEquals("Ground floor", circuits.get(0).getName());

		store(parser("GetTypeInfo", TYPE_INFO).GetTypeInfo(), db);
		// values builds id/value pairs for installation 11 and device 21, so 3000 gets 21, 3100
		// gets -3 and enum 3454 gets option 1.
		store(parser("GetData", values("3000", "21", "3100", "-3", "3454", "1")).GetData(), db);
		// getIntegerValue looks up by datapoint name, so the 21 stored for 3000 is read back as an
		// Integer.
		assertEquals(Integer.valueOf(21), db.getIntegerValue("raumtemp_soll_rw"));
		assertEquals("-3", db.getDatapointValue(db.getDatapoint("aussentemp_r")).getValue());

		// The enum is looked up by name together with circuit 1, which is Ground floor, the first
		// entry after ordering.
		DatapointRecord mode = db.getCircuitDatapoint("konf_betriebsart_rw", (Circuit) circuits.get(0));
		assertEquals(3454, mode.getId());
		// Only the two option rows count as children; the parent row does not.
		assertEquals(2, db.getChildDatapoints(mode).size());
		// The stored value 1 links to option 345401. The Standby lookup finds 345400, although the
		// type info spells it standby.
		assertEquals(345401, db.getLinkedDatapoint(mode).getId());
		assertEquals(345400, db.getChildDatapoint("Standby", mode).getId());
	}

	@Test
	public void writtenValuesReplaceTheStoredOneOnlyForWritableDatapoints() throws Exception {
		DataRepository db = SqliteDataSource.getInstance();
		store(parser("GetDevices", DEVICES).GetDevices(), db);
		store(parser("GetTypeInfo", TYPE_INFO).GetTypeInfo(), db);
		store(parser("GetData", values("3100", "-3", "3454", "1")).GetData(), db);
		DeviceRecord device = db.getDevices().get(0);

		DatapointRecord mode = db.getDatapoint("konf_betriebsart_rw", device);
		ValueRecord value = db.getDatapointValue(mode);
		// Saving 0 on the writable enum moves its link to option 345400.
		value.setValue("0");
		db.saveDatapointValue(value);
		assertEquals(345400, db.getLinkedDatapoint(mode).getId());

		DatapointRecord outside = db.getDatapoint("aussentemp_r", device);
		ValueRecord reading = db.getDatapointValue(outside);
		// 3100 is not writable, so the saved 99 is dropped and -3 stays.
		reading.setValue("99");
		db.saveDatapointValue(reading);
		assertEquals("-3", db.getDatapointValue(outside).getValue());

		// A new GetData reply still replaces the read-only value. The writable rule binds only
		// saveDatapointValue.
		store(parser("GetData", values("3100", "4")).GetData(), db);
		assertEquals("4", db.getDatapointValue(outside).getValue());
	}

	@Test
	public void aCacheOlderThanNinetyDaysOrWithoutOneActiveInstallationCountsAsExpired() {
		DataRepository db = SqliteDataSource.getInstance();
		long day = 24L * 60 * 60 * 1000;
		// Each insert with id 1 replaces the same row, so only its updated time decides: 89 days
		// old is fresh and 91 days old is expired.
		db.insertRecord(installation(1, System.currentTimeMillis() - 89 * day, true));
		assertFalse(db.isCacheExpired());
		db.insertRecord(installation(1, System.currentTimeMillis() - 91 * day, true));
		assertTrue(db.isCacheExpired());

		// An inactive installation leaves none active, and that counts as expired even though its
		// updated time is now.
		db.insertRecord(installation(1, System.currentTimeMillis(), false));
		assertTrue(db.isCacheExpired());
		db.insertRecord(installation(1, System.currentTimeMillis(), true));
		// Two active installations make getActiveInstallation return null, and the cache again
		// counts as expired.
		db.insertRecord(installation(2, System.currentTimeMillis(), true));
		assertNull(db.getActiveInstallation());
		assertTrue(db.isCacheExpired());
	}

	@Test
	public void aVersion31DatabaseIsUpgradedAndKeepsItsInstallation() {
		// mkdirs makes sure the databases folder exists before openOrCreateDatabase writes the
		// version 31 file by hand.
		app.getDatabasePath("vitotrol.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("vitotrol.db"), null);
		old.execSQL("create table installation (_id integer primary key, name text, location text, type text, updated long, active boolean, complete boolean)");
		old.execSQL("create table device (_id integer, installationId integer, name text not null, type text, isActive boolean default 0, hasErrors boolean default 0, isConnected boolean default 1, PRIMARY KEY (_id, installationId))");
		old.execSQL("create table value (installationId integer, deviceId integer, datapointId integer, value text, timestamp text, PRIMARY KEY (installationId, deviceId, datapointId))");
		// The updated time is now, so after the upgrade the cache cannot count as expired by age.
		old.execSQL("insert into installation values (11, 'Home', 'Town', 'Heating', ?, 1, 1)", new Object[] {System.currentTimeMillis()});
		// Stamped as version 31, so opening the file through VitotrolDatabaseHelper runs its
		// upgrade from that version.
		old.setVersion(31);
		old.close();

		DataRepository db = SqliteDataSource.create(new VitotrolDatabaseHelper(app));
		Installation installation = db.getActiveInstallation();
		assertNotNull(installation);
		assertEquals("Home", installation.getName());
		// The old installation table has no connected column, yet the upgraded row reads as
		// connected.
		assertTrue(installation.isConnected());
		assertFalse(db.isCacheExpired());
	}

	/**
	 * Builds one TypeInfo element for installation 11 and device 21. min and max may be empty
	 * strings, as they are for the enum rows.
	 */
	private static String datapoint(String id, String type, String name, String min, String max, int circuit, boolean writable) {
		return "<TypeInfo><DatenpunktId>" + id + "</DatenpunktId><DatenpunktTyp>" + type
				+ "</DatenpunktTyp><AnlageId>11</AnlageId><GeraetId>21</GeraetId><DatenpunktName>" + name
				+ "</DatenpunktName><DatenpunktTypWert>0</DatenpunktTypWert><MinimalWert>" + min + "</MinimalWert><MaximalWert>" + max
				+ "</MaximalWert><EinheitBezeichnung/><DatenpunktGruppe/><HeizkreisId>" + circuit
				+ "</HeizkreisId><Auslieferungswert/><IstLesbar>true</IstLesbar><IstSchreibbar>" + writable + "</IstSchreibbar></TypeInfo>";
	}

	/** A GetData reply list from datapoint id / value pairs. */
	private static String values(String... idsAndValues) {
		StringBuilder xml = new StringBuilder("<DatenwerteListe>");
		// Steps by two: even indexes hold datapoint ids and odd ones their values. An odd-length
		// argument list throws ArrayIndexOutOfBoundsException at the last id.
		for (int i = 0; i < idsAndValues.length; i += 2) {
			xml.append("<Datenwert><AnlageId>11</AnlageId><GeraetId>21</GeraetId><DatenpunktId>").append(idsAndValues[i])
					.append("</DatenpunktId><Wert>").append(idsAndValues[i + 1])
					.append("</Wert><Zeitstempel>2024-01-01 10:00:00</Zeitstempel></Datenwert>");
		}
		return xml.append("</DatenwerteListe>").toString();
	}

	/** The parser as AbstractBackend builds it, on a SOAP reply with result code 0. */
	private static VitoDataResponseParser parser(String action, String result) throws Exception {
		// Wraps the result in the action's Response and Result elements with Ergebnis 0 and
		// ErgebnisText OK, the reply that store then requires to report isOn.
		String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + action + "Response><"
				+ action + "Result><Ergebnis>0</Ergebnis><ErgebnisText>OK</ErgebnisText>" + result + "</" + action + "Result></"
				+ action + "Response></soap:Body></soap:Envelope>";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(envelope)));
		return new VitoDataResponseParser(SoapRequest.create(action, null), doc);
	}

	/** Stores a parsed result as the request queue does. */
	private static void store(ResponseBase response, DataRepository db) throws Exception {
		assertTrue(response.isOn());
		// send with null as its first argument writes the parsed result into db, as the request
		// queue does.
		response.send(null, db);
	}

	private static Installation installation(int id, long updated, boolean active) {
		// Row values follow Installation.COLUMNS in order: id, name, location, type, updated time
		// and active flag, followed by three fixed values, 1, 1 and 0.
		MatrixCursor cursor = new MatrixCursor(Installation.COLUMNS);
		cursor.addRow(new Object[] {id, "Home" + id, "Town", "Heating", updated, active ? 1 : 0, 1, 1, 0});
		cursor.moveToFirst();
		Installation installation = new Installation(cursor);
		cursor.close();
		return installation;
	}
}
