package ru.cyvatix.core.search.params

import java.io.Serializable

/**
 * What a flight search asks for: its segments, passengers, trip class ("Y" economy, "C" business)
 * and the currency of the prices, plus where the search was started from ([source]).
 *
 * [type] is 0 for a simple search (one way, or there and back on the same route) and 1 for an
 * open-jaw (multi-city) search.
 */
class SearchParams private constructor(builder: Builder) : Serializable {

    /**
     * Segments and passengers are copied, so later changes to the builder or to the objects passed
     * in do not alter built params.
     */
    val segments: List<Segment> = builder.segments.map { Segment(it) }
    val passengers: Passengers = Passengers(builder.passengers)
    val tripClass: String = builder.tripClass
    val currency: String? = builder.currency
    val source: String? = builder.source

    /**
     * The search engine host the search was sent to; set when the search starts.
     */
    var host: String? = null

    /**
     * Examples: MOW-LED alone, or MOW-LED then LED-MOW, is simple. MOW-LED then LED-KZN, or any
     * three segments, is open-jaw. No segments counts as simple.
     */
    val type: Int
        get() = when {
            segments.size <= 1 -> TYPE_SIMPLE
            segments.size == 2 && isReturnOf(segments[0], segments[1]) -> TYPE_SIMPLE
            else -> TYPE_OPEN_JAW
        }

    /**
     * The route only, e.g. "MOW-LED-MOW": equal for searches of the same route on other dates.
     */
    val routeString: String
        get() = if (segments.isEmpty()) "" else
            (listOf(segments[0].origin) + segments.map { it.destination }).joinToString("-")

    /**
     * Identifies the search: route, place types, dates, passengers and trip class.
     */
    val hashString: String
        get() = buildString {
            segments.forEach {
                append(it.origin).append(it.originType).append('-')
                append(it.destination).append(it.destinationType).append(':')
                append(it.date).append(';')
            }
            append(passengers.adults).append(passengers.children).append(passengers.infants)
            append(tripClass)
        }

    /**
     * Compares codes only. Dates and place types do not matter here.
     */
    private fun isReturnOf(forward: Segment, back: Segment): Boolean =
        forward.origin == back.destination && forward.destination == back.origin

    /**
     * The mutable host is left out, so two searches that differ only in host are equal. Keep
     * hashCode on the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchParams) return false
        return segments == other.segments && passengers == other.passengers &&
            tripClass == other.tripClass && currency == other.currency && source == other.source
    }

    override fun hashCode(): Int {
        var result = segments.hashCode()
        result = 31 * result + passengers.hashCode()
        result = 31 * result + tripClass.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SearchParams($hashString, $currency, $source)"

    class Builder {
        /**
         * Every call to build copies these values, so one builder can produce several independent
         * params.
         */
        internal var segments: MutableList<Segment> = mutableListOf()
        internal var passengers: Passengers = Passengers()
        internal var tripClass: String = TRIP_CLASS_ECONOMY
        internal var currency: String? = null
        internal var source: String? = null

        fun copyFromExistedSearchParams(searchParams: SearchParams) = apply {
            segments = searchParams.segments.map { Segment(it) }.toMutableList()
            passengers = Passengers(searchParams.passengers)
            tripClass = searchParams.tripClass
            currency = searchParams.currency
            source = searchParams.source
        }

        /**
         * Replaces the segments; null clears them.
         */
        fun segments(segments: List<Segment>?) = apply {
            // The given list is copied, so later changes to it do not reach the builder.
            this.segments = segments?.toMutableList() ?: mutableListOf()
        }

        fun addSegment(segment: Segment) = apply { segments.add(segment) }

        /**
         * The Segment constructor takes the date first, unlike this method, which takes it last.
         */
        fun addSegment(origin: String?, destination: String?, date: String?) = apply {
            segments.add(Segment(date, origin, destination))
        }

        fun passengers(passengers: Passengers) = apply { this.passengers = passengers }

        fun tripClass(tripClass: String) = apply { this.tripClass = tripClass }

        fun currency(currency: String?) = apply { this.currency = currency }

        fun source(source: String?) = apply { this.source = source }

        fun build(): SearchParams = SearchParams(this)
    }

    companion object {
        const val TYPE_SIMPLE = 0
        const val TYPE_OPEN_JAW = 1
        const val TRIP_CLASS_ECONOMY = "Y"
    }
}
