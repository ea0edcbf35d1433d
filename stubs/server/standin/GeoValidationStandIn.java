/*
 * Stand-in for the address-validation service that controller/geovalidation calls (the app's
 * GeovalidationClient posts to https://geovalidation.example/mws-pi/RESTAdapter/ZCSAPP_CHECK_ADRNR):
 * a plain JDK HTTPS server on loopback. It reads the address it is sent
 * ({"ADDRESS":{"ADRSTREET","ADRHNO","ADRZIP","ADRCOUNTRY","ADRCOUNTRYISO"}}), looks the postal code
 * up in its small directory of places (postal code -> city, country, position, streets), and
 * answers in the form AddressDataDeserializer reads:
 *   {"ZCSAPP_CHECK_ADRNR.Response":{"ADDRESSES":{"item":[...]} | "","RETURN":{"item":{...}}}}
 * The suggestions are the directory's streets of that postal code that the entered street names
 * (case, spaces and the "str." abbreviation do not matter), else the entered street tidied up,
 * each with the house number, city, country and position; an unknown postal code gives no
 * suggestions and an error message. The app appends the entered address itself.
 * The run maps the host to a loopback address (jdk.net.hosts.file), the server binds the address
 * the host resolves to and serves it on port 443, since the URL has no port; the certificate is
 * self-signed for the host (createKeyStores, made with the
 * JDK's keytool) and the run trusts it with javax.net.ssl.trustStore (not the app code).
 * Without a key store the same handler is served over plain HTTP (for a client of the run's own).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GeoValidationStandIn {
    public static final String HOST = "geovalidation.example";
    public static final String PATH = "/mws-pi/RESTAdapter/ZCSAPP_CHECK_ADRNR";
    public static final String STORE_PASSWORD = "changeit";

    /** A place of the directory: one postal code of one country. */
    public static final class Place {
        final String countryIso;
        final String zip;
        final String city;
        final double latitude;
        final double longitude;
        final List<String> streets;

        Place(String countryIso, String zip, String city, double latitude, double longitude, List<String> streets) {
            this.countryIso = countryIso;
            this.zip = zip;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
            this.streets = streets;
        }
    }

    private final HttpServer server;
    private final Map<String, Place> places = new ConcurrentHashMap<>();
    private int nextAddressId = 1000;

    /**
     * Binds the address HOST resolves to, port (0 picks a free port). With a key store (PKCS12,
     * STORE_PASSWORD) the
     * server speaks HTTPS, else plain HTTP.
     */
    public GeoValidationStandIn(int port, File keyStore) throws IOException, GeneralSecurityException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(HOST), port);
        if (keyStore != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
            server = https;
        } else {
            server = HttpServer.create(address, 0);
        }
        server.createContext(PATH, this::handle);
        addPlace("DE", "35066", "Lindenfels (Eder)", 51.0589, 8.8007, "Hauptstraße", "Bahnhofstraße", "Marktplatz", "Lindenstraße");
        addPlace("DE", "35108", "Birkenau (Eder)", 51.0285, 8.6761, "Im Birkenweg", "Lindenstraße", "Hauptstraße");
        addPlace("DE", "10115", "Berlin", 52.5323, 13.3846, "Chausseestraße", "Invalidenstraße", "Torstraße");
        addPlace("AT", "1010", "Wien", 48.2085, 16.3721, "Graben", "Kärntner Straße", "Stephansplatz");
    }

    public void addPlace(String countryIso, String zip, String city, double latitude, double longitude, String... streets) {
        places.put(key(countryIso, zip), new Place(countryIso.toUpperCase(Locale.ROOT), zip, city, latitude, longitude, Arrays.asList(streets)));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private static String key(String countryIso, String zip) {
        return (countryIso == null ? "" : countryIso.trim().toUpperCase(Locale.ROOT)) + "|" + (zip == null ? "" : zip.trim());
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            WifiDeviceStandIn.send(exchange, 405, "text/plain", "method not allowed");
            return;
        }
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            WifiDeviceStandIn.send(exchange, 401, "text/plain", "authorization required");
            return;
        }
        Map<String, Object> address;
        try {
            Object sent = JsonText.parseObject(WifiDeviceStandIn.readBody(exchange)).get("ADDRESS");
            if (!(sent instanceof Map)) {
                throw new IllegalArgumentException("ADDRESS missing");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) sent;
            address = map;
        } catch (IllegalArgumentException e) {
            WifiDeviceStandIn.send(exchange, 400, "text/plain", e.getMessage());
            return;
        }
        WifiDeviceStandIn.send(exchange, 200, "application/json", JsonText.write(answer(address)));
    }

    /** The answer to one entered address. */
    Map<String, Object> answer(Map<String, Object> entered) {
        String street = text(entered.get("ADRSTREET"));
        String houseNumber = text(entered.get("ADRHNO")).trim().toUpperCase(Locale.ROOT);
        String zip = text(entered.get("ADRZIP")).trim();
        String iso = text(entered.get("ADRCOUNTRYISO"));
        if (iso.isEmpty()) {
            iso = text(entered.get("ADRCOUNTRY"));
        }
        iso = iso.trim().toUpperCase(Locale.ROOT);

        Place place = places.get(key(iso, zip));
        Map<String, Object> response = new LinkedHashMap<>();
        if (place == null) {
            response.put("ADDRESSES", "");
            response.put("RETURN", item(returnMessage("E", "001", "Postal code " + zip + " is not known in " + iso, "ADRZIP")));
        } else {
            List<Object> items = new ArrayList<>();
            for (String suggested : suggestStreets(place, street)) {
                items.add(addressItem(place, suggested, houseNumber));
            }
            response.put("ADDRESSES", item(items.size() == 1 ? items.get(0) : items));
            response.put("RETURN", item(returnMessage("S", "000", items.size() + " address(es) found", "")));
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("ZCSAPP_CHECK_ADRNR.Response", response);
        return root;
    }

    private static List<String> suggestStreets(Place place, String entered) {
        String wanted = normalize(entered);
        List<String> matches = new ArrayList<>();
        for (String street : place.streets) {
            String known = normalize(street);
            if (!wanted.isEmpty() && (known.equals(wanted) || known.startsWith(wanted))) {
                matches.add(street);
            }
        }
        if (matches.isEmpty()) {
            matches.add(tidy(entered));
        }
        return matches;
    }

    /** Lower case, no spaces or hyphens, "str."/"strasse" written as "straße". */
    private static String normalize(String street) {
        String s = street.trim().toLowerCase(Locale.GERMAN).replaceAll("[\\s\\-]+", "");
        s = s.replaceAll("str\\.?$", "straße").replace("strasse", "straße");
        return s;
    }

    /** The entered street with single spaces, a capital first letter and "str." written out. */
    private static String tidy(String street) {
        String s = street.trim().replaceAll("\\s+", " ").replaceAll("(?i)str\\.?$", "straße");
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private synchronized Map<String, Object> addressItem(Place place, String street, String houseNumber) {
        String id = String.valueOf(nextAddressId++);
        Map<String, Object> point = new LinkedHashMap<>();
        point.put("X", place.longitude);
        point.put("Y", place.latitude);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ADRID", id);
        item.put("ADRTYP", "1");
        item.put("ADRSTREET", street);
        item.put("ADRHNO", houseNumber);
        item.put("ADRZIP", place.zip);
        item.put("ADRCITY", place.city);
        item.put("ADRCOUNTRY", new Locale("", place.countryIso).getDisplayCountry(Locale.ENGLISH));
        item.put("TRANSPNR", "");
        item.put("TRANSPSEQNR", "");
        item.put("TEXT", street + " " + houseNumber + ", " + place.zip + " " + place.city);
        item.put("BITMAP", "");
        item.put("POINT", point);
        item.put("ADRCOUNTRYISO", place.countryIso);
        item.put("DISPL_LEVEL", houseNumber.isEmpty() ? "STREET" : "HOUSE");
        item.put("ADDRNUMBER", id);
        return item;
    }

    private static Map<String, Object> returnMessage(String type, String number, String message, String field) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TYPE", type);
        m.put("ID", "ZCSAPP");
        m.put("NUMBER", number);
        m.put("MESSAGE", message);
        m.put("LOG_NO", "");
        m.put("LOG_MSG_NO", "000000");
        m.put("MESSAGE_V1", "");
        m.put("MESSAGE_V2", "");
        m.put("MESSAGE_V3", "");
        m.put("MESSAGE_V4", "");
        m.put("PARAMETER", "ADDRESS");
        m.put("ROW", 0);
        m.put("FIELD", field);
        m.put("SYSTEM", "STANDIN");
        return m;
    }

    private static Map<String, Object> item(Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("item", content);
        return m;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    static SSLContext sslContext(File keyStoreFile) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Makes, with the JDK's keytool, dir/HOST.p12 (a self-signed key and certificate for HOST and
     * VendorSiteStandIn.HOST, for the servers) and dir/truststore.p12 (that certificate alone, for
     * the client's javax.net.ssl.trustStore), both PKCS12 with STORE_PASSWORD. Returns the key
     * store; an existing pair is reused.
     */
    public static File createKeyStores(File dir) throws IOException, InterruptedException {
        File keyStore = new File(dir, HOST + ".p12");
        File trustStore = new File(dir, "truststore.p12");
        File cert = new File(dir, HOST + ".cer");
        if (keyStore.isFile() && trustStore.isFile()) {
            return keyStore;
        }
        dir.mkdirs();
        keyStore.delete();
        trustStore.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        keytool(keytool, "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST + ",dns:" + VendorSiteStandIn.HOST,
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
        keytool(keytool, "-exportcert", "-alias", HOST, "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD,
                "-file", cert.getPath());
        keytool(keytool, "-importcert", "-noprompt", "-alias", HOST, "-file", cert.getPath(),
                "-storetype", "PKCS12", "-keystore", trustStore.getPath(), "-storepass", STORE_PASSWORD);
        return keyStore;
    }

    private static void keytool(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
    }

    /** Runs the service over HTTPS on the given port (default 443) with key stores in a temp dir. */
    public static void main(String[] args) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "geovalidation-standin");
        File keyStore = createKeyStores(dir);
        GeoValidationStandIn service = new GeoValidationStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 443, keyStore);
        service.start();
        System.out.println("Address-validation stand-in on https://" + HOST + ":" + service.getPort() + PATH
                + " (trust store " + new File(dir, "truststore.p12") + ", password " + STORE_PASSWORD + ")");
    }
}
