package com.quaberen.travel.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigKt;

/**
 * Stands in for the servers the app calls, which can't be had here: the flight engine (the example's
 * com_quaberen_flight_engine_host, http://localhost:8088/), the fixed https hosts of the code (served on
 * 127.0.0.1:443; the remote-config key "ios_static_ips_on_dns_failure" points them at this machine, since
 * AsDns resolves a host the system DNS cannot through it) and the hotels API (http://localhost:8089/, the
 * hotels developer setting apiUrl). Each area mounts its handler on a host and a path prefix.
 *
 * The servers are bound once per JVM: tests of several Robolectric sandboxes (class loaders) run in one JVM,
 * so the routes live in a map of JDK types in the system properties, and each sandbox mounts its own handlers
 * over the earlier ones. The https certificate is made by the JDK's keytool for the mounted hosts and is the
 * only one the app's clients trust (javax.net.ssl.trustStore, set before the app builds them); the server's
 * TLS is Conscrypt's, as the client's (with Conscrypt installed first, the JDK's own TLS fails to initialise).
 */
public final class LocalBackend {

    public static final int ENGINE_PORT = 8088;
    public static final int HOTELS_API_PORT = 8089;
    /** The mount host of the hotels API, served over http on its own port. */
    public static final String HOTELS_API = "localhost:" + HOTELS_API_PORT;
    public static final String HOTELS_API_URL = "http://" + HOTELS_API + "/";

    private static final String ENGINE = "engine";
    private static final String ROUTES = "com.quaberen.travel.backend.routes";
    private static final String BOUND = "com.quaberen.travel.backend.bound";
    private static final String HTTPS = "com.quaberen.travel.backend.https";
    private static final String PASSWORD = "changeit";

    private static boolean mounted;

    private LocalBackend() {
    }

    /** The areas, one line each: a host (an https host, null for the flight engine) and a path prefix. */
    private static void mountAreas() {
        Flights flights = new Flights();
        mount(null, "/v1/flight_search", flights::search);
        mount(null, "/v1/flight_search_results", flights::results);
        mount(null, "/searches/", flights::click);
        mount(null, "/gates/", flights::gatePage);
        mount(null, "/assisted/v2/", flights::assisted);
        mount(null, "/adaptors/chains/", flights::ticketsAssisted);
        mount(Flights.MIN_PRICES_HOST, "/v2/prices/", flights::minPrices);
        mount(Flights.BEST_PRICES_HOST, "/v1/best_prices", flights::bestPrices);
        mount(Flights.PLACES_HOST, "/v2/places", flights::places);
        mount(Planes.HOST, Planes.PATH, new Planes());
        mount(MobileInfoApi.HOST, MobileInfoApi.PATH, new MobileInfoApi());
        mount(SubscriptionsApi.HOST, SubscriptionsApi.PATH, new SubscriptionsApi());
        mount(PersonalAccountApi.HOST, PersonalAccountApi.PATH, new PersonalAccountApi());
        mount(MobileTrackingApi.HOST, MobileTrackingApi.PATH, new MobileTrackingApi());
        mount(MobileIntelligenceApi.HOST, MobileIntelligenceApi.PATH, new MobileIntelligenceApi(flights));
        mount(HOTELS_API, "/", new HotelsApi());
        mount(null, "/privacy", file("privacy.html", "text/html; charset=utf-8"));
        mount("logos.example", "/", file("placeholder.png", "image/png"));
        mount("photos.example", "/", file("placeholder.png", "image/png"));
    }

    /**
     * Answers each request with a data file beside this class: the example's privacy page
     * (com_quaberen_privacy_policy), and the one placeholder image for every logo and photo address of
     * ImageUrlProvider (ru.cyvatix.api and com.calbelor.api).
     */
    private static HttpHandler file(String name, String contentType) {
        return exchange -> {
            try (InputStream in = LocalBackend.class.getResourceAsStream(name)) {
                send(exchange, 200, contentType, in.readAllBytes());
            }
        };
    }

    /**
     * Mounts the areas and, the first time in this JVM, makes the certificate, trusts it and binds the
     * servers. Call before the app builds its OkHttp clients (before TravelApp.onCreate).
     */
    public static synchronized void start() {
        if (mounted) return;
        mountAreas();
        mounted = true;
        synchronized (System.class) {
            if (System.getProperties().get(BOUND) != null) return;
            try {
                bind();
            } catch (Exception e) {
                throw new IllegalStateException("The stand-in back end could not start", e);
            }
            System.getProperties().put(BOUND, Boolean.TRUE);
        }
    }

