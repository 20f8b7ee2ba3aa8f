/*
 * Captures a search's segments, trip class, passengers and currency in a shape Gson can serialize,
 * and turns it back into SearchParams for a subscription search. The constructor copies each
 * Segment into a nested SubscriptionSegment that keeps only origin, destination, date and the two
 * type values. getSegments and toSearchParams rebuild fresh Segment objects from those copies, so
 * nothing else from the original segments survives a round trip.
 */
package ru.cyvatix.db.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;

public class SearchParamsSubscriptionsModel {

    /**
     * Serialized under the JSON key "segments" rather than the field name; passengers and currency
     * have no annotation and use their own field names as keys.
     */
    @SerializedName("segments") private List<SubscriptionSegment> subscriptionSegments;
    @SerializedName("trip_class") private String tripClass;
    private Passengers passengers;
    private String currency;

    /**
     * params.getSegments() must not be null, since the conversion loops over it; an empty list
     * gives an empty stored list.
     */
    public SearchParamsSubscriptionsModel(@NonNull SearchParams params) {
        subscriptionSegments = convertToSubscriptionSegmentList(params.getSegments());
        tripClass = params.getTripClass();
        passengers = params.getPassengers();
        currency = params.getCurrency();
    }

    /**
     * Builds a new list of new Segment objects on every call, so changes a caller makes to the
     * result never reach the stored segments.
     */
    public List<Segment> getSegments() {
        return convertToSegmentList(subscriptionSegments);
    }

    public String getTripClass() {
        return tripClass;
    }

    public Passengers getPassengers() {
        return passengers;
    }

    public String getCurrency() {
        return currency;
    }

    @NonNull
    public SearchParams toSearchParams() {
        // The currency comes from the app preferences at call time, not from the stored currency
        // field, and the source is always the subscriptions source.
        return new SearchParams.Builder().segments(getSegments())
                .source(SearchSource.Subscriptions.INSTANCE.getSearchParamsSource())
                .passengers(getPassengers())
                .tripClass(getTripClass())
                .currency(CyvatixDependencies.Companion.get().appPreferences().getCurrency().get())
                .build();
    }

    private List<SubscriptionSegment> convertToSubscriptionSegmentList(List<Segment> segmentList) {
        List<SubscriptionSegment> subscriptionSegmentList = new ArrayList<>();
        for (Segment segment : segmentList) {
            subscriptionSegmentList.add(new SubscriptionSegment(segment));
        }
        return subscriptionSegmentList;
    }

    private List<Segment> convertToSegmentList(List<SubscriptionSegment> segmentList) {
        List<Segment> subscriptionSegmentList = new ArrayList<>();
        for (SubscriptionSegment segment : segmentList) {
            subscriptionSegmentList.add(segment.toSegment());
        }
        return subscriptionSegmentList;
    }

    /**
     * Holds plain copies of the five Segment values that are kept; Gson writes them under their
     * field names.
     */
    static class SubscriptionSegment {
        private String origin;
        private String destination;
        private String date;
        private int originType;
        private int destinationType;

        public SubscriptionSegment(Segment segment) {
            origin = segment.getOrigin();
            destination = segment.getDestination();
            date = segment.getDate();
            originType = segment.getOriginType();
            destinationType = segment.getDestinationType();

        }

        public Segment toSegment() {
            Segment segment = new Segment();
            segment.setOrigin(origin);
            segment.setDestination(destination);
            segment.setDate(date);
            segment.setOriginType(originType);
            segment.setDestinationType(destinationType);
            return segment;
        }
    }
}
