package ru.cyvatix.api;

import com.calbelor.core.remoteconfig.HlRemoteConfigKt;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigKt;
import ru.cyvatix.di.AppComponent;

/**
 * The min-prices and best-prices services have fixed https hosts and no host setting. The setting
 * that can send them to this machine is the remote-config map "ios_static_ips_on_dns_failure": AsDns
 * resolves a host the system DNS cannot through it. This serves https on 127.0.0.1:443 with a
 * certificate made by the JDK's keytool for the given hosts, the only one the app's clients trust.
 * The server's TLS is Conscrypt's, as the client's: with Conscrypt installed first (Robolectric),
 * the JDK's own TLS fails to initialise (Conscrypt rejects its binary-field EC groups).
 */
public final class LocalHttpsHost {

    private static final String PASSWORD = "changeit";
    private static KeyStore keys;
    private static HttpsServer server;

    private LocalHttpsHost() {
    }

    /** Call in @BeforeClass: the app builds its OkHttp clients (and their trust) in onCreate. */
    public static void trustOwnCertificateFor(String... hosts) throws Exception {
        File dir = Files.createTempDirectory("https").toFile();
        File keyFile = new File(dir, "keys.p12");
        StringBuilder san = new StringBuilder();
        for (String host : hosts) san.append(san.length() == 0 ? "dns:" : ",dns:").append(host);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2", "-dname", "CN=" + hosts[0],
                "-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", keyFile.getPath(),
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
        if (keytool.waitFor() != 0) throw new IllegalStateException("keytool failed");
        keys = KeyStore.getInstance("PKCS12");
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
    }

    /** After the app has started: points the hosts at 127.0.0.1 and serves them with the handler. */
    public static void serve(HttpHandler handler, String... hosts) throws Exception {
        Map<String, Object> defaults = new HashMap<>(AsRemoteConfigKt.getAS_REMOTE_CONFIG_DEFAULTS());
        defaults.putAll(HlRemoteConfigKt.getHL_REMOTE_CONFIG_DEFAULTS());
        StringBuilder ips = new StringBuilder("{");
        for (String host : hosts) ips.append(ips.length() == 1 ? "" : ",").append('"').append(host).append("\":\"127.0.0.1\"");
        defaults.put("ios_static_ips_on_dns_failure", ips.append('}').toString());
        AppComponent.Companion.get().remoteConfig().setDefaults(defaults);

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "Conscrypt");
        context.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", handler);
        server.start();
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }
}
