/*
 * Stand-in for the Wi-Fi gateway device that controller/vitoconnect talks to (the app's
 * VitoconnectClient calls http://appliance.example): a plain JDK HTTP server on loopback.
 *   GET  /networks.js  -> the Wi-Fi networks the device sees, as a JSON array of
 *                         {"bssid","signal" (dBm),"cipher" (0 = open),"ssid"}
 *   POST /index.html   <- {"ssid","pass","cipher"}: the network the device is to join. It must be
 *                         one the device sees, and a secured one needs a password; the device then
 *                         keeps it (configuredSsid/Password/Cipher) and answers 200 with a page;
 *                         a refusal is 400 with {"error": reason}.
 * The app's host name is mapped to a loopback address by the run (jdk.net.hosts.file) and the
 * server binds the address it resolves to; the URL has no port, so the run serves it on port 80
 * (binding it needs root or a lowered
 * net.ipv4.ip_unprivileged_port_start).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiDeviceStandIn {
    public static final String HOST = "appliance.example";

    /** One network the device sees. */
    public static final class Network {
        public final String bssid;
        public final int signal;
        public final int cipher;
        public final String ssid;

        public Network(String bssid, int signal, int cipher, String ssid) {
            this.bssid = bssid;
            this.signal = signal;
            this.cipher = cipher;
            this.ssid = ssid;
        }
    }

    private final HttpServer server;
    private final List<Network> networks = new CopyOnWriteArrayList<>();
    private volatile String configuredSsid;
    private volatile String configuredPassword;
    private volatile Integer configuredCipher;

    /** Binds the address HOST resolves to, port (0 picks a free port); a few networks in range. */
    public WifiDeviceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/networks.js", this::handleNetworks);
        server.createContext("/index.html", this::handleIndex);
        addNetwork("24:65:11:0a:00:01", -48, 4, "HomeNet");
        addNetwork("24:65:11:0a:00:02", -71, 4, "HomeNet");
        addNetwork("9c:c7:a6:10:20:30", -62, 0, "Guest");
        addNetwork("c8:0e:14:77:88:99", -80, 3, "Neighbour");
    }

    public void addNetwork(String bssid, int signal, int cipher, String ssid) {
        networks.add(new Network(bssid, signal, cipher, ssid));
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

    public String getConfiguredSsid() {
        return configuredSsid;
    }

    public String getConfiguredPassword() {
        return configuredPassword;
    }

    public Integer getConfiguredCipher() {
        return configuredCipher;
    }

    private void handleNetworks(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "method not allowed");
            return;
        }
        List<Object> list = new ArrayList<>();
        for (Network n : networks) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("bssid", n.bssid);
            item.put("signal", n.signal);
            item.put("cipher", n.cipher);
            item.put("ssid", n.ssid);
            list.add(item);
        }
        send(exchange, 200, "application/json", JsonText.write(list));
    }

    private void handleIndex(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", page("Vitoconnect setup"));
            return;
        }
        Map<String, Object> body;
        try {
            body = JsonText.parseObject(readBody(exchange));
        } catch (IllegalArgumentException e) {
            refuse(exchange, "Bad request");
            return;
        }
        String ssid = body.get("ssid") instanceof String ? (String) body.get("ssid") : null;
        String pass = body.get("pass") instanceof String ? (String) body.get("pass") : "";
        Integer cipher = body.get("cipher") instanceof Number ? ((Number) body.get("cipher")).intValue() : null;
        Network seen = null;
        for (Network n : networks) {
            if (n.ssid.equals(ssid)) {
                seen = n;
                break;
            }
        }
        if (seen == null) {
            refuse(exchange, "Network not in range");
            return;
        }
        if (seen.cipher != 0 && pass.isEmpty()) {
            refuse(exchange, "Password required");
            return;
        }
        configuredSsid = ssid;
        configuredPassword = pass;
        configuredCipher = cipher != null ? cipher : seen.cipher;
        send(exchange, 200, "text/html", page("Network " + ssid + " saved"));
    }

    /** A refusal, as a small JSON body: the app reads the device's answers with Gson. */
    private static void refuse(HttpExchange exchange, String reason) throws IOException {
        send(exchange, 400, "application/json", JsonText.write(Collections.singletonMap("error", reason)));
    }

    private static String page(String text) {
        return "<html><body><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the device on the given port (default 80) until the process ends. */
    public static void main(String[] args) throws IOException {
        WifiDeviceStandIn device = new WifiDeviceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        device.start();
        System.out.println("Wi-Fi gateway device stand-in on http://" + HOST + ":" + device.getPort());
    }
}
