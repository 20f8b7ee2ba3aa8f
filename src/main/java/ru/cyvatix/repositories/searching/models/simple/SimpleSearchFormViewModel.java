/*
 * Holds the state of a one-leg search form with an optional return: departure and return date
 * strings, a return toggle, departure and arrival places, and the shared passengers and trip
 * class. The nested Builder collects values through chained setters and exposes them again through
 * getters. build() copies them into final fields. No defaults are substituted, so any value never
 * set stays null, or false for returnEnabled.
 */
package ru.cyvatix.repositories.searching.models.simple;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.search.params.Passengers;

public class SimpleSearchFormViewModel extends BaseSearchFormViewModel{
    public final String departDate;
    public final String returnDate;
    /**
     * Stored independently of returnDate; the model keeps whatever return date was set, whatever
     * this flag says.
     */
    public final boolean returnEnabled;
    public final PlaceAutocompleteItem arrivalPlace;
    public final PlaceAutocompleteItem departurePlace;

    /**
     * Private, so the only way to create a model is Builder.build(), which passes the builder's
     * current values.
     */
    private SimpleSearchFormViewModel(Builder builder) {
        super(builder.passengers, builder.tripClass);
        departDate = builder.departDate;
        returnDate = builder.returnDate;
        returnEnabled = builder.returnEnabled;
        arrivalPlace = builder.arrivalPlace;
        departurePlace = builder.departurePlace;
    }

    public static final class Builder {
        private String departDate;
        private String returnDate;
        private boolean returnEnabled;
        private PlaceAutocompleteItem arrivalPlace;
        private PlaceAutocompleteItem departurePlace;
        private Passengers passengers;
        private String tripClass;

        /**
         * The getters return whatever was last set, or null/false if nothing was, so a partly
         * filled builder can be inspected before build().
         */
        public String getDepartDate() {
            return departDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public boolean isReturnEnabled() {
            return returnEnabled;
        }

        public Passengers getPassengers() {
            return passengers;
        }

        public String getTripClass() {
            return tripClass;
        }
        public PlaceAutocompleteItem getArrivalPlace() {
            return arrivalPlace;
        }

        public PlaceAutocompleteItem getDeparturePlace() {
            return departurePlace;
        }

        public Builder() {
        }

        public Builder departDate(String departDate) {
            this.departDate = departDate;
            return this;
        }

        public Builder returnDate(String returnDate) {
            this.returnDate = returnDate;
            return this;
        }

        public Builder returnEnabled(boolean returnEnabled) {
            this.returnEnabled = returnEnabled;
            return this;
        }

        public Builder arrivalPlace(PlaceAutocompleteItem arrivalPlace) {
            this.arrivalPlace = arrivalPlace;
            return this;
        }

        public Builder departurePlace(PlaceAutocompleteItem departurePlace) {
            this.departurePlace = departurePlace;
            return this;
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        /**
         * Each call creates a new model from the current values, so the builder can be changed and
         * built again.
         */
        public SimpleSearchFormViewModel build() {
            return new SimpleSearchFormViewModel(this);
        }
    }
}
