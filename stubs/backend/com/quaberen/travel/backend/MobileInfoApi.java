package com.quaberen.travel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the mobile info service (https://mobile-info.service.example/v1/, ru.cyvatix.api.mobileinfo.MobileInfoApi
 * and ru.cyvatix.api.scripts.GateScriptsService): the reference data the app loads at start and on the About tab.
 * GET currency_rates, faq, support_social_networks, license (each with the app's locale, e.g. "en_US") and
 * gate_scripts, answered from the files in mobile_info/ beside this class: the FAQ, the support networks and the
 * licence page (HTML, ru.cyvatix.api.LicenseUrlProvider) in the locale's language (English when the data has none
 * for it).
 */
public class MobileInfoApi implements HttpHandler {

    public static final String HOST = "mobile-info.service.example";
    public static final String PATH = "/v1/";

    /** What LocaleUtil.getServerSupportedLocale() sends: a language, or a language and a country. */
    private static final Pattern LOCALE = Pattern.compile("[a-z]{2,3}(_[A-Z]{2})?");
    private static final String FALLBACK_LANGUAGE = "en";

    private final JsonObject currencyRates = load("mobile_info/currency_rates.json").getAsJsonObject();
    private final JsonObject faq = load("mobile_info/faq.json").getAsJsonObject();
    private final JsonObject socialNetworks = load("mobile_info/support_social_networks.json").getAsJsonObject();
    private final JsonObject license = load("mobile_info/license.json").getAsJsonObject();
    private final JsonArray gateScripts = load("mobile_info/gate_scripts.json").getAsJsonArray();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.startsWith(PATH) ? path.substring(PATH.length()) : "";
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("method not allowed"));
                return;
            }
            Map<String, String> query = LocalBackend.query(exchange);
            switch (name) {
                case "gate_scripts":
                    send(exchange, 200, gateScripts);
                    return;
                case "currency_rates":
                case "faq":
                case "support_social_networks":
                case "license":
                    break;
                default:
                    send(exchange, 404, error("no such resource: " + path));
                    return;
            }
            String locale = query.get("locale");
            if (locale == null || !LOCALE.matcher(locale).matches()) {
                send(exchange, 400, error("locale must be a language code, e.g. en or en_US"));
                return;
            }
            switch (name) {
                case "currency_rates":
                    send(exchange, 200, currencyRates);
                    break;
                case "faq":
                    send(exchange, 200, inLanguage(faq, locale));
                    break;
                case "license":
                    LocalBackend.send(exchange, 200, "text/html; charset=utf-8",
                            inLanguage(license, locale).getAsString().getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    send(exchange, 200, inLanguage(socialNetworks, locale));
                    break;
            }
        } finally {
            exchange.close();
        }
    }

    /** The entries of the locale's language, or the English ones. */
    private static JsonElement inLanguage(JsonObject byLanguage, String locale) {
        String language = locale.split("_")[0];
        return byLanguage.has(language) ? byLanguage.get(language) : byLanguage.get(FALLBACK_LANGUAGE);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        LocalBackend.sendJson(exchange, code, body.toString());
    }

    private static JsonElement load(String name) {
        try (InputStream in = MobileInfoApi.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
