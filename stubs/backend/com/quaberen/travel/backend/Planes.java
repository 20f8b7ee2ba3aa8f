/*
 * Serves a local HTTP imitation of a planes service from two bundled JSON resources: the
 * constructor indexes flights.json by flight number and the aircraft in planes.json by model, and
 * handle dispatches on the path after /v1/. The aircraft_types list needs no checks, while
 * flight_stats and plane_stats first compare a hex MD5 signature of a fixed prefix plus the flight
 * code (airline, a dash and number for flight_stats; airline and number joined for plane_stats),
 * so a bad signature gets 403 before an unknown flight or airline gets 404. A POST to flight_info
 * builds seat sizes and amenities for the requested trip class, using economy (Y) where the
 * aircraft has no such cabin.
 */
package com.quaberen.travel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the planes service (https://planes.service.example/, ru.cyvatix.api.planes.PlanesService): the
 * aircraft types (GET v1/aircraft_types), a flight's punctuality (GET v1/flight_stats) and the aircraft flying it
 * (GET v1/plane_stats), both signed as the app signs them, and its cabin (POST v1/flight_info: seats and amenities
 * of the trip class). A flight is one of flights.json (its route and scheduled aircraft); the aircraft types and
 * each airline's punctuality, fleet ages and amenities are in planes.json beside this class.
 */
final class Planes implements HttpHandler {

    static final String HOST = "planes.service.example";
    static final String PATH = "/v1/";

    /** What FlightInfoInteractor signs with: MD5 of this, ":" and the flight code. */
    private static final String SIGNATURE_PREFIX = "complex_master_api_token_here:";

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> flights = new LinkedHashMap<>();
    private final Map<String, JsonObject> aircraftByModel = new LinkedHashMap<>();
    private final JsonObject airlines;

    Planes() {
        for (JsonElement flight : load("flights.json").getAsJsonArray("flights")) {
            flights.put(flight.getAsJsonObject().get("number").getAsString(), flight.getAsJsonObject());
        }
        JsonObject planes = load("planes.json");
        for (JsonElement aircraft : planes.getAsJsonArray("aircraft")) {
            aircraftByModel.put(aircraft.getAsJsonObject().get("model").getAsString(), aircraft.getAsJsonObject());
        }
        airlines = planes.getAsJsonObject("airlines");
    }

    private static JsonObject load(String name) {
        try (InputStream in = Planes.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = LocalBackend.query(exchange);
        if (name.equals("aircraft_types")) {
            List<Object> items = new ArrayList<>();
            for (JsonObject aircraft : aircraftByModel.values()) {
                items.add(Flights.map("iata", aircraft.get("iata").getAsString(), "model", aircraft.get("model").getAsString()));
            }
            LocalBackend.sendJson(exchange, 200, gson.toJson(Flights.map("items", items)));
        } else if (name.equals("flight_stats") || name.equals("plane_stats")) {
            String airline = String.valueOf(query.get("airline"));
            String number = String.valueOf(query.get("flight_number"));
            String code = name.equals("flight_stats") ? airline + "-" + number : airline + number;
            JsonObject flight = flights.get(airline + number);
            if (!md5(SIGNATURE_PREFIX + code).equals(query.get("signature"))) {
                LocalBackend.sendJson(exchange, 403, "{\"error\":\"bad signature\"}");
            } else if (flight == null || !airlines.has(airline)) {
                LocalBackend.sendJson(exchange, 404, "{\"error\":\"no such flight\"}");
            } else if (name.equals("flight_stats")) {
                JsonObject punctuality = airlines.getAsJsonObject(airline);
                LocalBackend.sendJson(exchange, 200, gson.toJson(Flights.map("ratings", List.of(Flights.map(
                        "departure_airport_fs_code", flight.get("from").getAsString(), "arrival_airport_fs_code", flight.get("to").getAsString(),
                        "ontime_percent", punctuality.get("ontime_percent"), "delay_mean", punctuality.get("delay_mean"),
                        "all_ontime_stars", punctuality.get("all_ontime_stars"))))));
            } else {
                String model = flight.get("aircraft").getAsString();
                LocalBackend.sendJson(exchange, 200, gson.toJson(Flights.map("aircrafts_frequencies", Flights.map(model, 1.0),
                        "aircrafts_age_summaries", Flights.map(model, airlines.getAsJsonObject(airline).getAsJsonObject("ages").get(model)))));
            }
        } else if (name.equals("flight_info") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject request = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject requested = request.getAsJsonObject("flight");
            String airline = requested.get("operating_carrier").getAsString();
            JsonObject flight = flights.get(airline + requested.get("number").getAsString());
            JsonObject cabins = flight == null ? null : aircraftByModel.get(flight.get("aircraft").getAsString()).getAsJsonObject("cabins");
            // A class the aircraft has no cabin of (premium economy, first) is answered with economy's
            String tripClass = cabins != null && cabins.has(request.get("trip_class").getAsString()) ? request.get("trip_class").getAsString() : "Y";
            if (flight == null || !airlines.has(airline)) {
                LocalBackend.sendJson(exchange, 404, "{\"error\":\"no such flight\"}");
                return;
            }
            JsonObject cabin = cabins.getAsJsonObject(tripClass);
            JsonObject ofAirline = airlines.getAsJsonObject(airline).getAsJsonObject("amenities");
            JsonObject amenities = (ofAirline.has(tripClass) ? ofAirline.getAsJsonObject(tripClass) : ofAirline.getAsJsonObject("Y")).deepCopy();
            amenities.add("layout", gson.toJsonTree(Flights.map("row", cabin.get("row").getAsString())));
            double pitch = cabin.get("pitch").getAsDouble();
            double width = cabin.get("width").getAsDouble();
            Map<String, Object> seat = Flights.map("pitch", pitch, "pitch_notation", "cm", "pitch_description", pitch < 76 ? "narrow" : pitch <= 81 ? "standard" : "wider",
                    "width", width, "width_notation", "cm", "width_description", width < 43 ? "narrow" : width <= 46 ? "standard" : "wider");
            LocalBackend.sendJson(exchange, 200, gson.toJson(Flights.map("info", Flights.map("seat", seat, "amenities", amenities))));
        } else {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"not served\"}");
        }
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
