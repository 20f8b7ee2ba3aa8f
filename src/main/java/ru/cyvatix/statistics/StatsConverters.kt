/*
 * Maps boolean flags, badges, baggage types and sort types to the fixed strings sent as statistics
 * values. Each converter is a stateless singleton implementing Converter. Each one decides
 * separately what null or an unmapped value becomes: null, a default label or a negative label.
 */
package ru.cyvatix.statistics

import ru.cyvatix.core.search.`object`.Badge
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.sort.SortFactory
import ru.cyvatix.statistics.converter.Converter

object StatsConverters {

    object AssistedStatusConverter : Converter<Boolean, String> {
        /**
         * Null counts as not assisted, so both false and null give "failed".
         */
        override fun convert(value: Boolean?) = if (value == true) "successful" else "failed"
    }

    object BadgeConverter : Converter<Badge, String> {

        /**
         * Unlisted badges such as Optimal and Kids give null. Labels here differ from
         * ProposalTypesListConverter for the same badge; for example, Fastest is "faster" here but
         * "fastest" there.
         */
        override fun convert(value: Badge?) = when (value) {
            Badge.Advert -> "promotion"
            Badge.Selected -> "personal_search"
            Badge.Favorite -> "subscription"
            Badge.Cheapest -> "cheapest"
            Badge.CheapestWithBaggage -> "cheapest_with_baggage"
            Badge.ComfortableStop -> "cheapest_transfer"
            Badge.ComfortableStopBags -> "cheapest_transfer_with_baggage"
            Badge.Direct -> "cheapest_direct"
            Badge.DirectWithBags -> "cheapest_direct_with_baggage"
            Badge.Fastest -> "faster"
            Badge.MorningEveningWay -> "full_day"
            Badge.Popular -> "Popular"
            Badge.PopularDirect -> "popular_direct"
            Badge.SightseeingLayover -> "walk"
            Badge.Convenient -> "most_comfortable"
            else -> null
        }
    }

    object BaggageTypeConverter : Converter<BaggageInfo.Type?, String> {
        /**
         * Null or any other type gives "unknown" rather than null.
         */
        override fun convert(value: BaggageInfo.Type?) = when (value) {
            BaggageInfo.Type.BAGGAGE_INCLUDED -> "true"
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> "false"
            else -> "unknown"
        }
    }

    object SortingTypeConverter : Converter<SortFactory.Type?, String> {

        /**
         * Null or an unlisted sort type gives null; ByBadge is reported as "price best first".
         */
        override fun convert(value: SortFactory.Type?) = when (value) {
            SortFactory.Type.ByArrival -> "arrival time"
            SortFactory.Type.ByArrivalOnReturn -> "return flight arrival time"
            SortFactory.Type.ByBadge -> "price best first"
            SortFactory.Type.ByDeparture -> "departure time"
            SortFactory.Type.ByDepartureOnReturn -> "return flight departure time"
            SortFactory.Type.ByDuration -> "duration"
            SortFactory.Type.ByPrice -> "price"
            SortFactory.Type.ByRating -> "rating"
            else -> null
        }

    }

    object ProposalTypesListConverter : Converter<List<Badge>?, List<String>?> {
        /**
         * Each badge is mapped on its own, keeping the list's order and length, and unlisted
         * badges become "regular". For example, [Cheapest, Favorite] gives ["cheapest",
         * "regular"]; a null list gives null.
         */
        override fun convert(value: List<Badge>?): List<String>? = value?.map { badge ->
            when (badge) {
                Badge.Optimal -> "optimal"
                Badge.Advert -> "advert"
                Badge.Selected -> "selected"
                Badge.Cheapest -> "cheapest"
                Badge.ComfortableStop -> "cheapest_comfort_layover"
                Badge.ComfortableStopBags -> "cheapest_comfort_layover_with_baggage"
                Badge.Direct -> "cheapest_direct"
                Badge.DirectWithBags -> "cheapest_direct_with_baggage"
                Badge.Fastest -> "fastest"
                Badge.Kids -> "kids"
                Badge.Popular -> "popular"
                Badge.PopularDirect -> "popular_direct"
                Badge.SightseeingLayover -> "overday"
                Badge.Convenient -> "most_convenient"
                else -> "regular"
            }
        }

    }
}
