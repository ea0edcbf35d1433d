/*
 * Stand-in for the cloud service's SOAP side ("VitoData", namespace
 * http://www.e-controlnet.de/services/vii/): answers each SOAP action the app sends from the
 * in-memory CloudState and keeps what it is sent. Replies use exactly the element names and the
 * literal "soap:Body" prefix that the app's own parser (comm/data/VitoDataResponseParser) reads:
 * <soap:Body><ActionResponse><ActionResult>Ergebnis, ErgebnisText, ...</ActionResult>.
 *
 * Status codes as the app reads them: 0 OK, 6 session timed out (the app logs in again and
 * repeats the request), 16 unknown user or wrong password (Login); any other code is a failed
 * request. Login answers a session cookie (VDSESSION=...); every other action except Logout and
 * Register needs it and answers Ergebnis 6 without it. Refreshes and writes answer an
 * AktualisierungsId whose status the app polls (Status 4 = done).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

public final class SoapHandler implements HttpHandler {

    static final String NAMESPACE = "http://www.e-controlnet.de/services/vii/";
    static final String SESSION_COOKIE = "VDSESSION";

    private final CloudState state;

    public SoapHandler(CloudState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (state.isUnreachable()) {
                send(exchange, 503, "text/plain", "unavailable", null);
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "SOAP endpoint: POST only", null);
                return;
            }
            Element action;
            try {
                action = actionElement(readAll(exchange.getRequestBody()));
            } catch (Exception e) {
                send(exchange, 400, "text/plain", "no SOAP envelope: " + e.getMessage(), null);
                return;
            }
            String name = localName(action.getTagName());
            state.logAction(name);
            Reply reply = new Reply(name);
            String session = sessionId(exchange.getRequestHeaders().getFirst("Cookie"));
            synchronized (state) {
                if (!dispatch(name, action, session, reply)) {
                    send(exchange, 500, "text/xml; charset=utf-8", fault("Unknown action " + name), null);
                    return;
                }
            }
            send(exchange, 200, "text/xml; charset=utf-8", reply.envelope(), reply.cookie);
        } finally {
            exchange.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Actions

    private boolean dispatch(String name, Element req, String session, Reply r) {
        switch (name) {
            case "Login":
                login(req, r);
                return true;
            case "Logout":
                state.closeSession(session);
                r.text = "true";
                return true;
            case "Register":
                register(req, r);
                return true;
            default:
                break;
        }
        if (!isKnown(name)) {
            return false;
        }
        CloudState.User user = state.sessionUser(session);
        if (state.takeTimeout() || user == null) {
            r.status(6, "Session abgelaufen");
            return true;
        }
        switch (name) {
            case "GetDevices":
                getDevices(user, r);
                break;
            case "GetTypeInfo":
                getTypeInfo(user, req, r);
                break;
            case "GetData":
                getData(user, req, r);
                break;
            case "RefreshData":
                refreshData(user, req, r);
                break;
            case "RequestRefreshStatus":
            case "RequestWriteStatus":
                r.ok();
                r.el("Status", String.valueOf(state.pollOperation(text(req, "AktualisierungsId"))));
                break;
            case "WriteData":
                writeData(user, req, r);
                break;
            case "GetTimesheetData":
                getTimesheetData(user, req, r);
                break;
            case "WriteTimesheetData":
                writeTimesheetData(user, req, r);
                break;
            case "GetTimesheetType":
                getTimesheetType(req, r);
                break;
            case "GetErrorHistory":
                getErrorHistory(user, req, r);
                break;
            case "GetErrorHistoryForInstallation":
                getErrorHistoryForInstallation(user, req, r);
                break;
            case "AcknowledgeErrors":
                acknowledgeErrors(user, req, r);
                break;
            case "GetStateOfConnection":
                getStateOfConnection(user, r);
                break;
            case "GetNotificationChannels":
                getNotificationChannels(user, req, r);
                break;
            case "SetNotificationChannels":
                setNotificationChannels(user, req, r);
                break;
            case "GetUpdateInfo":
                getUpdateInfo(user, req, r);
                break;
            case "ReleaseUpdate":
                releaseUpdate(user, req, r);
                break;
            case "GetSystemInfo":
                r.ok();
                if (state.systemInfoJson != null) {
                    r.el("Data", state.systemInfoJson);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private static boolean isKnown(String name) {
        switch (name) {
            case "GetDevices": case "GetTypeInfo": case "GetData": case "RefreshData":
            case "RequestRefreshStatus": case "WriteData": case "RequestWriteStatus":
            case "GetTimesheetData": case "WriteTimesheetData": case "GetTimesheetType":
            case "GetErrorHistory": case "GetErrorHistoryForInstallation": case "AcknowledgeErrors":
            case "GetStateOfConnection": case "GetNotificationChannels": case "SetNotificationChannels":
            case "GetUpdateInfo": case "ReleaseUpdate": case "GetSystemInfo":
                return true;
            default:
                return false;
        }
    }

    private void login(Element req, Reply r) {
        CloudState.User user = state.authenticate(text(req, "Benutzer"), text(req, "Passwort"));
        if (user == null) {
            r.status(16, "Benutzer unbekannt oder Passwort falsch");
            return;
        }
        r.cookie = SESSION_COOKIE + "=" + state.openSession(user);
        r.ok();
        r.el("Anrede", user.salutation);
        r.el("Vorname", user.firstName);
        r.el("Nachname", user.lastName);
        r.el("TechVersion", user.email);
    }

    private void register(Element req, Reply r) {
        String name = text(req, "Benutzer");
        String password = text(req, "Passwort");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            r.status(3, "Benutzer oder Passwort fehlt");
            return;
        }
        if (state.user(name) != null) {
            r.status(2, "Benutzer existiert bereits");
            return;
        }
        CloudState.User user = state.addUser(name, password);
        user.salutation = text(req, "Anrede");
        user.firstName = text(req, "Vorname");
        user.lastName = text(req, "Nachname");
        user.country = text(req, "Land");
        String serial = text(req, "AnlageSeriennummer");
        for (CloudState.Installation i : state.installations.values()) {
            if (serial != null && serial.equals(i.gatewaySerial)) {
                user.installationIds.add(i.id);
            }
        }
        r.ok();
    }

    private void getDevices(CloudState.User user, Reply r) {
        r.ok();
        r.open("AnlageListe");
        for (CloudState.Installation i : state.installationsOf(user)) {
            r.open("Anlage");
            r.el("AnlageId", String.valueOf(i.id));
            r.el("AnlageName", i.name);
            r.el("AnlageStandort", i.location);
            r.el("AnlageTyp", i.type);
            r.el("HatFehler", String.valueOf(i.hasActiveFaults()));
            r.el("IstVerbunden", String.valueOf(i.connected));
            r.open("GeraeteListe");
            for (CloudState.Device d : i.devices) {
                r.open("Geraet");
                r.el("GeraetId", String.valueOf(d.id));
                r.el("GeraetName", d.name);
                r.el("GeraetTyp", d.type);
                r.el("IstVerbunden", String.valueOf(d.connected));
                r.el("HatFehler", String.valueOf(d.hasActiveFaults(i)));
                r.open("Heizkreise");
                for (CloudState.Circuit c : d.circuits) {
                    r.open("Heizkreis");
                    r.el("HeizkreisId", String.valueOf(c.id));
                    r.el("HeizkreisBezeichnung", c.name);
                    r.close("Heizkreis");
                }
                r.close("Heizkreise");
                r.close("Geraet");
            }
            r.close("GeraeteListe");
            r.close("Anlage");
        }
        r.close("AnlageListe");
    }

    private void getTypeInfo(CloudState.User user, Element req, Reply r) {
        CloudState.Device d = device(user, req);
        if (d == null) {
            r.status(1, "Anlage oder Gerät unbekannt");
            return;
        }
        r.ok();
        r.open("TypeInfoListe");
        for (CloudState.Datapoint dp : d.datapoints) {
            r.open("TypeInfo");
            r.el("DatenpunktId", dp.wireId());
            r.el("DatenpunktTyp", dp.type);
            r.el("AnlageId", String.valueOf(d.installationId));
            r.el("GeraetId", String.valueOf(d.id));
            r.el("DatenpunktName", dp.name);
            r.el("DatenpunktTypWert", String.valueOf(dp.typeValue));
            r.el("MinimalWert", dp.minimum);
            r.el("MaximalWert", dp.maximum);
            r.el("EinheitBezeichnung", dp.unit);
            r.el("DatenpunktGruppe", dp.group);
            r.el("HeizkreisId", String.valueOf(dp.circuitId));
            r.el("Auslieferungswert", dp.defaultValue);
            r.el("IstLesbar", String.valueOf(dp.readable));
            r.el("IstSchreibbar", String.valueOf(dp.writable));
            r.close("TypeInfo");
        }
        r.close("TypeInfoListe");
    }

    private void getData(CloudState.User user, Element req, Reply r) {
        r.ok();
        r.open("DatenwerteListe");
        CloudState.Device d = device(user, req);
        if (d != null) {
            for (Integer id : ints(child(req, "DatenpunktIds"))) {
                CloudState.Value v = d.values.get(id);
                if (v == null) {
                    continue;
                }
                r.open("Datenwert");
                r.el("AnlageId", String.valueOf(d.installationId));
                r.el("GeraetId", String.valueOf(d.id));
                r.el("DatenpunktId", String.valueOf(id));
                r.el("Wert", v.value);
                r.el("Zeitstempel", v.timestamp);
                r.close("Datenwert");
            }
        }
        r.close("DatenwerteListe");
    }

    private void refreshData(CloudState.User user, Element req, Reply r) {
        CloudState.Device d = device(user, req);
        if (d == null) {
            r.status(1, "Anlage oder Gerät unbekannt");
            return;
        }
        // The device reports its values again: they carry the time of this refresh.
        String now = CloudState.now(CloudState.VALUE_TIME_FORMAT);
        for (Integer id : ints(child(req, "DatenpunktIds"))) {
            CloudState.Value v = d.values.get(id);
            if (v != null) {
                v.timestamp = now;
            }
        }
        r.ok();
        r.el("AktualisierungsId", state.startOperation());
    }

    private void writeData(CloudState.User user, Element req, Reply r) {
        CloudState.Device d = device(user, req);
        CloudState.Datapoint dp = d == null ? null : d.datapoint(parseInt(text(req, "DatapointId"), -1));
        String value = text(req, "Wert");
        if (dp == null) {
            r.status(1, "Datenpunkt unbekannt");
            return;
        }
        if (!dp.writable || value == null) {
            r.status(3, "Datenpunkt nicht schreibbar");
            return;
        }
        CloudState.Value v = d.values.get(dp.id);
        if (v == null) {
            d.values.put(dp.id, new CloudState.Value(value, CloudState.now(CloudState.VALUE_TIME_FORMAT)));
        } else {
            v.value = value;
            v.timestamp = CloudState.now(CloudState.VALUE_TIME_FORMAT);
        }
        r.ok();
        r.el("AktualisierungsId", state.startOperation());
    }

    private void getTimesheetData(CloudState.User user, Element req, Reply r) {
        CloudState.Device d = device(user, req);
        int id = parseInt(text(req, "DatenpunktId"), -1);
        List<CloudState.SwitchingTime> times = d == null ? null : d.timePrograms.get(id);
        if (times == null) {
            r.status(1, "Schaltzeiten unbekannt");
            return;
        }
        r.ok();
        r.open("SchaltsatzDaten");
        r.el("AnlageId", String.valueOf(d.installationId));
        r.el("GeraetId", String.valueOf(d.id));
        r.el("DatenpunktId", String.valueOf(id));
        r.open("Schaltzeiten");
        for (CloudState.SwitchingTime t : times) {
            r.open("Schaltzeit");
            r.el("Wochentag", t.weekday);
            r.el("Position", String.valueOf(t.position));
            r.el("ZeitVon", t.from);
            r.el("ZeitBis", t.to);
            r.el("Wert", String.valueOf(t.value));
            r.close("Schaltzeit");
        }
        r.close("Schaltzeiten");
        r.close("SchaltsatzDaten");
    }

    private void writeTimesheetData(CloudState.User user, Element req, Reply r) {
        Element set = child(req, "SchaltsatzData");
        CloudState.Device d = set == null ? null : device(user, set);
        int id = set == null ? -1 : parseInt(text(set, "DatenpunktId"), -1);
        CloudState.Datapoint dp = d == null ? null : d.datapoint(id);
        if (dp == null || !"CircuitTime".equals(dp.type)) {
            r.status(1, "Schaltzeiten unbekannt");
            return;
        }
        List<CloudState.SwitchingTime> times = new ArrayList<>();
        for (Element e : children(child(set, "Schaltzeiten"))) {
            times.add(new CloudState.SwitchingTime(text(e, "Wochentag"), parseInt(text(e, "Position"), 0),
                    text(e, "ZeitVon"), text(e, "ZeitBis"), parseInt(text(e, "Wert"), 0)));
        }
        d.timePrograms.put(id, times);
        r.ok();
        r.el("AktualisierungsId", state.startOperation());
    }

    private void getTimesheetType(Element req, Reply r) {
        CloudState.SwitchingType t = state.switchingTypes.get(parseInt(text(req, "SchaltzeitTyp"), -1));
        if (t == null) {
            r.status(1, "Schaltzeittyp unbekannt");
            return;
        }
        r.ok();
        r.el("SchaltzeitTyp", String.valueOf(t.type));
        r.el("MaxAnzahlSchaltzeiten", String.valueOf(t.maxCount));
        r.el("GenauigkeitMinuten", String.valueOf(t.minuteAccuracy));
        r.open("GueltigeWerte");
        for (int v : t.values) {
            r.el("int", String.valueOf(v));
        }
        r.close("GueltigeWerte");
        r.open("GueltigeWerteNamen");
        for (String n : t.valueNames) {
            r.el("string", n);
        }
        r.close("GueltigeWerteNamen");
        r.el("UeberlappungErlaubt", String.valueOf(t.overlapping));
    }

    private void getErrorHistory(CloudState.User user, Element req, Reply r) {
        CloudState.Installation i = state.installation(user, parseInt(text(req, "AnlageId"), -1));
        int deviceId = parseInt(text(req, "GeraetId"), -1);
        if (i == null || i.device(deviceId) == null) {
            r.status(1, "Anlage oder Gerät unbekannt");
            return;
        }
        r.ok();
        r.open("FehlerListe");
        for (CloudState.Fault f : newestFirst(i.faults)) {
            if (f.deviceId != deviceId) {
                continue;
            }
            r.open("Fehler");
            r.el("AnlageId", String.valueOf(i.id));
            r.el("GeraetId", String.valueOf(f.deviceId));
            r.el("FehlerCode", f.code);
            r.el("FehlerMeldung", f.message);
            r.el("Zeitstempel", f.timestamp);
            r.el("FehlerIstAktiv", String.valueOf(f.active));
            r.close("Fehler");
        }
        r.close("FehlerListe");
    }

    private void getErrorHistoryForInstallation(CloudState.User user, Element req, Reply r) {
        CloudState.Installation i = state.installation(user, parseInt(text(req, "InstallationId"), -1));
        if (i == null) {
            r.status(1, "Anlage unbekannt");
            return;
        }
        int limit = parseInt(text(req, "Limit"), Integer.MAX_VALUE);
        r.ok();
        r.open("DeviceFaultList");
        int n = 0;
        for (CloudState.Fault f : newestFirst(i.faults)) {
            if (n++ >= limit) {
                break;
            }
            r.open("DeviceFault");
            r.el("Id", f.id);
            r.el("DeviceId", String.valueOf(f.deviceId));
            r.el("FaultCode", f.code);
            r.el("FaultMessage", f.message);
            r.el("Timestamp", f.timestamp);
            r.el("IsActive", String.valueOf(f.active));
            r.el("IsAcknowledged", String.valueOf(f.acknowledged));
            r.close("DeviceFault");
        }
        r.close("DeviceFaultList");
    }

    private void acknowledgeErrors(CloudState.User user, Element req, Reply r) {
        CloudState.Installation i = state.installation(user, parseInt(text(req, "InstallationId"), -1));
        if (i == null) {
            r.status(1, "Anlage unbekannt");
            return;
        }
        for (Element e : children(child(req, "FaultsToAcknowledge"))) {
            String id = text(e, "Id");
            for (CloudState.Fault f : i.faults) {
                if (f.id.equals(id)) {
                    f.acknowledged = true;
                }
            }
        }
        r.ok();
    }

    private void getStateOfConnection(CloudState.User user, Reply r) {
        r.ok();
        r.open("AnlageStatusListe");
        for (CloudState.Installation i : state.installationsOf(user)) {
            r.open("AnlageStatus");
            r.el("AnlageId", String.valueOf(i.id));
            r.el("HatFehler", String.valueOf(i.hasActiveFaults()));
            r.el("IstVerbunden", String.valueOf(i.connected));
            r.open("GeraetStatusListe");
            for (CloudState.Device d : i.devices) {
                r.open("GeraetStatus");
                r.el("GeraetId", String.valueOf(d.id));
                r.el("IstVerbunden", String.valueOf(d.connected));
                r.el("HatFehler", String.valueOf(d.hasActiveFaults(i)));
                r.close("GeraetStatus");
            }
            r.close("GeraetStatusListe");
            r.close("AnlageStatus");
        }
        r.close("AnlageStatusListe");
    }

    private void getNotificationChannels(CloudState.User user, Element req, Reply r) {
        CloudState.Installation i = state.installation(user, parseInt(text(req, "InstallationId"), -1));
        if (i == null) {
            r.status(1, "Anlage unbekannt");
            return;
        }
        r.ok();
        r.open("NotificationChannels");
        for (CloudState.Channel c : i.channels.values()) {
            r.open("ChannelStatus");
            r.el("Channel", String.valueOf(c.channel));
            r.el("IsChecked", String.valueOf(c.checked));
            r.open("Values");
            for (String[] contact : c.contacts) {
                r.open("LocalisedValue");
                r.el("Value", contact[0]);
                r.el("Language", contact[1]);
                r.close("LocalisedValue");
            }
            r.close("Values");
            r.close("ChannelStatus");
        }
        r.close("NotificationChannels");
    }

    private void setNotificationChannels(CloudState.User user, Element req, Reply r) {
        CloudState.Installation i = state.installation(user, parseInt(text(req, "InstallationId"), -1));
        if (i == null) {
            r.status(1, "Anlage unbekannt");
            return;
        }
        i.channels.clear();
        for (Element e : children(child(req, "PossibleChannels"))) {
            CloudState.Channel c = new CloudState.Channel();
            c.channel = parseInt(text(e, "Channel"), -1);
            c.checked = Boolean.parseBoolean(text(e, "IsChecked"));
            for (Element v : children(child(e, "Values"))) {
                c.contacts.add(new String[]{text(v, "Value"), text(v, "Language")});
            }
            i.channels.put(c.channel, c);
        }
        r.ok();
    }

    private void getUpdateInfo(CloudState.User user, Element req, Reply r) {
        r.ok();
        r.open("UpdateDeviceInfoList");
        for (Integer id : ints(child(req, "deviceIdList"))) {
            CloudState.Installation i = state.installation(user, id);
            if (i == null) {
                continue;
            }
            r.open("UpdateDeviceInfo");
            r.el("DeviceId", String.valueOf(i.id));
            r.el("UpdateStatus", String.valueOf(i.update.status));
            r.el("CurrentVersion", i.update.currentVersion);
            r.el("UpdateToVersion", i.update.updateToVersion);
            r.close("UpdateDeviceInfo");
        }
        r.close("UpdateDeviceInfoList");
    }

    private void releaseUpdate(CloudState.User user, Element req, Reply r) {
        r.ok();
        r.open("ReleaseUpdateInfoList");
        for (Element e : children(child(req, "releaseUpdateInfoList"))) {
            int id = parseInt(text(e, "DeviceId"), -1);
            int type = parseInt(text(e, "ReleaseType"), 2);
            CloudState.Installation i = state.installation(user, id);
            int status;
            if (i == null || i.update.status == 0) {
                status = 1;                          // nothing to release: fault
            } else if (i.update.status == 1) {
                i.update.status = 2;                 // released now
                i.update.releaseType = type;
                status = 0;
            } else {
                status = 7;                          // released before or running
            }
            r.open("ReleaseUpdateInfo");
            r.el("DeviceId", String.valueOf(id));
            r.el("UpdateToVersion", i == null ? text(e, "UpdateToVersion") : i.update.updateToVersion);
            r.el("ReleaseType", String.valueOf(type));
            r.el("ReleaseStatus", String.valueOf(status));
            r.close("ReleaseUpdateInfo");
        }
        r.close("ReleaseUpdateInfoList");
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    private CloudState.Device device(CloudState.User user, Element parent) {
        CloudState.Installation i = state.installation(user, parseInt(text(parent, "AnlageId"), -1));
        return i == null ? null : i.device(parseInt(text(parent, "GeraetId"), -1));
    }

    private static List<CloudState.Fault> newestFirst(List<CloudState.Fault> faults) {
        List<CloudState.Fault> sorted = new ArrayList<>(faults);
        sorted.sort((a, b) -> Long.compare(time(b.timestamp), time(a.timestamp)));
        return sorted;
    }

    private static long time(String timestamp) {
        try {
            return new SimpleDateFormat(CloudState.ERROR_TIME_FORMAT, Locale.US).parse(timestamp).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static Element actionElement(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        Document doc = f.newDocumentBuilder().parse(new InputSource(
                new StringReader(new String(body, StandardCharsets.UTF_8))));
        Element envelope = doc.getDocumentElement();
        Element soapBody = null;
        for (Element e : children(envelope)) {
            if (localName(e.getTagName()).equals("Body")) {
                soapBody = e;
            }
        }
        if (soapBody == null || children(soapBody).isEmpty()) {
            throw new IllegalArgumentException("no action in soap:Body");
        }
        return children(soapBody).get(0);
    }

    private static String localName(String tag) {
        int colon = tag.indexOf(':');
        return colon < 0 ? tag : tag.substring(colon + 1);
    }

    static List<Element> children(Node parent) {
        List<Element> result = new ArrayList<>();
        if (parent != null) {
            NodeList list = parent.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                if (list.item(i) instanceof Element) {
                    result.add((Element) list.item(i));
                }
            }
        }
        return result;
    }

    static Element child(Node parent, String name) {
        for (Element e : children(parent)) {
            if (localName(e.getTagName()).equals(name)) {
                return e;
            }
        }
        return null;
    }

    static String text(Node parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    private static List<Integer> ints(Element list) {
        List<Integer> result = new ArrayList<>();
        for (Element e : children(list)) {
            int v = parseInt(e.getTextContent().trim(), Integer.MIN_VALUE);
            if (v != Integer.MIN_VALUE) {
                result.add(v);
            }
        }
        return result;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String sessionId(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String pair : cookieHeader.split(";")) {
            String p = pair.trim();
            if (p.startsWith(SESSION_COOKIE + "=")) {
                return p.substring(SESSION_COOKIE.length() + 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body, String cookie)
            throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
                + "http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault><faultcode>soap:Client"
                + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault></soap:Body>"
                + "</soap:Envelope>";
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** The <Action>Result element being written, and the session cookie a Login hands out. */
    private static final class Reply {
        final String action;
        final StringBuilder xml = new StringBuilder();
        String text;
        String cookie;

        Reply(String action) {
            this.action = action;
        }

        void ok() {
            status(0, "OK");
        }

        void status(int code, String message) {
            el("Ergebnis", String.valueOf(code));
            el("ErgebnisText", message);
        }

        void open(String name) {
            xml.append('<').append(name).append('>');
        }

        void close(String name) {
            xml.append("</").append(name).append('>');
        }

        /** An element with text; null or empty text gives an empty element. */
        void el(String name, String value) {
            if (value == null || value.isEmpty()) {
                xml.append('<').append(name).append("/>");
            } else {
                open(name);
                xml.append(escape(value));
                close(name);
            }
        }

        String envelope() {
            String result = text != null ? escape(text) : xml.toString();
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                    + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                    + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                    + "<soap:Body><" + action + "Response xmlns=\"" + NAMESPACE + "\">"
                    + "<" + action + "Result>" + result + "</" + action + "Result>"
                    + "</" + action + "Response></soap:Body></soap:Envelope>";
        }
    }
}
