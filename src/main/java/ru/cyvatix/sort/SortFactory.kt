/*
 * Maps each sort Type to a Comparator over Proposal objects, built from single-key comparators
 * that are created once per factory instance and reused on every call. Most types chain a primary
 * key with tie-breakers through then, so a later comparator decides only when every earlier one
 * returns zero. The two badge comparators share the injected BadgesInteractor and differ only in
 * which badge position they read.
 */
package ru.cyvatix.sort

import java.util.Comparator
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.sort.comparator.ArrivalComparator
import ru.cyvatix.sort.comparator.ArrivalOnReturnComparator
import ru.cyvatix.sort.comparator.BadgeComparator
import ru.cyvatix.sort.comparator.DepartureComparator
import ru.cyvatix.sort.comparator.DepartureOnReturnComparator
import ru.cyvatix.sort.comparator.DurationComparator
import ru.cyvatix.sort.comparator.PriceComparator
import ru.cyvatix.sort.comparator.RatingComparator

class SortFactory @Inject constructor(
    badgesInteractor: BadgesInteractor
) {

    private val arrivalComparator = ArrivalComparator()
    private val arrivalOnReturnComparator = ArrivalOnReturnComparator()
    /**
     * Index 0 and index 1 make badge sorting look at the first badge, then at the second when the
     * first badges' orders are equal.
     */
    private val badgePrimaryComparator = BadgeComparator(badgesInteractor, index = 0)
    private val departureComparator = DepartureComparator()
    private val departureOnReturnComparator = DepartureOnReturnComparator()
    private val durationComparator = DurationComparator()
    private val priceComparator = PriceComparator()
    private val ratingComparator = RatingComparator()
    private val badgeSecondaryComparator = BadgeComparator(badgesInteractor, index = 1)

    // For a complex search, sorting by arrival uses the arrival of the last segment
    fun comparator(type: Type, isComplexSearch: Boolean = false): Comparator<Proposal> = when (type) {
        // isComplexSearch only changes ByArrival; callers that omit it get the first segment's
        // arrival.
        Type.ByArrival -> if (isComplexSearch) arrivalOnReturnComparator else arrivalComparator
        Type.ByArrivalOnReturn -> arrivalOnReturnComparator
        Type.ByDeparture -> departureComparator
        Type.ByDepartureOnReturn -> departureOnReturnComparator
        Type.ByDuration -> durationComparator.then(priceComparator).then(ratingComparator)
        Type.ByPrice -> priceComparator.then(ratingComparator)
        Type.ByRating -> ratingComparator
        // Example: two proposals with equal first and second badge orders fall through to the
        // lower price, then to the higher rating.
        Type.ByBadge -> badgePrimaryComparator.then(badgeSecondaryComparator)
            .then(priceComparator)
            .then(ratingComparator)
    }

    sealed class Type {
        object ByArrival : Type()
        object ByArrivalOnReturn : Type()
        object ByDeparture : Type()
        object ByDepartureOnReturn : Type()
        object ByDuration : Type()
        object ByPrice : Type()
        object ByRating : Type()
        object ByBadge : Type()
    }

}
