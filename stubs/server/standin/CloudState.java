/*
 * Stand-in for the cloud service's data: the shared in-memory state of the loopback cloud
 * stand-in (CloudStandIn). It replaces the service's user store and the heating installations
 * the service commands: users (name/password and profile), installations with their devices,
 * heating circuits, datapoint definitions (type info) and values, time programs and their types,
 * error history, notification channels, Vitocom update info and the system info (maintenance
 * window). It keeps what it is sent: a written value or time program is what a later read
 * returns, acknowledged errors stay acknowledged.
 *
 * SoapHandler (SOAP side) and RestHandler (REST side) work on one instance; every read and change
 * happens while holding the instance's monitor (synchronized (state) { ... }).
 *
 * Test hooks: simulateSessionTimeout() (the next request that needs a session answers
 * Ergebnis 6 once), setUnreachable(boolean) (every request gets HTTP 503, as a lost connection
 * looks to the app), statusPollsBeforeDone (how many status polls answer "in progress" before
 * "done"), actions() (the SOAP actions received, in order).
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class CloudState {

    /** Date format of datapoint values and value time stamps (as the app's ValueRecord reads). */
    public static final String VALUE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Date format of error time stamps (as the app's ErrorHistoryEntry reads and writes). */
    public static final String ERROR_TIME_FORMAT = "yyyy-MM-dd kk:mm:ss";

    public static final String SEED_USER = "max.mustermann@example.com";
    public static final String SEED_PASSWORD = "Heizung2024";
    public static final int SEED_INSTALLATION = 4711;
    public static final int SEED_DEVICE = 21;

    // ------------------------------------------------------------------------------------------
    // Model

    public static final class User {
        public long id;
        public String name;          // login name (e-mail address), without environment prefix
        public String password;
        public String salutation;    // SOAP "Anrede": "0" female, "1" male
        public String firstName;
        public String lastName;
        public String email;
        public String locale = "de";
        public String phone;
        public String mobile;
        public String fax;
        public String country = "DE";
        public boolean eulaAccepted;
        public String eulaVersion;
        public final List<Integer> installationIds = new ArrayList<>();
    }

    public static final class Installation {
        public int id;
        public String name;
        public String location;      // "AnlageStandort"
        public String type;          // "AnlageTyp"
        public boolean connected = true;
        public String gatewaySerial;
        public String gatewayPassword;
        public String street;
        public String houseNumber;
        public String zip;
        public String city;
        public String country;
        public double latitude;
        public double longitude;
        public final List<Device> devices = new ArrayList<>();
        public final List<Fault> faults = new ArrayList<>();
        /** Notification channels by channel code (0 e-mail, 1 SMS, 2 fax, 3 push). */
        public final Map<Integer, Channel> channels = new LinkedHashMap<>();
        /** The Vitocom (gateway) firmware of this installation. */
        public final UpdateInfo update = new UpdateInfo();
        /** REST side (RestHandler): the gateway's firmware auto-update flag (null: not reported). */
        public Boolean autoUpdate = false;
        /** REST side: SUCCESS, IN_PROGRESS or FAILURE, reported for every controller (device). */
        public String synchronizationStatus = "SUCCESS";
        /** REST side: the last update preference given ("1" no, "2" yes, "3" always), or null. */
        public String updatePreference;

        public Device device(int deviceId) {
            for (Device d : devices) {
                if (d.id == deviceId) {
                    return d;
                }
            }
            return null;
        }

        public boolean hasActiveFaults() {
            for (Fault f : faults) {
                if (f.active) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Device {
        public int id;
        public int installationId;
        public String name;
        public String type;          // "GeraetTyp"
        public boolean connected = true;
        public final List<Circuit> circuits = new ArrayList<>();
        /** Type info in the order GetTypeInfo lists it, parents before their options. */
        public final List<Datapoint> datapoints = new ArrayList<>();
        /** Current values by datapoint id. */
        public final Map<Integer, Value> values = new LinkedHashMap<>();
        /** Time programs by datapoint id. */
        public final Map<Integer, List<SwitchingTime>> timePrograms = new LinkedHashMap<>();

        public Datapoint datapoint(int datapointId) {
            for (Datapoint dp : datapoints) {
                if (dp.parentId == null && dp.id == datapointId) {
                    return dp;
                }
            }
            return null;
        }

        public Datapoint datapoint(String name, int circuitId) {
            for (Datapoint dp : datapoints) {
                if (dp.parentId == null && dp.name.equals(name) && dp.circuitId == circuitId) {
                    return dp;
                }
            }
            return null;
        }

        public boolean hasActiveFaults(Installation owner) {
            for (Fault f : owner.faults) {
                if (f.active && f.deviceId == id) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Circuit {
        public int id;
        public String name;
    }

    /**
     * One entry of the type info. An option of an enumeration has parentId set and is listed as
     * "parent-position"; its text is in minimum (as the app reads it).
     */
    public static final class Datapoint {
        public int id;
        public Integer parentId;
        public Integer position;
        public String type;
        public String name;
        public int typeValue;        // "DatenpunktTypWert" (the switching type of a time program)
        public String minimum = "";
        public String maximum = "";
        public String unit = "";
        public String group = "";
        public int circuitId;
        public String defaultValue = "";
        public boolean readable = true;
        public boolean writable;

        public String wireId() {
            return parentId == null ? String.valueOf(id) : parentId + "-" + position;
        }
    }

    public static final class Value {
        public String value;
        public String timestamp;

        Value(String value, String timestamp) {
            this.value = value;
            this.timestamp = timestamp;
        }
    }

    public static final class SwitchingTime {
        public String weekday;       // MON .. SUN
        public int position;
        public String from;          // HHMM
        public String to;            // HHMM (2400 = end of day)
        public int value;

        public SwitchingTime(String weekday, int position, String from, String to, int value) {
            this.weekday = weekday;
            this.position = position;
            this.from = from;
            this.to = to;
            this.value = value;
        }
    }

    public static final class SwitchingType {
        public int type;
        public int maxCount;
        public int minuteAccuracy;
        public int[] values;
        public String[] valueNames;
        public boolean overlapping;
    }

    public static final class Fault {
        public String id;
        public int deviceId;
        public String code;
        public String message;
        public String timestamp;     // ERROR_TIME_FORMAT
        public boolean active;
        public boolean acknowledged;
    }

    public static final class Channel {
        public int channel;
        public boolean checked;
        public final List<String[]> contacts = new ArrayList<>();   // {value, language}
    }

    public static final class UpdateInfo {
        public int status;           // 0 none, 1 available, 2 already released, 3 running
        public String currentVersion;
        public String updateToVersion;
        public int releaseType;      // 1 now, 2 at night (after a release)
    }

    /** A refresh or write the app polls the status of. */
    static final class Operation {
        int pollsLeft;
    }

    // ------------------------------------------------------------------------------------------
    // State

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<Integer, Installation> installations = new LinkedHashMap<>();
    public final Map<Integer, SwitchingType> switchingTypes = new LinkedHashMap<>();
    /** The system info "Data" JSON (GetSystemInfo); null answers without Data. */
    public String systemInfoJson;
    /** How many status polls of a refresh or write answer "in progress" (2) before "done" (4). */
    public int statusPollsBeforeDone = 0;
    /** REST side (RestHandler): the app version /appupdate answers (2.0.0 or more: forced update). */
    public String serverAppVersion = "1.0.0";
    /** REST side: the password-reset token sent, by lower-case e-mail address. */
    public final Map<String, String> resetTokens = new LinkedHashMap<>();

    private final Map<String, String> sessions = new LinkedHashMap<>();   // session id -> user name
    private final Map<String, Operation> operations = new LinkedHashMap<>();
    private final List<String> actions = new ArrayList<>();
    private boolean timeoutPending;
    private boolean unreachable;
    private long nextUserId = 1000;
    private int nextOperation = 1;

    public CloudState() {
        // Every new instance starts from the same seed data. Nothing is kept across restarts,
        // unlike the service's own store.
        seed();
    }

    // ------------------------------------------------------------------------------------------
    // Test hooks

    /** The next request that needs a session answers Ergebnis 6 (session timed out), once. */
    public synchronized void simulateSessionTimeout() {
        timeoutPending = true;
    }

    /** While set, every request is answered with HTTP 503, as a lost connection looks to the app. */
    public synchronized void setUnreachable(boolean unreachable) {
        this.unreachable = unreachable;
    }

    public synchronized boolean isUnreachable() {
        return unreachable;
    }

    /** The SOAP actions received so far, in order. */
    public synchronized List<String> actions() {
        return Collections.unmodifiableList(new ArrayList<>(actions));
    }

    public synchronized String value(int installationId, int deviceId, int datapointId) {
        Device d = device(installationId, deviceId);
        Value v = d == null ? null : d.values.get(datapointId);
        return v == null ? null : v.value;
    }

    public synchronized Datapoint datapoint(int installationId, int deviceId, String name, int circuitId) {
        Device d = device(installationId, deviceId);
        return d == null ? null : d.datapoint(name, circuitId);
    }

    // ------------------------------------------------------------------------------------------
    // Used by the handlers

    synchronized void logAction(String action) {
        actions.add(action);
    }

    /** True once: the pending simulated timeout is used up and every session dropped. */
    synchronized boolean takeTimeout() {
        if (timeoutPending) {
            timeoutPending = false;
            sessions.clear();
            return true;
        }
        return false;
    }

    public synchronized User user(String name) {
        return name == null ? null : users.get(name.toLowerCase(Locale.ROOT));
    }

    public synchronized User addUser(String name, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.name = name;
        u.email = name;
        u.password = password;
        users.put(name.toLowerCase(Locale.ROOT), u);
        return u;
    }

    /** The user whose name and password match, or null. */
    public synchronized User authenticate(String name, String password) {
        User u = user(name);
        return u != null && u.password.equals(password) ? u : null;
    }

    synchronized String openSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user.name);
        return id;
    }

    synchronized User sessionUser(String sessionId) {
        String name = sessionId == null ? null : sessions.get(sessionId);
        return name == null ? null : user(name);
    }

    synchronized void closeSession(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }

    public synchronized Installation installation(User user, int installationId) {
        return user != null && user.installationIds.contains(installationId) ? installations.get(installationId) : null;
    }

    public synchronized List<Installation> installationsOf(User user) {
        List<Installation> result = new ArrayList<>();
        for (Integer id : user.installationIds) {
            Installation i = installations.get(id);
            if (i != null) {
                result.add(i);
            }
        }
        return result;
    }

    public synchronized Device device(int installationId, int deviceId) {
        Installation i = installations.get(installationId);
        return i == null ? null : i.device(deviceId);
    }

    synchronized String startOperation() {
        Operation op = new Operation();
        op.pollsLeft = statusPollsBeforeDone;
        String id = String.valueOf(nextOperation++);
        operations.put(id, op);
        return id;
    }

    /** 4 when done, 2 while in progress, 5 (failed) for an id never issued. */
    synchronized int pollOperation(String id) {
        Operation op = id == null ? null : operations.get(id);
        if (op == null) {
            return 5;
        }
        if (op.pollsLeft > 0) {
            op.pollsLeft--;
            return 2;
        }
        return 4;
    }

    /** A device with one heating circuit, added to the installation. */
    public synchronized Device addDevice(int installationId, int id, String name, String type) {
        Device dev = new Device();
        dev.id = id;
        dev.installationId = installationId;
        dev.name = name;
        dev.type = type;
        Circuit circuit = new Circuit();
        circuit.id = 1;
        circuit.name = "Heizkreis 1";
        dev.circuits.add(circuit);
        installations.get(installationId).devices.add(dev);
        return dev;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    // ------------------------------------------------------------------------------------------
    // Seed: one user with one installation holding one gas boiler with two heating circuits,
    // a hot-water storage and ventilation

    private void seed() {
        User user = addUser(SEED_USER, SEED_PASSWORD);
        user.salutation = "1";
        user.firstName = "Max";
        user.lastName = "Mustermann";
        user.phone = "+49 30 1234567";
        user.mobile = "+49 170 1234567";
        user.eulaAccepted = true;
        user.eulaVersion = "1.0";
        user.installationIds.add(SEED_INSTALLATION);

        Installation inst = new Installation();
        inst.id = SEED_INSTALLATION;
        inst.name = "Einfamilienhaus";
        inst.location = "Musterstraße 1, 12345 Musterstadt";
        inst.type = "Heizung";
        inst.gatewaySerial = "7571381234567890";
        inst.gatewayPassword = "gw-secret";
        inst.street = "Musterstraße";
        inst.houseNumber = "1";
        inst.zip = "12345";
        inst.city = "Musterstadt";
        inst.country = "DE";
        inst.latitude = 52.52;
        inst.longitude = 13.40;
        inst.update.status = 1;
        inst.update.currentVersion = "1.2.0";
        inst.update.updateToVersion = "1.3.0";
        installations.put(inst.id, inst);

        Device dev = new Device();
        dev.id = SEED_DEVICE;
        dev.installationId = inst.id;
        dev.name = "Vitodens 300-W";
        dev.type = "Vitodens 300-W B3HB";
        inst.devices.add(dev);
        Circuit hk1 = new Circuit();
        hk1.id = 1;
        hk1.name = "Heizkreis 1";
        Circuit hk2 = new Circuit();
        hk2.id = 2;
        hk2.name = "Fußbodenheizung";
        dev.circuits.add(hk1);
        dev.circuits.add(hk2);

        // Device datapoints (circuit 0); plain ids 1000.., options are "id-position".
        analog(dev, 1001, "temp_ats_r", 0, "-40", "70", "°C", "Temperaturen", false, "5.5");
        analog(dev, 1002, "temp_kts_r", 0, "0", "130", "°C", "Temperaturen", false, "58.2");
        analog(dev, 1003, "temp_agt_r", 0, "0", "250", "°C", "Temperaturen", false, "61.0");
        analog(dev, 1004, "temp_ww_r", 0, "0", "100", "°C", "Warmwasser", false, "48.5");
        analog(dev, 1005, "konf_ww_solltemp_rw", 0, "10", "60", "°C", "Warmwasser", true, "50");
        analog(dev, 1006, "konf_ww_solltemp_reduziert_rw", 0, "10", "60", "°C", "Warmwasser", true, "40");
        enumeration(dev, 1007, "zustand_brenner_r", 0, "Brenner", false, "1", "aus", "ein");
        analog(dev, 1008, "anzahl_brennerstunden_r", 0, "0", "1000000", "h", "Brenner", false, "4321");
        enumeration(dev, 1009, "konf_heizungsschema_r", 0, "Konfiguration", false, "1", "A1", "A1 + WW");
        enumeration(dev, 1010, "konf_ww_vorhanden_rw", 0, "Warmwasser", false, "1", "nicht vorhanden", "vorhanden");
        enumeration(dev, 1011, "zustand_speicherladepumpe_r", 0, "Warmwasser", false, "0", "aus", "ein");
        enumeration(dev, 1012, "zustand_zirkulationspumpe_r", 0, "Warmwasser", false, "0", "aus", "ein");
        enumeration(dev, 1013, "zustand_interne_pumpe_r", 0, "Brenner", false, "1", "aus", "ein");
        enumeration(dev, 1014, "info_status_ats_r", 0, "Temperaturen", false, "0", "OK", "Kurzschluss", "Unterbrechung");
        enumeration(dev, 1015, "info_status_kts_r", 0, "Temperaturen", false, "0", "OK", "Kurzschluss", "Unterbrechung");
        timeProgram(dev, 1020, "konf_schaltzeiten_ww_rw", 0, 2, "0530", "2100", 1);

        // The hot-water storage (a Vitodens 300-W with a system storage): device type, storage
        // type, charge levels in %, the storage temperatures (hex, 2 bytes each, low byte first,
        // in tenths of °C) and the one-time charge.
        enumeration(dev, 1030, "info_devicetype_r", 0, "Speicher", false, "1", "0: not defined", "1: Vitodens 300-W");
        enumeration(dev, 1031, "info_speichertyp_r", 0, "Speicher", false, "4", "0: Kein WW-Speicher",
                "1: Ein Standard-Speicher", "2: CVUC", "3: Bivalenter Speicher", "4: System Speicher CVUC");
        analog(dev, 1032, "info_ladezustand_dhw_r", 0, "0", "100", "%", "Speicher", false, "70");
        analog(dev, 1033, "info_ladezustand_oben_r", 0, "0", "100", "%", "Speicher", false, "80");
        analog(dev, 1034, "info_ladezustand_mitte_r", 0, "0", "100", "%", "Speicher", false, "60");
        analog(dev, 1035, "info_ladezustand_unten_r", 0, "0", "100", "%", "Speicher", false, "30");
        // 60.0, 58.0, 55.0, 53.0, 50.0, 47.0, 45.0, 40.0 °C
        analog(dev, 1036, "info_speicher_temperaturen_r", 0, "", "", "", "Speicher", false,
                "5802440226021202F401D601C2019001").type = "String";
        enumeration(dev, 1037, "info_ww_einmal_ladung_rw", 0, "Speicher", true, "0", "aus", "ein");

        // Ventilation: room temperature, operating program and status, time program, holiday.
        analog(dev, 1300, "konf_raumlueftungsolltemp_rw", 0, "10", "30", "°C", "Lüftung", true, "21");
        enumeration(dev, 1301, "konf_betriebsart_lu_rw", 0, "Lüftung", true, "2",
                "Abschaltbetrieb", "Grundbetrieb", "Lüftungsautomatik");
        enumeration(dev, 1302, "aktuelle_betriebsart_lu_r", 0, "Lüftung", false, "2",
                "Standby", "Stufe 1", "Stufe 2", "Stufe 3", "Stufe 4");
        timeProgram(dev, 1303, "konf_schaltzeiten_lu_rw", 0, 3, "0600", "2200", 2);
        analog(dev, 1304, "konf_ferien_start_lu_rw", 0, "", "", "", "Lüftung", true, "2000-01-01 00:00:00").type = "Date";
        analog(dev, 1305, "konf_ferien_ende_lu_rw", 0, "", "", "", "Lüftung", true, "2000-01-01 00:00:00").type = "Date";

        // Heating circuit datapoints: circuit 1 at 1100.., circuit 2 at 1150..
        for (Circuit c : dev.circuits) {
            int b = 1100 + (c.id - 1) * 50;
            enumeration(dev, b, "konf_betriebsart_rw", c.id, "Betriebsart", true, "2",
                    "Abschalt", "Nur WW", "Heizen + WW", "Dauernd Reduziert", "Dauernd Normal");
            analog(dev, b + 1, "konf_raumsolltemp_rw", c.id, "3", "37", "°C", "Raumtemperatur", true, "21");
            analog(dev, b + 2, "konf_raumsolltemp_reduziert_rw", c.id, "3", "37", "°C", "Raumtemperatur", true, "16");
            analog(dev, b + 3, "konf_partysolltemp_rw", c.id, "10", "30", "°C", "Party", true, "22");
            enumeration(dev, b + 4, "konf_partybetrieb_rw", c.id, "Party", true, "0", "aus", "ein");
            enumeration(dev, b + 5, "konf_sparbetrieb_rw", c.id, "Sparbetrieb", true, "0", "aus", "ein");
            enumeration(dev, b + 6, "zustand_frostgefahr_r", c.id, "Status", false, "0", "inaktiv", "aktiv");
            enumeration(dev, b + 7, "zustand_ferienprogramm_r", c.id, "Ferien", false, "0", "aus", "ein");
            Datapoint start = analog(dev, b + 8, "konf_ferien_start_rw", c.id, "", "", "", "Ferien", true, "2000-01-01 00:00:00");
            start.type = "Date";
            start.defaultValue = "2000-01-01 00:00:00";
            Datapoint end = analog(dev, b + 9, "konf_ferien_ende_rw", c.id, "", "", "", "Ferien", true, "2000-01-01 00:00:00");
            end.type = "Date";
            end.defaultValue = "2000-01-01 00:00:00";
            enumeration(dev, b + 10, "zustand_ferienprogram_r", c.id, "Ferien", false, "0", "Frostschutz", "Reduziert");
            analog(dev, b + 11, "temp_vts_r", c.id, "0", "100", "°C", "Temperaturen", false, c.id == 1 ? "45.5" : "32.0");
            analog(dev, b + 12, "temp_rts_r", c.id, "0", "50", "°C", "Temperaturen", false, c.id == 1 ? "20.5" : "21.5");
            enumeration(dev, b + 13, "zustand_heizkreispumpe_r", c.id, "Status", false, "1", "Aus", "Ein");
            enumeration(dev, b + 14, "info_heizungsstatus_r", c.id, "Status", false, "2",
                    "Abschaltbetrieb", "Reduziert", "Normal");
            timeProgram(dev, 1200 + c.id, "konf_schaltzeiten_hk_rw", c.id, 1, "0600", "2200", 1);
        }

        switchingType(1, 4, 10, new int[]{0, 1}, new String[]{"Reduziert", "Normal"});
        switchingType(2, 4, 10, new int[]{0, 1}, new String[]{"Aus", "Ein"});
        switchingType(3, 4, 10, new int[]{0, 1, 2, 3}, new String[]{"Aus", "Reduziert", "Normal", "Intensiv"});

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, -3);
        fault(inst, "1", dev.id, "F2", "Brennerstörung", cal.getTime(), false);
        cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -5);
        fault(inst, "2", dev.id, "10", "Kurzschluss Außentemperatursensor", cal.getTime(), true);

        Channel mail = new Channel();
        mail.channel = 0;
        mail.checked = true;
        mail.contacts.add(new String[]{SEED_USER, "de"});
        inst.channels.put(0, mail);
        Channel push = new Channel();
        push.channel = 3;
        push.checked = false;
        inst.channels.put(3, push);

        // A maintenance window a week ahead, 02:00-04:00 UTC.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.add(Calendar.DAY_OF_YEAR, 7);
        SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        systemInfoJson = "{\"ClassType\":\"JsonSystemInfo\",\"SystemInfo\":{\"Maintenance\":"
                + "{\"DaysToNotifyBeforeMaintenance\":3,\"Date\":\"" + date.format(day.getTime())
                + "\",\"StartTime\":\"0200\",\"StopTime\":\"0400\"}}}";
    }

    public Datapoint analog(Device dev, int id, String name, int circuit, String min, String max,
                             String unit, String group, boolean writable, String value) {
        Datapoint dp = new Datapoint();
        dp.id = id;
        dp.type = "Double";
        dp.name = name;
        dp.minimum = min;
        dp.maximum = max;
        dp.unit = unit;
        dp.group = group;
        dp.circuitId = circuit;
        dp.defaultValue = value;
        dp.writable = writable;
        dev.datapoints.add(dp);
        dev.values.put(id, new Value(value, now(VALUE_TIME_FORMAT)));
        return dp;
    }

    /** An enumeration: the value is the position of the selected option. */
    private void enumeration(Device dev, int id, String name, int circuit, String group, boolean writable,
                             String value, String... options) {
        Datapoint dp = new Datapoint();
        dp.id = id;
        dp.type = "Enum";
        dp.name = name;
        dp.minimum = "0";
        dp.maximum = String.valueOf(options.length - 1);
        dp.group = group;
        dp.circuitId = circuit;
        dp.defaultValue = "0";
        dp.writable = writable;
        dev.datapoints.add(dp);
        for (int k = 0; k < options.length; k++) {
            Datapoint option = new Datapoint();
            option.id = id * 100 + k;
            option.parentId = id;
            option.position = k;
            option.type = "EnumValue";
            option.name = name;
            option.minimum = options[k];
            option.maximum = options[k];
            option.group = group;
            option.circuitId = circuit;
            option.defaultValue = "";
            option.writable = writable;
            dev.datapoints.add(option);
        }
        dev.values.put(id, new Value(value, now(VALUE_TIME_FORMAT)));
    }

    /** A time program, the same phase (at the switching value) on every day. */
    private void timeProgram(Device dev, int id, String name, int circuit, int switchingType,
                             String from, String to, int value) {
        Datapoint dp = new Datapoint();
        dp.id = id;
        dp.type = "CircuitTime";
        dp.name = name;
        dp.typeValue = switchingType;
        dp.group = "Schaltzeiten";
        dp.circuitId = circuit;
        dp.writable = true;
        dev.datapoints.add(dp);
        List<SwitchingTime> times = new ArrayList<>();
        for (String day : new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"}) {
            times.add(new SwitchingTime(day, 0, from, to, value));
        }
        dev.timePrograms.put(id, times);
    }

    private void switchingType(int type, int maxCount, int accuracy, int[] values, String[] names) {
        SwitchingType t = new SwitchingType();
        t.type = type;
        t.maxCount = maxCount;
        t.minuteAccuracy = accuracy;
        t.values = values;
        t.valueNames = names;
        t.overlapping = false;
        switchingTypes.put(type, t);
    }

    private void fault(Installation inst, String id, int deviceId, String code, String message, Date time,
                       boolean active) {
        Fault f = new Fault();
        f.id = id;
        f.deviceId = deviceId;
        f.code = code;
        f.message = message;
        f.timestamp = new SimpleDateFormat(ERROR_TIME_FORMAT, Locale.US).format(time);
        f.active = active;
        inst.faults.add(f);
    }
}
