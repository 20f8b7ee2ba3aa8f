package ru.cyvatix.core.search.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One direction of a proposal: its flights in order and the stopovers between them. The
 * stopovers are built by StopoverComposer from the search's airport data.
 */
public class ProposalSegment implements Serializable {

    @SerializedName("flight")
    private List<Flight> flights = new ArrayList<>();
    /**
     * Transient: null again after deserialization, so getStopovers falls back to deriving
     * stopovers from the flights.
     */
    private transient List<Stopover> stopovers;

    public ProposalSegment() {
    }

    public ProposalSegment(List<Flight> flights) {
        this.flights = flights;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    /**
     * Stopovers between consecutive flights; until StopoverComposer has run they are derived from
     * the flights alone, without country and visa data.
     */
    public List<Stopover> getStopovers() {
        // The derived list is not stored, so each call builds a new one. n flights give n - 1
        // stopovers, and a single flight gives none.
        if (stopovers == null) {
            List<Stopover> result = new ArrayList<>();
            for (int i = 1; i < flights.size(); i++) {
                result.add(new Stopover(flights.get(i - 1), flights.get(i), "", false));
            }
            return result;
        }
        return stopovers;
    }

    public void setStopovers(List<Stopover> stopovers) {
        this.stopovers = stopovers;
    }

    /**
     * Flight time plus stopovers, in minutes.
     */
    public int getDuration() {
        int duration = 0;
        for (Flight flight : flights) {
            // delay is the stopover before each flight and 0 for the first. So flights of 120 and
            // 90 minutes with a 60-minute stopover give 270.
            duration += flight.getDuration() + flight.getDelay();
        }
        return duration;
    }

    public String getOrigin() {
        // Throws IndexOutOfBoundsException on a segment without flights, as do getDestination and
        // getDate.
        return flights.get(0).getDeparture();
    }

    public String getDestination() {
        return flights.get(flights.size() - 1).getArrival();
    }

    public String getDate() {
        return flights.get(0).getDepartureDate();
    }
}
