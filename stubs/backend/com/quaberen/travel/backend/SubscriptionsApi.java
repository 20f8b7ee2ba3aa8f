package com.quaberen.travel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the price subscriptions service (https://subscriptions.service.example/v6/,
 * ru.cyvatix.api.subscriptions.SubscriptionsService): price alerts on a direction (a search: segments, passengers,
 * trip class) and on a ticket (a proposal found by a search), kept in memory per device token.
 * POST v6/subscriptions/directions and v6/subscriptions/tickets add one (the same search or ticket of a token is the
 * same alert, its price brought up to date), GET v6/subscriptions?token&host&currency lists a token's alerts with the
 * currency rates of mobile_info/currency_rates.json (prices are in roubles, as the rates; the currency asked for
 * must be an ISO 4217 code), DELETE
 * v6/subscribers/{token}/directions/{id} and .../tickets/{id} remove one (404 when the token has no such alert, as
 * the app expects of one already gone). The signature body of a removal must carry the token of the path.
 * PUT v6/subscribers/{token} (ActualizeParams: the token again and the subscriber: marker, host, locale, push
 * device_id, currency, meta) brings the token's subscriber record up to date, making it if new; GET
 * v6/subscribers/{token}/access_conditions tells whether the token's alerts need a signed-in user: never here, the
 * alerts belong to the device token, so POST v6/subscribers/{token}/logout (a user signing out) is accepted and
 * leaves them.
 */
public class SubscriptionsApi implements HttpHandler {

    public static final String HOST = "subscriptions.service.example";
    public static final String PATH = "/v6/";

    private static final Pattern IATA = Pattern.compile("[A-Z]{3}");
    private static final Pattern TRIP_CLASS = Pattern.compile("[YCWF]");
    private static final Pattern REMOVE = Pattern.compile("/v6/subscribers/([^/]+)/(directions|tickets)/([^/]+)");
    private static final Pattern SUBSCRIBER = Pattern.compile("/v6/subscribers/([^/]+)(/access_conditions|/logout)?");
    /** Segment place types of SearchParams (Segment.TYPE_CITY, TYPE_AIRPORT) as the API names them. */
    private static final String[] PLACE_TYPES = {null, "city", "airport"};

    private final JsonObject currencyRates = loadRates();
    private final Map<String, Subscriber> subscribers = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

    /** One device token's alerts, by id, in the order they were added. */
    private static final class Subscriber {
        /** Who gets the pushes and how (SubscriberParams), as the last actualize gave it. */
        JsonObject params;
        final Map<String, Alert> directions = new LinkedHashMap<>();
        final Map<String, Alert> tickets = new LinkedHashMap<>();
    }

    /** An alert as the API shows it, and what makes two requests the same alert (the search, and the ticket's sign). */
    private static final class Alert {
        final String key;
        final JsonObject json = new JsonObject();

