package ru.cyvatix.core.search.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.cyvatix.core.search.params.Segment;

/**
 * One leg of a search as the search engine answered it: {@link #getOrigin()} and
 * {@link #getDestination()} are the codes it searched (the metropolitan area of a city when the
 * search covered it), {@link #getOriginalOrigin()} and {@link #getOriginalDestination()} the codes
 * the user asked for. The types are "city" or "airport".
 */
public class ResultsSegment implements Serializable {

    /**
     * Origin and destination are null when missing. The original codes then fall back to those
     * nulls.
     */
    @SerializedName("origin")
    private String origin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("original_origin")
    private String originalOrigin;
    @SerializedName("original_destination")
    private String originalDestination;
    /**
     * Both types are the city type when the server leaves the key out.
     */
    @SerializedName("origin_type")
    private String originType = Segment.TYPE_STRING_CITY;
    @SerializedName("destination_type")
    private String destinationType = Segment.TYPE_STRING_CITY;

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * The origin the user asked for; the searched one when the engine did not widen it.
     */
    public String getOriginalOrigin() {
        return originalOrigin != null ? originalOrigin : origin;
    }

    /**
     * The destination the user asked for; the searched one when the engine did not widen it.
     */
    public String getOriginalDestination() {
        return originalDestination != null ? originalDestination : destination;
    }

    public String getOriginTypeString() {
        return originType;
    }

    public String getDestinationTypeString() {
        return destinationType;
    }
}
