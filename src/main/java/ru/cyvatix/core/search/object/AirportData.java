/*
 * Gson-mapped record of one airport or station: names, country, time zone, station flags, transit
 * visa flag and an optional map of city names per grammatical case. Apart from the null-tolerant
 * case lookup, every member only stores or returns a field. StopoverComposer looks airports up in
 * the search's map by a flight's arrival code and copies the country code and visa flag into each
 * stopover.
 */
package ru.cyvatix.core.search.object;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * An airport (or bus/railway station) of a search, keyed in the search data by its IATA code.
 * {@link #getCases()} holds the city name in grammatical cases ("pr" is the prepositional one).
 */
public class AirportData implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    /**
     * StopoverComposer copies this into each stopover, and a missing airport or a null code
     * becomes an empty string there.
     */
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Null when the JSON omits it; the string is returned exactly as sent, with no parsing here.
     */
    @SerializedName("time_zone")
    @Nullable
    private String timeZone;
    /**
     * The whole map may be null, which getAirportNameInSpecificCase checks so that lookups never
     * hit a missing map.
     */
    @SerializedName("cases")
    @Nullable
    private Map<String, String> cases;
    @SerializedName("bus_station")
    private boolean busStation;
    @SerializedName("railway_station")
    private boolean railwayStation;
    /**
     * Stays false when the key is absent, so StopoverComposer reports no visa need for airports
     * the JSON leaves unmarked.
     */
    @SerializedName("transit_visa_required")
    private boolean visaRequired;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Nullable
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(@Nullable String timeZone) {
        this.timeZone = timeZone;
    }

    @Nullable
    public Map<String, String> getCases() {
        return cases;
    }

    public void setCases(@Nullable Map<String, String> cases) {
        this.cases = cases;
    }

    /**
     * The name in a grammatical case of {@link #getCases()} ("vi", "ro", "pr"...); null when the
     * search gave no such case.
     */
    @Nullable
    public String getAirportNameInSpecificCase(String grammaticalCase) {
        // A null map yields null instead of throwing, and a map without that key also yields null,
        // as Map.get does.
        return cases == null ? null : cases.get(grammaticalCase);
    }

    public boolean isBusStation() {
        return busStation;
    }

    public void setBusStation(boolean busStation) {
        this.busStation = busStation;
    }

    public boolean isRailwayStation() {
        return railwayStation;
    }

    public void setRailwayStation(boolean railwayStation) {
        this.railwayStation = railwayStation;
    }

    public boolean isVisaRequired() {
        return visaRequired;
    }

    public void setVisaRequired(boolean visaRequired) {
        this.visaRequired = visaRequired;
    }
}