    /**
     * Points the mounted https hosts at 127.0.0.1 through the remote config's defaults, which TravelApp.onCreate gives
     * the remote config it builds: call before it, so that AsDns resolves them from the start's first request on.
     */
    public static void pointFixedHostsHere() {
        StringBuilder ips = new StringBuilder("{");
        for (String host : httpsHosts()) ips.append(ips.length() == 1 ? "" : ",").append('"').append(host).append("\":\"127.0.0.1\"");
        AsRemoteConfigKt.getAS_REMOTE_CONFIG_DEFAULTS().put("ios_static_ips_on_dns_failure", ips.append('}').toString());
    }

    /**
     * Serves the requests of a host whose path starts with pathPrefix with the handler (the longest prefix
     * wins). host: an https host of the code, null for the flight engine, or {@link #HOTELS_API}.
     */
    public static void mount(String host, String pathPrefix, HttpHandler handler) {
        routes().put((host == null ? ENGINE : host) + " " + pathPrefix, handler);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, HttpHandler> routes() {
        synchronized (System.class) {
            Object routes = System.getProperties().get(ROUTES);
            if (routes == null) {
                routes = new ConcurrentHashMap<String, HttpHandler>();
                System.getProperties().put(ROUTES, routes);
            }
            return (Map<String, HttpHandler>) routes;
        }
    }

    private static TreeSet<String> httpsHosts() {
        TreeSet<String> hosts = new TreeSet<>();
        for (String route : routes().keySet()) {
            String host = route.substring(0, route.indexOf(' '));
            if (!host.equals(ENGINE) && !host.equals(HOTELS_API)) hosts.add(host);
        }
        return hosts;
    }

    private static void bind() throws Exception {
        serve(HttpServer.create(), ENGINE_PORT, ENGINE);
        serve(HttpServer.create(), HOTELS_API_PORT, HOTELS_API);
        TreeSet<String> hosts = httpsHosts();
        if (hosts.isEmpty()) return;
        KeyStore keys = trustOwnCertificateFor(hosts);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "Conscrypt");
        context.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create();
        https.setHttpsConfigurator(new HttpsConfigurator(context));
        serve(https, 443, null);
        System.getProperties().put(HTTPS, https);
    }

    /**
     * Takes the https hosts off the network (false: their server stops, so a connection is refused, as the app
     * meets it with no network: java.net.ConnectException) or puts them back on it (true).
     */
    public static void httpsHostsReachable(boolean reachable) throws IOException {
        synchronized (System.class) {
            HttpsServer https = (HttpsServer) System.getProperties().get(HTTPS);
            if (reachable) {
                HttpsServer again = HttpsServer.create();
                again.setHttpsConfigurator(https.getHttpsConfigurator());
                serve(again, 443, null);
                System.getProperties().put(HTTPS, again);
            } else {
                https.stop(0);
            }
        }
    }

    /** server key null: the https server, whose routes are chosen by the request's Host. */
    private static void serve(HttpServer server, int port, String key) throws IOException {
        String address = key == null ? "127.0.0.1" : "localhost";
        try {
            server.bind(new InetSocketAddress(address, port), 0);
        } catch (BindException e) {
            // Another process serves this port (each drive runs in a network namespace of its own).
            System.err.println("LocalBackend: " + address + ":" + port + " is taken by another process; its answers are not this back end's");
            return;
        }
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-backend-" + port);
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> dispatch(key, exchange));
        server.start();
    }

    private static void dispatch(String key, HttpExchange exchange) throws IOException {
        try {
            String host = key;
            if (host == null) {
                host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
                if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
            }
            String path = exchange.getRequestURI().getPath();
            HttpHandler handler = null;
            int longest = -1;
            for (Map.Entry<String, HttpHandler> route : routes().entrySet()) {
                String[] hostAndPrefix = route.getKey().split(" ", 2);
                if (hostAndPrefix[0].equals(host) && path.startsWith(hostAndPrefix[1]) && hostAndPrefix[1].length() > longest) {
                    handler = route.getValue();
                    longest = hostAndPrefix[1].length();
                }
            }
            if (handler == null) {
                send(exchange, 404, "text/plain", ("Not served here: " + host + path).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // the handler had already answered
            }
        } finally {
            exchange.close();
        }
    }

    private static KeyStore trustOwnCertificateFor(TreeSet<String> hosts) throws Exception {
        File dir = Files.createTempDirectory("local-backend").toFile();
        File keyFile = new File(dir, "keys.p12");
        StringBuilder san = new StringBuilder();
        for (String host : hosts) san.append(san.length() == 0 ? "dns:" : ",dns:").append(host);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2", "-dname", "CN=" + hosts.first(),
                "-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("local", keys.getCertificate("local"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return keys;
    }

    // Helpers for the areas' handlers.

    /** The query parameters in their order (a repeated name keeps its values, joined by ","). */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.merge(name, value, (a, b) -> a + "," + b);
        }
        return params;
    }

    public static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
