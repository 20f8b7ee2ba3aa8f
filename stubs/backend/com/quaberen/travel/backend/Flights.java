/*
 * Reads flights.json once in the constructor and indexes each list by its key in insertion order.
 * A POST search prices every proposal at once, combining each segment's trips and each gate's
 * fares, at most 300 combinations a step, and stores them. A later results poll only returns that
 * stored chunk, so it needs the search id first. Clicks take ids from a counter that starts at the
 * current epoch second and map to an offer. The agency page and both assisted APIs look up offers
 * by search id and index, and an order must be booked before it can be paid. The price endpoints
 * reuse trips and cheapestTrip, scanning every fare for each day asked.
 */
package com.quaberen.travel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the flight engine (search, results, clicks to the agencies' pages, the agencies' pages, the
 * assisted booking API v2, and v1 for agencies booked as "tickets_assisted") and the flight price and places
 * services (min-prices, best-prices, places), all answered from the data set beside this file, flights.json:
 * cities, airports, countries, towns without an airport, airlines, agencies (gates), weekly flights and the fares the
 * agencies sell them at.
 * Searches, clicks and orders are kept in memory.
 */
final class Flights {

    static final String MIN_PRICES_HOST = "min-prices.service.example";
    static final String BEST_PRICES_HOST = "best-prices.service.example";
    static final String PLACES_HOST = "places.service.example";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String CURRENCY = "rub";
    private static final int MIN_CONNECTION_MINUTES = 40;
    private static final int MAX_PROPOSALS = 300;
    private static final Pattern CLICK = Pattern.compile("/searches/([^/]+)/(clicks|advert_clicks|assisted_clicks)/(\\d+)(\\.json)?");
    private static final Pattern ASSISTED_CLICK = Pattern.compile("/assisted/v2/searches/([^/]+)/clicks/(\\d+)");
    private static final Pattern ASSISTED_INIT = Pattern.compile("/assisted/v2/searches/([^/]+)/proposals/(\\d+)/orders");
    private static final Pattern ASSISTED_ORDER = Pattern.compile("/assisted/v2/orders/([^/]+)(/book|/pay)?");
    private static final Pattern TICKETS_ASSISTED = Pattern.compile("/adaptors/chains/tickets_assisted_(deeplink|booking)");
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z' -]*");

    private static final DateTimeFormatter HEADER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final String placesModified = HEADER_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
    private final int salesDays;
    private final JsonObject currencyRates;
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    private final Map<String, JsonObject> airports = new LinkedHashMap<>();
    private final Map<String, JsonObject> countries = new LinkedHashMap<>();
    private final Map<String, JsonObject> towns = new LinkedHashMap<>();
    final Map<String, JsonObject> airlines = new LinkedHashMap<>();
    private final Map<String, JsonObject> gates = new LinkedHashMap<>();
    private final Map<String, JsonObject> flights = new LinkedHashMap<>();
    private final List<JsonObject> fares = new ArrayList<>();

    private final Map<String, Search> searches = new ConcurrentHashMap<>();
    private final Map<Long, Offer> clicks = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong lastClick = new AtomicLong(System.currentTimeMillis() / 1000);
    private final SecureRandom random = new SecureRandom();

    Flights() {
        JsonObject data;
        try (InputStream in = Flights.class.getResourceAsStream("flights.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("flights.json", e);
        }
        salesDays = data.get("sales_days").getAsInt();
        currencyRates = data.getAsJsonObject("currency_rates");
        index(data, "cities", "code", cities);
        index(data, "airports", "code", airports);
        index(data, "countries", "code", countries);
        index(data, "towns", "code", towns);
        index(data, "airlines", "code", airlines);
        index(data, "gates", "id", gates);
        index(data, "flights", "number", flights);
        for (JsonElement fare : data.getAsJsonArray("fares")) fares.add(fare.getAsJsonObject());
    }

    private static void index(JsonObject data, String list, String key, Map<String, JsonObject> into) {
        for (JsonElement item : data.getAsJsonArray(list)) into.put(item.getAsJsonObject().get(key).getAsString(), item.getAsJsonObject());
    }

    // The flight engine: POST v1/flight_search, GET v1/flight_search_results?uuid=

    void search(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/v1/flight_search")) {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"not served\"}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            LocalBackend.sendJson(exchange, 405, "{\"error\":\"POST a search\"}");
            return;
        }
        JsonObject request = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject passengers = request.getAsJsonObject("passengers");
        Search search = new Search();
        search.adults = passengers == null ? 0 : passengers.get("adults").getAsInt();
        search.children = passengers == null ? 0 : passengers.get("children").getAsInt();
        search.infants = passengers == null ? 0 : passengers.get("infants").getAsInt();
        search.tripClass = request.has("trip_class") ? request.get("trip_class").getAsString() : "Y";
        JsonArray segments = request.getAsJsonArray("segments");
        String error = null;
        if (segments == null || segments.size() == 0) error = "no segments";
        else if (search.adults < 1) error = "at least one adult";
        else if (search.infants > search.adults) error = "one infant per adult at most";
        else if (search.adults + search.children + search.infants > 9) error = "nine passengers at most";
        List<LocalDate> dates = new ArrayList<>();
        if (error == null) {
            for (JsonElement element : segments) {
                JsonObject segment = element.getAsJsonObject();
                search.origins.add(segment.get("origin").getAsString().toUpperCase(Locale.ROOT));
                search.destinations.add(segment.get("destination").getAsString().toUpperCase(Locale.ROOT));
                try {
                    dates.add(LocalDate.parse(segment.get("date").getAsString()));
                } catch (DateTimeParseException e) {
                    error = "bad date " + segment.get("date");
                }
            }
        }
        if (error != null) {
            LocalBackend.sendJson(exchange, 400, GSON.toJson(map("error", error)));
            return;
        }
        search.id = UUID.randomUUID().toString();
        search.dates = dates;
        search.results = results(search);
        searches.put(search.id, search);
        LocalBackend.sendJson(exchange, 200, GSON.toJson(map("search_id", search.id)));
    }