        Alert(String key) {
            this.key = key;
        }
    }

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
            Matcher remove = REMOVE.matcher(path);
            Matcher subscriber = SUBSCRIBER.matcher(path);
            if ("GET".equals(method) && path.equals("/v6/subscriptions")) {
                list(exchange);
            } else if ("POST".equals(method) && path.equals("/v6/subscriptions/directions")) {
                addDirection(exchange, body(exchange));
            } else if ("POST".equals(method) && path.equals("/v6/subscriptions/tickets")) {
                addTicket(exchange, body(exchange));
            } else if ("PUT".equals(method) && subscriber.matches() && subscriber.group(2) == null) {
                actualize(exchange, subscriber.group(1), body(exchange));
            } else if ("GET".equals(method) && subscriber.matches() && "/access_conditions".equals(subscriber.group(2))) {
                JsonObject conditions = new JsonObject();
                conditions.addProperty("user_required", false);
                send(exchange, 200, conditions);
            } else if ("POST".equals(method) && subscriber.matches() && "/logout".equals(subscriber.group(2))) {
                exchange.sendResponseHeaders(204, -1);
            } else if ("DELETE".equals(method) && remove.matches()) {
                remove(exchange, remove.group(1), remove.group(2), remove.group(3), body(exchange));
            } else {
                send(exchange, 404, error("no such resource: " + method + " " + path));
            }
        } catch (BadRequest e) {
            send(exchange, 400, error(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange) throws IOException, BadRequest {
        Map<String, String> query = LocalBackend.query(exchange);
        String token = required(query.get("token"), "token");
        required(query.get("host"), "host");
        String currency = required(query.get("currency"), "currency");
        if (!PersonalAccountApi.isCurrency(currency)) throw new BadRequest("unknown currency " + currency);
        JsonObject answer = new JsonObject();
        answer.add("currency_rates", currencyRates);
        JsonArray directions = new JsonArray();
        JsonArray tickets = new JsonArray();
        synchronized (subscribers) {
            Subscriber subscriber = subscribers.get(token);
            if (subscriber != null) {
                subscriber.directions.values().forEach(direction -> directions.add(direction.json.deepCopy()));
                subscriber.tickets.values().forEach(ticket -> tickets.add(ticket.json.deepCopy()));
            }
        }
        answer.add("directions", directions);
        answer.add("tickets", tickets);
        answer.add("flexible", new JsonArray());
        send(exchange, 200, answer);
    }

    /** ActualizeParams: {"subscriber": SubscriberParams, "token"}; the token must be the one of the path. */
    private void actualize(HttpExchange exchange, String token, JsonObject params) throws IOException, BadRequest {
        if (!token.equals(string(params, "token"))) {
            send(exchange, 403, error("the body's token is not the subscriber's"));
            return;
        }
        JsonObject subscriber = object(params, "subscriber");
        string(subscriber, "marker");
        string(subscriber, "host");
        string(subscriber, "locale");
        String currency = string(subscriber, "currency");
        if (!PersonalAccountApi.isCurrency(currency)) throw new BadRequest("unknown currency " + currency);
        object(subscriber, "meta");
        synchronized (subscribers) {
            subscribers.computeIfAbsent(token, t -> new Subscriber()).params = subscriber.deepCopy();
        }
        exchange.sendResponseHeaders(204, -1);
    }

    /** DirectionSubscribeParams: token, marker, host, search_params, min_price, flexibility. */
    private void addDirection(HttpExchange exchange, JsonObject params) throws IOException, BadRequest {
        String token = string(params, "token");
        string(params, "marker");
        string(params, "host");
        Search search = new Search(object(params, "search_params"));
        long minPrice = price(params);
        Integer flexibility = null;
        if (params.has("flexibility") && !params.get("flexibility").isJsonNull()) {
            flexibility = params.get("flexibility").getAsInt();
            if (flexibility < 0) throw new BadRequest("flexibility must not be negative");
        }
        JsonObject direction;
        synchronized (subscribers) {
            Subscriber subscriber = subscribers.computeIfAbsent(token, t -> new Subscriber());
            Alert alert = find(subscriber.directions, search.key);
            String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            if (alert == null) {
                alert = new Alert(search.key);
                String id = "dir-" + ids.incrementAndGet();
                alert.json.addProperty("id", id);
                alert.json.add("segments", search.segments);
                alert.json.add("passengers", search.passengers);
                alert.json.addProperty("trip_class", search.tripClass);
                alert.json.addProperty("notification_required", true);
                alert.json.addProperty("ticket_subscription_notification_required", true);
                alert.json.add("ticket_subscriptions", new JsonArray());
                alert.json.addProperty("created_at", now);
                alert.json.add("price", price(minPrice, 0, now));
                subscriber.directions.put(id, alert);
            } else {
                long before = alert.json.getAsJsonObject("price").get("value").getAsLong();
                alert.json.add("price", price(minPrice, minPrice - before, now));
            }
            alert.json.addProperty("updated_at", now);
            if (flexibility != null) alert.json.addProperty("flexibility", flexibility);
            else alert.json.remove("flexibility");
            direction = alert.json.deepCopy();
        }
        JsonObject info = new JsonObject();
        info.add("direction", direction);
        send(exchange, 200, created(info));
    }

    /** TicketSubscribeParams: token, marker, search_params, proposal, min_price. */
    private void addTicket(HttpExchange exchange, JsonObject params) throws IOException, BadRequest {
        String token = string(params, "token");
        string(params, "marker");
        Search search = new Search(object(params, "search_params"));
        JsonObject proposal = object(params, "proposal");
        String sign = string(proposal, "sign");
        if (!proposal.has("segment") || !proposal.get("segment").isJsonArray()
                || proposal.getAsJsonArray("segment").size() == 0) {
            throw new BadRequest("the proposal has no segments");
        }
        long minPrice = price(params);
        String key = search.key + "/" + sign;
        JsonObject ticket;
        synchronized (subscribers) {
            Subscriber subscriber = subscribers.computeIfAbsent(token, t -> new Subscriber());
            Alert alert = find(subscriber.tickets, key);
            String now = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            if (alert == null) {
                alert = new Alert(key);
                String id = "ticket-" + ids.incrementAndGet();
                alert.json.addProperty("id", id);
                alert.json.addProperty("created_at", now);
                alert.json.add("segments", search.segments);
                alert.json.add("passengers", search.passengers);
                alert.json.addProperty("trip_class", search.tripClass);
                alert.json.addProperty("notification_required", true);
                alert.json.add("price", price(minPrice, 0, now));
                subscriber.tickets.put(id, alert);
            } else {
                long before = alert.json.getAsJsonObject("price").get("value").getAsLong();
                alert.json.add("price", price(minPrice, minPrice - before, now));
            }
            alert.json.add("ticket", proposal);
            alert.json.addProperty("updated_at", now);
            ticket = alert.json.deepCopy();
        }
        JsonObject info = new JsonObject();
        info.add("ticket", ticket);
        send(exchange, 200, created(info));
    }

    private void remove(HttpExchange exchange, String token, String kind, String id, JsonObject signature)
            throws IOException, BadRequest {
        if (!token.equals(string(signature, "token"))) {
            send(exchange, 403, error("the signature's token is not the subscriber's"));
            return;
        }
        boolean removed;
        synchronized (subscribers) {
            Subscriber subscriber = subscribers.get(token);
            Map<String, Alert> alerts = subscriber == null ? null
                    : kind.equals("directions") ? subscriber.directions : subscriber.tickets;
            removed = alerts != null && alerts.remove(id) != null;
        }
        if (removed) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            send(exchange, 404, error("no " + kind + " subscription " + id));
        }
    }

    /**
     * The search of SearchParams as Gson writes it (segments of date, origin, destination, originType,
     * destinationType; passengers; tripClass), checked and turned into the API's segments.
     */
    private static final class Search {
        final JsonArray segments = new JsonArray();
        final JsonObject passengers = new JsonObject();
        final String tripClass;
        final String key;

        Search(JsonObject params) throws BadRequest {
            if (!params.has("segments") || !params.get("segments").isJsonArray()
                    || params.getAsJsonArray("segments").size() == 0) {
                throw new BadRequest("search_params has no segments");
            }
            StringBuilder key = new StringBuilder();
            LocalDate previous = null;
            for (JsonElement element : params.getAsJsonArray("segments")) {
                JsonObject segment = element.getAsJsonObject();
                String origin = code(segment, "origin");
                String destination = code(segment, "destination");
                if (origin.equals(destination)) throw new BadRequest("a segment goes from " + origin + " to itself");
                LocalDate date = date(segment);
                if (previous != null && date.isBefore(previous)) throw new BadRequest("segment dates go back in time");
                previous = date;
                JsonObject api = new JsonObject();
                api.addProperty("origin", origin);
                api.addProperty("origin_type", placeType(segment, "originType"));
                api.addProperty("destination", destination);
                api.addProperty("destination_type", placeType(segment, "destinationType"));
                api.addProperty("date", date.toString());
                segments.add(api);
                key.append(origin).append(api.get("origin_type")).append('-').append(destination)
                        .append(api.get("destination_type")).append(':').append(date).append(';');
            }
            JsonObject given = params.has("passengers") ? params.getAsJsonObject("passengers") : new JsonObject();
            int adults = count(given, "adults", 1);
            int children = count(given, "children", 0);
            int infants = count(given, "infants", 0);
            if (adults < 1) throw new BadRequest("at least one adult travels");
            if (infants > adults) throw new BadRequest("more infants than adults");
            passengers.addProperty("adults", adults);
            passengers.addProperty("children", children);
            passengers.addProperty("infants", infants);
            tripClass = params.has("tripClass") ? params.get("tripClass").getAsString() : "Y";
            if (!TRIP_CLASS.matcher(tripClass).matches()) throw new BadRequest("unknown trip class " + tripClass);
            this.key = key.append(adults).append(children).append(infants).append(tripClass).toString();
        }

        private static String code(JsonObject segment, String name) throws BadRequest {
            String code = segment.has(name) && !segment.get(name).isJsonNull() ? segment.get(name).getAsString() : "";
            if (!IATA.matcher(code).matches()) throw new BadRequest(name + " must be an IATA code: " + code);
            return code;
        }

        private static LocalDate date(JsonObject segment) throws BadRequest {
            String date = segment.has("date") && !segment.get("date").isJsonNull() ? segment.get("date").getAsString() : "";
            try {
                return LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                throw new BadRequest("date must be yyyy-MM-dd: " + date);
            }
        }

        private static String placeType(JsonObject segment, String name) throws BadRequest {
            int type = segment.has(name) ? segment.get(name).getAsInt() : 0;
            if (type < 0 || type >= PLACE_TYPES.length) throw new BadRequest("unknown place type " + type);
            return PLACE_TYPES[type];
        }

        private static int count(JsonObject passengers, String name, int absent) throws BadRequest {
            int count = passengers.has(name) ? passengers.get(name).getAsInt() : absent;
            if (count < 0 || count > 9) throw new BadRequest(name + " must be 0 to 9");
            return count;
        }
    }

    private static Alert find(Map<String, Alert> alerts, String key) {
        for (Alert alert : alerts.values()) {
            if (alert.key.equals(key)) return alert;
        }
        return null;
    }

    private static JsonObject created(JsonObject info) {
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        return answer;
    }

    private static JsonObject price(long value, long delta, String at) {
        JsonObject price = new JsonObject();
        price.addProperty("value", value);
        price.addProperty("delta", delta);
        price.addProperty("updated_at", at);
        return price;
    }

    private static long price(JsonObject params) throws BadRequest {
        if (!params.has("min_price") || params.get("min_price").isJsonNull()) throw new BadRequest("min_price is missing");
        long price = params.get("min_price").getAsLong();
        if (price < 0) throw new BadRequest("min_price must not be negative");
        return price;
    }

    private static String string(JsonObject object, String name) throws BadRequest {
        if (!object.has(name) || object.get(name).isJsonNull()) throw new BadRequest(name + " is missing");
        return required(object.get(name).getAsString(), name);
    }

    private static JsonObject object(JsonObject object, String name) throws BadRequest {
        if (!object.has(name) || !object.get(name).isJsonObject()) throw new BadRequest(name + " is missing");
        return object.getAsJsonObject(name);
    }

    private static String required(String value, String name) throws BadRequest {
        if (value == null || value.trim().isEmpty()) throw new BadRequest(name + " is missing");
        return value;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException, BadRequest {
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

    private static JsonObject loadRates() {
        try (InputStream in = SubscriptionsApi.class.getResourceAsStream("mobile_info/currency_rates.json")) {
            if (in == null) throw new IllegalStateException("missing data file mobile_info/currency_rates.json");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
