/*
 * Immutable pair of origin and destination, each given as a city name and an IATA code. The values
 * are set once through the constructor and read through getters.
 */
package ru.cyvatix.repositories.searching.models.simple;

public class SimpleSearchPlacesModel {
    private final String originIata;
    private final String originCity;
    private final String destinationCity;
    private final String destinationIata;

    /**
     * Parameter order is city before code for each end, which differs from the field order above;
     * callers must follow the parameters.
     */
    public SimpleSearchPlacesModel(String originCity, String originIata, String destinationCity, String destinationIata) {
        this.originCity = originCity;
        this.originIata = originIata;
        this.destinationCity = destinationCity;
        this.destinationIata = destinationIata;
    }

    public String getOriginIata() {
        return originIata;
    }

    public String getOriginCity() {
        return originCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationIata() {
        return destinationIata;
    }
}
