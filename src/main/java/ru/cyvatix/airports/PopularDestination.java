/*
 * Holds Gson-mapped airport data: an IATA code, a flat destination list, and routes that each pair
 * an origin code with its destination codes. Lookups by origin and all random picks go through the
 * routes list, which must be non-null for them, while the flat list is only read and replaced
 * through its accessors.
 */
package ru.cyvatix.airports;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PopularDestination {
    @SerializedName("IATA")
    private String iata;
    @SerializedName("Destinations")
    private List<String> destinations;
    @SerializedName("cities")
    private List<Route> routes;

    /**
     * Returns the matching route's own destination list for the first origin that matches
     * case-insensitively, or null when none matches.
     */
    @Nullable
    public List<String> getDestinations(String origin) {
        for (Route route : routes) {
            if (route.origin.equalsIgnoreCase(origin)) {
                return route.destinations;
            }
        }
        return null;
    }

    public List<String> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<String> destinations) {
        this.destinations = destinations;
    }

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    /**
     * Picks a route, then a destination within it, each uniformly; an empty route list or a route
     * without destinations makes nextInt(0) throw IllegalArgumentException.
     */
    public Pair<String, String> getOriginAndRandomDestination() {
        Route route = routes.get(new Random().nextInt(routes.size()));
        return new Pair<>(route.origin, route.destinations.get(new Random().nextInt(route.destinations.size())));
    }

    public String getRandomDestinationIata(String exclude) {
        int route = new Random().nextInt(routes.size());
        List<String> destination = new ArrayList<>(routes.get(route).destinations);
        // Removes the excluded code from a copy, so the route keeps its destinations for later
        // calls.
        destination.remove(exclude);
        // If exclude was the route's only destination, the copy is empty here and nextInt(0)
        // throws IllegalArgumentException.
        return destination.get(new Random().nextInt(destination.size()));
    }

    public List<Route> getRoutes() {
        return routes;
    }

    class Route {
        @SerializedName("IATA")
        private String origin;
        @SerializedName("Destinations")
        private List<String> destinations;

    }
}
