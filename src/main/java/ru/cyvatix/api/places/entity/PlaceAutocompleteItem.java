/*
 * A place suggestion identified by a type string and a code, filled in through the nested Builder.
 * The constructor picks an AutocompleteDelegate for the type. The city and country getters return
 * whatever that delegate derives from the item, while the other getters return stored fields.
 * toAirportData maps the item into a search object and toDatabasePlaceData into a storage row.
 * Equality and hashing use only type and code, and the type "empty" marks the placeholder made by
 * emptyData and detected by isEmpty.
 */
package ru.cyvatix.api.places.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.cyvatix.api.places.factory.AutocompleteDelegate;
import ru.cyvatix.api.places.factory.AutocompleteDelegateFactory;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.db.objects.DatabasePlaceData;

public class PlaceAutocompleteItem implements AutocompleteItem {

    /**
     * Separator that fromListToString places between index strings, so ["mow","moscow"] is stored
     * as "mow,moscow".
     */
    public static final String INDEX_STRINGS_DELIMITER = ",";

    /**
     * Raw city and country values exactly as the Builder received them. toDatabasePlaceData stores
     * these raw values, while getCityName and the other delegated getters may return something
     * else.
     */
    @Nullable
    String cityCodeField;
    @Nullable
    String cityNameField;
    @Nullable
    String countryCodeField;
    @Nullable
    String countryNameField;
    @Nullable
    String codeField;
    @Nullable
    String nameField;
    /**
     * Ties this field to the state_code key when Gson reads or writes the item.
     */
    @SerializedName("state_code")
    @Nullable
    private String stateCode;
    @Nullable
    private Coordinates coordinates;
    @SerializedName("index_strings")
    @Nullable
    private List<String> indexStrings;
    private int weight;

    @Nullable
    private String mainAirportName;

    /**
     * The constructor overwrites this initializer with the Builder's value, whose default is
     * false. A built item is therefore searchable only if searchable(true) was called.
     */
    private boolean searchable = true;

    /**
     * Builder.type must be set, because the constructor passes it to AutocompleteDelegateFactory
     * and equals, hashCode and toAirportData call methods on it.
     */
    String typeField;
    private AutocompleteDelegate delegate;

    private PlaceAutocompleteItem(Builder builder) {
        // The delegate is chosen from the raw type before any field is copied, and it fixes how
        // the four city and country getters derive their values for the life of the item.
        delegate = AutocompleteDelegateFactory.createDelegate(builder.type);
        typeField = builder.type;
        codeField = builder.code;
        nameField = builder.name;
        cityCodeField = builder.cityCode;
        cityNameField = builder.cityName;
        countryCodeField = builder.countryCode;
        coordinates = builder.coordinates;
        countryNameField = builder.countryName;
        stateCode = builder.stateCode;
        indexStrings = builder.indexStrings;
        weight = builder.weight;
        searchable = builder.searchable;
        mainAirportName = builder.mainAirportName;
    }

    /**
     * Placeholder with only its type set to "empty", which isEmpty recognises. Every other field
     * stays null, zero or false.
     */
    public static PlaceAutocompleteItem emptyData() {
        return new PlaceAutocompleteItem.Builder().type("empty").build();
    }

    public String getType() {
        return typeField;
    }

    @Nullable
    public String getCode() {
        return codeField;
    }

    @Nullable
    public String getName() {
        return nameField;
    }

    @Nullable
    public String getCityCode() {
        return delegate.getCityCode(this);
    }

    @Nullable
    public String getCityName() {
        return delegate.getCityName(this);
    }

    @Nullable
    public String getCountryCode() {
        return delegate.getCountryCode(this);
    }

    @Nullable
    public String getCountryName() {
        return delegate.getCountryName(this);
    }

    @Nullable
    public String getStateCode() {
        return stateCode;
    }

    @Nullable
    public List<String> getIndexStrings() {
        return indexStrings;
    }

    public int getWeight() {
        return weight;
    }

    @Nullable
    public String getMainAirportName() {
        return mainAirportName;
    }

