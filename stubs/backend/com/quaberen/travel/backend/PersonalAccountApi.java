package com.quaberen.travel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the personal account service (https://mobile-personal-account.service.example/android/sdk/,
 * ru.cyvatix.api.profile.ProfileService, authorization.AuthService and history.HistoryService; "sdk" is the example
 * app's path, ApiPathProvider): sign-in, and a signed-in user's settings, saved passengers and search history, kept
 * in memory per user. POST v1/auth (AuthorizationParams) makes the account of the network and its token (in the
 * field AuthRepository sends that network's token in) and answers a JWT (unsigned) whose "sub" and "name" name it;
 * an empty token gives the "error" field. The user is the one of the request's
 * "Authorization: Bearer" token (JwtHeaderInterceptor); without one the answer is 401, as for a signed-out app.
 * GET v1/profile: the user's profile (Profile), made on the user's first request from what the token carries (a JWT's
 * "sub", "name" and "picture" claims; another token is the user id itself), is_first_login only in that first answer.
 * GET and PUT v1/profile/settings (a PUT brings in the fields it carries: UserSettings leaves out those that did not
 * change; an empty email or phone removes it, as the app sends a contact the user has not given) and
 * v1/profile/passengers (a PUT replaces the list). The settings are checked as UserSettings implies
 * (an ISO 4217 currency, a two-letter region or a locale, whose country is kept, a price mode of ProfileRepository), each
 * passenger as PassengerApiModel does (dates yyyy-MM-dd, a document number, an expiration date unless the
 * document has none). GET v1/history lists the user's history items; PUT v1/history (HistoryUpdateParams) merges the
 * uploaded ones in, an item not yet stored (its id 0, and no stored item the same) getting an id.
 */
public class PersonalAccountApi implements HttpHandler {

    public static final String HOST = "mobile-personal-account.service.example";
    public static final String PATH = "/android/sdk/";

    private static final String PROFILE = PATH + "v1/profile";
    private static final String SETTINGS = PATH + "v1/profile/settings";
    private static final String PASSENGERS = PATH + "v1/profile/passengers";
    private static final String AUTH = PATH + "v1/auth";
    private static final String HISTORY = PATH + "v1/history";
    /** The fields AuthRepository sends a network's token in. */
    private static final String[] TOKEN_FIELDS = {"oauth_token", "access_token", "oauth_token_secret"};
    /** A region, or the locale the app sends as one (LocaleUtil.getServerSupportedLocale: en, en_US), whose country it is. */
    private static final Pattern REGION = Pattern.compile("(?:[a-z]{2,3}(?:_|$))?([A-Z]{2})?");
    private static final Pattern COUNTRY = Pattern.compile("[A-Z]{2}");
    private static final Pattern IATA = Pattern.compile("[A-Z]{3}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()-]{5,20}");
    private static final List<String> PRICE_MODES = Arrays.asList("per_one_passenger", "per_all_passengers");
    private static final List<String> GENDERS = Arrays.asList("male", "female");

    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, JsonArray> passengers = new HashMap<>();
    private final Map<String, JsonArray> histories = new HashMap<>();
    private long historyIds;

    /** A request the models do not allow: answered with 400 and the reason. */
    private static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(method) && path.equals(AUTH)) {
                send(exchange, 200, authorize(body(exchange)));
                return;
            }
            if (!path.equals(PROFILE) && !path.equals(SETTINGS) && !path.equals(PASSENGERS) && !path.equals(HISTORY)) {
                send(exchange, 404, error("no such resource: " + path));
                return;
            }
            String user = user(exchange);
            if (user == null) {
                send(exchange, 401, error("sign in first"));
                return;
            }
            if ("GET".equals(method) && path.equals(PROFILE)) {
                send(exchange, 200, profile(user));
            } else if ("GET".equals(method) && path.equals(HISTORY)) {
                send(exchange, 200, history(user));
            } else if ("PUT".equals(method) && path.equals(HISTORY)) {
                mergeHistory(user, body(exchange));
                exchange.sendResponseHeaders(204, -1);
            } else if ("GET".equals(method)) {
                synchronized (this) {
                    send(exchange, 200, path.equals(SETTINGS)
                            ? settings.getOrDefault(user, new JsonObject()).deepCopy()
                            : passengers.getOrDefault(user, new JsonArray()).deepCopy());
                }
            } else if ("PUT".equals(method) && !path.equals(PROFILE)) {
                JsonObject body = body(exchange);
                if (path.equals(SETTINGS)) updateSettings(user, body);
                else replacePassengers(user, body);
                exchange.sendResponseHeaders(204, -1);
            } else {
                send(exchange, 405, error("method not allowed"));
            }
        } catch (BadRequest e) {
            send(exchange, 400, error(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    /** UserSettingsParams: {"settings": UserSettings}; the fields sent replace the stored ones. */
    private void updateSettings(String user, JsonObject body) throws BadRequest {
        if (!body.has("settings") || !body.get("settings").isJsonObject()) throw new BadRequest("settings are missing");
        JsonObject update = body.getAsJsonObject("settings");
        JsonObject checked = new JsonObject();
        for (Map.Entry<String, JsonElement> field : update.entrySet()) {
            if (field.getValue().isJsonNull()) continue;
            String name = field.getKey();
            JsonElement value = field.getValue();
            switch (name) {
                case "currency":
                    if (!isCurrency(value.getAsString())) throw new BadRequest("unknown currency " + value.getAsString());
                    checked.add(name, value);
                    break;
                case "region":
                    Matcher region = REGION.matcher(value.getAsString());
                    if (value.getAsString().isEmpty() || !region.matches()) throw new BadRequest("not a valid region: " + value);
                    if (region.group(1) != null) checked.addProperty(name, region.group(1));
                    break;
                case "email":
                case "phone":
                    if (!value.getAsString().isEmpty()) check(name.equals("email") ? EMAIL : PHONE, value, name);
                    checked.add(name, value);
                    break;
                case "widget_iata":
                    check(IATA, value, name);
                    checked.add(name, value);
                    break;
                case "widget_direct":
                    if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
                        throw new BadRequest("widget_direct must be true or false");
                    }
                    checked.add(name, value);
                    break;
                case "flights_price_mode":
                    if (!PRICE_MODES.contains(value.getAsString())) throw new BadRequest("unknown price mode " + value);
                    checked.add(name, value);
                    break;
                default:
                    throw new BadRequest("unknown setting " + name);
            }
        }
        synchronized (this) {
            JsonObject stored = settings.computeIfAbsent(user, u -> new JsonObject());
            for (Map.Entry<String, JsonElement> field : checked.entrySet()) {
                if (field.getValue().getAsString().isEmpty()) stored.remove(field.getKey());
                else stored.add(field.getKey(), field.getValue());
            }
        }
    }

    /** AuthorizationParams: the network and its token; the account is made from both (its id a digest of them). */
    private static JsonObject authorize(JsonObject params) throws BadRequest {
        String network = text(params, "network");
        String token = "";
        for (String field : TOKEN_FIELDS) {
            if (params.has(field) && !params.get(field).isJsonNull()) token = params.get(field).getAsString();
        }
        JsonObject answer = new JsonObject();
        if (token.trim().isEmpty()) {
            answer.addProperty("error", "no " + network + " token");
            return answer;
        }
        String id = UUID.nameUUIDFromBytes((network + " " + token).getBytes(StandardCharsets.UTF_8)).toString().substring(0, 8);
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", network + "-" + id);
        claims.addProperty("name", network.substring(0, 1).toUpperCase(Locale.ROOT) + network.substring(1) + " user " + id);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        answer.addProperty("jwt", base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        return answer;
    }

    /** HistoryUpdateParams: {"user": {"history": [HistoryApiModel]}}; a stored item (by id, or the same item) stays one. */
    private synchronized void mergeHistory(String user, JsonObject body) throws BadRequest {
        if (!body.has("user") || !body.get("user").isJsonObject() || !body.getAsJsonObject("user").has("history")
                || !body.getAsJsonObject("user").get("history").isJsonArray()) {
            throw new BadRequest("user.history is missing");
        }
        JsonArray stored = histories.computeIfAbsent(user, u -> new JsonArray());
        for (JsonElement element : body.getAsJsonObject("user").getAsJsonArray("history")) {
            if (!element.isJsonObject()) throw new BadRequest("a history item must be an object");
            JsonObject item = element.getAsJsonObject().deepCopy();
            long id = item.has("id") ? item.get("id").getAsLong() : 0;
            item.remove("id");
            boolean known = false;
            for (JsonElement old : stored) {
                JsonObject without = old.getAsJsonObject().deepCopy();
                long oldId = without.remove("id").getAsLong();
                known |= oldId == id || without.equals(item);
            }
            if (known) continue;
            item.addProperty("id", ++historyIds);
            stored.add(item);
        }
    }

    private synchronized JsonArray history(String user) {
        return histories.getOrDefault(user, new JsonArray()).deepCopy();
    }

    /** The user's profile; the first answer makes it and says so. */
    private synchronized JsonObject profile(String user) {
        JsonObject profile = profiles.get(user);
        boolean first = profile == null;
        if (first) {
            JsonObject claims = claims(user);
            profile = new JsonObject();
            profile.addProperty("user_id", claims.has("sub") ? claims.get("sub").getAsString() : user);
            if (claims.has("name")) profile.add("name", claims.get("name"));
            if (claims.has("picture")) profile.add("photo", claims.get("picture"));
            profiles.put(user, profile);
        }
        JsonObject answer = profile.deepCopy();
        answer.addProperty("is_first_login", first);
        return answer;
    }

    /** A JWT's claims (its second, base64url part); none for another token. */
    private static JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            JsonElement claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims.getAsJsonObject();
        } catch (RuntimeException notAJwt) {
            return new JsonObject();
        }
    }

    /** PassengersRequestBody: {"passengers": [PassengerApiModel]}; the list replaces the stored one. */
    private void replacePassengers(String user, JsonObject body) throws BadRequest {
        if (!body.has("passengers") || !body.get("passengers").isJsonArray()) throw new BadRequest("passengers are missing");
        JsonArray list = new JsonArray();
        Set<String> documents = new HashSet<>();
        for (JsonElement element : body.getAsJsonArray("passengers")) {
            if (!element.isJsonObject()) throw new BadRequest("a passenger must be an object");
            JsonObject passenger = element.getAsJsonObject();
            String gender = text(passenger, "gender");
            if (!GENDERS.contains(gender)) throw new BadRequest("gender must be male or female: " + gender);
            LocalDate birth = date(passenger, "birth_date");
            if (birth.isAfter(LocalDate.now())) throw new BadRequest("birth_date is in the future");
            text(passenger, "first_name");
            text(passenger, "last_name");
            check(COUNTRY, new JsonPrimitive(text(passenger, "nationality")), "nationality");
            if (!passenger.has("person_document") || !passenger.get("person_document").isJsonObject()) {
                throw new BadRequest("person_document is missing");
            }
            JsonObject document = passenger.getAsJsonObject("person_document");
            String number = text(document, "number");
            if (!documents.add(number)) throw new BadRequest("document " + number + " is given twice");
            boolean withoutExpiration = document.has("without_expiration_date")
                    && document.get("without_expiration_date").getAsBoolean();
            boolean hasExpiration = document.has("expiration_at") && !document.get("expiration_at").isJsonNull();
            if (!withoutExpiration && !hasExpiration) throw new BadRequest("document " + number + " has no expiration_at");
            if (hasExpiration && !date(document, "expiration_at").isAfter(birth)) {
                throw new BadRequest("document " + number + " expires before its holder was born");
            }
            if (document.has("nationality") && !document.get("nationality").isJsonNull()) {
                check(COUNTRY, document.get("nationality"), "person_document.nationality");
            }
            list.add(passenger.deepCopy());
        }
        synchronized (this) {
            passengers.put(user, list);
        }
    }

    /** The bearer token names the user; its form is the auth service's business, not this one's. */
    static String user(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    private static void check(Pattern pattern, JsonElement value, String name) throws BadRequest {
        if (!value.isJsonPrimitive() || !pattern.matcher(value.getAsString()).matches()) {
            throw new BadRequest("not a valid " + name + ": " + value);
        }
    }

    private static String text(JsonObject object, String name) throws BadRequest {
        if (!object.has(name) || object.get(name).isJsonNull() || object.get(name).getAsString().trim().isEmpty()) {
            throw new BadRequest(name + " is missing");
        }
        return object.get(name).getAsString();
    }

    private static LocalDate date(JsonObject object, String name) throws BadRequest {
        String date = text(object, name);
        try {
            return LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new BadRequest(name + " must be yyyy-MM-dd: " + date);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws BadRequest {
        try {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (!body.isJsonObject()) throw new BadRequest("the body must be a JSON object");
            return body.getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new BadRequest("the body is not JSON: " + e.getMessage());
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        LocalBackend.sendJson(exchange, code, body.toString());
    }

    /** An ISO 4217 code, in either case (the app keeps them in lower case). */
    static boolean isCurrency(String code) {
        try {
            Currency.getInstance(code.toUpperCase(Locale.ROOT));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
