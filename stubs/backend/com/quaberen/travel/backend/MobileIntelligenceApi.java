package com.quaberen.travel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the mobile intelligence service (https://mobile-intelligence.service.example/v1/,
 * ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi), over the flight data set flights.json (through Flights):
 * POST search_recommendations, the search suggested at the first start: from the data's heaviest city (where
 * places/nearest places the client) the cheapest round trip leaving in the next 30 days and back a week later, with
 * its price for one adult; POST smart_filters: for the search's outbound and return days, the time of day its
 * cheapest direct flight leaves in (the windows the app names: morning 00:00-12:00, day 12:00-18:00, evening
 * 18:00-23:59:59), none for a day without direct flights; POST equipment_transit: the sports equipment kinds (each
 * airline's "equipment" in flights.json) of the airlines flying the search's segments. The service's other
 * endpoints are not reached in this build (the app runs as AppType.SDK) and are not served.
 */
final class MobileIntelligenceApi implements HttpHandler {

    static final String HOST = "mobile-intelligence.service.example";
    static final String PATH = "/v1/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[][] TIMES_OF_DAY = {{"00:00", "12:00"}, {"12:00", "18:00"}, {"18:00", "23:59:59"}};

    private final Flights flights;

    MobileIntelligenceApi(Flights flights) {
        this.flights = flights;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalBackend.sendJson(exchange, 405, "{\"error\":\"POST a request\"}");
            return;
        }
        JsonObject request = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        if (name.equals("search_recommendations")) {
            LocalBackend.sendJson(exchange, 200, GSON.toJson(Flights.map("search_options_recommendation", recommendation())));
            return;
        }
        if (!name.equals("smart_filters") && !name.equals("equipment_transit")) {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"not served\"}");
            return;
        }
        JsonObject search = request.getAsJsonObject("search_info");
        if (search == null || !search.has("segments") || search.getAsJsonArray("segments").size() == 0) {
            LocalBackend.sendJson(exchange, 400, "{\"error\":\"no search_info segments\"}");
            return;
        }
        String tripClass = search.has("trip_class") ? search.get("trip_class").getAsString() : "Y";
        List<String[]> segments = new ArrayList<>();
        for (JsonElement element : search.getAsJsonArray("segments")) {
            JsonObject segment = element.getAsJsonObject();
            String date = segment.has("date") ? segment.get("date").getAsString() : "";
            try {
                LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                LocalBackend.sendJson(exchange, 400, GSON.toJson(Flights.map("error", "bad date " + date)));
                return;
            }
            segments.add(new String[] {segment.get("origin").getAsString().toUpperCase(Locale.ROOT),
                    segment.get("destination").getAsString().toUpperCase(Locale.ROOT), date});
        }
        if (name.equals("smart_filters")) {
            Map<String, Object> direct = timeOfDay(segments.get(0), tripClass);
            Map<String, Object> back = segments.size() > 1 ? timeOfDay(segments.get(1), tripClass) : null;
            Map<String, Object> departure = direct == null && back == null ? null : Flights.map("direct", direct, "return", back);
            LocalBackend.sendJson(exchange, 200, GSON.toJson(Flights.map("departure", departure)));
        } else {
            Map<String, Object> kinds = new LinkedHashMap<>();
            for (String[] segment : segments) {
                for (Flights.Trip trip : flights.trips(segment[0], segment[1], LocalDate.parse(segment[2]), tripClass, false)) {
                    for (Flights.Leg leg : trip.legs) {
                        JsonObject airline = flights.airlines.get(leg.carrier());
                        if (airline != null && airline.has("equipment")) kinds.put(leg.carrier(), airline.get("equipment"));
                    }
                }
            }
            LocalBackend.sendJson(exchange, 200, GSON.toJson(kinds));
        }
    }

    /** The cheapest round trip from the heaviest city, out in the next 30 days and back a week later. */
    private Map<String, Object> recommendation() {
        String origin = flights.heaviestCity().get("code").getAsString();
        LocalDate tomorrow = LocalDate.now(ZoneOffset.UTC).plusDays(1);
        Map<String, Object> best = null;
        long bestPrice = Long.MAX_VALUE;
        for (String destination : flights.cities.keySet()) {
            if (destination.equals(origin)) continue;
            for (LocalDate day = tomorrow; day.isBefore(tomorrow.plusDays(30)); day = day.plusDays(1)) {
                Long out = flights.cheapest(origin, destination, day, "Y", false);
                Long back = out == null ? null : flights.cheapest(destination, origin, day.plusWeeks(1), "Y", false);
                if (back == null || out + back >= bestPrice) continue;
                bestPrice = out + back;
                best = Flights.map("segments", List.of(Flights.map("origin", origin, "destination", destination, "date", day.toString()),
                        Flights.map("origin", destination, "destination", origin, "date", day.plusWeeks(1).toString())), "price", bestPrice);
            }
        }
        return best;
    }

    /** The time of day the segment's cheapest direct flight leaves in, as {gte, lt}; null without direct flights. */
    private Map<String, Object> timeOfDay(String[] segment, String tripClass) {
        Flights.Trip cheapest = flights.cheapestTrip(segment[0], segment[1], LocalDate.parse(segment[2]), tripClass, true);
        if (cheapest == null) return null;
        LocalTime departs = cheapest.legs.get(0).departure.toLocalTime();
        for (String[] window : TIMES_OF_DAY) {
            if (departs.isBefore(LocalTime.parse(window[1]))) return Flights.map("gte", window[0], "lt", window[1]);
        }
        return Flights.map("gte", TIMES_OF_DAY[2][0], "lt", TIMES_OF_DAY[2][1]);
    }
}
