package ru.cyvatix.api.history.converters

import ru.cyvatix.core.search.params.Segment

/**
 * Place types of history segments ("city" or "airport", as in [Segment.typeToString]).
 */
object SegmentTypeConverter {

    /**
     * Old history items were stored without place types. Without a type only the code is known,
     * and a code is searched as a city (which also covers all of its airports), so "city" is the
     * safe guess.
     */
    @JvmStatic
    fun tryToGetSegmentType(iata: String?): String = Segment.TYPE_STRING_CITY

    /**
     * Anything but the airport string, including null, maps to city. This matches
     * tryToGetSegmentType.
     */
    @JvmStatic
    fun toType(typeString: String?): Int =
        if (typeString == Segment.TYPE_STRING_AIRPORT) Segment.TYPE_AIRPORT else Segment.TYPE_CITY
}
