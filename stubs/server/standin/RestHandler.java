/*
 * Stand-in for the REST side of the cloud service (what the app's comm/rest VitoRestClient
 * calls), mounted by CloudStandIn on "/rest" and working on the same CloudState as the SOAP side:
 * the users and installations (gateways) are the ones SOAP login and GetDevices see.
 *   POST /users/register              new user with his installation (no auth)
 *   POST /users/resetToken            password-reset token for a known e-mail (no auth)
 *   GET  /users/me, PUT /users/{id}   the profile; licence acceptance
 *   GET  /gateways[?withControllers=true], POST /gateways, GET /gateways/{id}
 *   GET  /updates/gateways/{id}, POST /updates/gateways/{id}/accept   gateway firmware
 *   GET  /appupdate/{id}              the app version the service asks for (forced update)
 * Session calls need HTTP Basic auth with a user's name and password (the app sends the name
 * without its environment prefix); /appupdate checks the credentials when the app sends them.
 * Answers are {"data": ...}; errors are {"error": NAME, "errorData": {"parameter": ...}} with the
 * names the app's ErrorType reads. While the state is set unreachable every call gets HTTP 503
 * without a body, as a lost connection looks to the app.
 * The REST-only state is kept in CloudState too (Installation.autoUpdate, synchronizationStatus,
 * updatePreference; serverAppVersion; resetTokens), so a test sets it through CloudStandIn.state().
 * The gateway firmware offered is the installation's CloudState.UpdateInfo (status 1 = offered).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Routes each request by its method and by the path segments after the mounted context, and builds
 * replies as maps that JsonText writes. A body that fails to parse becomes a 400 naming "body",
 * and any other runtime failure becomes a 500. Unknown paths get 404 before any credentials are
 * checked, so they never give 401. The remaining session routes run under a lock on the shared
 * CloudState, so users, installations and update offers change in step with the SOAP side.
 */
public class RestHandler implements HttpHandler {
    public static final String APP_UPDATE_ID = "11111111-99E5-457D-911B-666666666666";

    private final CloudState state;

    public RestHandler(CloudState state) {
        this.state = state;
    }

    // ------------------------------------------------------------------------------------------

