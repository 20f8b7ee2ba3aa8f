/*
 * Turns search segments into subscription list data. It resolves point names through
 * PlacesRepository, derives flight dates, and builds a trip route as either a simple or a complex
 * chain of points. It also splits list items into actual and outdated ones. Each part is grouped
 * and sorted separately by SubscriptionsSorting, and the parts are then joined with a
 * show-outdated marker placed before the outdated entries.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.subscriptionsall.domain.SubscriptionsSorting
import ru.cyvatix.screen.subscriptionsall.model.FlightDates
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionSegment
import ru.cyvatix.screen.subscriptionsall.model.TripPoint
import ru.cyvatix.screen.subscriptionsall.model.TripRoute
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.ShowOutdatedSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem

@Singleton
class AllSubscriptionsCommonRepository @Inject constructor(
    private val placesRepository: PlacesRepository
) {
    /**
     * Partitions items by isActual while keeping input order in each list. It then sorts each list
     * on its own, so actual and outdated entries never share a route header.
     */
    fun toActualAndOutdatedSortedLists(
        items: List<SubscriptionListItem>
    ): Pair<List<AllSubscriptionsListItem>, List<AllSubscriptionsListItem>> {
        val actualList = mutableListOf<SubscriptionListItem>()
        val outdatedList = mutableListOf<SubscriptionListItem>()

        items.forEach { item ->
            if (item.isActual) {
                actualList.add(item)
            } else {
                outdatedList.add(item)
            }
        }

        return SubscriptionsSorting.groupAndSortSubscriptionItems(actualList) to
            SubscriptionsSorting.groupAndSortSubscriptionItems(outdatedList)
    }

    fun concatSubscriptionItems(
        actualList: List<AllSubscriptionsListItem>,
        outdatedList: List<AllSubscriptionsListItem>
    ): List<AllSubscriptionsListItem> {
        // The marker goes in only when at least one outdated entry exists; with none, the result
        // equals actualList.
        val outdatedItems =
            if (outdatedList.isNotEmpty()) listOf(ShowOutdatedSubscriptionsListItem) + outdatedList
            else emptyList()
        return actualList + outdatedItems
    }

    fun getSubscriptionSegments(segments: List<Segment>): List<SubscriptionSegment> {
        // Produces one SubscriptionSegment per input segment, in the same order, and looks up
        // origin and destination names synchronously.
        return segments.map {
            SubscriptionSegment(
                it.origin,
                it.originTypeString,
                getSegmentPointName(it.origin, it.originType),
                it.destination,
                it.destinationTypeString,
                getSegmentPointName(it.destination, it.destinationType)
            )
        }
    }

    fun isActual(date: LocalDate?): Boolean {
        // Today and any later day count as actual, and a null date counts as not actual. For
        // example, if today is the 10th, minusDays(1) gives the 9th, and isAfter accepts the 10th
        // onward.
        return date?.isAfter(LocalDate.now().minusDays(1)) == true
    }

    /**
     * Type 2 resolves an airport name, using an empty string when the airport has no name. Every
     * other type is resolved as a city name.
     */
    fun getSegmentPointName(point: String, pointType: Int): String = when (pointType) {
        // airport
        2 -> placesRepository.getAirportForIataSync(point).name ?: ""
        else -> placesRepository.getCityNameForIataSync(point)
    }

    fun getFlightDates(
        segments: List<Segment>
    ): FlightDates {
        // The start date comes from the first segment and the end date from the last. A single
        // segment gives the same date for both, and an empty list gives null for both.
        return FlightDates(startDate = segments.firstOrNull()?.date, endDate = segments.lastOrNull()?.date)
    }

    fun getTripRoute(segments: List<SubscriptionSegment>): TripRoute {
        // Two segments form a simple route only when the second exactly reverses the first. For
        // example, MOW-HKT then HKT-MOW is simple, while MOW-HKT then HKT-EVN is complex. Zero or
        // one segment is simple, and three or more are always complex.
        val isComplexRoute = when {
            segments.size == 2 -> segments[0].origin != segments[1].destination ||
                segments[0].destination != segments[1].origin
            segments.size > 2 -> true
            else -> false
        }

        val points = if (isComplexRoute) {
            getComplexTripPoints(segments)
        } else {
            // A simple route shows only the first segment's two points, so a return leg adds
            // nothing.
            getSimpleTripPoints(segments)
        }

        return TripRoute(
            tripPoints = points,
            isComplex = isComplexRoute
        )
    }

    /**
     * This method will return the first origin point and all the destination points; an origin point is added
     * again only when it differs from the destination of the previous segment:
     *
     * MOW-HKT
     * HKT-EVN
     * EVN-MOW
     *
     * Will be transformed into [MOW, HKT, EVN, MOW]
     *
     */
    private fun getComplexTripPoints(segments: List<SubscriptionSegment>): List<TripPoint> {
        var previousDestination: String? = null
        return segments.flatMap { segment ->
            when {
                // The first segment adds both its origin and its destination.
                previousDestination == null -> {
                    previousDestination = segment.destination

                    listOf(
                        TripPoint.fromOrigin(segment),
                        TripPoint.fromDestination(segment)
                    )
                }
                // A segment that continues from the previous destination adds only its own
                // destination, because its origin is already the last point.
                previousDestination == segment.origin -> {
                    previousDestination = segment.destination

                    listOf(TripPoint.fromDestination(segment))
                }
                else -> {
                    // A break in the chain starts a new departure marked isNewDeparture. For
                    // example, MOW-HKT then EVN-MOW gives [MOW, HKT, EVN, MOW], with EVN flagged.
                    previousDestination = segment.destination

                    listOf(
                        TripPoint.fromOrigin(segment, isNewDeparture = true),
                        TripPoint.fromDestination(segment)
                    )
                }
            }
        }
    }

    /**
     * An empty segment list yields no points.
     */
    private fun getSimpleTripPoints(segments: List<SubscriptionSegment>): List<TripPoint> =
        segments.firstOrNull()?.let { firstSegment ->
            listOf(
                TripPoint.fromOrigin(firstSegment),
                TripPoint.fromDestination(firstSegment)
            )
        } ?: emptyList()

    fun isPriceUnknown(price: Long?): Boolean {
        // A missing price, zero and negative prices all count as unknown.
        return price == null || price <= 0L
    }

}
