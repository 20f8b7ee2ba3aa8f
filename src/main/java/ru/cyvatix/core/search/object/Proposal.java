/*
 * Gson fills the annotated fields through the public no-arg constructor, so the initial empty
 * segment list and terms map remain when the JSON lacks them. The filtered offers are transient
 * and rebuilt lazily from terms on first use, so after Gson or Java deserialization filtering
 * starts again from all offers. Filters narrow that map in place or replace it through the setter,
 * and every price helper reads it through getFilteredNativePrices. Only getBestTermsForGate falls
 * back to the full terms.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.Segment;

/**
 * A ticket found by a search: its segments (directions) and the offers of the gates that sell it.
 * {@link #getTerms()} maps a gate id to that gate's offers (keyed by terms key);
 * {@link #getFilteredNativePrices()} holds the offers left after the filters, and the prices with
 * filters are the cheapest of those.
 */
public class Proposal implements Serializable {

    @SerializedName("segment")
    private List<ProposalSegment> segments = new ArrayList<>();
    @SerializedName("terms")
    private Map<String, LinkedHashMap<String, Terms>> terms = new LinkedHashMap<>();
    @SerializedName("sign")
    private String sign;
    @SerializedName("validating_carrier")
    private String validatingCarrier;
    @SerializedName("rating")
    private float rating;
    @SerializedName("popularity")
    private double popularity;
    @SerializedName("is_charter")
    private boolean isCharter;
    @SerializedName("seats_available")
    @Nullable
    private Map<String, Integer> availableSeatsMap;

    /**
     * Null means not built yet; neither Gson nor Java serialization keeps it.
     */
    private transient Map<String, LinkedHashMap<String, Terms>> filteredNativePrices;
    private long bestPrice;
    /**
     * Price of the cheapest filtered offer, set by recalculateMinPrice and left as it was when no
     * offer passes.
     */
    private long totalPriceWithFilters;
    private boolean inFavorites;

    public Proposal() {
    }

    /**
     * A shallow copy: the segment list and the terms maps are new containers, so terms can be
     * replaced on the copy without touching the original; the segments and terms themselves are
     * shared.
     */
    public Proposal(Proposal other) {
        this.segments = new ArrayList<>(other.segments);
        // Only the outer map is new; each gate's map is still the original's, so replacing a gate
        // entry stays local but editing a gate's map does not.
        this.terms = new LinkedHashMap<>(other.terms);
        this.sign = other.sign;
        this.validatingCarrier = other.validatingCarrier;
        this.rating = other.rating;
        this.popularity = other.popularity;
        this.isCharter = other.isCharter;
        this.availableSeatsMap = other.availableSeatsMap;
        // Copied two levels deep, as the setter does, so filtering the copy leaves the original's
        // filtered offers alone. The seats map, by contrast, is shared.
        this.filteredNativePrices = other.filteredNativePrices != null ? copyOf(other.filteredNativePrices) : null;
        this.bestPrice = other.bestPrice;
        this.totalPriceWithFilters = other.totalPriceWithFilters;
        this.inFavorites = other.inFavorites;
    }

