package ru.cyvatix.core.search.params;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * One leg of a flight search: from {@code origin} to {@code destination} (IATA codes) on
 * {@code date} (yyyy-MM-dd). The place types tell whether a code stands for a city or a single
 * airport.
 */
public class Segment implements Serializable {

    /** The type was not stored: the code may be a city or an airport. */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CITY = 1;
    public static final int TYPE_AIRPORT = 2;

    public static final String TYPE_STRING_CITY = "city";
    public static final String TYPE_STRING_AIRPORT = "airport";

    private String date;
    private String origin;
    private String destination;
    /**
     * Both types stay unknown unless set. The three-argument constructor never sets them.
     */
    private int originType = TYPE_UNKNOWN;
    private int destinationType = TYPE_UNKNOWN;

    public Segment() {
    }

    /**
     * Leaves both place types unknown, so both are searched as cities.
     */
    public Segment(@Nullable String date, @Nullable String origin, @Nullable String destination) {
        this.date = date;
        this.origin = origin;
        this.destination = destination;
    }

    /**
     * Also copies the place types, which the three-argument constructor alone would drop.
     */
    public Segment(Segment segment) {
        this(segment.date, segment.origin, segment.destination);
        originType = segment.originType;
        destinationType = segment.destinationType;
    }

    /**
     * Only a known airport is searched as an airport; anything else is searched as a city, which
     * also covers all of that city's airports.
     */
    public static String typeToString(int type) {
        return type == TYPE_AIRPORT ? TYPE_STRING_AIRPORT : TYPE_STRING_CITY;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }

    public int getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(int destinationType) {
        this.destinationType = destinationType;
    }

    public String getOriginTypeString() {
        return typeToString(originType);
    }

    public String getDestinationTypeString() {
        return typeToString(destinationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Segment)) return false;
        Segment that = (Segment) o;
        // Place types take part in equality, so the same codes and date with a city in one segment
        // and an airport in the other are not equal.
        return originType == that.originType && destinationType == that.destinationType
                && equal(date, that.date) && equal(origin, that.origin) && equal(destination, that.destination);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal segments hash alike.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + originType;
        result = 31 * result + destinationType;
        return result;
    }

    @Override
    public String toString() {
        return "Segment(" + origin + "-" + destination + ", " + date + ")";
    }

    /**
     * Two nulls are equal; null and a value are not.
     */
    private static boolean equal(@Nullable Object a, @Nullable Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
