/*
 * Sends SOAP requests to a VitoData server over HTTP POST and turns each XML reply into a
 * ResponseBase. send wraps a Controller's id and body in an envelope, takes a stored reply from
 * the ResponseStore when one exists, and otherwise posts to the endpoint chosen by setServer. It
 * then hands the parsed DOM to the VitoDataResponseParser method named after the request. Cookies
 * from each HTTP 200 reply are kept in one CookieJar and sent with later requests, and a timed-out
 * session clears them. setServer must run before any request; the constructor runs it with the
 * session's e-mail, and login runs it again for the given user name.
 */
package com.zenbetor.vitotrol.comm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenbetor.vitotrol.comm.data.VitoDataResponseParser;
import com.zenbetor.vitotrol.comm.data.ContactDetails;
import com.zenbetor.vitotrol.comm.data.SettingFlagCommand;
import com.zenbetor.vitotrol.comm.data.ResponseBase;
import com.zenbetor.vitotrol.comm.soap.RequestBodyFactory;
import com.zenbetor.vitotrol.comm.soap.SoapEnvelopeBuilder;
import com.zenbetor.vitotrol.comm.capture.ResponseStore;
import com.zenbetor.vitotrol.comm.capture.ResponseStoreFactory;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.database.BuildPreferences;
import com.zenbetor.vitotrol.utils.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public abstract class AbstractBackend implements Backend {
    /**
     * One jar serves every request of this backend: checkResponse fills it and openConnection
     * sends it as the Cookie header.
     */
    private CookieJar cookieJar;

    /**
     * Chosen by setServer from the user-name prefix; resolveEndpoint maps it to a URL again on
     * every request.
     */
    private Environment server;
    private BuildPreferences endpoints;
    private Context context;
    private UserAccountManager session;

    /**
     * Sorted set that subclasses fill in initialize(); getRefreshActions returns this same set,
     * not a copy.
     */
    protected Set<String> refreshActions;

    /**
     * Checked first by send: a non-null stream from open() replaces the network call, and network
     * replies are passed to capture() before parsing.
     */
    private ResponseStore responseStore;

    public AbstractBackend(Context context, UserAccountManager session) {
        this.cookieJar = new CookieJar();
        this.refreshActions = new TreeSet<>();
        this.context = context;
        this.session = session;
        // Built before setServer because resolveEndpoint reads the endpoint URLs from it, even for
        // the debug log.
        this.endpoints = new BuildPreferences(context);

        // load response store
        this.responseStore = ResponseStoreFactory.create(context);

        setServer(session.getEmail());
        disableKeepAlive();
        // Called last from the constructor, so a subclass implementation runs before that
        // subclass's own constructor body and field initializers.
        initialize();
    }

    private void disableKeepAlive() {
        // HTTP keep-alive is switched off only on platforms below API level 8, and the system
        // property affects the whole process.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Returns the versionCode as a string for the login body, or an empty string if the package
     * lookup fails.
     */
    private String getAppVersion() {
        String appVersion = "";
        try {
            appVersion = String.valueOf(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.errorWithThrowable("AbstractBackend", "Unable to get versionCode", e);
        }
        return appVersion;
    }

    @Override
    public Controller getLoginController() {
        // Returns null when session.hasCredentials() is false, so callers must handle null.
        if (session.hasCredentials()) {
            return buildLoginRequest(session.getEmail(), session.getPassword());
        }
        return null;
    }

    /**
     * The environment prefix is stripped before the name goes into the body, e.g. "st/name" is
     * sent as "name" while setServer has already picked Staging.
     */
    private Controller buildLoginRequest(String userName, String password) {
        return SoapRequest.create("Login", RequestBodyFactory.loginParams(
                Environment.stripPrefix(userName), password, getAppVersion()));
    }

    @Override
    public ContactDetails login(String userName, String password) throws BackendException {
        // Must come before building the request, so the prefix of this user name, not the stored
        // session's, picks the endpoint.
        this.setServer(userName);
        return (ContactDetails) this.send(this.buildLoginRequest(userName, password));
    }

    @Override
    public SettingFlagCommand logout() throws BackendException {
        return (SettingFlagCommand) send(SoapRequest.create("Logout", RequestBodyFactory.emptyBody()));
    }

    @Override
    public ResponseBase send(Controller controller) throws BackendException {
        // Built once outside the loop, so every attempt sends the same envelope.
        String soapBody = new SoapEnvelopeBuilder(controller.getId(), controller.getBody()).buildEnvelope();
        // the envelope may carry credentials, so only the action is logged
        AppLog.verbose("AbstractBackend", "Performing Request: " + controller.getId());
        // At most three attempts: a parse that yields null and an IOException each count as one.
        int retries = 0;
        IOException exception = null;
        HttpURLConnection conn = null;
        ResponseBase result = null;
        try {
            while (result == null && retries < 3) {
                try {
                    // When the store has a response for this controller, it is parsed instead of
                    // calling the server and is not captured again.
                    InputStream response = responseStore.open(controller);
                    if (response == null) {
                        // Content-Length and fixed-length streaming use the UTF-8 byte count,
                        // which exceeds the character count when the body holds non-ASCII text.
                        byte[] body = soapBody.getBytes("utf-8");
                        conn = openConnection(controller.getId(), body.length);
                        writeBody(conn, body);
                        response = getResponseStream(conn);
                        // The status check also reads the Set-Cookie headers, so cookies are
                        // stored only from HTTP 200 replies.
                        checkResponse(conn);
                        responseStore.capture(response, controller);
                    }

                    result = parseResponse(controller, response);
                    if (result == null) {
                        retries++;
                    }
                    // A completed attempt clears any earlier IOException, so only a failure on the
                    // last attempt is thrown; e.g. IOException, IOException, then a parsed reply
                    // returns that reply.
                    exception = null;
                } catch (IOException e) {
                    exception = e;
                    retries++;
                    // The failed connection is closed here so the next attempt opens a new one.
                    if (conn != null) {
                        conn.disconnect();
                        conn = null;
                    }
                }
            }
            if (exception != null) {
                throw new BackendException("IOException while calling " + controller.getId(), exception);
            }
            if (result != null && result.isTimeout()) {
                // Cookies are dropped on a timeout so the next request carries no old session
                // cookie.
                cookieJar.clear();
                throw new SessionTimeoutException("Session is timed out");
            }
            // Any one of the three flags counts as success; a reply with none of them is thrown as
            // a ResultCodeException that carries the reply.
            if (result != null
                    && !(result.isOn() || result.isSupported() || result.isAvailable())) {
                throw new ResultCodeException(
                        "Result code received is wrong: "
                                + result.getStatusCode()
                                + " "
                                + result.getLabel2(), result);
            }
            // After three null parses the method logs and returns null instead of throwing, so
            // callers must handle a null result.
            if (result == null) {
                AppLog.error("AbstractBackend", "performSoapRequestAndParseResult: Result after parsing response is null");
            }
            return result;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void writeBody(HttpURLConnection conn, byte[] body) throws IOException {
        OutputStream out = new BufferedOutputStream(conn.getOutputStream(), 2048);
        out.write(body);
        out.flush();
    }

    private InputStream getResponseStream(HttpURLConnection conn) throws IOException {
        return new BufferedInputStream(conn.getInputStream(), 8048);
    }

    private void checkResponse(HttpURLConnection conn) throws IOException, BackendException {
        // Any status other than 200 throws a BackendException and skips reading cookies.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new BackendException("Server returned status "
                    + conn.getResponseCode());
        }
        cookieJar.readCookies(conn);
    }

    /**
     * Selects the server environment from the prefix of the user name.
     */
    protected void setServer(String username) {
        // A null or unprefixed name gives Production.
        this.server = Environment.fromUrl(username);
        AppLog.info("AbstractBackend", "VitoData server: " + this.server);
        try {
            // The URL is resolved here only for the log; an IOException from a bad or missing
            // endpoint is printed and the chosen server stays set.
            AppLog.debug("AbstractBackend", "VitoData server URL: " + resolveEndpoint(this.server).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private URL resolveEndpoint(Environment server) throws IOException {
        String endpointStr;
        switch (server) {
            case Production:
                endpointStr = this.endpoints.getProductionServer();
                break;
            case PreProduction:
                endpointStr = this.endpoints.getPreProductionServer();
                break;
            case Staging:
                endpointStr = this.endpoints.getStagingServer();
                break;
            case Integration:
                endpointStr = this.endpoints.getIntegrationServer();
                break;
            case Testing:
                endpointStr = this.endpoints.getTestingServer();
                break;
            default:
                // All five Environment values have cases, so this line is reached only if a value
                // is added without one.
                throw new Error("Not implemented case");

        }
        // A null or empty endpoint is only logged; new URL then throws MalformedURLException, an
        // IOException, which send counts as a failed attempt.
        if (endpointStr == null || endpointStr.isEmpty()) {
            AppLog.error("AbstractBackend", "Endpoint: " + server.name() + " not defined." );
        }
        return new URL(endpointStr);
    }

    private HttpURLConnection openConnection(String path, int contentLength) throws IOException {
        URL url = resolveEndpoint(this.server);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(endpoints.getUrlConnectionConnectTimeout());
        conn.setReadTimeout(endpoints.getUrlConnectionReadTimeoutMs());
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("Content-Length", String.valueOf(contentLength));
        // The SOAPAction is the service namespace plus the controller id, e.g. id "Login" ends in
        // "/vii/Login".
        conn.setRequestProperty("SOAPAction",
                "http://www.e-controlnet.de/services/vii/" + path);
        if (!cookieJar.isEmpty()) {
            conn.setRequestProperty("Cookie", cookieJar.getCookieHeader());
        }
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // Fixed-length streaming sends the body without buffering it all and requires exactly
        // contentLength bytes to be written.
        conn.setFixedLengthStreamingMode(contentLength);
        return conn;
    }

    /**
     * Returns null when parsing fails, when no parser method matches, or when that method throws
     * something other than BackendException; only exceptions outside the parser method call are
     * logged.
     */
    private ResponseBase parseResponse(Controller controller, InputStream response) {
        ResponseBase result = null;
        String vietdata_function = controller.getId();
        String functionCallParam = controller.getOriginalRequestName();
        try {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            // The reader uses the platform default charset, and a character stream makes the
            // parser ignore the encoding in the XML declaration.
            is.setCharacterStream(new InputStreamReader(response));
            Document doc = db.parse(is);
            response.close();

            if (AppLog.isVerboseEnabled()) {
                try {
                    Transformer transformer = TransformerFactory.newInstance()
                            .newTransformer();
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    StreamResult resultx = new StreamResult(new StringWriter());
                    DOMSource source = new DOMSource(doc);
                    transformer.transform(source, resultx);
                    String xmlString = resultx.getWriter().toString();
                    // The indented XML is logged in pieces of at most 1000 characters, e.g. 2500
                    // characters give 0 to 1000, 1000 to 2000 and 2000 to 2500.
                    final int maxLen = 1000;
                    for (int pos = 0; pos <= xmlString.length() / maxLen; pos++) {
                        int startPos = pos * maxLen;
                        int endPos = (pos + 1) * maxLen;
                        if (endPos > xmlString.length()) {
                            endPos = xmlString.length();
                        }
                        AppLog.verbose("AbstractBackend", xmlString.substring(startPos, endPos));
                    }
                } catch (TransformerException e) {
                    e.printStackTrace();
                }
            }

            // the parser method is looked up by the request's function name
            VitoDataResponseParser parser = new VitoDataResponseParser(controller, doc);
            try {
                // Without an original request name, the no-argument parser method is used;
                // otherwise the one taking a String. A missing method ends in the outer catch,
                // which returns null.
                if (functionCallParam == null) {
                    Method parse = VitoDataResponseParser.class.getMethod(
                            vietdata_function, (Class[]) null);
                    result = (ResponseBase) parse.invoke(parser, (Object[]) null);
                } else {
                    Method parse = VitoDataResponseParser.class.getMethod(
                            vietdata_function, String.class);
                    result = (ResponseBase) parse.invoke(parser, functionCallParam);
                }
            } catch (InvocationTargetException tex) {
                // When the parser method throws a BackendException, the response it carries,
                // possibly null, becomes the result; any other cause leaves the result null.
                if (tex.getCause() instanceof BackendException) {
                    BackendException e = (BackendException) tex.getCause();
                    result = e.getResponse();
                }
            }
            
            if (result == null) return null;
            
            // Links the parsed response to the request that produced it.
            result.setController(controller);
        } catch (Exception e) {
            AppLog.errorWithThrowable("AbstractBackend", "Response parsing exception", e);
            return result;
        }
        return result;
    }

    @Override
    public Set<String> getRefreshActions() {
        return this.refreshActions;
    }

    protected abstract void initialize();
}
