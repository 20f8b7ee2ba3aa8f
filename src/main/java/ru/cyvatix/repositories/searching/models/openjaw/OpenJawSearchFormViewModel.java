/*
 * Holds the state of a multi-segment search form: passengers, trip class, one immutable segment
 * per route leg, and two flags for the add and remove segment controls. A caller fills the nested
 * Builder, whose segments are themselves OpenJawViewSegment builders, and build() turns each of
 * those into a finished segment, keeping list order. The builder getters let values be read back
 * before building.
 */
package ru.cyvatix.repositories.searching.models.openjaw;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.repositories.searching.models.simple.BaseSearchFormViewModel;

public class OpenJawSearchFormViewModel extends BaseSearchFormViewModel {
    public final List<OpenJawViewSegment> segments = new ArrayList<>();
    public final boolean enableRemoveSegmentButton;
    public final boolean enableAddSegmentButton;

    private OpenJawSearchFormViewModel(Builder builder) {
        super(builder.passengers, builder.tripClass);
        // The segment list must be set before build(), because this loop iterates it directly. An
        // empty list yields a model with no segments.
        for (OpenJawViewSegment.Builder segmentBuilder : builder.segments) {
            segments.add(segmentBuilder.build());
        }
        // Both flags are copied as given; a builder that never set them passes false.
        enableRemoveSegmentButton = builder.enableRemoveSegmentButton;
        enableAddSegmentButton = builder.enableAddSegmentButton;
    }



    public static final class Builder {
        private List<OpenJawViewSegment.Builder> segments;
        private Passengers passengers;
        private String tripClass;
        private boolean enableRemoveSegmentButton;
        private boolean enableAddSegmentButton;

        public Passengers getPassengers() {
            return passengers;
        }

        public String getTripClass() {
            return tripClass;
        }

        /**
         * Returns the same list instance that was passed to segments(), so changes made to it
         * before build() change what gets built.
         */
        public List<OpenJawViewSegment.Builder> getSegments() {
            return segments;
        }

        public Builder() {
        }

        public Builder segments(List<OpenJawViewSegment.Builder> segments) {
            this.segments = segments;
            return this;
        }

        public Builder passengers(Passengers passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder enableRemoveSegmentButton(boolean enableRemoveSegmentButton) {
            this.enableRemoveSegmentButton = enableRemoveSegmentButton;
            return this;
        }

        public Builder enableAddSegmentButton(boolean enableAddSegmentButton) {
            this.enableAddSegmentButton = enableAddSegmentButton;
            return this;
        }

        public Builder tripClass(String tripClass) {
            this.tripClass = tripClass;
            return this;
        }

        /**
         * Each call builds new segments from the current segment builders, so a later call
         * reflects any changes made to them since.
         */
        public OpenJawSearchFormViewModel build() {
            return new OpenJawSearchFormViewModel(this);
        }

    }
}
