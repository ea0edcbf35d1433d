/*
 * Loopback stand-in for the cloud service the app talks to (it replaces the vendor's SOAP
 * "VitoData" service and its REST service; both command real heating devices, so this is a plain
 * stand-in, not a rebuild). It starts a JDK HttpServer on 127.0.0.1 (port chosen by the caller, 0
 * for any free one) and serves one shared CloudState:
 *   SOAP_PATH ("/soap") -> SoapHandler (the SOAP actions, see there)
 *   REST_PATH ("/rest") -> RestHandler (the REST side, written with the REST stand-in)
 *
 * The app reaches it through its own setting: the shared preferences file "BuildPreferences",
 * key getString(R.string.preferenceKey_productionServer) = soapUrl() and
 * key getString(R.string.preferenceKey_restProductionServer) = restUrl().
 *
 * Run alone: java standin.CloudStandIn [port]  (prints both URLs, stops on Ctrl-C).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudStandIn {

    public static final String SOAP_PATH = "/soap";
    public static final String REST_PATH = "/rest";

    private final CloudState state;
    private final HttpServer server;
    private final ExecutorService executor;

    private CloudStandIn(CloudState state, HttpServer server, ExecutorService executor) {
        this.state = state;
        this.server = server;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data of a new CloudState. */
    public static CloudStandIn start(int port) throws IOException {
        return start(port, new CloudState());
    }

    public static CloudStandIn start(int port, CloudState state) throws IOException {
        // Bound to the loopback interface only, so unlike the remote service it answers on this
        // host alone. An app on another device cannot reach these URLs.
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SOAP_PATH, new SoapHandler(state));
        server.createContext(REST_PATH, new RestHandler(state));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return new CloudStandIn(state, server, executor);
    }

    public CloudState state() {
        return state;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SOAP endpoint, the value for the app's production SOAP server setting. */
    public String soapUrl() {
        return "http://127.0.0.1:" + port() + SOAP_PATH;
    }

    /** The REST base URL, the value for the app's production REST server setting. */
    public String restUrl() {
        return "http://127.0.0.1:" + port() + REST_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        CloudStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("SOAP: " + standIn.soapUrl());
        System.out.println("REST: " + standIn.restUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        Thread.currentThread().join();
    }
}
