/*
 * Defines the analytics events raised across the explore screens as one closed family of subtypes.
 * Events with no payload are singleton objects, while the others are data classes that carry where
 * the screen was opened from, the filter state or the chosen origin city.
 */
package ru.cyvatix.analytics

import ru.cyvatix.constants.AnywhereReferrer
import ru.cyvatix.constants.DirectionSource
import ru.cyvatix.constants.EurotoursReferrer
import ru.cyvatix.constants.EventsReferrer
import ru.cyvatix.constants.PriceMapFiltersReferrer
import ru.cyvatix.constants.PromoReferrer
import ru.cyvatix.constants.StatisticsWeekType
import ru.cyvatix.constants.WeekendsReferrer
import ru.cyvatix.statistics.base.StatisticsEvent

/**
 * Being sealed, every subtype is declared here, so a when over this type can be exhaustive without
 * an else branch, and adding a subtype makes such whens fail to compile until they handle it.
 */
sealed class ExploreStatisticsEvent : StatisticsEvent() {

    object PriceMapOpen : ExploreStatisticsEvent()

    data class PriceMapFilters(val referrer: PriceMapFiltersReferrer) : ExploreStatisticsEvent()

    data class DirectionOpen(val directionSource: DirectionSource) : ExploreStatisticsEvent()

    data class DirectionPricesOpen(val directionSource: DirectionSource) : ExploreStatisticsEvent()

    object DirectionFiltersApply : ExploreStatisticsEvent()

    object DirectionBlogOpen : ExploreStatisticsEvent()

    data class DirectionCalendarOpen(val directionCalendarSource: DirectionSource) : ExploreStatisticsEvent()

    data class AnywhereOpen(val referrer: AnywhereReferrer) : ExploreStatisticsEvent()

    object AnywhereCountryOpen : ExploreStatisticsEvent()

    object AnywhereFormChange : ExploreStatisticsEvent()

    object AnywhereFiltersChanged : ExploreStatisticsEvent()

    /**
     * The referrer defaults to null, so VsepokaOpen() is valid when no source is known.
     */
    data class VsepokaOpen(val referrer: AnywhereReferrer? = null) : ExploreStatisticsEvent()

    data class VsepokaFilterChanged(val noVisa: Boolean, val direct: Boolean, val sort: String) : ExploreStatisticsEvent()

    data class VsepokaFormChange(val originCityIata: String) : ExploreStatisticsEvent()

    /**
     * The defaulted referrer comes before the required weekType, so a call that omits the referrer
     * must pass weekType by name, as in WeekendsOpen(weekType = type).
     */
    data class WeekendsOpen(val referrer: WeekendsReferrer? = null, val weekType: StatisticsWeekType) : ExploreStatisticsEvent()

    data class EventsOpen(val referrer: EventsReferrer? = null) : ExploreStatisticsEvent()

    data class EventDetailsOpen(val referrer: EventsReferrer? = null) : ExploreStatisticsEvent()

    /**
     * The week type and departure city are sent whether or not isDepartureChanged is true.
     */
    data class WeekendsFormChange(
            val weekType: StatisticsWeekType,
            val isDepartureChanged: Boolean,
            val departureCityIata: String
    ) : ExploreStatisticsEvent()

    data class PromoOpenExploreEvent(val referrer: PromoReferrer) : ExploreStatisticsEvent()

    data class EurotoursOpenExploreEvent(val referrer: EurotoursReferrer) : ExploreStatisticsEvent()
}
