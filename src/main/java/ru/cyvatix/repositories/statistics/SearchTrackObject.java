/*
 * Records one search for the statistics history: route, dates, passenger mix, cabin, start time,
 * outcome status and the purchase clicks, all kept as strings. The SearchParams constructor fills
 * the route and departure date from the first segment, and the return date from the second when
 * there is one. TrackerManager later updates the status, appends clicks, and serializes these
 * objects with Gson.
 */
package ru.cyvatix.repositories.statistics;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.params.SearchParams;

public class SearchTrackObject {
    public static final String TRIP_CLASS_ECONOMY = "economy";
    public static final String TRIP_CLASS_BUSINESS = "business";

    private String originIata;

    private String destinIata;

    private String departDate;

    private String returnDate;

    private String passengers;

    private String tripClass;

    private String searchTime;

    private String status;

    private List<String> clicks;

    /**
     * Lets Gson create instances when TrackerManager reads stored history.
     */
    public SearchTrackObject() {
    }

    public SearchTrackObject(SearchParams searchParams) {
        // Expects at least one segment. A one-segment search leaves returnDate null.
        this.originIata = searchParams.getSegments().get(0).getOrigin();
        this.destinIata = searchParams.getSegments().get(0).getDestination();
        this.departDate = searchParams.getSegments().get(0).getDate();
        if (searchParams.getSegments().size() >= 2) {
            this.returnDate = searchParams.getSegments().get(1).getDate();
        }
        // Joins the counts as adults+children+infants; for example, 2 adults, 1 child and 0
        // infants give "2+1+0".
        this.passengers = searchParams.getPassengers().getAdults() + "+" + searchParams.getPassengers().getChildren() + "+" + searchParams.getPassengers().getInfants();
        // Only the code "Y" maps to economy; any other code is recorded as business.
        this.tripClass = searchParams.getTripClass().equals("Y") ? TRIP_CLASS_ECONOMY : TRIP_CLASS_BUSINESS;
        // Start time as epoch milliseconds in string form.
        this.searchTime = String.valueOf(System.currentTimeMillis());
        // Each new record starts as canceled and keeps that status unless
        // setSearchStatusForLastSearch replaces it.
        this.status = TrackerManager.STATUS_CANCELED;
    }

    public String getOriginIata() {
        return originIata;
    }

    public void setOriginIata(String originIata) {
        this.originIata = originIata;
    }

    public String getDestinIata() {
        return destinIata;
    }

    public void setDestinIata(String destinIata) {
        this.destinIata = destinIata;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public String getTripClass() {
        return tripClass;
    }

    public void setTripClass(String tripClass) {
        this.tripClass = tripClass;
    }

    public List<String> getClicks() {
        return clicks;
    }

    public void setClicks(List<String> clicks) {
        this.clicks = clicks;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Creates the list on the first click, so clicks stays null for searches with no clicks. For
     * example, agent "A", price "1200" and currency "rub" add "A, 1200 RUB".
     */
    public void addClick(String agentName, String price, String currency) {
        if (clicks == null)
            clicks = new ArrayList<>();

        clicks.add(agentName + ", " + price + " " + currency.toUpperCase());
    }

}
