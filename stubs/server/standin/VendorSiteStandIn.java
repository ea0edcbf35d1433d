/*
 * Stand-in for the maker's web site whose terms-of-use and privacy-policy pages the app's licence
 * screens load (LicenceFragment through HtmlLoader.loadPageIntoWebView:
 * https://www.vendor.example/apps/terms-of-use/{LANG}, .../apps/privacy-policy/{LANG}, and the same
 * under /com/apps/app/): a plain JDK HTTPS server on loopback. It answers those paths with a short
 * plain HTML page and any other path with 404, so the app's own 404 fallback still has its use.
 * The run maps the host to a loopback address of its own (jdk.net.hosts.file), so that it can run
 * beside the address-validation stand-in; the server binds that address on port 443, since the URL
 * has no port, with the address-validation stand-in's certificate, which names this host too.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VendorSiteStandIn {
    public static final String HOST = "www.vendor.example";
    /** The pages the app asks for: the page, then the language code the app appends. */
    private static final Pattern PAGE = Pattern.compile("(?:/com/apps/app|/apps)/(terms-of-use|privacy-policy)/([A-Za-z]*)");

    private final HttpsServer server;

    /** Binds the address HOST resolves to, port, with the key store (PKCS12) of GeoValidationStandIn. */
    public VendorSiteStandIn(int port, File keyStore) throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(GeoValidationStandIn.sslContext(keyStore)));
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher page = PAGE.matcher(exchange.getRequestURI().getPath());
        if (!page.matches()) {
            WifiDeviceStandIn.send(exchange, 404, "text/html", "<html><body><p>Not found</p></body></html>");
            return;
        }
        String title = page.group(1).equals("terms-of-use") ? "Terms of use" : "Privacy policy";
        WifiDeviceStandIn.send(exchange, 200, "text/html", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + title + " of the app (" + page.group(2) + ").</p></body></html>");
    }
}
