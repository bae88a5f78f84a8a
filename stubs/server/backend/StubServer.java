/*
 * Backend stand-in (stubs/server): an HTTPS server on 127.0.0.1:443 that answers the app's
 * /service/<name> calls from in-memory state seeded from the folder stubs/server/seed/. Each endpoint
 * group (see register calls below) computes its answer from that state and the request. The pages
 * the app loads in its WebViews (GET) are plain HTML pages; one that does a job runs the endpoint of
 * its name.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String KEYSTORE = "target/stub-keystore.p12";
    public static final String SEED = "stubs/server/seed";
    /** Plain files (images, the update package) served by name for any path outside /service/. */
    public static final String FILES = "stubs/server/files";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;
    private static final String LISTENING = "backend.StubServer.listening";

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpsServer server;
    private State state;

    /** One answer of an endpoint: the app's DataEntity envelope (code, message, currTime) plus payload fields. */
    public interface Endpoint {
        Map<String, Object> answer(Call call) throws Exception;
    }

    /** A decoded request: the endpoint name, the decrypted `data` object and the form fields. */
    public static final class Call {
        public final String name;
        public final JsonObject data;
        public final String token;
        /** The decrypted commonParam (device, appVersion, channel...), or null. */
        public final JsonObject common;
        public final State state;

        Call(String name, JsonObject data, String token, JsonObject common, State state) {
            this.name = name;
            this.data = data;
            this.token = token;
            this.common = common;
            this.state = state;
        }

        public String commonStr(String key) {
            return common.has(key) && !common.get(key).isJsonNull() ? common.get(key).getAsString() : null;
        }

        public String str(String key) {
            return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : null;
        }

        public int num(String key, int dflt) {
            String v = str(key);
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        }

        /** The signed-in user of this call's token, or null. */
        public State.User user() {
            return state.userByToken(token);
        }
    }

    private StubServer() throws Exception {
        state = State.load(SEED);
        StartEndpoints.register(this);
        CommonEndpoints.register(this);
        LoginEndpoints.register(this);
        SecurityEndpoints.register(this);
        WalletEndpoints.register(this);
        MessageEndpoints.register(this);
        MyInvestLoanEndpoints.register(this);
        AccountEndpoints.register(this);
        InvestEndpoints.register(this);
        HomeEndpoints.register(this);
    }

    /**
     * Starts the stand-in once per JVM (again after stop()) and returns it. Each Robolectric sandbox (tests of
     * another graphics mode) loads its own copy of this class; the port is the JVM's, so the copy that starts
     * takes it over from the one listening (the system properties are shared by all copies).
     */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer();
        }
        Object listening = System.getProperties().get(LISTENING);
        if (running.server == null || listening != running.server) {
            if (listening != null) {
                ((HttpsServer) listening).stop(0);
            }
            running.listen();
            System.getProperties().put(LISTENING, running.server);
        }
        return running;
    }

    public State state() {
        return state;
    }

    /** Puts the seed state back. */
    public synchronized void reset() throws Exception {
        state = State.load(SEED);
    }

    /** Stops listening; start() listens again with the same state. */
    public synchronized void stop() {
        if (server != null) {
            System.getProperties().remove(LISTENING, server);
            server.stop(0);
            server = null;
        }
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    private void listen() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            String name = path.substring(path.lastIndexOf('/') + 1).trim();
            if (!path.contains("/service/") && new File(FILES, name).isFile()) {
                sendBytes(exchange, java.nio.file.Files.readAllBytes(new File(FILES, name).toPath()));
                return;
            }
            if (path.startsWith("/qr/")) {
                byte[] png;
                synchronized (this) {
                    png = HomeEndpoints.inviteQr(state, name);
                }
                if (png == null) {
                    send(exchange, 404, "no such invite code");
                } else {
                    sendBytes(exchange, png);
                }
                return;
            }
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            // The web pages (CashUrlActivity) send the same fields in the query of a GET.
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            }
            String data = form.get("data");
            JsonObject json = new JsonObject();
            if (data != null && !data.isEmpty()) {
                // The app URL-encodes the envelope before the form encoding adds its own layer.
                json = JsonParser.parseString(Envelope.decrypt(URLDecoder.decode(data, "UTF-8"))).getAsJsonObject();
            }
            String commonParam = form.get("commonParam");
            JsonObject common = commonParam == null || commonParam.isEmpty() ? null
                    : JsonParser.parseString(Envelope.decrypt(commonParam)).getAsJsonObject();
            Endpoint endpoint = endpoints.get(name);
            if ("GET".equals(exchange.getRequestMethod())) {
                // A page's own parameters (investId, the bank's user, UUID) stand in its address.
                for (Map.Entry<String, String> field : form.entrySet()) {
                    if (!json.has(field.getKey())) {
                        json.addProperty(field.getKey(), field.getValue());
                    }
                }
                synchronized (this) {
                    page(exchange, name, new Call(name, json, form.get("userToken"), common, state), endpoint);
                }
                return;
            }
            if (endpoint == null) {
                send(exchange, 404, "no such service: " + name);
                return;
            }
            Map<String, Object> answer;
            synchronized (this) {
                answer = endpoint.answer(new Call(name, json, form.get("userToken"), common, state));
            }
            send(exchange, 200, Envelope.encrypt(GSON.toJson(answer)));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * A page the app loads in a WebView: its title (State.pages) and the signed-in user (its token,
     * the UUID or the bank's user id); a page that does a job runs the endpoint of its name and
     * shows its answer.
     */
    private void page(HttpExchange exchange, String name, Call call, Endpoint job) throws Exception {
        String title = state.pages.get(name);
        if (title == null) {
            send(exchange, 404, "no such page: " + name);
            return;
        }
        State.User user = call.user();
        if (user == null) {
            user = state.userByBid(call.str(call.str("UUID") != null ? "UUID" : "user"));
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1><p>")
                .append(user == null ? "未登录" : user.phone + (user.name == null ? "" : " " + user.name)).append("</p>");
        if (job != null) {
            for (Map.Entry<String, Object> field : job.answer(call).entrySet()) {
                html.append("<p>").append(field.getKey()).append(": ").append(field.getValue()).append("</p>");
            }
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        sendBytes(exchange, bytes);
    }

    /** A success answer with the payload fields given as key, value pairs. */
    public static Map<String, Object> ok(Object... fields) {
        Map<String, Object> answer = answer(0, "成功");
        for (int i = 0; i < fields.length; i += 2) {
            answer.put((String) fields[i], fields[i + 1]);
        }
        return answer;
    }

    public static Map<String, Object> answer(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("currTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return answer;
    }

    /** Page pageNum (from 1) of pageSize rows of the list; empty past its end or when either number is not positive. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        long from = (long) (pageNum - 1) * pageSize;
        if (pageNum < 1 || pageSize < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static void sendBytes(HttpExchange exchange, byte[] bytes) throws Exception {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) {
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
