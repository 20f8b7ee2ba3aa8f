/*
 * Stand-in for the hotels API (the server behind com.calbelor.api.CalbelorService, protobuf bodies of the
 * checked-in com.calbelor.api.proto classes), which can't be had here. Mounted at "/" of its own HTTP
 * server, that the hotels developer setting apiUrl points at. It answers from its own data (hotels/*.json
 * beside it: currencies, agencies, cities with districts, places and zones, hotels with rooms and the
 * rooms each agency sells, reviews), prices the rooms for the requested dates and guests, and keeps the
 * searches it creates in memory. It also serves the agencies' booking pages that search/click links to,
 * and the review pages of hotel/reviews.
 */
package com.quaberen.travel.backend;

import com.calbelor.api.proto.Amenity;
import com.calbelor.api.proto.AutocompleteResponse;
import com.calbelor.api.proto.ClickResponse;
import com.calbelor.api.proto.Coords;
import com.calbelor.api.proto.CurrencyInfoResponse;
import com.calbelor.api.proto.CurrencyMeta;
import com.calbelor.api.proto.District;
import com.calbelor.api.proto.GatesAdsFiltrationDependenciesResponse;
import com.calbelor.api.proto.Hotel;
import com.calbelor.api.proto.HotelInfoResponse;
import com.calbelor.api.proto.HotelReview;
import com.calbelor.api.proto.HotelSuggestResponse;
import com.calbelor.api.proto.KnownGuests;
import com.calbelor.api.proto.Location;
import com.calbelor.api.proto.LocationInfoResponse;
import com.calbelor.api.proto.LocationNearestResponse;
import com.calbelor.api.proto.Poi;
import com.calbelor.api.proto.PoiZoneResponse;
import com.calbelor.api.proto.ProposalOptions;
import com.calbelor.api.proto.ReviewHotelResponse;
import com.calbelor.api.proto.Room;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchDisplayDataResponse;
import com.calbelor.api.proto.SearchResultResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class HotelsApi implements HttpHandler {

    /** Cities within this distance of a point are "nearest" to it. */
    private static final double NEAREST_RADIUS_METRES = 50_000;
    /** A night from Friday or Saturday costs this much more. */
    private static final double WEEKEND_FACTOR = 1.15;
    /** Each adult after the first in a room priced per room adds this share of its price. */
    private static final double EXTRA_ADULT_SHARE = 0.25;
    /** Each child of 2 or older adds this share of a room's price (children under 2 stay free). */
    private static final double CHILD_SHARE = 0.15;
    private static final int RESULTS_TTL_SECONDS = 900;
    private static final int SUGGESTS_LIMIT = 5;

    private final Map<String, JsonObject> currencies = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> gates = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> roomTypes = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> amenities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> cities = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> hotels = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();

    private final Map<String, CreatedSearch> searches = new ConcurrentHashMap<>();
    private final AtomicInteger lastSearch = new AtomicInteger();

    public HotelsApi() {
        JsonObject places = read("hotels/places.json");
        for (JsonElement currency : places.getAsJsonArray("currencies")) {
            currencies.put(str(currency.getAsJsonObject(), "code").toLowerCase(Locale.ROOT), currency.getAsJsonObject());
        }
        index(places.getAsJsonArray("gates"), gates);
        index(places.getAsJsonArray("room_types"), roomTypes);
        index(places.getAsJsonArray("amenities"), amenities);
        index(places.getAsJsonArray("cities"), cities);
        index(read("hotels/hotels.json").getAsJsonArray("hotels"), hotels);
        for (JsonElement review : read("hotels/reviews.json").getAsJsonArray("reviews")) {
            reviews.add(review.getAsJsonObject());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Query query = new Query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (method.equals("POST") && path.equals("/search/create")) {
                proto(exchange, searchCreate(SearchCreateRequest.parseFrom(exchange.getRequestBody())));
                return;
            }
            if (!method.equals("GET")) throw new ApiError(405, "method not allowed: " + method + " " + path);
            switch (path) {
                case "/currency/info": proto(exchange, currencyInfo()); break;
                case "/autocomplete": proto(exchange, autocomplete(query)); break;
                case "/location/nearest": proto(exchange, locationNearest(query)); break;
                case "/location/info": proto(exchange, locationInfo(query)); break;
                case "/gates/ads_filtration_dependencies": proto(exchange, gatesDependencies()); break;
                case "/search/result": proto(exchange, searchResult(query)); break;
                case "/search/display_data": proto(exchange, searchDisplayData(query)); break;
                case "/search/click": proto(exchange, searchClick(query, base)); break;
                case "/poi/zones": proto(exchange, poiZones(query)); break;
                case "/hotel/info": proto(exchange, hotelInfo(query)); break;
                case "/hotel/reviews": proto(exchange, hotelReviews(query, base)); break;
                case "/hotel/suggests": proto(exchange, hotelSuggests(query)); break;
                case "/booking": page(exchange, bookingPage(query, base)); break;
                case "/booking/confirm": page(exchange, bookingConfirmedPage(query)); break;
                case "/reviews": page(exchange, reviewsPage(query)); break;
                default: throw new ApiError(404, "no such endpoint: " + path);
            }
        } catch (ApiError e) {
            text(exchange, e.status, e.getMessage());
        } catch (InvalidProtocolBufferException | IllegalArgumentException | DateTimeParseException e) {
            text(exchange, 400, "bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            text(exchange, 500, "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    // region endpoints

    private CurrencyInfoResponse currencyInfo() {
        CurrencyInfoResponse.Builder response = CurrencyInfoResponse.newBuilder();
        for (Map.Entry<String, JsonObject> entry : currencies.entrySet()) {
            JsonObject currency = entry.getValue();
            CurrencyMeta.Builder meta = CurrencyMeta.newBuilder().setCode(entry.getKey())
                    .setName(str(currency, "name")).setSign(str(currency, "sign")).setFormat(str(currency, "format"))
                    .setPopular(currency.get("popular").getAsBoolean());
            if (currency.has("abbreviation")) {
                JsonObject abbreviation = currency.getAsJsonObject("abbreviation");
                meta.setAbbreviation(CurrencyMeta.Abbreviation.newBuilder().setDivider(num(abbreviation, "divider"))
                        .setSuffix(str(abbreviation, "suffix")).setFractionDigits(num(abbreviation, "fraction_digits")).build());
            }
            response.addMeta(meta.build()).putRates(entry.getKey(), currency.get("rate").getAsFloat());
        }
        return response.build();
    }

    /** Cities, hotels and places whose name (or a word of it, or a city's code or airport) starts with the term. */
    private AutocompleteResponse autocomplete(Query query) {
        String term = query.require("term").trim().toLowerCase(Locale.ROOT);
        int limit = query.integer("limit", 50);
        AutocompleteResponse.Builder response = AutocompleteResponse.newBuilder();
        if (term.isEmpty()) return response.build();
        for (JsonObject city : cities.values()) {
            List<String> names = new ArrayList<>(Arrays.asList(str(city, "name"), str(city, "latin_name"), str(city, "code")));
            for (JsonElement iata : city.getAsJsonArray("iatas")) names.add(iata.getAsString());
            if (response.getCitiesCount() < limit && names.stream().anyMatch(name -> matches(name, term))) {
                response.addCities(location(city));
            }
            for (JsonElement poi : city.getAsJsonArray("pois")) {
                if (response.getPoisCount() < limit && matches(str(poi.getAsJsonObject(), "name"), term)) {
                    response.addPois(poi(poi.getAsJsonObject()));
                }
            }
        }
        for (JsonObject hotel : hotels.values()) {
            if (response.getHotelsCount() < limit && matches(str(hotel, "name"), term)) {
                response.addHotels(hotel(hotel));
                JsonObject city = cities.get(num(hotel, "city"));
                response.putLocations(num(city, "id"), location(city));
            }
        }
        return response.build();
    }

    /** The expected city (or the expected hotel's city) first, then the cities near the point, nearest first. */
    private LocationNearestResponse locationNearest(Query query) {
        double lat = query.decimal("lat");
        double lon = query.decimal("lon");
        Set<JsonObject> found = new LinkedHashSet<>();
        Integer expectedId = query.has("expected_id") ? query.integer("expected_id", 0) : null;
        if (expectedId != null) {
            String type = query.value("expected_type", "location");
            if (type.equals("hotel")) {
                JsonObject hotel = hotels.get(expectedId);
                if (hotel != null) found.add(cities.get(num(hotel, "city")));
            } else if (cities.containsKey(expectedId)) {
                found.add(cities.get(expectedId));
            }
        }
        cities.values().stream()
                .filter(city -> distance(lat, lon, city) <= NEAREST_RADIUS_METRES)
                .sorted(Comparator.comparingDouble(city -> distance(lat, lon, city)))
                .forEach(found::add);
        LocationNearestResponse.Builder response = LocationNearestResponse.newBuilder();
        for (JsonObject city : found) response.addLocations(location(city));
        return response.build();
    }

    /** The asked cities with their hotels, places, districts, amenities and the guests their rooms take. */
    private LocationInfoResponse locationInfo(Query query) {
        Sections only = new Sections(query.value("only", null));
        LocationInfoResponse.Builder response = LocationInfoResponse.newBuilder();
        for (int cityId : query.integers("ids")) {
            JsonObject city = cities.get(cityId);
            if (city == null) continue;
            if (only.has("locations")) response.putLocations(cityId, location(city));
            if (only.has("pois")) {
                for (JsonElement poi : city.getAsJsonArray("pois")) {
                    response.putPois(num(poi.getAsJsonObject(), "id"), poi(poi.getAsJsonObject()));
                }
            }
            if (only.has("districts")) {
                for (JsonElement district : city.getAsJsonArray("districts")) {
                    response.putDistricts(num(district.getAsJsonObject(), "id"), district(district.getAsJsonObject()));
                }
            }
            for (JsonObject hotel : hotelsOf(cityId)) {
                int hotelId = num(hotel, "id");
                if (only.has("hotels")) response.putHotels(hotelId, hotel(hotel));
                if (only.has("hotels_known_guests")) response.putHotelsKnownGuests(hotelId, knownGuests(hotel));
                if (only.has("hotels_amenities")) {
                    for (JsonElement amenity : hotel.getAsJsonArray("amenities")) {
                        response.putHotelsAmenities(amenity.getAsInt(), amenity(amenity.getAsInt()));
                    }
                }
            }
        }
        return response.build();
    }

    private GatesAdsFiltrationDependenciesResponse gatesDependencies() {
        GatesAdsFiltrationDependenciesResponse.Builder response = GatesAdsFiltrationDependenciesResponse.newBuilder();
        for (int gateId : gates.keySet()) {
            // The agency's booking is done once its page shows the confirmation (bookingConfirmedPage).
            response.addDependencies(GatesAdsFiltrationDependenciesResponse.Dependency.newBuilder().setGateId(gateId)
                    .addConfirmationUrlIcuRegexps(".*/booking/confirm\\?.*gate_id=" + gateId + "(&.*)?$").build());
        }
        return response.build();
    }

    private SearchCreateResponse searchCreate(SearchCreateRequest request) {
        LocalDate checkIn = LocalDate.parse(request.getCheckIn());
        LocalDate checkOut = LocalDate.parse(request.getCheckOut());
        if (!checkOut.isAfter(checkIn)) throw new ApiError(400, "check_out must be after check_in");
        if (checkIn.isBefore(LocalDate.now(ZoneOffset.UTC).minusDays(1))) throw new ApiError(400, "check_in is past");
        if (request.getRoomsCount() == 0) throw new ApiError(400, "no rooms");
        rate(request.getCurrency());

        // The hotels of the search: those of its cities, and the hotels it names.
        Set<Integer> hotelIds = new LinkedHashSet<>();
        Set<Integer> cityIds = new LinkedHashSet<>(request.getLocationsIdsList());
        if (request.getTargetLocationId() != 0) cityIds.add(request.getTargetLocationId());
        for (int cityId : cityIds) for (JsonObject hotel : hotelsOf(cityId)) hotelIds.add(num(hotel, "id"));
        hotelIds.addAll(request.getHotelsIdsList());
        if (request.getTargetHotelId() != 0) hotelIds.add(request.getTargetHotelId());
        hotelIds.retainAll(hotels.keySet());

        String searchId = "hs" + lastSearch.incrementAndGet();
        CreatedSearch search = new CreatedSearch(searchId, request, checkIn, checkOut, new ArrayList<>(hotelIds));
        searches.put(searchId, search);

        SearchCreateResponse.Builder response = SearchCreateResponse.newBuilder().setSearchId(searchId)
                .setResultsTtl(RESULTS_TTL_SECONDS);
        for (int gateId : search.gateIds()) {
            JsonObject gate = gates.get(gateId);
            response.putGatesInfo(gateId, SearchCreateResponse.GateInfo.newBuilder().setName(str(gate, "name"))
                    .setImportant(gate.get("important").getAsBoolean()).build());
            response.addGatesToShowUser(gateId);
        }
        for (Map.Entry<Integer, JsonObject> type : roomTypes.entrySet()) {
            response.putRoomTypes(type.getKey(), SearchCreateResponse.RoomType.newBuilder()
                    .setName(str(type.getValue(), "name")).setType(str(type.getValue(), "type")).build());
        }
        return response.build();
    }

    /**
     * The offers of one more agency each time: the agencies of the search not yet received (received_gates_ids),
     * in order; stop once none is left.
     */
    private SearchResultResponse searchResult(Query query) {
        CreatedSearch search = search(query.require("search_id"));
        List<Integer> waiting = new ArrayList<>(search.gateIds());
        waiting.removeAll(query.integers("received_gates_ids"));
        SearchResultResponse.Builder response = SearchResultResponse.newBuilder().setStop(waiting.size() <= 1);
        if (waiting.isEmpty()) return response.build();

        int gateId = waiting.get(0);
        int hotelsCount = 0;
        for (int hotelId : search.hotelIds) {
            List<SearchResultResponse.Proposal> proposals = search.proposals(hotelId, gateId);
            if (proposals.isEmpty()) continue;
            hotelsCount++;
            response.putHotels(hotelId, SearchResultResponse.HotelProposals.newBuilder().addAllProposals(proposals).build());
        }
        response.putGates(gateId, SearchResultResponse.Gate.newBuilder().setName(str(gates.get(gateId), "name"))
                .setReceived(true).setHotelsCount(hotelsCount).build());
        return response.build();
    }

    /** Ranks the hotels of the search by popularity, 1 the most popular. */
    private SearchDisplayDataResponse searchDisplayData(Query query) {
        CreatedSearch search = search(query.require("search_id"));
        List<JsonObject> ranked = new ArrayList<>();
        for (int hotelId : search.hotelIds) ranked.add(hotels.get(hotelId));
        ranked.sort(Comparator.comparingInt((JsonObject hotel) -> num(hotel, "popularity")).reversed());
        SearchDisplayDataResponse.Builder response = SearchDisplayDataResponse.newBuilder();
        for (int rank = 0; rank < ranked.size(); rank++) response.putHotelsRank(num(ranked.get(rank), "id"), rank + 1);
        return response.build();
    }

    /** The agency's page for the room at the search's price; no link when the agency doesn't sell that room. */
    private ClickResponse searchClick(Query query, String base) {
        CreatedSearch search = search(query.require("search_id"));
        int hotelId = query.integer("hotel_id", 0);
        int roomId = query.integer("room_id", 0);
        int gateId = query.integer("gate_id", 0);
        JsonObject gate = gates.get(gateId);
        if (gate == null) throw new ApiError(404, "unknown gate " + gateId);
        ClickResponse.Builder response = ClickResponse.newBuilder().setGateName(str(gate, "name"))
                .setOfficialWebsite("https://" + str(gate, "site") + "/");
        Double price = search.price(hotelId, roomId, gateId);
        if (price == null) return response.build();
        return response.setPrice(String.format(Locale.ROOT, "%.2f %s", price, search.currency()))
                .setDeeplink(base + "/booking?" + offerQuery(search.id, hotelId, roomId, gateId)).build();
    }

    /** The zones of the city at the point: rings of the zone's radii around the city centre or a place. */
    private PoiZoneResponse poiZones(Query query) {
        double lat = query.decimal("lat");
        double lon = query.decimal("lon");
        PoiZoneResponse.Builder response = PoiZoneResponse.newBuilder();
        JsonObject city = cities.values().stream()
                .filter(candidate -> distance(lat, lon, candidate) <= NEAREST_RADIUS_METRES)
                .min(Comparator.comparingDouble(candidate -> distance(lat, lon, candidate))).orElse(null);
        if (city == null) return response.build();
        for (JsonElement element : city.getAsJsonArray("zones")) {
            JsonObject zone = element.getAsJsonObject();
            JsonObject around = city;
            if (zone.get("around").getAsJsonPrimitive().isNumber()) around = poiOf(city, num(zone, "around"));
            PoiZoneResponse.PoiZone.Builder poiZone = PoiZoneResponse.PoiZone.newBuilder()
                    .setLocalizedTitle(str(zone, "title"));
            for (JsonElement level : zone.getAsJsonArray("levels")) {
                poiZone.addLevels(PoiZoneResponse.Level.newBuilder().setDepth(str(level.getAsJsonObject(), "depth"))
                        .addPolygons(ring(dbl(around, "lat"), dbl(around, "lon"), num(level.getAsJsonObject(), "radius"))).build());
            }
            response.putPoiZones(str(zone, "category"), poiZone.build()).addDisplayOrder(str(zone, "category"));
        }
        return response.build();
    }

    private HotelInfoResponse hotelInfo(Query query) {
        Sections only = new Sections(query.value("only", null));
        HotelInfoResponse.Builder response = HotelInfoResponse.newBuilder();
        for (int hotelId : query.integers("ids")) {
            JsonObject hotel = hotels.get(hotelId);
            if (hotel == null) continue;
            JsonObject city = cities.get(num(hotel, "city"));
            if (only.has("hotels")) response.putHotels(hotelId, hotel(hotel));
            if (only.has("locations")) response.putLocations(num(city, "id"), location(city));
            if (only.has("pois")) {
                for (JsonElement poi : city.getAsJsonArray("pois")) {
                    response.putPois(num(poi.getAsJsonObject(), "id"), poi(poi.getAsJsonObject()));
                }
            }
            if (only.has("districts")) {
                for (JsonElement district : city.getAsJsonArray("districts")) {
                    response.putDistricts(num(district.getAsJsonObject(), "id"), district(district.getAsJsonObject()));
                }
            }
            if (only.has("hotels_amenities")) {
                for (JsonElement amenity : hotel.getAsJsonArray("amenities")) {
                    response.putHotelsAmenities(amenity.getAsInt(), amenity(amenity.getAsInt()));
                }
            }
        }
        if (response.getHotelsCount() == 0 && only.has("hotels")) throw new ApiError(404, "no such hotel");
        return response.build();
    }

    /** A page of the hotel's reviews, newest first, with the agencies they were left on. */
    private ReviewHotelResponse hotelReviews(Query query, String base) {
        int hotelId = query.integer("hotel_id", 0);
        if (!hotels.containsKey(hotelId)) throw new ApiError(404, "no such hotel");
        int limit = query.integer("limit", 20);
        int offset = query.integer("offset", 0);
        boolean withText = Boolean.parseBoolean(query.value("with_text", "true"));
        List<JsonObject> ofHotel = reviewsOf(hotelId);
        ReviewHotelResponse.Builder response = ReviewHotelResponse.newBuilder();
        Set<Integer> gateIds = new LinkedHashSet<>();
        for (JsonObject review : ofHotel.subList(Math.min(offset, ofHotel.size()), Math.min(offset + limit, ofHotel.size()))) {
            int gateId = num(review, "gate");
            gateIds.add(gateId);
            HotelReview.Builder item = HotelReview.newBuilder().setGateId(gateId).setAuthorName(str(review, "author"))
                    .setRating(HotelReview.Rating.newBuilder().setVal(review.get("rating").getAsFloat()))
                    .setCreatedAt(LocalDate.parse(str(review, "date")).atStartOfDay(ZoneOffset.UTC).toEpochSecond())
                    .setUrl(base + "/reviews?hotel_id=" + hotelId + "&gate_id=" + gateId);
            if (withText) {
                item.setText(str(review, "text")).setTextPlus(str(review, "plus")).setTextMinus(str(review, "minus"));
            }
            response.addReviews(item.build());
        }
        for (int gateId : gateIds) {
            response.putGates(gateId, ReviewHotelResponse.Gate.newBuilder().setBeautyName(str(gates.get(gateId), "name")).build());
            response.addLinks(ReviewHotelResponse.Link.newBuilder().setGateId(gateId)
                    .setUrl(base + "/reviews?hotel_id=" + hotelId + "&gate_id=" + gateId).build());
        }
        return response.build();
    }

    /**
     * Other hotels of the hotel's city that have a room for the dates and adults, nearest in stars first,
     * each with its lowest price.
     */
    private HotelSuggestResponse hotelSuggests(Query query) {
        JsonObject hotel = hotels.get(query.integer("hotel_id", 0));
        if (hotel == null) throw new ApiError(404, "no such hotel");
        LocalDate checkIn = LocalDate.parse(query.require("check_in"));
        LocalDate checkOut = LocalDate.parse(query.require("check_out"));
        if (!checkOut.isAfter(checkIn)) throw new ApiError(400, "check_out must be after check_in");
        String currency = query.require("currency");
        rate(currency);
        SearchCreateRequest request = SearchCreateRequest.newBuilder().setCheckIn(checkIn.toString())
                .setCheckOut(checkOut.toString()).setCurrency(currency)
                .addRooms(Room.newBuilder().setAdults(query.integer("adults", 1)).build()).build();
        List<Integer> others = new ArrayList<>();
        for (JsonObject other : hotelsOf(num(hotel, "city"))) {
            if (num(other, "id") != num(hotel, "id")) others.add(num(other, "id"));
        }
        CreatedSearch search = new CreatedSearch("", request, checkIn, checkOut, others);
        List<HotelSuggestResponse.Suggest> suggests = new ArrayList<>();
        others.stream()
                .sorted(Comparator.comparingInt(id -> Math.abs(num(hotels.get(id), "stars") - num(hotel, "stars"))))
                .forEach(id -> {
                    Double price = search.lowestPrice(id);
                    if (price != null && suggests.size() < SUGGESTS_LIMIT) {
                        suggests.add(HotelSuggestResponse.Suggest.newBuilder().setId(id).setPrice(price).build());
                    }
                });
        return HotelSuggestResponse.newBuilder().addAllSuggests(suggests).build();
    }

    // endregion

    // region the agencies' pages

    private String bookingPage(Query query, String base) {
        CreatedSearch search = search(query.require("search_id"));
        int hotelId = query.integer("hotel_id", 0);
        int roomId = query.integer("room_id", 0);
        int gateId = query.integer("gate_id", 0);
        Double price = search.price(hotelId, roomId, gateId);
        if (price == null) throw new ApiError(404, "this offer is not sold");
        JsonObject hotel = hotels.get(hotelId);
        JsonObject room = roomOf(hotel, roomId);
        SearchCreateRequest request = search.request;
        int children = 0;
        for (Room requested : request.getRoomsList()) children += requested.getChildrenCount();
        return "<h1>" + html(str(gates.get(gateId), "name")) + "</h1>"
                + "<h2>" + html(str(hotel, "name")) + "</h2><p>" + html(str(hotel, "address")) + "</p>"
                + "<p>" + html(str(roomTypes.get(num(room, "type")), "name")) + "</p>"
                + "<p>" + search.checkIn + " – " + search.checkOut + ", " + search.nights() + " night(s), "
                + search.adults() + " adult(s), " + children + " child(ren)</p>"
                + "<p>Total: " + String.format(Locale.ROOT, "%.2f %s", price, search.currency()) + "</p>"
                + "<p><a href=\"" + base + "/booking/confirm?" + offerQuery(search.id, hotelId, roomId, gateId)
                + "\">Book</a></p>";
    }

    private String bookingConfirmedPage(Query query) {
        CreatedSearch search = search(query.require("search_id"));
        int hotelId = query.integer("hotel_id", 0);
        int roomId = query.integer("room_id", 0);
        int gateId = query.integer("gate_id", 0);
        if (search.price(hotelId, roomId, gateId) == null) throw new ApiError(404, "this offer is not sold");
        return "<h1>Booking confirmed</h1><p>" + html(str(hotels.get(hotelId), "name")) + ", " + search.checkIn
                + " – " + search.checkOut + "</p><p>Reference: " + search.id.toUpperCase(Locale.ROOT) + "-" + hotelId
                + "-" + roomId + "-" + gateId + "</p>";
    }

    private String reviewsPage(Query query) {
        int hotelId = query.integer("hotel_id", 0);
        int gateId = query.integer("gate_id", 0);
        JsonObject hotel = hotels.get(hotelId);
        JsonObject gate = gates.get(gateId);
        if (hotel == null || gate == null) throw new ApiError(404, "no such page");
        StringBuilder page = new StringBuilder("<h1>" + html(str(hotel, "name")) + " on " + html(str(gate, "name")) + "</h1>");
        for (JsonObject review : reviewsOf(hotelId)) {
            if (num(review, "gate") != gateId) continue;
            page.append("<p><b>").append(html(str(review, "author"))).append("</b>, ").append(str(review, "date"))
                    .append(", ").append(review.get("rating").getAsString()).append("/10: ")
                    .append(html(str(review, "text"))).append("</p>");
        }
        return page.toString();
    }

    // endregion

    // region a created search and its prices

    private final class CreatedSearch {
        final String id;
        final SearchCreateRequest request;
        final LocalDate checkIn;
        final LocalDate checkOut;
        final List<Integer> hotelIds;

        CreatedSearch(String id, SearchCreateRequest request, LocalDate checkIn, LocalDate checkOut, List<Integer> hotelIds) {
            this.id = id;
            this.request = request;
            this.checkIn = checkIn;
            this.checkOut = checkOut;
            this.hotelIds = hotelIds;
        }

        long nights() {
            return ChronoUnit.DAYS.between(checkIn, checkOut);
        }

        int adults() {
            int adults = 0;
            for (Room room : request.getRoomsList()) adults += room.getAdults();
            return adults;
        }

        String currency() {
            return request.getCurrency().toUpperCase(Locale.ROOT);
        }

        /** The agencies that sell rooms in the search's hotels, in the data's order. */
        List<Integer> gateIds() {
            List<Integer> ids = new ArrayList<>();
            for (int gateId : gates.keySet()) {
                for (int hotelId : hotelIds) {
                    if (hotels.get(hotelId).getAsJsonObject("offers").has(String.valueOf(gateId))) {
                        ids.add(gateId);
                        break;
                    }
                }
            }
            return ids;
        }

        /** The agency's offers in the hotel: each room it sells that takes the guests, priced for the stay. */
        List<SearchResultResponse.Proposal> proposals(int hotelId, int gateId) {
            JsonObject hotel = hotels.get(hotelId);
            JsonObject gate = gates.get(gateId);
            JsonArray sold = hotel.getAsJsonObject("offers").getAsJsonArray(String.valueOf(gateId));
            List<SearchResultResponse.Proposal> proposals = new ArrayList<>();
            if (sold == null) return proposals;
            for (JsonElement roomId : sold) {
                JsonObject room = roomOf(hotel, roomId.getAsInt());
                Double usd = priceUsd(room, gate);
                if (usd == null) continue;
                double price = round(usd / rate(request.getCurrency()));
                proposals.add(SearchResultResponse.Proposal.newBuilder().setGateId(gateId).setRoomId(num(room, "id"))
                        .setInternalTypeId(num(room, "type")).setName(str(roomTypes.get(num(room, "type")), "name"))
                        .setPrice(price).setPriceBeforeTax(price).setPriceUsd(round(usd))
                        .setNumRooms(request.getRoomsCount()).setOptions(options(hotel, room, gate)).build());
            }
            return proposals;
        }

        /** The price of the room at the agency for this search, in its currency; null when it isn't sold. */
        Double price(int hotelId, int roomId, int gateId) {
            if (!hotelIds.contains(hotelId)) return null;
            for (SearchResultResponse.Proposal proposal : proposals(hotelId, gateId)) {
                if (proposal.getRoomId() == roomId) return proposal.getPrice();
            }
            return null;
        }

        Double lowestPrice(int hotelId) {
            Double lowest = null;
            for (int gateId : gates.keySet()) {
                for (SearchResultResponse.Proposal proposal : proposals(hotelId, gateId)) {
                    if (lowest == null || proposal.getPrice() < lowest) lowest = proposal.getPrice();
                }
            }
            return lowest;
        }

        /**
         * US dollars for the stay: for each requested room, each night's price of the room for its guests
         * (more on Friday and Saturday nights), times the agency's factor; null when a requested room's guests
         * don't fit in it.
         */
        private Double priceUsd(JsonObject room, JsonObject gate) {
            double total = 0;
            for (Room requested : request.getRoomsList()) {
                int children = requested.getChildrenCount();
                int payingChildren = 0;
                for (int age : requested.getChildrenList()) if (age >= 2) payingChildren++;
                if (requested.getAdults() < 1 || requested.getAdults() > num(room, "adults")
                        || children > num(room, "children")) {
                    return null;
                }
                double base = dbl(room, "price");
                double night = room.has("per_person") && room.get("per_person").getAsBoolean()
                        ? base * (requested.getAdults() + payingChildren)
                        : base * (1 + EXTRA_ADULT_SHARE * (requested.getAdults() - 1) + CHILD_SHARE * payingChildren);
                for (LocalDate day = checkIn; day.isBefore(checkOut); day = day.plusDays(1)) {
                    boolean weekend = day.getDayOfWeek() == DayOfWeek.FRIDAY || day.getDayOfWeek() == DayOfWeek.SATURDAY;
                    total += weekend ? night * WEEKEND_FACTOR : night;
                }
            }
            return total * dbl(gate, "factor");
        }
    }

    private ProposalOptions options(JsonObject hotel, JsonObject room, JsonObject gate) {
        boolean refundable = room.get("refundable").getAsBoolean() && gate.get("keeps_refundable").getAsBoolean();
        ProposalOptions.StringUintMapOption.Builder beds = ProposalOptions.StringUintMapOption.newBuilder();
        for (Map.Entry<String, JsonElement> bed : room.getAsJsonObject("beds").entrySet()) {
            beds.putVal(bed.getKey(), bed.getValue().getAsInt());
        }
        return ProposalOptions.newBuilder()
                .setBreakfast(bool(room.get("breakfast").getAsBoolean()))
                .setRefundable(bool(refundable))
                .setFreeWifi(bool(hasAmenity(hotel, "wi-fi in room")))
                .setCardRequired(bool(gate.get("card_required").getAsBoolean()))
                .setPayNow(bool(gate.get("pay_now").getAsBoolean()))
                .setPayLater(bool(gate.get("pay_later").getAsBoolean()))
                .setDormitory(bool(str(roomTypes.get(num(room, "type")), "type").equals("dormitory")))
                .setPrivateBathroom(bool(!hasAmenity(hotel, "shared bathroom")))
                .setAirConditioner(bool(hasAmenity(hotel, "air conditioning")))
                .setBeds(beds)
                .build();
    }

    private static ProposalOptions.BoolOption bool(boolean value) {
        return ProposalOptions.BoolOption.newBuilder().setVal(value).build();
    }

    private boolean hasAmenity(JsonObject hotel, String slug) {
        for (JsonElement amenity : hotel.getAsJsonArray("amenities")) {
            if (str(amenities.get(amenity.getAsInt()), "slug").equals(slug)) return true;
        }
        return false;
    }

    private CreatedSearch search(String searchId) {
        CreatedSearch search = searches.get(searchId);
        if (search == null) throw new ApiError(404, "no such search: " + searchId);
        return search;
    }

    /** US dollars for one unit of the currency. */
    private double rate(String code) {
        JsonObject currency = currencies.get(code.toLowerCase(Locale.ROOT));
        if (currency == null) throw new ApiError(400, "unknown currency: " + code);
        return dbl(currency, "rate");
    }

    private static double round(double price) {
        return Math.round(price * 100) / 100.0;
    }

    private static String offerQuery(String searchId, int hotelId, int roomId, int gateId) {
        return "search_id=" + encode(searchId) + "&hotel_id=" + hotelId
                + "&room_id=" + roomId + "&gate_id=" + gateId;
    }

    // endregion

    // region data to protobuf

    private Location location(JsonObject city) {
        int cityId = num(city, "id");
        Location.Builder location = Location.newBuilder().setId(cityId).setCode(str(city, "code"))
                .setName(str(city, "name")).setLatinName(str(city, "latin_name"))
                .setFullName(str(city, "name") + ", " + str(city, "parents"))
                .setLatinFullName(str(city, "latin_name") + ", " + str(city, "parents"))
                .setParentsNames(str(city, "parents")).setCountryId(num(city, "country_id"))
                .setCountryCode(str(city, "country_code")).setCountryName(str(city, "country_name"))
                .setLatinCountryName(str(city, "country_name"))
                .setCenterCoords(coords(dbl(city, "lat"), dbl(city, "lon")))
                .setPropertyTypesCount(Location.PropertyTypesCount.newBuilder().setTotal(hotelsOf(cityId).size()));
        for (JsonElement iata : city.getAsJsonArray("iatas")) location.addIatas(iata.getAsString());
        return location.build();
    }

    private Hotel hotel(JsonObject hotel) {
        JsonObject city = cities.get(num(hotel, "city"));
        double lat = dbl(hotel, "lat");
        double lon = dbl(hotel, "lon");
        Hotel.Builder builder = Hotel.newBuilder().setId(num(hotel, "id")).setName(str(hotel, "name"))
                .setLatinName(str(hotel, "name")).setFullName(str(hotel, "name") + ", " + str(city, "name"))
                .setLatinFullName(str(hotel, "name") + ", " + str(city, "latin_name"))
                .setDescription(str(hotel, "description")).setAddress(str(hotel, "address"))
                .setLocation(coords(lat, lon)).setCheckIn(str(hotel, "check_in")).setCheckOut(str(hotel, "check_out"))
                .setPopularity(num(hotel, "popularity")).setRating(hotel.get("rating").getAsFloat())
                .setStars(num(hotel, "stars")).setRatingReviewsCount(num(hotel, "reviews"))
                .setRoomCount(hotel.getAsJsonArray("rooms").size()).setLocationId(num(city, "id"))
                .setPropertyType(Hotel.PropertyType.valueOf(str(hotel, "type")))
                .setDistanceToCenter((int) Math.round(distance(lat, lon, city)));
        if (hotel.has("year_opened")) builder.setYearOpened(num(hotel, "year_opened"));
        if (hotel.has("year_renovated")) builder.setYearRenovated(num(hotel, "year_renovated"));
        for (JsonElement district : hotel.getAsJsonArray("districts")) builder.addDistrictsIds(district.getAsInt());
        for (JsonElement photo : hotel.getAsJsonArray("photos")) builder.addPhotosIds(photo.getAsLong());
        if (hotel.has("room_photos")) {
            for (Map.Entry<String, JsonElement> byType : hotel.getAsJsonObject("room_photos").entrySet()) {
                Hotel.RoomPhotos.Builder photos = Hotel.RoomPhotos.newBuilder();
                for (JsonElement photo : byType.getValue().getAsJsonArray()) photos.addPhotosIds(photo.getAsLong());
                builder.putPhotosByRoomType(Integer.parseInt(byType.getKey()), photos.build());
            }
        }
        // Amenities: their ids (named in hotels_amenities), and by category (room, hotel, language).
        Map<String, Hotel.AmenitiesV2.Category.Builder> categories = new LinkedHashMap<>();
        for (JsonElement id : hotel.getAsJsonArray("amenities")) {
            JsonObject amenity = amenities.get(id.getAsInt());
            builder.addAmenities(id.getAsInt());
            categories.computeIfAbsent(str(amenity, "category"), category -> Hotel.AmenitiesV2.Category.newBuilder())
                    .addValues(Hotel.AmenitiesV2.Value.newBuilder().setName(str(amenity, "name")).setSlug(str(amenity, "slug")).build());
        }
        Hotel.AmenitiesV2.Builder amenitiesV2 = Hotel.AmenitiesV2.newBuilder();
        categories.forEach((category, values) -> amenitiesV2.putCategories(category, values.build()));
        builder.setAmenitiesv2(amenitiesV2);
        // Places of the city: the distance to each, and the nearest of each category.
        Map<String, Double> nearest = new LinkedHashMap<>();
        for (JsonElement element : city.getAsJsonArray("pois")) {
            JsonObject poi = element.getAsJsonObject();
            double metres = distance(lat, lon, poi);
            builder.putPoisDistances(num(poi, "id"), (int) Math.round(metres));
            String category = str(poi, "category");
            if (!nearest.containsKey(category) || metres < nearest.get(category)) {
                nearest.put(category, metres);
                builder.putNearestPoiByCategory(category, num(poi, "id"));
            }
        }
        return builder.build();
    }

    /** The guest mixes the hotel's rooms take: up to each room's adults and children. */
    private KnownGuests knownGuests(JsonObject hotel) {
        Set<List<Integer>> mixes = new LinkedHashSet<>();
        for (JsonElement element : hotel.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            for (int adults = 1; adults <= num(room, "adults"); adults++) {
                for (int children = 0; children <= num(room, "children"); children++) mixes.add(Arrays.asList(adults, children));
            }
        }
        KnownGuests.Builder known = KnownGuests.newBuilder();
        for (List<Integer> mix : mixes) known.addRooms(KnownGuests.Room.newBuilder().setAdults(mix.get(0)).setChildren(mix.get(1)).build());
        return known.build();
    }

    private Amenity amenity(int id) {
        JsonObject amenity = amenities.get(id);
        return Amenity.newBuilder().setSlug(str(amenity, "slug")).setName(str(amenity, "name")).build();
    }

    private static Poi poi(JsonObject poi) {
        return Poi.newBuilder().setId(num(poi, "id")).setName(str(poi, "name")).setCategory(str(poi, "category"))
                .setLocation(coords(dbl(poi, "lat"), dbl(poi, "lon"))).build();
    }

    private static District district(JsonObject district) {
        return District.newBuilder().setId(num(district, "id")).setName(str(district, "name"))
                .setPath(str(district, "path")).build();
    }

    private static Coords coords(double lat, double lon) {
        return Coords.newBuilder().setLat((float) lat).setLon((float) lon).build();
    }

    /** A ring of 16 points at the given distance around a point. */
    private static PoiZoneResponse.Polygon ring(double lat, double lon, double metres) {
        PoiZoneResponse.Polygon.Builder polygon = PoiZoneResponse.Polygon.newBuilder();
        for (int i = 0; i < 16; i++) {
            double angle = 2 * Math.PI * i / 16;
            double dLat = metres * Math.cos(angle) / 111_320;
            double dLon = metres * Math.sin(angle) / (111_320 * Math.cos(Math.toRadians(lat)));
            polygon.addCoords(coords(lat + dLat, lon + dLon));
        }
        return polygon.build();
    }

    // endregion

    // region data

    private List<JsonObject> hotelsOf(int cityId) {
        List<JsonObject> ofCity = new ArrayList<>();
        for (JsonObject hotel : hotels.values()) if (num(hotel, "city") == cityId) ofCity.add(hotel);
        return ofCity;
    }

    private List<JsonObject> reviewsOf(int hotelId) {
        List<JsonObject> ofHotel = new ArrayList<>();
        for (JsonObject review : reviews) if (num(review, "hotel") == hotelId) ofHotel.add(review);
        ofHotel.sort(Comparator.comparing((JsonObject review) -> str(review, "date")).reversed());
        return ofHotel;
    }

    private static JsonObject roomOf(JsonObject hotel, int roomId) {
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            if (num(room.getAsJsonObject(), "id") == roomId) return room.getAsJsonObject();
        }
        throw new IllegalStateException("hotel " + num(hotel, "id") + " has no room " + roomId);
    }

    private static JsonObject poiOf(JsonObject city, int poiId) {
        for (JsonElement poi : city.getAsJsonArray("pois")) {
            if (num(poi.getAsJsonObject(), "id") == poiId) return poi.getAsJsonObject();
        }
        throw new IllegalStateException("city " + num(city, "id") + " has no place " + poiId);
    }

    /** Whether the name, or a word of it, starts with the (lower-case) term. */
    private static boolean matches(String name, String term) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.startsWith(term)) return true;
        for (String word : lower.split("[\\s,\\-–]+")) if (word.startsWith(term)) return true;
        return false;
    }

    /** Metres between a point and a place of the data (great circle). */
    private static double distance(double lat, double lon, JsonObject place) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(dbl(place, "lat"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(dbl(place, "lon") - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static JsonObject read(String name) {
        try (InputStream in = HotelsApi.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name + " beside HotelsApi");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void index(JsonArray items, Map<Integer, JsonObject> into) {
        for (JsonElement item : items) into.put(num(item.getAsJsonObject(), "id"), item.getAsJsonObject());
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static int num(JsonObject object, String key) {
        return object.get(key).getAsInt();
    }

    private static double dbl(JsonObject object, String key) {
        return object.get(key).getAsDouble();
    }

    // endregion

    // region HTTP

    /** The sections a response is asked for ("only"); all when not named. */
    private static final class Sections {
        private final Set<String> names;

        Sections(String only) {
            names = only == null ? null : new LinkedHashSet<>(Arrays.asList(only.split(",")));
        }

        boolean has(String section) {
            return names == null || names.contains(section);
        }
    }

    /** The query parameters; a repeated one (ids=1&ids=2) or a comma list (ids=1,2) gives several values. */
    private static final class Query {
        private final Map<String, List<String>> values = new LinkedHashMap<>();

        Query(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String key = decode(equals < 0 ? pair : pair.substring(0, equals));
                String value = equals < 0 ? "" : decode(pair.substring(equals + 1));
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        boolean has(String key) {
            return values.containsKey(key);
        }

        String value(String key, String otherwise) {
            List<String> all = values.get(key);
            return all == null ? otherwise : all.get(0);
        }

        String require(String key) {
            String value = value(key, null);
            if (value == null) throw new ApiError(400, "missing parameter " + key);
            return value;
        }

        int integer(String key, int otherwise) {
            String value = value(key, null);
            return value == null ? otherwise : Integer.parseInt(value);
        }

        double decimal(String key) {
            return Double.parseDouble(require(key));
        }

        List<Integer> integers(String key) {
            List<Integer> all = new ArrayList<>();
            for (String value : values.getOrDefault(key, Collections.emptyList())) {
                for (String part : value.split(",")) if (!part.isEmpty()) all.add(Integer.parseInt(part.trim()));
            }
            return all;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void proto(HttpExchange exchange, MessageLite message) throws IOException {
        send(exchange, 200, "application/x-protobuf", message.toByteArray());
    }

    private static void page(HttpExchange exchange, String body) throws IOException {
        send(exchange, 200, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // endregion
}
