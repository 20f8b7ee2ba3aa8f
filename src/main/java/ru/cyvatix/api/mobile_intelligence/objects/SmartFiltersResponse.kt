package ru.cyvatix.api.mobile_intelligence.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.objects.smartfilters.TimeFilters

/**
 * The filters suggested for a search: departure time windows of the outbound and return flights.
 */
class SmartFiltersResponse(
    @SerializedName("departure") val departureFilter: DepartureFilter?
) {

    /** A time window is suggested for the return flights too. */
    fun hasReturnFilter(): Boolean = departureFilter?.returnFilter != null

    /**
     * Either window may be null on its own.
     */
    class DepartureFilter(
        @SerializedName("direct") val directFilter: TimeFilters?,
        @SerializedName("return") val returnFilter: TimeFilters?
    ) {
        /**
         * True when neither direction has a time window. Callers still have to null-check
         * departureFilter itself.
         */
        fun isEmpty(): Boolean = directFilter == null && returnFilter == null
    }
}