    @Nullable
    public Coordinates getCoordinates() {
        return coordinates;
    }

    /**
     * Copies the name and the delegate-derived city and country names. A type of bus_station or
     * railway_station sets the matching flag, and any other type leaves both flags as AirportData
     * set them. Code, coordinates, weight and index strings are not carried over.
     */
    public AirportData toAirportData() {
        AirportData airportData = new AirportData();
        airportData.setName(getName());
        airportData.setCity(getCityName());
        airportData.setCountry(getCountryName());
        if (typeField.equals("bus_station")) {
            airportData.setBusStation(true);
        } else if (typeField.equals("railway_station")) {
            airportData.setRailwayStation(true);
        }
        return airportData;
    }

    public DatabasePlaceData toDatabasePlaceData() {
        // Passes raw fields rather than delegate results. Longitude comes before latitude in this
        // argument list, so the order must stay aligned with DatabasePlaceData's constructor.
        return new DatabasePlaceData(searchable, countryCodeField, countryNameField, getLongitude(),
                getLatitude(), fromListToString(indexStrings), cityCodeField, cityNameField,
                stateCode, nameField, codeField, typeField, mainAirportName, weight);
    }

    private double getLatitude() {
        // When no Coordinates object is present, both latitude and longitude are stored as 0.
        return coordinates != null ? coordinates.getLatitude() : 0;
    }

    private double getLongitude() {
        return coordinates != null ? coordinates.getLongitude() : 0;
    }

    public boolean isEmpty() {
        return "empty".equals(this.typeField);
    }

    /**
     * Puts the delimiter only between elements, so ["a","b","c"] gives "a,b,c". A null or empty
     * list gives an empty string, and a null element is appended as the text null.
     */
    private String fromListToString(@Nullable List<String> strings) {
        StringBuilder resultString = new StringBuilder();
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                resultString.append(strings.get(i));
                if (i < strings.size() - 1) {
                    resultString.append(INDEX_STRINGS_DELIMITER);
                }
            }
        }
        return resultString.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceAutocompleteItem that = (PlaceAutocompleteItem) o;

        // Two items with the same type and code are equal even if their names, coordinates or
        // weights differ.
        if (!typeField.equals(that.typeField)) return false;
        return codeField != null ? codeField.equals(that.codeField) : that.codeField == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals: 31 times the type hash plus the code hash, with a
        // null code counting as 0.
        int result = typeField.hashCode();
        result = 31 * result + (codeField != null ? codeField.hashCode() : 0);
        return result;
    }

    /**
     * Mutable holder for the constructor's values. Strings that are never set stay null, weight
     * stays 0 and searchable stays false.
     */
    public static final class Builder {
        private String type;
        private String code;
        private String name;
        private String cityCode;
        private String cityName;
        private String countryCode;
        private String countryName;
        private Coordinates coordinates;
        private String stateCode;
        private List<String> indexStrings;
        private int weight;
        private boolean searchable;
        private String mainAirportName;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder cityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder searchable(boolean searchable) {
            this.searchable = searchable;
            return this;
        }

        public Builder countryName(String countryName) {
            this.countryName = countryName;
            return this;
        }

        /**
         * The list is kept by reference, and the built item holds that same reference. Later
         * changes to the caller's list therefore show up in getIndexStrings and in
         * toDatabasePlaceData.
         */
        public Builder indexStrings(List<String> indexStrings) {
            this.indexStrings = indexStrings;
            return this;
        }

        public Builder coordinates(Coordinates coordinates) {
            this.coordinates = coordinates;
            return this;
        }

        public Builder weight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder stateCode(String stateCode) {
            this.stateCode = stateCode;
            return this;
        }

        public Builder mainAirportName(String mainAirportName) {
            this.mainAirportName = mainAirportName;
            return this;
        }

        /**
         * Does no validation and does not reset the builder, so calling it again yields another
         * item with the same values.
         */
        public PlaceAutocompleteItem build() {
            return new PlaceAutocompleteItem(this);
        }
    }
}
