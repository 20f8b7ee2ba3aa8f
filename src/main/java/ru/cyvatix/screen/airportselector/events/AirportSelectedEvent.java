/*
 * Describes a chosen airport: place data, picker type, source and an optional request code. A
 * fluent Builder, whose setters each return the builder so calls can chain, collects the values,
 * and build copies all four into final fields. A value never set keeps its Java default: null for
 * the strings and the place, 0 for the picker type.
 */
package ru.cyvatix.screen.airportselector.events;

import androidx.annotation.Nullable;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;

public class AirportSelectedEvent {
    /**
     * Null when the builder's requestCode was never set.
     */
    @Nullable
    public final String requestCode;
    public final PlaceAutocompleteItem placeData;
    public final int airportPickerType;
    public final String airportSource;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AirportSelectedEvent(Builder builder) {
        airportPickerType = builder.airportPickerType;
        airportSource = builder.airportSource;
        placeData = builder.placeData;
        requestCode = builder.requestCode;
    }

    public static final class Builder {
        public String requestCode;
        private PlaceAutocompleteItem placeData;
        private int airportPickerType;
        private String airportSource;

        public Builder placeData(PlaceAutocompleteItem placeData) {
            this.placeData = placeData;
            return this;
        }

        public Builder airportPickerType(int airportPickerType) {
            this.airportPickerType = airportPickerType;
            return this;
        }

        public Builder requestCode(String requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder airportSource(String airportSource) {
            this.airportSource = airportSource;
            return this;
        }

        public AirportSelectedEvent build() {
            return new AirportSelectedEvent(this);
        }
    }
}
