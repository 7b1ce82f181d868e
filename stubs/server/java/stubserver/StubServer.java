/*
 * Stand-in for the app's CMS server (the real one cannot be had here). It answers every script the
 * app calls by its script name (the last path segment), whatever the host, over HTTPS on port 443
 * and HTTP on port 80 of the address that the hosts file gives the app's hosts (127.0.0.1). Its data come from the content file
 * (system property stubserver.content, default stubs/server/content.json) and from what the app
 * posts, which is kept in memory.
 *
 * The key store stubs/server/stub.p12 (password changeit) was made with:
 * keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.portal.example, OU=Stand-in for the app CMS server" -ext "SAN=dns:localhost,dns:www.portal.example,dns:app.example,dns:service.example,dns:www.app-host.example,dns:www.apphosting.example,dns:www.staffportal.example,dns:www.northwind.example,dns:www.studio.example,dns:www.bbdatasafe.com,dns:www.tescoplc.com,dns:www.tesco.com,dns:www.igd.com,dns:www.linkedin.com,dns:www.facebook.com,dns:twitter.com,dns:www.twitter.com,dns:www.yammer.com,dns:docs.google.com" -keystore stubs/server/stub.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** JVM-wide state, kept in the system properties so that every class loader sees one server. */
    private static final String STATE_KEY = "stubserver.state";
    private static StubServer instance;

    final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();
    /** "content": the server's data (content file plus what was posted); "received": script -> requests. */
    private final Map<String, Object> state;

    private StubServer(Map<String, Object> state) {
        this.state = state;
    }

    /** Starts the server once per JVM (binds the ports, loads the content) and returns it. */
    @SuppressWarnings("unchecked")
    public static synchronized StubServer start() {
        if (instance != null) return instance;
        Properties props = System.getProperties();
        synchronized (props) {
            Map<String, Object> state = (Map<String, Object>) props.get(STATE_KEY);
            if (state == null) {
                state = new HashMap<>();
                StubServer server = new StubServer(state);
                state.put("content", server.loadContent());
                state.put("received", new HashMap<String, List<Map<String, String>>>());
                server.listen();
                props.put(STATE_KEY, state);
            }
            instance = new StubServer(state);
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub CMS server: ports 443 and 80 of www.portal.example");
        new CountDownLatch(1).await();
    }

    /** The requests received for a script (e.g. "record_mood.php") in order: query, form or JSON fields. */
    @SuppressWarnings("unchecked")
    public List<Map<String, String>> received(String script) {
        Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>) state.get("received");
        synchronized (all) {
            List<Map<String, String>> list = all.get(script);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        }
    }

    /** Adds a row to a synced list of the content, or replaces the row with the same id. */
    public void putSyncRow(String list, Map<String, Object> row) {
        new Scripts(this).putSyncRow(list, row);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> content() {
        return (Map<String, Object>) state.get("content");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> loadContent() {
        String path = System.getProperty("stubserver.content", "stubs/server/content.json");
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the content file " + path, e);
        }
    }

    private void listen() {
        try {
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stubserver.keystore", "stubs/server/stub.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Listens where the hosts file points the app's hosts (127.0.0.1 in stubs/server/hosts).
            InetAddress address = InetAddress.getByName("www.portal.example");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            for (HttpServer server : new HttpServer[] {https, http}) {
                server.createContext("/", this::handle);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread t = new Thread(task, "stubserver");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // Started from a daemon thread, so the servers' own threads do not keep the JVM alive.
            Thread starter = new Thread(() -> {
                https.start();
                http.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot start the stub server", e);
        }
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange, gson);
            Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>) state.get("received");
            synchronized (all) {
                List<Map<String, String>> list = all.get(request.script);
                if (list == null) all.put(request.script, list = new ArrayList<>());
                list.addAll(request.records);
            }
            reply = new Scripts(this).serve(request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.text(500, "Error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
