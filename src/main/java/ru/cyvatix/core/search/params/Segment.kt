package ru.cyvatix.core.search.params

import java.io.Serializable

/**
 * One leg of a flight search: from [origin] to [destination] (IATA codes) on [date]
 * (yyyy-MM-dd). The place types tell whether a code stands for a city or a single airport.
 */
class Segment() : Serializable {

    var date: String? = null
    var origin: String? = null
    var destination: String? = null
    var originType: Int = TYPE_UNKNOWN
    var destinationType: Int = TYPE_UNKNOWN

    constructor(date: String?, origin: String?, destination: String?) : this() {
        this.date = date
        this.origin = origin
        this.destination = destination
    }

    constructor(segment: Segment) : this(segment.date, segment.origin, segment.destination) {
        originType = segment.originType
        destinationType = segment.destinationType
    }

    val originTypeString: String
        get() = typeToString(originType)

    val destinationTypeString: String
        get() = typeToString(destinationType)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false
        return date == other.date && origin == other.origin && destination == other.destination &&
            originType == other.originType && destinationType == other.destinationType
    }

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = 31 * result + (origin?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + originType
        result = 31 * result + destinationType
        return result
    }

    override fun toString(): String = "Segment($origin-$destination, $date)"

    companion object {
        /** The type was not stored: the code may be a city or an airport. */
        const val TYPE_UNKNOWN = 0
        const val TYPE_CITY = 1
        const val TYPE_AIRPORT = 2

        const val TYPE_STRING_CITY = "city"
        const val TYPE_STRING_AIRPORT = "airport"

        /**
         * Only a known airport is searched as an airport; anything else is searched as a city,
         * which also covers all of that city's airports.
         */
        @JvmStatic
        fun typeToString(type: Int): String =
            if (type == TYPE_AIRPORT) TYPE_STRING_AIRPORT else TYPE_STRING_CITY
    }
}