    public List<ProposalSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<ProposalSegment> segments) {
        this.segments = segments;
    }

    public Map<String, LinkedHashMap<String, Terms>> getTerms() {
        return terms;
    }

    public void setTerms(Map<String, LinkedHashMap<String, Terms>> terms) {
        this.terms = terms;
    }

    /**
     * The offers that passed the filters; all offers until a filter has run.
     */
    public Map<String, LinkedHashMap<String, Terms>> getFilteredNativePrices() {
        // Built once from terms and not rebuilt by a later setTerms. The live map is returned, so
        // edits made through it change the filter state.
        if (filteredNativePrices == null) {
            filteredNativePrices = copyOf(terms);
        }
        return filteredNativePrices;
    }

    /**
     * Keeps a copy (gate maps included), since the filters narrow it in place and must leave the
     * terms whole; the price with filters follows the offers left.
     */
    public void setFilteredNativePrices(Map<String, LinkedHashMap<String, Terms>> filteredNativePrices) {
        this.filteredNativePrices = copyOf(filteredNativePrices);
        // The new copy is what recalculateMinPrice reads.
        recalculateMinPrice();
    }

    private static Map<String, LinkedHashMap<String, Terms>> copyOf(Map<String, LinkedHashMap<String, Terms>> prices) {
        Map<String, LinkedHashMap<String, Terms>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, Terms>> entry : prices.entrySet()) {
            // Each gate's map is copied but the Terms inside are shared; a null gate map stays
            // null.
            copy.put(entry.getKey(), entry.getValue() == null ? null : new LinkedHashMap<>(entry.getValue()));
        }
        return copy;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getValidatingCarrier() {
        return validatingCarrier;
    }

    public void setValidatingCarrier(String validatingCarrier) {
        this.validatingCarrier = validatingCarrier;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public double getPopularity() {
        return popularity;
    }

    public void setPopularity(double popularity) {
        this.popularity = popularity;
    }

    public boolean isCharter() {
        return isCharter;
    }

    public void setCharter(boolean charter) {
        isCharter = charter;
    }

    /**
     * Seats left per gate id, where the gate reported them.
     */
    public Map<String, Integer> getAvailableSeatsMap() {
        // Collections.emptyMap is immutable, so callers must not write to the result when no seats
        // were reported.
        return availableSeatsMap != null ? availableSeatsMap : Collections.<String, Integer>emptyMap();
    }

    public void setAvailableSeatsMap(@Nullable Map<String, Integer> availableSeatsMap) {
        this.availableSeatsMap = availableSeatsMap;
    }

    public long getBestPrice() {
        return bestPrice;
    }

    public void setBestPrice(long bestPrice) {
        this.bestPrice = bestPrice;
    }

    public long getTotalPriceWithFilters() {
        return totalPriceWithFilters;
    }

    public void setTotalPriceWithFilters(long totalPriceWithFilters) {
        this.totalPriceWithFilters = totalPriceWithFilters;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    /**
     * Every segment is a single flight.
     */
    public boolean isDirect() {
        // A proposal with no segments counts as direct.
        for (ProposalSegment segment : segments) {
            if (segment.getFlights().size() != 1) return false;
        }
        return true;
    }

    public List<Flight> getAllFlights() {
        List<Flight> flights = new ArrayList<>();
        for (ProposalSegment segment : segments) {
            flights.addAll(segment.getFlights());
        }
        return flights;
    }

    public List<Flight> getSegmentFlights(int segmentIndex) {
        // Throws IndexOutOfBoundsException for an index outside the segments.
        return segments.get(segmentIndex).getFlights();
    }

    public List<Stopover> getAllStopovers() {
        List<Stopover> stopovers = new ArrayList<>();
        for (ProposalSegment segment : segments) {
            stopovers.addAll(segment.getStopovers());
        }
        return stopovers;
    }

    /**
     * Flight and stopover time of all segments, in minutes.
     */
    public int getTotalDuration() {
        int duration = 0;
        for (ProposalSegment segment : segments) {
            // Segment durations are summed as ints.
            duration += segment.getDuration();
        }
        return duration;
    }

    public int getDurationInMinutes() {
        return getTotalDuration();
    }

    /**
     * For each segment, the airports it passes in order: the departure of every flight, then the
     * final arrival.
     */
    public List<List<String>> getSegmentsAirports() {
        List<List<String>> result = new ArrayList<>();
        for (ProposalSegment segment : segments) {
            List<String> airports = new ArrayList<>();
            for (Flight flight : segment.getFlights()) {
                airports.add(flight.getDeparture());
            }
            // A segment with flights A to B and B to C gives [A, B, C]: each departure, then the
            // segment's destination.
            airports.add(segment.getDestination());
            result.add(airports);
        }
        return result;
    }

    /**
     * True when every segment departs from and arrives at the searched codes.
     */
    public boolean isContainsIatas(List<Segment> searchSegments) {
        // A different segment count never matches. Order matters, and codes compare ignoring case,
        // so "mow" matches "MOW".
        if (searchSegments.size() != segments.size()) return false;
        for (int i = 0; i < segments.size(); i++) {
            Segment searched = searchSegments.get(i);
            ProposalSegment found = segments.get(i);
            if (!found.getOrigin().equalsIgnoreCase(searched.getOrigin())
                    || !found.getDestination().equalsIgnoreCase(searched.getDestination())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cheapest offer of a gate among the filtered offers, or among all offers of the gate when
     * the filters left it none.
     */
    @Nullable
    public Terms getBestTermsForGate(String gateId) {
        Map<String, Terms> gateTerms = getFilteredNativePrices().get(gateId);
        // A gate missing from the filtered map, or emptied by the filters, falls back to all its
        // offers. The result is null only when terms has no offers map for the gate either.
        if (gateTerms == null || gateTerms.isEmpty()) gateTerms = terms.get(gateId);
        return gateTerms == null ? null : cheapest(gateTerms.values(), false);
    }

    /**
     * The cheapest of the filtered offers.
     */
    @Nullable
    public Terms getBestPriceOffer() {
        return cheapest(getAvailableOffers(), false);
    }

    /**
     * The cheapest of the filtered offers that include baggage.
     */
    @Nullable
    public Terms getFirstOfferWithBaggage() {
        // The baggage test is Terms.hasBaggage; the result is null when no filtered offer has
        // baggage.
        return cheapest(getAvailableOffers(), true);
    }

    public List<Terms> getAvailableOffers() {
        List<Terms> offers = new ArrayList<>();
        // Gates with a null map are skipped. The list is new on each call, so changing it does not
        // touch the filters.
        for (LinkedHashMap<String, Terms> gateTerms : getFilteredNativePrices().values()) {
            if (gateTerms != null) offers.addAll(gateTerms.values());
        }
        return offers;
    }

    /**
     * Sets the price with filters to the cheapest offer left after the filters.
     */
    public void recalculateMinPrice() {
        Terms best = getBestPriceOffer();
        // With no offer left, the previous price with filters is kept rather than cleared.
        if (best != null) {
            totalPriceWithFilters = best.getUnifiedPrice();
        }
    }

    /**
     * Identifies the ticket across searches for the given passengers: the same flights for the
     * same passengers give the same id, whatever the prices.
     */
    public String generateId(Passengers passengers) {
        // The three counts are appended with no separator: flight ids X and Y with 2 adults, 1
        // child and no infants give "X-Y_210".
        return getProposalHashFromMail() + "_" + passengers.getAdults() + passengers.getChildren()
                + passengers.getInfants();
    }

    /**
     * The flights of the ticket (carrier, number, date), the form ticket links in mails carry.
     */
    public String getProposalHashFromMail() {
        StringBuilder builder = new StringBuilder();
        // Flight ids follow segment order, joined by '-'; a proposal with no flights gives an
        // empty string.
        for (Flight flight : getAllFlights()) {
            if (builder.length() > 0) builder.append('-');
            builder.append(flight.getFlightId());
        }
        return builder.toString();
    }

    @Nullable
    private static Terms cheapest(Iterable<Terms> offers, boolean withBaggageOnly) {
        Terms best = null;
        for (Terms terms : offers) {
            if (withBaggageOnly && !terms.hasBaggage()) continue;
            // Strict less-than keeps the first of equally priced offers, in the maps' iteration
            // order; with no matching offer the result stays null.
            if (best == null || terms.getUnifiedPrice() < best.getUnifiedPrice()) best = terms;
        }
        return best;
    }
}