    void results(HttpExchange exchange) throws IOException {
        Search search = searches.get(String.valueOf(LocalBackend.query(exchange).get("uuid")));
        if (search == null) {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"no such search\"}");
            return;
        }
        // The chunk of the gates polled (with their proposals, if any), then the last chunk, which holds nothing else.
        List<Object> chunks = new ArrayList<>();
        chunks.add(search.results);
        chunks.add(map("search_id", search.id));
        LocalBackend.sendJson(exchange, 200, GSON.toJson(chunks));
    }

    /** The results chunk of a search: its proposals, cheapest first, with the places, airlines and gates they name. */
    private Map<String, Object> results(Search search) {
        List<List<Trip>> tripsPerSegment = new ArrayList<>();
        for (int i = 0; i < search.dates.size(); i++) {
            tripsPerSegment.add(trips(search.origins.get(i), search.destinations.get(i), search.dates.get(i), search.tripClass, false));
        }
        List<List<Trip>> itineraries = new ArrayList<>();
        combine(tripsPerSegment, 0, new ArrayList<>(), itineraries);
        List<Map<String, Object>> proposals = new ArrayList<>();
        Set<String> usedAirports = new LinkedHashSet<>();
        Set<String> usedAirlines = new LinkedHashSet<>();
        for (List<Trip> itinerary : itineraries) {
            StringBuilder sign = new StringBuilder();
            for (Trip trip : itinerary) sign.append(sign.length() == 0 ? "" : "_").append(trip.sign());
            Map<String, Object> terms = new LinkedHashMap<>();
            long cheapest = Long.MAX_VALUE;
            for (String gate : gates.keySet()) {
                List<List<JsonObject>> faresPerSegment = new ArrayList<>();
                for (Trip trip : itinerary) faresPerSegment.add(trip.faresOf(gate));
                List<List<JsonObject>> fareCombinations = new ArrayList<>();
                combine(faresPerSegment, 0, new ArrayList<>(), fareCombinations);
                Map<String, Object> gateTerms = new LinkedHashMap<>();
                for (List<JsonObject> chosen : fareCombinations) {
                    Offer offer = new Offer(search, search.offers.size(), sign.toString(), gate, itinerary, chosen);
                    search.offers.add(offer);
                    cheapest = Math.min(cheapest, offer.price);
                    gateTerms.put(offer.termsKey(), map("price", offer.price, "currency", CURRENCY, "unified_price", offer.price,
                            "url", offer.url, "multiplier", 1.0, "baggage", baggage(itinerary, chosen)));
                }
                if (!gateTerms.isEmpty()) terms.put(gate, gateTerms);
            }
            if (terms.isEmpty()) continue;
            List<Object> segments = new ArrayList<>();
            for (Trip trip : itinerary) {
                List<Object> legs = new ArrayList<>();
                for (Leg leg : trip.legs) {
                    legs.add(leg.json());
                    usedAirports.add(leg.from());
                    usedAirports.add(leg.to());
                    usedAirlines.add(leg.carrier());
                }
                segments.add(map("flight", legs));
            }
            Map<String, Object> proposal = map("sign", sign.toString(), "validating_carrier", itinerary.get(0).legs.get(0).carrier(),
                    "segment", segments, "terms", terms, "is_charter", false, "rating", 0, "popularity", 1.0);
            proposal.put("_cheapest", cheapest);
            proposals.add(proposal);
        }
        proposals.sort(Comparator.comparingLong(p -> (Long) p.get("_cheapest")));
        for (Map<String, Object> proposal : proposals) proposal.remove("_cheapest");

        Map<String, Object> airportsInfo = new LinkedHashMap<>();
        for (int i = 0; i < search.dates.size(); i++) {
            putPlace(airportsInfo, search.origins.get(i));
            putPlace(airportsInfo, search.destinations.get(i));
        }
        for (String code : usedAirports) putPlace(airportsInfo, code);
        Map<String, Object> airlinesInfo = new LinkedHashMap<>();
        for (String code : usedAirlines) {
            JsonObject airline = airlines.get(code);
            airlinesInfo.put(code, map("id", code, "name", airline == null ? code : airline.get("name").getAsString(),
                    "alliance_name", airline == null || !airline.has("alliance") ? null : airline.get("alliance").getAsString(),
                    "is_lowcost", airline != null && airline.get("lowcost").getAsBoolean()));
        }
        Map<String, Object> gatesInfo = new LinkedHashMap<>();
        for (String id : gates.keySet()) {
            JsonObject gate = gates.get(id);
            Map<String, Object> info = map("id", id, "label", gate.get("label").getAsString(), "currency_code", CURRENCY,
                    "mobile_version", true, "payment_methods", Arrays.asList("card"), "productivity", gate.get("productivity").getAsDouble(),
                    "is_airline", gate.has("is_airline") && gate.get("is_airline").getAsBoolean());
            if (gate.has("is_hidden")) info.put("is_hidden", gate.get("is_hidden").getAsBoolean());
            if (gate.has("assisted_booking")) {
                info.put("assisted_booking", gate.get("assisted_booking").getAsString());
                info.put("assisted_api_version", gate.get("assisted_api_version").getAsString());
            }
            gatesInfo.put(id, info);
        }
        List<Object> segments = new ArrayList<>();
        for (int i = 0; i < search.dates.size(); i++) {
            segments.add(map("origin", search.origins.get(i), "destination", search.destinations.get(i),
                    "origin_type", cities.containsKey(search.origins.get(i)) ? "city" : "airport",
                    "destination_type", cities.containsKey(search.destinations.get(i)) ? "city" : "airport"));
        }
        return map("search_id", search.id, "chunk_id", search.id + "-1", "proposals", proposals, "airports", airportsInfo,
                "airlines", airlinesInfo, "gates_info", gatesInfo, "currency_rates", currencyRates, "segments", segments);
    }

    private void putPlace(Map<String, Object> into, String code) {
        if (into.containsKey(code)) return;
        JsonObject airport = airports.get(code);
        JsonObject city = cities.get(airport != null ? airport.get("city").getAsString() : code);
        if (city == null) return;
        into.put(code, map("name", airport != null ? airport.get("name").getAsString() : city.get("name").getAsString(),
                "city", city.get("name").getAsString(), "country", city.get("country").getAsString(),
                "country_code", city.get("country_code").getAsString(), "time_zone", city.get("time_zone").getAsString()));
    }

    private Map<String, Object> baggage(List<Trip> itinerary, List<JsonObject> chosen) {
        List<Object> perSegment = new ArrayList<>();
        Map<String, Object> least = null;
        for (int i = 0; i < itinerary.size(); i++) {
            Map<String, Object> bag = bag(chosen.get(i));
            List<Object> perFlight = new ArrayList<>();
            for (int j = 0; j < itinerary.get(i).legs.size(); j++) perFlight.add(bag);
            perSegment.add(map("flightsBaggageInfo", perFlight));
            if (least == null || ((Integer) bag.get("maxBags")) < (Integer) least.get("maxBags")
                    || ((Integer) bag.get("maxBagsKg")) < (Integer) least.get("maxBagsKg")) least = bag;
        }
        return map("proposalSegmentBaggageInfoList", perSegment, "baggageInfo", least);
    }

    private static Map<String, Object> bag(JsonObject fare) {
        int bags = fare.get("bags").getAsInt();
        return map("bagsType", bags > 0 ? "BAGGAGE_INCLUDED" : "BAGGAGE_NOT_INCLUDED", "maxBags", bags,
                "maxBagsKg", bags > 0 ? fare.get("bag_kg").getAsInt() : 0, "handbagsType", "BAGGAGE_INCLUDED", "maxHandbags", 1, "maxHandbagsKg", 10);
    }

    /**
     * The trips from origin to destination (city or airport codes) leaving on the date, with the fares of the
     * class: each fare's flights must run on the days the trip reaches them, within the sales period.
     */
    List<Trip> trips(String origin, String destination, LocalDate date, String tripClass, boolean onlyDirect) {
        Map<String, Trip> trips = new LinkedHashMap<>();
        for (JsonObject fare : fares) {
            if (!fare.get("class").getAsString().equals(tripClass)) continue;
            JsonArray numbers = fare.getAsJsonArray("trip");
            if (onlyDirect && numbers.size() > 1) continue;
            String key = numbers.toString();
            Trip trip = trips.get(key);
            if (trip == null) {
                List<Leg> legs = legs(numbers, date);
                if (legs == null || !isIn(legs.get(0).from(), origin) || !isIn(legs.get(legs.size() - 1).to(), destination)) continue;
                LocalDate today = LocalDate.now(legs.get(0).fromZone());
                if (date.isBefore(today) || date.isAfter(today.plusDays(salesDays))) continue;
                trip = new Trip(legs);
                trips.put(key, trip);
            }
            trip.fares.add(fare);
        }
        return new ArrayList<>(trips.values());
    }

    /** The flights of a trip leaving on the date; null when one of them does not run on its day. */
    private List<Leg> legs(JsonArray numbers, LocalDate date) {
        List<Leg> legs = new ArrayList<>();
        LocalDateTime ready = null;
        for (JsonElement number : numbers) {
            JsonObject flight = flights.get(number.getAsString());
            LocalTime departs = LocalTime.parse(flight.get("departs").getAsString());
            LocalDateTime departure;
            if (ready == null) {
                departure = date.atTime(departs);
            } else {
                departure = ready.toLocalDate().atTime(departs);
                if (departure.isBefore(ready)) departure = departure.plusDays(1);
            }
            if (!runsOn(flight, departure.getDayOfWeek())) return null;
            Leg leg = new Leg(flight, departure, ready == null ? 0 : (int) java.time.Duration.between(ready.minusMinutes(MIN_CONNECTION_MINUTES), departure).toMinutes());
            legs.add(leg);
            ready = leg.arrival().plusMinutes(MIN_CONNECTION_MINUTES);
        }
        return legs;
    }

    private static boolean runsOn(JsonObject flight, DayOfWeek day) {
        for (JsonElement d : flight.getAsJsonArray("days")) if (d.getAsInt() == day.getValue()) return true;
        return false;
    }

    /** An airport code is in a place: the same airport, or an airport of that city. */
    private boolean isIn(String airport, String place) {
        return airport.equals(place) || airports.get(airport).get("city").getAsString().equals(place);
    }

    private String cityOf(String code) {
        JsonObject airport = airports.get(code);
        return airport != null ? airport.get("city").getAsString() : code;
    }

    private ZoneId zoneOf(String airport) {
        return ZoneId.of(cities.get(airports.get(airport).get("city").getAsString()).get("time_zone").getAsString());
    }

    private static <T> void combine(List<List<T>> choices, int index, List<T> chosen, List<List<T>> into) {
        if (into.size() >= MAX_PROPOSALS) return;
        if (index == choices.size()) {
            into.add(new ArrayList<>(chosen));
            return;
        }
        for (T choice : choices.get(index)) {
            chosen.add(choice);
            combine(choices, index + 1, chosen, into);
            chosen.remove(chosen.size() - 1);
        }
    }

    // The agency's page: GET searches/{id}/clicks/{url}.json (and advert_clicks, assisted_clicks), GET gates/{id}/booking

    void click(HttpExchange exchange) throws IOException {
        Matcher matcher = CLICK.matcher(exchange.getRequestURI().getPath());
        Offer offer = matcher.matches() ? offerOf(matcher.group(1), matcher.group(3)) : null;
        if (offer == null) {
            LocalBackend.sendJson(exchange, 404, GSON.toJson(map("error", "no such proposal")));
            return;
        }
        long clickId = newClick(offer);
        LocalBackend.sendJson(exchange, 200, GSON.toJson(map("click_id", clickId, "str_click_id", String.valueOf(clickId),
                "gate_id", offer.gate, "method", "get", "url", pageUrl(exchange, offer, clickId), "params", new LinkedHashMap<>())));
    }

    void gatePage(HttpExchange exchange) throws IOException {
        Map<String, String> query = LocalBackend.query(exchange);
        Offer offer = null;
        try {
            offer = clicks.get(Long.parseLong(String.valueOf(query.get("click"))));
        } catch (NumberFormatException ignored) {
            // no click: no page
        }
        if (offer == null || !exchange.getRequestURI().getPath().equals("/gates/" + offer.gate + "/booking")) {
            LocalBackend.send(exchange, 404, "text/html; charset=utf-8", "<html><body>No such booking</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><title>").append(gates.get(offer.gate).get("label").getAsString())
                .append("</title></head><body><h1>").append(gates.get(offer.gate).get("label").getAsString()).append("</h1><ul>");
        for (Trip trip : offer.trips) {
            for (Leg leg : trip.legs) {
                html.append("<li>").append(leg.carrier()).append(' ').append(leg.number()).append(' ').append(leg.from()).append(' ')
                        .append(leg.departure).append(" &rarr; ").append(leg.to()).append(' ').append(leg.arrival()).append("</li>");
            }
        }
        html.append("</ul><p>Fare ").append(offer.termsKey()).append(", ").append(offer.search.adults).append(" adult(s), ")
                .append(offer.search.children).append(" child(ren), ").append(offer.search.infants).append(" infant(s): ")
                .append(offer.price).append(' ').append(CURRENCY).append("</p>");
        Order order = query.containsKey("order") ? orders.get(query.get("order")) : null;
        if (order != null && order.pnr != null) html.append("<p>Booking ").append(order.pnr).append(": paid</p>");
        html.append("</body></html>");
        LocalBackend.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Offer offerOf(String searchId, String url) {
        Search search = searches.get(searchId);
        int index;
        try {
            index = Integer.parseInt(url);
        } catch (NumberFormatException e) {
            return null;
        }
        return search == null || index < 0 || index >= search.offers.size() ? null : search.offers.get(index);
    }

    private long newClick(Offer offer) {
        long id = lastClick.incrementAndGet();
        clicks.put(id, offer);
        return id;
    }

    private static String pageUrl(HttpExchange exchange, Offer offer, long clickId) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/gates/" + offer.gate + "/booking?click=" + clickId;
    }

    // Assisted booking API v2: assisted/v2/searches/{id}/clicks/{url}, .../proposals/{url}/orders, orders/{id}[/book|/pay]

    void assisted(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher click = ASSISTED_CLICK.matcher(path);
        Matcher init = ASSISTED_INIT.matcher(path);
        Matcher order = ASSISTED_ORDER.matcher(path);
        if (click.matches()) {
            Offer offer = offerOf(click.group(1), click.group(2));
            if (offer == null) {
                LocalBackend.sendJson(exchange, 404, GSON.toJson(map("message", "no such proposal")));
                return;
            }
            long clickId = newClick(offer);
            LocalBackend.sendJson(exchange, 200, GSON.toJson(map("click_id", clickId, "str_click_id", String.valueOf(clickId),
                    "url", pageUrl(exchange, offer, clickId), "params", map("search_id", offer.search.id, "proposal", String.valueOf(offer.url)))));
        } else if (init.matches() && "POST".equals(exchange.getRequestMethod())) {
            JsonObject params = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            Offer offer = offerOf(init.group(1), init.group(2));
            Offer clicked = null;
            try {
                clicked = clicks.get(Long.parseLong(params.get("click_id").getAsString()));
            } catch (RuntimeException ignored) {
                // no click id: no order
            }
            if (offer == null || clicked != offer || !gates.get(offer.gate).has("assisted_booking")) {
                LocalBackend.sendJson(exchange, 200, GSON.toJson(map("status", "error")));
                return;
            }
            Order created = new Order(UUID.randomUUID().toString(), offer, pageUrl(exchange, offer, Long.parseLong(params.get("click_id").getAsString())));
            created.init = initResult(created);
            orders.put(created.id, created);
            LocalBackend.sendJson(exchange, 200, GSON.toJson(map("status", "success", "success", created.init)));
        } else if (order.matches()) {
            Order found = orders.get(order.group(1));
            if (found == null) {
                LocalBackend.sendJson(exchange, 404, GSON.toJson(map("status", "error", "error", map("message", "no such order"))));
            } else if (order.group(2) == null) {
                Map<String, Object> answer = map("init_result", found.init, "status", found.status);
                if (found.bookParams != null) answer.put("book_params", found.bookParams);
                if (found.pnr != null) answer.put("pay_result", map("id", found.pnr, "booking_url", found.pageUrl + "&order=" + found.id));
                LocalBackend.sendJson(exchange, 200, GSON.toJson(answer));
            } else {
                JsonObject params = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
                LocalBackend.sendJson(exchange, 200, GSON.toJson(order.group(2).equals("/book") ? book(found, params) : pay(found, params)));
            }
        } else {
            LocalBackend.sendJson(exchange, 404, GSON.toJson(map("message", "not served: " + path)));
        }
    }

    private Map<String, Object> initResult(Order order) {
        Offer offer = order.offer;
        Search search = offer.search;
        int gate = Integer.parseInt(offer.gate);
        Map<String, Object> term = map("currency", CURRENCY, "price", offer.price, "unified_price", offer.price, "url", offer.url);
        Map<String, Object> xterms = new LinkedHashMap<>();
        List<Object> tariffs = new ArrayList<>();
        List<Object> tariffPrices = new ArrayList<>();
        for (Offer other : search.offers) {
            if (!other.sign.equals(offer.sign) || !other.gate.equals(offer.gate)) continue;
            xterms.put(other.termsKey(), map("currency", CURRENCY, "price", other.price, "unified_price", other.price, "url", other.url));
            JsonObject first = other.fares.get(0);
            tariffs.add(map("id", other.termsKey(), "name", other.termsKey(), "link", order.pageUrl, "tariff_code", other.termsKey().toUpperCase(Locale.ROOT),
                    "features", map("main", new ArrayList<>(), "baggage", first.get("bags").getAsInt() > 0
                            ? first.get("bags").getAsInt() + "PC" + first.get("bag_kg").getAsInt() : "0", "handbags", "1PC10")));
            Map<String, Object> details = new LinkedHashMap<>();
            putDetail(details, "adults", other.priceOf("adult"));
            putDetail(details, "children", other.priceOf("child"));
            putDetail(details, "infants", other.priceOf("infant"));
            tariffPrices.add(map("id", other.termsKey(), "price_info", map("total_amount", (double) other.price, "taxes_amount", 0.0,
                    "base_amount", (double) other.price, "details", details)));
        }
        List<Object> segments = new ArrayList<>();
        List<Object> segmentDurations = new ArrayList<>();
        List<Object> segmentsTime = new ArrayList<>();
        List<Object> segmentsAirports = new ArrayList<>();
        List<String> stops = new ArrayList<>();
        Set<String> carriers = new LinkedHashSet<>();
        Map<String, Object> airportsInfo = new LinkedHashMap<>();
        Map<String, Object> airlinesInfo = new LinkedHashMap<>();
        long totalDuration = 0;
        int maxStops = 0;
        int maxStopDuration = 0;
        for (Trip trip : offer.trips) {
            List<Object> legs = new ArrayList<>();
            long duration = 0;
            for (Leg leg : trip.legs) {
                Map<String, Object> json = leg.json();
                json.put("departure_timestamp", leg.departure.atZone(leg.fromZone()).toEpochSecond());
                json.put("arrival_timestamp", leg.arrival().atZone(leg.toZone()).toEpochSecond());
                json.put("operated_by", airlines.get(leg.carrier()).get("name").getAsString());
                json.put("rating", 0.0);
                json.put("trip_class", search.tripClass);
                legs.add(json);
                duration += leg.delay + leg.minutes();
                carriers.add(leg.carrier());
                maxStopDuration = Math.max(maxStopDuration, leg.delay);
                for (String code : new String[] {leg.from(), leg.to()}) {
                    JsonObject airport = airports.get(code);
                    JsonObject city = cities.get(airport.get("city").getAsString());
                    airportsInfo.put(code, map("name", airport.get("name").getAsString(), "city", city.get("name").getAsString(),
                            "city_code", city.get("code").getAsString(), "country", city.get("country").getAsString(),
                            "country_code", city.get("country_code").getAsString(), "time_zone", city.get("time_zone").getAsString(),
                            "rates", 0, "average_rate", 0, "cases", new LinkedHashMap<>(),
                            "coordinates", map("lat", airport.get("lat").getAsDouble(), "lon", airport.get("lon").getAsDouble())));
                }
                JsonObject airline = airlines.get(leg.carrier());
                airlinesInfo.put(leg.carrier(), map("id", null, "name", airline.get("name").getAsString(), "average_rate", 0, "rates", 0,
                        "lowcost", airline.get("lowcost").getAsBoolean()));
            }
            for (int i = 1; i < trip.legs.size(); i++) stops.add(trip.legs.get(i).from());
            maxStops = Math.max(maxStops, trip.legs.size() - 1);
            totalDuration += duration;
            segments.add(map("flight", legs));
            segmentDurations.add(duration);
            Leg first = trip.legs.get(0);
            Leg last = trip.legs.get(trip.legs.size() - 1);
            segmentsTime.add(Arrays.asList(first.departure.atZone(first.fromZone()).toEpochSecond(), last.arrival().atZone(last.toZone()).toEpochSecond()));
            segmentsAirports.add(Arrays.asList(first.from(), last.to()));
        }
        Map<String, Object> ticket = map("terms", map(String.valueOf(gate), term), "xterms", map(String.valueOf(gate), xterms),
                "validating_carrier", offer.trips.get(0).legs.get(0).carrier(), "segment", segments, "total_duration", totalDuration,
                "stops_airports", stops, "is_charter", false, "max_stops", maxStops, "max_stop_duration", maxStopDuration,
                "carriers", new ArrayList<>(carriers), "segment_durations", segmentDurations, "segments_time", segmentsTime,
                "segments_airports", segmentsAirports, "sign", offer.sign, "is_direct", maxStops == 0, "flight_weight", 1.0, "popularity", 1.0);
        JsonObject gateData = gates.get(offer.gate);
        return map("order_id", order.id, "ticket", ticket, "airports", airportsInfo, "airlines", airlinesInfo,
                "selected_tariff_id", offer.termsKey(),
                "agent_info", map("id", gate, "label", gateData.get("label").getAsString(), "primary_color", "#1A5FB4",
                        "secondary_color", "#FFFFFF", "legal_url", order.pageUrl, "international_number", "", "contact_number", "",
                        "tariff_link", order.pageUrl, "features", map("reprice_allowed", false)),
                "passengers_count", map("adults", search.adults, "children", search.children, "infants", search.infants),
                "tariffs", tariffs, "tariffs_price_info", map("currency", CURRENCY, "tariffs", tariffPrices), "currency_rates", currencyRates);
    }

    private static void putDetail(Map<String, Object> details, String key, long[] countAndTotal) {
        if (countAndTotal[0] > 0) {
            details.put(key, map("total_amount", (double) countAndTotal[1], "taxes_amount", 0.0, "base_amount", (double) countAndTotal[1]));
        }
    }

    /** Books the order for the passengers: as many of each age type (on the day of the first flight) as searched for. */
    private Map<String, Object> book(Order order, JsonObject params) {
        if (!"created".equals(order.status)) return map("status", "error", "error", map("message", "the order is " + order.status + " already"));
        Offer chosen = null;
        String tariff = params.has("selected_tariff_id") ? params.get("selected_tariff_id").getAsString() : "";
        for (Offer other : order.offer.search.offers) {
            if (other.sign.equals(order.offer.sign) && other.gate.equals(order.offer.gate) && other.termsKey().equals(tariff)) chosen = other;
        }
        if (chosen == null) return invalid("no such tariff: " + tariff, "selected_tariff_id");
        Search search = order.offer.search;
        LocalDate firstDay = order.offer.trips.get(0).legs.get(0).departure.toLocalDate();
        List<Leg> lastTrip = order.offer.trips.get(order.offer.trips.size() - 1).legs;
        LocalDate lastDay = lastTrip.get(lastTrip.size() - 1).arrival().toLocalDate();
        JsonArray passengers = params.getAsJsonArray("passengers");
        int[] ages = new int[3];
        for (int i = 0; passengers != null && i < passengers.size(); i++) {
            JsonObject passenger = passengers.get(i).getAsJsonObject();
            String field = "passengers[" + i + "].";
            for (String name : new String[] {"first_name", "last_name"}) {
                if (!passenger.has(name) || !NAME.matcher(passenger.get(name).getAsString()).matches()) {
                    return invalid("the name is written in Latin letters", field + name);
                }
            }
            LocalDate birth;
            try {
                birth = LocalDate.parse(passenger.get("birth_date").getAsString());
            } catch (RuntimeException e) {
                return invalid("the birth date is yyyy-MM-dd", field + "birth_date");
            }
            if (!birth.isBefore(firstDay)) return invalid("the birth date is before the flight", field + "birth_date");
            int years = Period.between(birth, firstDay).getYears();
            ages[years < 2 ? 2 : years < 12 ? 1 : 0]++;
            JsonObject document = passenger.getAsJsonObject("document");
            if (document == null || !document.has("number") || !document.get("number").getAsString().matches("[A-Za-z0-9]{4,20}")) {
                return invalid("the document number is 4 to 20 letters or digits", field + "document.number");
            }
            try {
                if (!LocalDate.parse(document.get("expires").getAsString()).isAfter(lastDay)) {
                    return invalid("the document expires before the trip ends", field + "document.expires");
                }
            } catch (RuntimeException e) {
                return invalid("the expiry date is yyyy-MM-dd", field + "document.expires");
            }
        }
        if (ages[0] != search.adults || ages[1] != search.children || ages[2] != search.infants) {
            return invalid("the passengers are " + search.adults + " adult(s), " + search.children + " child(ren) and "
                    + search.infants + " infant(s) on the day of the flight", "passengers");
        }
        JsonObject contact = params.getAsJsonObject("contact");
        if (contact == null || !contact.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return invalid("the email address is not valid", "contact.email");
        }
        if (contact.get("phone").getAsString().replaceAll("\\D", "").length() < 10) return invalid("the phone number has 10 digits or more", "contact.phone");
        order.offer = chosen;
        order.bookParams = params;
        order.status = "booked";
        return map("status", "success", "success", new LinkedHashMap<>());
    }

    /** Pays a booked order with a card: a valid number (Luhn), a month not past, a security code; gives the PNR. */
    private Map<String, Object> pay(Order order, JsonObject params) {
        if (!"booked".equals(order.status)) {
            return map("status", "error", "error", map("message", "created".equals(order.status) ? "the order is not booked" : "the order is paid already"));
        }
        JsonObject card = params.getAsJsonObject("payment_card");
        if (card == null) return invalid("no card", "payment_card");
        String number = card.get("number").getAsString().replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return invalid("the card number is not valid", "payment_card.number");
        if (card.get("cardholder_name").getAsString().trim().isEmpty()) return invalid("the cardholder's name is missing", "payment_card.cardholder_name");
        if (!card.get("security_code").getAsString().matches("\\d{3,4}")) return invalid("the security code is 3 or 4 digits", "payment_card.security_code");
        Matcher expiry = Pattern.compile("(\\d{4})(\\d{2})").matcher(card.get("expiration_date").getAsString().trim());
        if (!expiry.matches() || Integer.parseInt(expiry.group(2)) < 1 || Integer.parseInt(expiry.group(2)) > 12) {
            return invalid("the expiry date is yyyyMM", "payment_card.expiration_date");
        }
        YearMonth expires = YearMonth.of(Integer.parseInt(expiry.group(1)), Integer.parseInt(expiry.group(2)));
        if (expires.isBefore(YearMonth.now())) return map("status", "payment_error", "error", map("message", "the card has expired"));
        StringBuilder pnr = new StringBuilder();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 6; i++) pnr.append(letters.charAt(random.nextInt(letters.length())));
        order.pnr = pnr.toString();
        order.status = "paid";
        return map("status", "success", "success", map("id", order.pnr, "booking_url", order.pageUrl + "&order=" + order.id));
    }

    private static Map<String, Object> invalid(String message, String field) {
        return map("status", "invalid", "validation_error", map("message", message, "field", field));
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // Assisted booking API v1 of a "tickets_assisted" agency: GET adaptors/chains/tickets_assisted_deeplink (an order from
    // the chosen proposal, answered as the v1 booking info), POST tickets_assisted_booking (books the order's passengers
    // and pays with the card at once, by the rules of the v2 book and pay above; an error as HTTP 400 {"errors": [...]})

    void ticketsAssisted(HttpExchange exchange) throws IOException {
        Matcher call = TICKETS_ASSISTED.matcher(exchange.getRequestURI().getPath());
        if (!call.matches()) {
            LocalBackend.sendJson(exchange, 404, errors("NOT_AVAILABLE_ERROR", "not served"));
        } else if (call.group(1).equals("deeplink")) {
            Map<String, String> query = LocalBackend.query(exchange);
            Offer offer = offerOf(String.valueOf(query.get("search_id")), String.valueOf(query.get("proposal_id")));
            JsonObject gate = offer == null ? null : gates.get(offer.gate);
            if (gate == null || !gate.has("assisted_booking") || !gate.get("assisted_booking").getAsString().equals("tickets_assisted")) {
                LocalBackend.sendJson(exchange, 404, errors("NOT_AVAILABLE_ERROR", "no such proposal of a tickets_assisted agency"));
                return;
            }
            long clickId = newClick(offer);
            Order order = new Order(UUID.randomUUID().toString(), offer, pageUrl(exchange, offer, clickId));
            order.init = initResult(order);
            orders.put(order.id, order);
            LocalBackend.sendJson(exchange, 200, GSON.toJson(bookingInfo(order, clickId)));
        } else {
            JsonObject request = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
            Order order = orders.get(request.get("session_id").getAsString());
            if (order == null) {
                LocalBackend.sendJson(exchange, 404, errors("NOT_AVAILABLE_ERROR", "no such order"));
                return;
            }
            String tariff = "";
            for (JsonElement t : request.getAsJsonArray("tariffs")) if (t.getAsJsonObject().get("selected").getAsBoolean()) tariff = t.getAsJsonObject().get("id").getAsString();
            JsonArray passengers = new JsonArray();
            for (JsonElement p : request.getAsJsonArray("passengers_details")) {
                JsonObject details = p.getAsJsonObject();
                passengers.add(GSON.toJsonTree(map("first_name", details.get("firstName"), "last_name", details.get("lastName"),
                        "birth_date", details.get("birthDate"), "document", details.get("document"))));
            }
            JsonObject card = request.getAsJsonObject("card");
            // Each booking call sends the passengers and the card again: an order booked by a call whose payment failed is booked anew
            if ("booked".equals(order.status)) order.status = "created";
            Map<String, Object> result = book(order, GSON.toJsonTree(map("selected_tariff_id", tariff, "passengers", passengers,
                    "contact", request.get("contacts"))).getAsJsonObject());
            if ("success".equals(result.get("status"))) {
                result = pay(order, GSON.toJsonTree(map("payment_card", map("number", card.get("number"), "cardholder_name", card.get("holder"),
                        "security_code", card.get("cvv"), "expiration_date", card.get("expires")))).getAsJsonObject());
            }
            if ("success".equals(result.get("status"))) {
                LocalBackend.sendJson(exchange, 200, GSON.toJson(map("paymentInfo", map("total_amount", order.offer.price, "currency", CURRENCY,
                        "tickets_payment_info", map("confirm_payment_status", "success", "booking_id", order.pnr, "email", request.getAsJsonObject("contacts").get("email"))))));
            } else {
                @SuppressWarnings("unchecked")
                Map<String, Object> error = (Map<String, Object>) (result.containsKey("validation_error") ? result.get("validation_error") : result.get("error"));
                String field = String.valueOf(error.get("field"));
                String code = "payment_error".equals(result.get("status")) || field.startsWith("payment_card") ? "PAYMENT_DECLINED"
                        : field.startsWith("passengers") ? "PASSENGER_ERROR" : field.startsWith("contact") ? "CONTACTS_ERROR"
                        : "invalid".equals(result.get("status")) ? "SERVER_VALIDATION_ERROR" : "NOT_AVAILABLE_ERROR";
                LocalBackend.sendJson(exchange, 400, errors(code, String.valueOf(error.get("message"))));
            }
        }
    }

    /** The v1 booking info of an order: its v2 init result in the v1 names, tariffs priced and each tariff's session the order. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> bookingInfo(Order order, long clickId) {
        Offer offer = order.offer;
        Map<String, Object> init = order.init;
        Map<String, Object> ticket = new LinkedHashMap<>((Map<String, Object>) init.get("ticket"));
        List<Object> baggage = new ArrayList<>();
        List<Object> handbags = new ArrayList<>();
        for (int i = 0; i < offer.trips.size(); i++) {
            JsonObject fare = offer.fares.get(i);
            int bags = fare.get("bags").getAsInt();
            baggage.add(Collections.nCopies(offer.trips.get(i).legs.size(), bags > 0 ? bags + "PC" + fare.get("bag_kg").getAsInt() : "0"));
            handbags.add(Collections.nCopies(offer.trips.get(i).legs.size(), "1PC10"));
        }
        ticket.put("terms", map(offer.gate, map("flights_baggage", baggage, "flights_handbags", handbags, "currency", CURRENCY,
                "price", offer.price, "unified_price", offer.price, "url", offer.url)));
        List<Object> tariffs = new ArrayList<>();
        List<Object> prices = (List<Object>) ((Map<String, Object>) init.get("tariffs_price_info")).get("tariffs");
        for (int i = 0; i < prices.size(); i++) {
            Map<String, Object> tariff = new LinkedHashMap<>((Map<String, Object>) ((List<Object>) init.get("tariffs")).get(i));
            Map<String, Object> price = new LinkedHashMap<>((Map<String, Object>) ((Map<String, Object>) prices.get(i)).get("price_info"));
            price.remove("details");
            price.putAll(map("currency", CURRENCY, "session_id", order.id, "recommendation_id", tariff.get("id")));
            tariff.putAll(map("payment_info", price, "selected", tariff.get("id").equals(init.get("selected_tariff_id")), "not_found", false));
            tariffs.add(tariff);
        }
        Map<String, Object> airports = new LinkedHashMap<>();
        for (Map.Entry<String, Object> airport : ((Map<String, Object>) init.get("airports")).entrySet()) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) airport.getValue());
            copy.put("cases", map("pr", copy.get("city")));
            airports.put(airport.getKey(), copy);
        }
        JsonObject gate = gates.get(offer.gate);
        return map("ticket", ticket, "tariffs", tariffs, "passengers", init.get("passengers_count"), "airports", airports,
                "airlines", init.get("airlines"), "currency_rates", currencyRates, "clickFuzzyId", clickId, "strClickFuzzyId", String.valueOf(clickId),
                "gateInfo", map("id", Integer.parseInt(offer.gate), "contactNumber", "", "legal_url", order.pageUrl, "label", gate.get("label").getAsString(),
                        "primaryColor", "#1A5FB4", "secondaryColor", "#FFFFFF"),
                "proposalId", offer.url, "searchId", offer.search.id);
    }

    private static String errors(String code, String text) {
        return GSON.toJson(map("errors", Arrays.asList(map("code", code, "text", text))));
    }

    // Min prices: v2/prices/month-matrix, v2/prices/calendar (the cheapest adult fare of a day),
    // v2/prices/latest-by-country (the cheapest fare to each city of a country in the 30 days from the beginning)

    void minPrices(HttpExchange exchange) throws IOException {
        Map<String, String> query = LocalBackend.query(exchange);
        String path = exchange.getRequestURI().getPath();
        String origin = String.valueOf(query.get("origin")).toUpperCase(Locale.ROOT);
        String destination = String.valueOf(query.get("destination")).toUpperCase(Locale.ROOT);
        if (path.equals("/v2/prices/month-matrix")) {
            LocalBackend.sendJson(exchange, 200, GSON.toJson(map("data", monthMatrix(origin, destination, query))));
        } else if (path.equals("/v2/prices/calendar")) {
            LocalBackend.sendJson(exchange, 200, GSON.toJson(calendar(origin, destination, query)));
        } else if (path.equals("/v2/prices/latest-by-country")) {
            LocalBackend.sendJson(exchange, 200, GSON.toJson(map("prices", byCountry(origin, query))));
        } else {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"not served\"}");
        }
    }

    private List<Object> monthMatrix(String origin, String destination, Map<String, String> query) {
        boolean oneWay = Boolean.parseBoolean(query.get("one_way"));
        Integer tripDays = integer(query.get("trip_duration"));
        LocalDate departDate = date(query.get("depart_date"));
        LocalDate departMonth = date(query.get("depart_month"));
        LocalDate returnMonth = date(query.get("return_month"));
        List<Object> prices = new ArrayList<>();
        if (departDate != null && returnMonth != null && !oneWay) {
            Long out = cheapest(origin, destination, departDate, "Y", false);
            if (out == null) return prices;
            YearMonth month = YearMonth.from(returnMonth);
            for (LocalDate back = month.atDay(1); !back.isAfter(month.atEndOfMonth()); back = back.plusDays(1)) {
                Long in = back.isBefore(departDate) ? null : cheapest(destination, origin, back, "Y", false);
                if (in != null) prices.add(map("depart_date", departDate.toString(), "return_date", back.toString(), "value", out + in));
            }
            return prices;
        }
        LocalDate anyDay = departMonth != null ? departMonth : departDate;
        if (anyDay == null) return prices;
        YearMonth month = YearMonth.from(anyDay);
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            Long out = cheapest(origin, destination, day, "Y", false);
            if (out == null) continue;
            if (!oneWay && tripDays != null) {
                Long in = cheapest(destination, origin, day.plusDays(tripDays), "Y", false);
                if (in != null) prices.add(map("depart_date", day.toString(), "return_date", day.plusDays(tripDays).toString(), "value", out + in));
            } else {
                prices.add(map("depart_date", day.toString(), "return_date", null, "value", out));
            }
        }
        return prices;
    }

    private List<Object> byCountry(String origin, Map<String, String> query) {
        boolean oneWay = Boolean.parseBoolean(query.get("one_way"));
        Integer tripDays = integer(query.get("trip_duration"));
        LocalDate from = date(query.get("beginning_of_period"));
        if (from == null) from = LocalDate.now(ZoneOffset.UTC);
        List<Object> prices = new ArrayList<>();
        Integer returnDays = oneWay ? null : tripDays;
        for (JsonObject city : cities.values()) {
            String destination = city.get("code").getAsString();
            if (!city.get("country_code").getAsString().equalsIgnoreCase(String.valueOf(query.get("destination_country")))
                    || destination.equals(cityOf(origin))) continue;
            Map.Entry<LocalDate, Long> best = cheapestDay(origin, destination, from, "Y", false, returnDays);
            if (best != null) prices.add(map("origin", origin, "destination", destination, "depart_date", best.getKey().toString(),
                    "return_date", returnDays == null ? null : best.getKey().plusDays(returnDays).toString(), "value", best.getValue()));
        }
        return prices;
    }

    private List<Object> calendar(String origin, String destination, Map<String, String> query) {
        boolean oneWay = !"false".equals(query.get("one_way"));
        boolean onlyDirect = Boolean.parseBoolean(query.get("only_direct"));
        String tripClass = "1".equals(query.get("trip_class")) ? "C" : "Y";
        Integer minDays = integer(query.get("min_trip_duration"));
        Integer maxDays = integer(query.get("max_trip_duration"));
        List<LocalDate> days = new ArrayList<>();
        String months = query.get("depart_months[]");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        if (months != null) {
            for (String month : months.split(",")) {
                LocalDate first = date(month.length() == 7 ? month + "-01" : month);
                if (first == null) continue;
                YearMonth ym = YearMonth.from(first);
                for (LocalDate day = ym.atDay(1); !day.isAfter(ym.atEndOfMonth()); day = day.plusDays(1)) days.add(day);
            }
        } else {
            for (int i = 0; i <= salesDays; i++) days.add(today.plusDays(i));
        }
        List<Object> items = new ArrayList<>();
        for (LocalDate day : days) {
            Trip out = cheapestTrip(origin, destination, day, tripClass, onlyDirect);
            if (out == null) continue;
            long value = out.cheapestAdultFare();
            String returnDate = null;
            int returnChanges = 0;
            if (!oneWay) {
                Trip best = null;
                LocalDate bestDay = null;
                for (int d = minDays == null ? 1 : minDays; d <= (maxDays == null ? 30 : maxDays); d++) {
                    Trip back = cheapestTrip(destination, origin, day.plusDays(d), tripClass, onlyDirect);
                    if (back != null && (best == null || back.cheapestAdultFare() < best.cheapestAdultFare())) {
                        best = back;
                        bestDay = day.plusDays(d);
                    }
                }
                if (best == null) continue;
                value += best.cheapestAdultFare();
                returnDate = bestDay.toString();
                returnChanges = best.legs.size() - 1;
            }
            items.add(map("depart_date", day.toString(), "return_date", returnDate, "origin", origin, "destination", destination,
                    "value", value, "trip_class", "C".equals(tripClass) ? 1 : 0, "direct_flight", out.legs.size() == 1,
                    "transfers", out.legs.size() - 1, "number_of_changes", out.legs.size() - 1, "return_transfers", returnChanges > 0,
                    "duration", out.minutes(), "flight_duration", out.minutes()));
        }
        return items;
    }

    Long cheapest(String origin, String destination, LocalDate date, String tripClass, boolean onlyDirect) {
        Trip trip = cheapestTrip(origin, destination, date, tripClass, onlyDirect);
        return trip == null ? null : trip.cheapestAdultFare();
    }

    Trip cheapestTrip(String origin, String destination, LocalDate date, String tripClass, boolean onlyDirect) {
        Trip cheapest = null;
        for (Trip trip : trips(origin, destination, date, tripClass, onlyDirect)) {
            if (cheapest == null || trip.cheapestAdultFare() < cheapest.cheapestAdultFare()) cheapest = trip;
        }
        return cheapest;
    }

    // Best prices: v1/best_prices (the cheapest day of each destination from the origin in the 30 days from the beginning)

    void bestPrices(HttpExchange exchange) throws IOException {
        Map<String, String> query = LocalBackend.query(exchange);
        String origin = String.valueOf(query.get("origin")).toUpperCase(Locale.ROOT);
        LocalDate from = date(query.get("beginning_of_period"));
        if (from == null) from = LocalDate.now(ZoneOffset.UTC);
        boolean direct = Boolean.parseBoolean(query.get("direct"));
        String tripClass = "1".equals(query.get("trip_class")) ? "C" : "Y";
        Integer number = integer(query.get("prices_number"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (String destination : cities.keySet()) {
            if (destination.equals(cityOf(origin))) continue;
            Map.Entry<LocalDate, Long> best = cheapestDay(origin, destination, from, tripClass, direct, null);
            if (best == null) continue;
            items.add(map("origin", origin, "destination", destination, "depart_date", best.getKey().toString(), "return_date", null,
                    "value", best.getValue(), "distance", distanceKm(cities.get(cityOf(origin)), cities.get(destination))));
        }
        items.sort(Comparator.comparingLong(item -> (Long) item.get("value")));
        LocalBackend.sendJson(exchange, 200, GSON.toJson(number == null ? items : items.subList(0, Math.min(number, items.size()))));
    }

    /**
     * The day of the 30 from the given one with the cheapest fare from origin to destination (with the cheapest return
     * returnDays later added, when given), and that fare; null when no day has one.
     */
    private Map.Entry<LocalDate, Long> cheapestDay(String origin, String destination, LocalDate from, String tripClass,
                                                   boolean direct, Integer returnDays) {
        Map.Entry<LocalDate, Long> best = null;
        for (int i = 0; i < 30; i++) {
            LocalDate day = from.plusDays(i);
            Long price = cheapest(origin, destination, day, tripClass, direct);
            if (price != null && returnDays != null) {
                Long back = cheapest(destination, origin, day.plusDays(returnDays), tripClass, direct);
                price = back == null ? null : price + back;
            }
            if (price != null && (best == null || price < best.getValue())) best = Map.entry(day, price);
        }
        return best;
    }

    private static int distanceKm(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("lat").getAsDouble());
        double lat2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    // Places: v2/places?locale= (HEAD: when they last changed; GET: every city, airport and country), v2/places/nearest?locale=,
    // v2/places/autocomplete[/flightable]?term=&locale=&types[]=, v2/places/non_flightable?term= (the data set names its
    // places in English only, which every locale gets)

    /** The city of the data set with the greatest weight, where a client with no place of its own is placed. */
    JsonObject heaviestCity() {
        return Collections.max(cities.values(), Comparator.comparingInt(city -> city.get("weight").getAsInt()));
    }

    void places(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = LocalBackend.query(exchange);
        List<Map<String, Object>> found = new ArrayList<>();
        if (path.equals("/v2/places")) {
            // The headers ApiUtils.getHeaderData reads: the places changed when this back end read them (after a
            // fresh install's last update), and the server's time.
            exchange.getResponseHeaders().set("client-side-data-last-modified", placesModified);
            exchange.getResponseHeaders().set("client-side-data-date", HEADER_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            for (JsonObject city : cities.values()) found.add(place(city, null));
            for (JsonObject airport : airports.values()) found.add(place(cities.get(airport.get("city").getAsString()), airport));
            for (JsonObject country : countries.values()) {
                String code = country.get("code").getAsString(), name = country.get("name").getAsString();
                found.add(map("type", "country", "code", code, "name", name, "country_code", code, "country_name", name,
                        "coordinates", map("lat", country.get("lat").getAsDouble(), "lon", country.get("lon").getAsDouble()),
                        "index_strings", country.get("index_strings"), "weight", country.get("weight").getAsInt()));
            }
        } else if (path.equals("/v2/places/nearest")) {
            // No address of this machine has a place: the request is placed in the data set's heaviest city, its airports next.
            JsonObject here = heaviestCity();
            found.add(place(here, null));
            for (JsonObject airport : airports.values()) if (airport.get("city").equals(here.get("code"))) found.add(place(here, airport));
        } else if (path.equals("/v2/places/autocomplete") || path.equals("/v2/places/autocomplete/flightable")) {
            String term = String.valueOf(query.get("term")).toLowerCase(Locale.ROOT).trim();
            List<String> types = query.containsKey("types[]") ? Arrays.asList(query.get("types[]").split(",")) : Arrays.asList("city", "airport");
            boolean flightable = path.endsWith("/flightable");
            if (!term.isEmpty() && types.contains("city")) {
                for (JsonObject city : cities.values()) {
                    if (matches(city, term) && (!flightable || hasFlights(city.get("code").getAsString()))) found.add(place(city, null));
                }
            }
            if (!term.isEmpty() && types.contains("airport")) {
                for (JsonObject airport : airports.values()) {
                    if (matches(airport, term) && (!flightable || hasFlights(airport.get("code").getAsString()))) {
                        found.add(place(cities.get(airport.get("city").getAsString()), airport));
                    }
                }
            }
            found.sort(Comparator.comparingInt(place -> -(Integer) place.get("weight")));
        } else if (path.equals("/v2/places/non_flightable")) {
            // The towns without an airport that the term names, each with the airports within 150 km of it, nearest first.
            String term = String.valueOf(query.get("term")).toLowerCase(Locale.ROOT).trim();
            for (JsonObject town : towns.values()) {
                if (term.isEmpty() || !matches(town, term)) continue;
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject airport : airports.values()) if (distanceKm(town, airport) <= 150) near.add(airport);
                near.sort(Comparator.comparingInt(airport -> distanceKm(town, airport)));
                List<Map<String, Object>> nearest = new ArrayList<>();
                for (JsonObject airport : near) nearest.add(place(cities.get(airport.get("city").getAsString()), airport));
                Map<String, Object> place = place(town, null);
                place.put("nearest_places", nearest);
                found.add(place);
            }
        } else {
            LocalBackend.sendJson(exchange, 404, "{\"error\":\"not served\"}");
            return;
        }
        LocalBackend.sendJson(exchange, 200, GSON.toJson(found));
    }

    private static boolean matches(JsonObject place, String term) {
        if (place.get("code").getAsString().toLowerCase(Locale.ROOT).startsWith(term)) return true;
        if (place.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(term)) return true;
        for (JsonElement index : place.getAsJsonArray("index_strings")) if (index.getAsString().startsWith(term)) return true;
        return false;
    }

    private boolean hasFlights(String place) {
        for (JsonObject flight : flights.values()) {
            if (isIn(flight.get("from").getAsString(), place) || isIn(flight.get("to").getAsString(), place)) return true;
        }
        return false;
    }

    private Map<String, Object> place(JsonObject city, JsonObject airport) {
        JsonObject place = airport != null ? airport : city;
        String main = null;
        for (JsonObject candidate : airports.values()) {
            if (main == null && candidate.get("city").equals(city.get("code"))) main = candidate.get("name").getAsString();
        }
        List<String> index = new ArrayList<>();
        for (JsonElement s : place.getAsJsonArray("index_strings")) index.add(s.getAsString());
        // An airport is found by its city's name too (as the app's own places are).
        if (airport != null) index.add(city.get("name").getAsString().toLowerCase(Locale.ROOT));
        return map("type", airport != null ? "airport" : "city", "code", place.get("code").getAsString(), "name", place.get("name").getAsString(),
                "city_code", city.get("code").getAsString(), "city_name", city.get("name").getAsString(),
                "country_code", city.get("country_code").getAsString(), "country_name", city.get("country").getAsString(),
                "coordinates", map("lat", place.get("lat").getAsDouble(), "lon", place.get("lon").getAsDouble()),
                "index_strings", index, "weight", city.get("weight").getAsInt() - (airport != null ? 1 : 0),
                "main_airport_name", main, "state_code", city.has("state_code") ? city.get("state_code").getAsString() : null);
    }

    // Helpers

    private static LocalDate date(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Integer integer(String text) {
        try {
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static final class Search {
        String id;
        int adults;
        int children;
        int infants;
        String tripClass;
        final List<String> origins = new ArrayList<>();
        final List<String> destinations = new ArrayList<>();
        List<LocalDate> dates = Collections.emptyList();
        final List<Offer> offers = new ArrayList<>();
        Map<String, Object> results;
    }

    /** One flight on its day; delay: the minutes waited for it after the flight before. */
    final class Leg {
        final JsonObject flight;
        final LocalDateTime departure;
        final int delay;

        Leg(JsonObject flight, LocalDateTime departure, int delay) {
            this.flight = flight;
            this.departure = departure;
            this.delay = delay;
        }

        String from() {
            return flight.get("from").getAsString();
        }

        String to() {
            return flight.get("to").getAsString();
        }

        String carrier() {
            return flight.get("number").getAsString().substring(0, 2);
        }

        String number() {
            return flight.get("number").getAsString().substring(2);
        }

        int minutes() {
            return flight.get("minutes").getAsInt();
        }

        ZoneId fromZone() {
            return zoneOf(from());
        }

        ZoneId toZone() {
            return zoneOf(to());
        }

        /** The local time of arrival: the departure in its zone, plus the flight's minutes, in the arrival's zone. */
        LocalDateTime arrival() {
            return departure.atZone(fromZone()).plusMinutes(minutes()).withZoneSameInstant(toZone()).toLocalDateTime();
        }

        Map<String, Object> json() {
            LocalDateTime arrival = arrival();
            return map("number", number(), "operating_carrier", carrier(), "marketing_carrier", carrier(), "departure", from(),
                    "arrival", to(), "departure_date", departure.toLocalDate().toString(), "departure_time", departure.toLocalTime().toString(),
                    "arrival_date", arrival.toLocalDate().toString(), "arrival_time", arrival.toLocalTime().toString(),
                    "local_departure_timestamp", departure.toEpochSecond(ZoneOffset.UTC),
                    "local_arrival_timestamp", arrival.toEpochSecond(ZoneOffset.UTC), "duration", minutes(), "delay", delay,
                    "aircraft", flight.get("aircraft").getAsString());
        }
    }

    /** The flights of one segment of a proposal and the fares sold for them. */
    static final class Trip {
        final List<Leg> legs;
        final List<JsonObject> fares = new ArrayList<>();

        Trip(List<Leg> legs) {
            this.legs = legs;
        }

        String sign() {
            StringBuilder sign = new StringBuilder();
            for (Leg leg : legs) sign.append(leg.flight.get("number").getAsString()).append('.');
            return sign.append(legs.get(0).departure.toLocalDate()).toString();
        }

        List<JsonObject> faresOf(String gate) {
            List<JsonObject> gateFares = new ArrayList<>();
            for (JsonObject fare : fares) if (fare.get("gate").getAsString().equals(gate)) gateFares.add(fare);
            return gateFares;
        }

        long cheapestAdultFare() {
            long cheapest = Long.MAX_VALUE;
            for (JsonObject fare : fares) cheapest = Math.min(cheapest, fare.get("adult").getAsLong());
            return cheapest;
        }

        int minutes() {
            int minutes = 0;
            for (Leg leg : legs) minutes += leg.delay + leg.minutes();
            return minutes;
        }
    }

    /** A gate's offer for a proposal: one fare per segment, priced for the search's passengers by age type. */
    private static final class Offer {
        final Search search;
        final long url;
        final String sign;
        final String gate;
        final List<Trip> trips;
        final List<JsonObject> fares;
        final long price;

        Offer(Search search, long url, String sign, String gate, List<Trip> trips, List<JsonObject> fares) {
            this.search = search;
            this.url = url;
            this.sign = sign;
            this.gate = gate;
            this.trips = trips;
            this.fares = fares;
            this.price = priceOf("adult")[1] + priceOf("child")[1] + priceOf("infant")[1];
        }

        /** How many passengers of the age type, and what they pay together. */
        long[] priceOf(String ageType) {
            int count = ageType.equals("adult") ? search.adults : ageType.equals("child") ? search.children : search.infants;
            long total = 0;
            for (JsonObject fare : fares) total += (long) count * fare.get(ageType).getAsLong();
            return new long[] {count, total};
        }

        String termsKey() {
            StringBuilder key = new StringBuilder();
            for (JsonObject fare : fares) key.append(key.length() == 0 ? "" : "+").append(fare.get("fare").getAsString());
            return key.toString();
        }
    }

    private static final class Order {
        final String id;
        Offer offer;
        final String pageUrl;
        Map<String, Object> init;
        String status = "created";
        JsonObject bookParams;
        String pnr;

        Order(String id, Offer offer, String pageUrl) {
            this.id = id;
            this.offer = offer;
            this.pageUrl = pageUrl;
        }
    }
}
