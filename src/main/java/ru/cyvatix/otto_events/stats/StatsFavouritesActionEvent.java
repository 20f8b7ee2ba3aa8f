/*
 * Holds an immutable statistics event about a favourites action, built with the nested Builder.
 * Callers set any subset of fields on the Builder and then call build(). The private constructor
 * copies each builder field into a public final field, and unset fields stay null.
 */
package ru.cyvatix.otto_events.stats;

import androidx.annotation.Nullable;

import java.util.List;

public class StatsFavouritesActionEvent {

    public final String source;
    public final String referringScreen;
    /**
     * The builder setter for this field accepts null and is not required.
     */
    @Nullable
    public final String action;
    public final Boolean followMinimalPrice;
    public final Boolean followTicketPrice;
    public final List<String> cities;
    public final List<String> countries;
    public final Long price;
    public final String departure;
    public final String type;

    /**
     * The list fields keep the same references the builder received. A caller that changes a list
     * after build() also changes it in the event.
     */
    private StatsFavouritesActionEvent(Builder builder) {
        source = builder.source;
        referringScreen = builder.referringScreen;
        action = builder.action;
        followMinimalPrice = builder.followMinimalPrice;
        followTicketPrice = builder.followTicketPrice;
        cities = builder.cities;
        countries = builder.countries;
        price = builder.price;
        departure = builder.departure;
        type = builder.type;
    }

    /**
     * Each setter returns the same builder so calls can be chained. Setting a field twice keeps
     * the last value.
     */
    public static final class Builder {
        private String action;
        private Boolean followMinimalPrice;
        private Boolean followTicketPrice;
        private List<String> cities;
        private List<String> countries;
        private Long price;
        private String source;
        private String departure;
        private String referringScreen;
        public String type;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder followMinimalPrice(Boolean followMinimalPrice) {
            this.followMinimalPrice = followMinimalPrice;
            return this;
        }

        public Builder followTicketPrice(Boolean followTicketPrice) {
            this.followTicketPrice = followTicketPrice;
            return this;
        }

        public Builder cities(List<String> cities) {
            this.cities = cities;
            return this;
        }

        public Builder countries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public Builder price(Long price) {
            this.price = price;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder referringScreen(String referringScreen) {
            this.referringScreen = referringScreen;
            return this;
        }

        public Builder departure(String departure) {
            this.departure = departure;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Does no validation, so build() succeeds even when no setter was called.
         */
        public StatsFavouritesActionEvent build() {
            return new StatsFavouritesActionEvent(this);
        }
    }
}
