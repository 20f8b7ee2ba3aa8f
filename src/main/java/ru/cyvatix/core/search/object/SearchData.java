package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results of a search: the proposals and the airports, airlines, gates and on-board
 * amenities they refer to, plus the currency rates of the search (unified price per unit), the
 * searched segments and the airlines' baggage rules.
 */
public class SearchData implements Serializable {

    @SerializedName("search_id")
    private String searchId;
    @SerializedName("proposals")
    private List<Proposal> proposals = new ArrayList<>();
    @SerializedName("airports")
    private Map<String, AirportData> airports = new HashMap<>();
    @SerializedName("airlines")
    private Map<String, AirlineData> airlines = new HashMap<>();
    @SerializedName("gates_info")
    private Map<String, GateData> gatesInfo = new HashMap<>();
    @SerializedName("flight_info")
    private Map<String, FlightInfo> flightInfo = new HashMap<>();
    @SerializedName("currency_rates")
    private Map<String, Double> currencies = new HashMap<>();
    /**
     * Stays null when a chunk has no chunk id. Merging keeps the last non-null id it sees.
     */
    @SerializedName("chunk_id")
    @Nullable
    private String lastChunkId;
    @SerializedName("is_complex")
    private boolean complexSearch;
    @SerializedName("segments")
    private List<ResultsSegment> segments = new ArrayList<>();
    @SerializedName("airline_rules")
    private Map<String, AirlineRules> airlineRules = new HashMap<>();

    /**
     * Starts at Long.MAX_VALUE so that the first merged price always replaces it. After that,
     * merging only ever lowers it.
     */
    private long minPrice = Long.MAX_VALUE;
    private long searchCompletionTime;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public List<Proposal> getProposals() {
        return proposals;
    }

    public void setProposals(List<Proposal> proposals) {
        this.proposals = proposals;
    }

    public Map<String, AirportData> getAirports() {
        return airports;
    }

    public void setAirports(Map<String, AirportData> airports) {
        this.airports = airports;
    }

    public Map<String, AirlineData> getAirlines() {
        return airlines;
    }

    public void setAirlines(Map<String, AirlineData> airlines) {
        this.airlines = airlines;
    }

    public Map<String, GateData> getGatesInfo() {
        return gatesInfo;
    }

    public void setGatesInfo(Map<String, GateData> gatesInfo) {
        this.gatesInfo = gatesInfo;
    }

    @Nullable
    public GateData getGateById(@Nullable String gateId) {
        // A null id gives null without touching the map.
        return gateId == null ? null : gatesInfo.get(gateId);
    }

    public Map<String, FlightInfo> getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(Map<String, FlightInfo> flightInfo) {
        this.flightInfo = flightInfo;
    }

    public Map<String, Double> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(Map<String, Double> currencies) {
        this.currencies = currencies;
    }

    /**
     * The segments the engine searched, in search order.
     */
    public List<ResultsSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<ResultsSegment> segments) {
        this.segments = segments;
    }

    /**
     * The baggage rules by airline IATA code.
     */
    public Map<String, AirlineRules> getAirlineRules() {
        return airlineRules;
    }

    public void setAirlineRules(Map<String, AirlineRules> airlineRules) {
        this.airlineRules = airlineRules;
    }

    /**
     * The id of the last results chunk, which the server badges are requested for.
     */
    @Nullable
    public String getLastChunkId() {
        return lastChunkId;
    }

    public void setLastChunkId(@Nullable String lastChunkId) {
        this.lastChunkId = lastChunkId;
    }

    /**
     * An open-jaw (multi-city) search.
     */
    public boolean isComplexSearch() {
        return complexSearch;
    }

    public void setComplexSearch(boolean complexSearch) {
        this.complexSearch = complexSearch;
    }

    /**
     * The lowest best price among the proposals; Long.MAX_VALUE while unknown.
     */
    public long getMinPrice() {
        return minPrice;
    }

    /**
     * The proposal with the lowest best price; null when there are no proposals (not annotated:
     * callers read it right after checking that proposals exist).
     */
    public Proposal getCheapestProposal() {
        // A null or empty proposal list gives null.
        Proposal cheapest = null;
        if (proposals != null) {
            for (Proposal proposal : proposals) {
                // The strict comparison keeps the earliest proposal when two proposals share the
                // lowest price.
                if (cheapest == null || proposal.getBestPrice() < cheapest.getBestPrice()) {
                    cheapest = proposal;
                }
            }
        }
        return cheapest;
    }

    public void setMinPrice(long minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * When the search finished, in milliseconds.
     */
    public long getSearchCompletionTime() {
        return searchCompletionTime;
    }

    public void setSearchCompletionTime(long searchCompletionTime) {
        this.searchCompletionTime = searchCompletionTime;
    }
}