    /** An answer: HTTP status and JSON body (null: no body). */
    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (IllegalArgumentException e) {
            reply = error(400, "VALIDATION_ERROR", "body");
        } catch (RuntimeException e) {
            reply = error(500, "INTERNAL_SERVER_ERROR", null);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
        } else {
            WifiDeviceStandIn.send(exchange, reply.status, "application/json", JsonText.write(reply.body));
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        synchronized (state) {
            if (state.isUnreachable()) {
                return new Reply(503, null);
            }
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        String query = exchange.getRequestURI().getQuery();
        // The body is read before the state is locked; null when it is not JSON.
        Map<String, Object> body = body(exchange);

        if (p.length == 2 && p[0].equals("users") && p[1].equals("register")) {
            return "POST".equals(method) ? register(body) : unsupportedMethod();
        }
        if (p.length == 2 && p[0].equals("users") && p[1].equals("resetToken")) {
            return "POST".equals(method) ? resetToken(body) : unsupportedMethod();
        }
        if (p.length == 2 && p[0].equals("appupdate")) {
            if (!"GET".equals(method)) {
                return unsupportedMethod();
            }
            if (exchange.getRequestHeaders().getFirst("Authorization") != null && authenticate(exchange) == null) {
                return error(401, "UNAUTHORIZED", null);
            }
            synchronized (state) {
                return p[1].equalsIgnoreCase(APP_UPDATE_ID) ? data(state.serverAppVersion) : error(404, "NOT_FOUND", null);
            }
        }

        boolean known = (p.length == 2 && p[0].equals("users"))
                || (p.length >= 1 && p.length <= 2 && p[0].equals("gateways"))
                || (p.length >= 3 && p.length <= 4 && p[0].equals("updates") && p[1].equals("gateways"));
        if (!known) {
            return error(404, "NOT_FOUND", null);
        }
        CloudState.User user = authenticate(exchange);
        if (user == null) {
            return error(401, "UNAUTHORIZED", null);
        }
        synchronized (state) {
            if (p[0].equals("users")) {
                if (p[1].equals("me")) {
                    return "GET".equals(method) ? data(userJson(user)) : unsupportedMethod();
                }
                return "PUT".equals(method) ? putUser(user, p[1], body) : unsupportedMethod();
            }
            if (p[0].equals("gateways")) {
                if (p.length == 1) {
                    if ("GET".equals(method)) {
                        boolean withControllers = query != null && query.contains("withControllers=true");
                        List<Object> list = new ArrayList<>();
                        for (CloudState.Installation i : state.installationsOf(user)) {
                            list.add(gatewayJson(i, withControllers));
                        }
                        return data(list);
                    }
                    return "POST".equals(method) ? addGateway(user, body) : unsupportedMethod();
                }
                CloudState.Installation gateway = gateway(user, p[1]);
                if (gateway == null) {
                    return error(404, "NOT_FOUND", "id");
                }
                return "GET".equals(method) ? data(gatewayJson(gateway, true)) : unsupportedMethod();
            }
            CloudState.Installation gateway = gateway(user, p[2]);
            if (gateway == null) {
                return error(404, "NOT_FOUND", "id");
            }
            if (p.length == 3) {
                return "GET".equals(method) ? data(updateJson(gateway)) : unsupportedMethod();
            }
            if (!p[3].equals("accept")) {
                return error(404, "NOT_FOUND", null);
            }
            return "POST".equals(method) ? acceptUpdate(gateway, body) : unsupportedMethod();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Calls

    private Reply register(Map<String, Object> body) {
        if (body == null) {
            return unsupportedMediaType();
        }
        String email = text(body.get("email"));
        String password = text(body.get("password"));
        String serial = text(body.get("gatewaySerial"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            return error(400, "VALIDATION_ERROR", "email");
        }
        if (password == null || password.length() < 8) {
            return error(400, "VALIDATION_ERROR", "password");
        }
        if (!Boolean.TRUE.equals(body.get("eulaAcceptance"))) {
            return error(400, "VALIDATION_ERROR", "eulaAcceptance");
        }
        synchronized (state) {
            if (state.user(email) != null) {
                return error(400, "DUPLICATED_ENTRY", "email");
            }
            Reply invalid = checkGateway(serial);
            if (invalid != null) {
                return invalid;
            }
            CloudState.User user = state.addUser(email, password);
            Object salutation = body.get("salutation");
            user.salutation = salutation instanceof Number ? String.valueOf(((Number) salutation).intValue()) : text(salutation);
            user.firstName = text(body.get("firstname"));
            user.lastName = text(body.get("lastname"));
            if (text(body.get("locale")) != null) {
                user.locale = text(body.get("locale"));
            }
            user.phone = text(body.get("phone"));
            user.mobile = text(body.get("mobile"));
            if (text(body.get("country")) != null) {
                user.country = text(body.get("country"));
            }
            user.eulaAccepted = true;
            user.eulaVersion = text(body.get("eulaVersion"));

            Map<String, Object> address = body.get("gatewayAddress") instanceof Map ? object(body.get("gatewayAddress")) : body;
            CloudState.Installation installation = newInstallation(text(body.get("gatewayName")), address, body);
            user.installationIds.add(installation.id);
            return data(new LinkedHashMap<String, Object>());
        }
    }

    private Reply resetToken(Map<String, Object> body) {
        if (body == null) {
            return unsupportedMediaType();
        }
        String email = text(body.get("email"));
        if (email == null || email.isEmpty()) {
            return error(400, "VALIDATION_ERROR", "email");
        }
        synchronized (state) {
            if (state.user(email) == null) {
                return error(400, "UNKNOWN_RESOURCE", "email");
            }
            String key = email.toLowerCase(Locale.ROOT);
            if (state.resetTokens.containsKey(key)) {
                return error(400, "TOKEN_ALREADY_SENT", "email");
            }
            state.resetTokens.put(key, UUID.randomUUID().toString());
            return data(new LinkedHashMap<String, Object>());
        }
    }

    private Reply putUser(CloudState.User user, String id, Map<String, Object> body) {
        if (body == null) {
            return unsupportedMediaType();
        }
        if (!id.equals(String.valueOf(user.id))) {
            return id.matches("\\d+") ? error(403, "NOT_ALLOWED", "id") : error(404, "NOT_FOUND", "id");
        }
        if (body.containsKey("eulaAcceptance")) {
            if (!(body.get("eulaAcceptance") instanceof Boolean)) {
                return error(400, "VALIDATION_ERROR", "eulaAcceptance");
            }
            user.eulaAccepted = (Boolean) body.get("eulaAcceptance");
            user.eulaVersion = text(body.get("eulaVersion"));
        }
        if (body.containsKey("salutation")) {
            user.salutation = text(body.get("salutation"));
        }
        if (body.containsKey("firstname")) {
            user.firstName = text(body.get("firstname"));
        }
        if (body.containsKey("lastname")) {
            user.lastName = text(body.get("lastname"));
        }
        if (body.containsKey("locale")) {
            user.locale = text(body.get("locale"));
        }
        if (body.containsKey("phone")) {
            user.phone = text(body.get("phone"));
        }
        if (body.containsKey("mobile")) {
            user.mobile = text(body.get("mobile"));
        }
        if (body.containsKey("fax")) {
            user.fax = text(body.get("fax"));
        }
        if (body.containsKey("country")) {
            user.country = text(body.get("country"));
        }
        return data(userJson(user));
    }

    private Reply addGateway(CloudState.User user, Map<String, Object> body) {
        if (body == null) {
            return unsupportedMediaType();
        }
        String owner = text(body.get("ownerId"));
        if (owner != null && !owner.isEmpty()) {
            String name = owner.replaceFirst("^[a-zA-Z]{2,3}[/:]", "");
            if (!name.equalsIgnoreCase(user.name) && !name.equals(String.valueOf(user.id))) {
                return error(403, "NOT_ALLOWED", "ownerId");
            }
        }
        Reply invalid = checkGateway(text(body.get("gatewaySerial")));
        if (invalid != null) {
            return invalid;
        }
        CloudState.Installation installation = newInstallation(text(body.get("name")), body, body);
        if (body.get("latitude") instanceof Number && body.get("longitude") instanceof Number) {
            installation.latitude = ((Number) body.get("latitude")).doubleValue();
            installation.longitude = ((Number) body.get("longitude")).doubleValue();
        }
        user.installationIds.add(installation.id);
        return data(gatewayJson(installation, true));
    }

    private Reply acceptUpdate(CloudState.Installation gateway, Map<String, Object> body) {
        if (body == null) {
            return unsupportedMediaType();
        }
        String preference = text(body.get("updatePreference"));
        if (!"1".equals(preference) && !"2".equals(preference) && !"3".equals(preference)) {
            return error(400, "VALIDATION_ERROR", "updatePreference");
        }
        gateway.updatePreference = preference;
        if ("3".equals(preference)) {
            gateway.autoUpdate = true;
        }
        // "yes" and "always" release the offered firmware now; "no" leaves the offer standing.
        if (!"1".equals(preference) && gateway.update.status == 1) {
            gateway.update.status = 2;
            gateway.update.releaseType = 1;
        }
        return data(new LinkedHashMap<String, Object>());
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    /** A gateway serial must be 16 digits and not yet belong to an installation. */
    private Reply checkGateway(String serial) {
        if (serial == null || !serial.matches("\\d{16}")) {
            return error(400, "INVALID_DEVICE", "gatewaySerial");
        }
        for (CloudState.Installation i : state.installations.values()) {
            if (serial.equals(i.gatewaySerial)) {
                return error(400, "DUPLICATED_ENTRY", "gatewaySerial");
            }
        }
        return null;
    }

    private CloudState.Installation newInstallation(String name, Map<String, Object> address, Map<String, Object> gateway) {
        int id = 1;
        for (Integer existing : state.installations.keySet()) {
            id = Math.max(id, existing + 1);
        }
        CloudState.Installation i = new CloudState.Installation();
        i.id = id;
        i.street = text(address.get("street"));
        i.houseNumber = text(address.get("houseNumber"));
        i.zip = text(address.get("zip"));
        i.city = text(address.get("city"));
        i.country = text(address.get("country"));
        i.name = name != null && !name.isEmpty() ? name : i.city;
        i.location = join(i.street, i.houseNumber) + ", " + join(i.zip, i.city);
        i.type = "Heizung";
        i.gatewaySerial = text(gateway.get("gatewaySerial"));
        i.gatewayPassword = text(gateway.get("gatewayPassword"));
        state.installations.put(i.id, i);
        return i;
    }

    private CloudState.Installation gateway(CloudState.User user, String id) {
        return id.matches("\\d{1,9}") ? state.installation(user, Integer.parseInt(id)) : null;
    }

    private CloudState.User authenticate(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        synchronized (state) {
            return state.authenticate(decoded.substring(0, colon), decoded.substring(colon + 1));
        }
    }

    private Map<String, Object> userJson(CloudState.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id);
        m.put("salutation", user.salutation);
        m.put("firstname", user.firstName);
        m.put("lastname", user.lastName);
        m.put("locale", user.locale);
        m.put("email", user.email);
        m.put("phone", user.phone);
        m.put("mobile", user.mobile);
        m.put("fax", user.fax);
        m.put("country", user.country);
        m.put("eulaAcceptance", user.eulaAccepted);
        m.put("eulaVersion", user.eulaVersion);
        return m;
    }

    private Map<String, Object> gatewayJson(CloudState.Installation i, boolean withControllers) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("serial", i.gatewaySerial);
        m.put("name", i.name);
        m.put("street", i.street);
        m.put("houseNumber", i.houseNumber);
        m.put("zip", i.zip);
        m.put("city", i.city);
        m.put("country", i.country);
        m.put("latitude", i.latitude);
        m.put("longitude", i.longitude);
        m.put("firmwareVersion", i.update.currentVersion);
        m.put("autoUpdate", i.autoUpdate);
        if (withControllers) {
            String status = i.synchronizationStatus;
            List<Object> controllers = new ArrayList<>();
            for (CloudState.Device d : i.devices) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", d.id);
                c.put("name", d.name);
                c.put("synchronizationStatus", status);
                controllers.add(c);
            }
            m.put("controllers", controllers);
        }
        return m;
    }

    private static Map<String, Object> updateJson(CloudState.Installation i) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean available = i.update.status == 1 && i.update.updateToVersion != null;
        m.put("isAvailable", available);
        if (available) {
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("version", i.update.updateToVersion);
            m.put("update", update);
        }
        return m;
    }

    /** The JSON object of the request body; null when the body is not JSON (wrong media type). */
    private static Map<String, Object> body(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = WifiDeviceStandIn.readBody(exchange);
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("application/json") || text.trim().isEmpty()) {
            return null;
        }
        return JsonText.parseObject(text);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> object(Object value) {
        return (Map<String, Object>) value;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static String join(String a, String b) {
        return ((a == null ? "" : a) + " " + (b == null ? "" : b)).trim();
    }

    private static Reply data(Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", payload);
        return new Reply(200, m);
    }

    private static Reply error(int status, String name, String parameter) {
        Map<String, Object> extras = new LinkedHashMap<>();
        if (parameter != null) {
            extras.put("parameter", parameter);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", name);
        m.put("errorData", extras);
        return new Reply(status, m);
    }

    private static Reply unsupportedMethod() {
        return error(405, "UNSUPPORTED_METHOD", null);
    }

    private static Reply unsupportedMediaType() {
        return error(415, "UNSUPPORTED_MEDIA_TYPE", null);
    }
}
