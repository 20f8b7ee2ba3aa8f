/*
 * Holds the current hotel sort choice, publishes its changes and turns it into a comparator for
 * hotel lists. Setting type feeds the relay behind observeSortType, and comparator() reads type on
 * each call, chaining cached comparators so that later ones break ties left by earlier ones.
 * Snapshots save a non-default type under one map key.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.sort.DiscountComparator
import com.calbelor.core.filters.sort.DistanceComparator
import com.calbelor.core.filters.sort.FavoritesComparator
import com.calbelor.core.filters.sort.PopularityComparator
import com.calbelor.core.filters.sort.PriceComparator
import com.calbelor.core.filters.sort.RankComparator
import com.calbelor.core.filters.sort.RatingComparator
import com.calbelor.core.filters.sort.ReviewsCountComparator
import com.calbelor.core.filters.sort.RoomsAvailabilityComparator
import com.calbelor.core.filters.sort.TrendingSpeedComparator
import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.Comparator
import kotlin.properties.Delegates

class SortImpl(
    favoritesRepository: FavoritesRepository,
    private val filters: FiltersImpl
) : Sort {

    /**
     * Each comparator is built on first use and then reused by every later comparator() call.
     */
    private val discountComparator by lazy { DiscountComparator() }
    private val favoritesComparator by lazy { FavoritesComparator(favoritesRepository) }
    private val popularityComparator by lazy { PopularityComparator() }
    private val reviewsCountComparator by lazy { ReviewsCountComparator() }
    private val priceComparator by lazy { PriceComparator() }
    private val rankComparator by lazy { RankComparator() }
    private val ratingComparator by lazy { RatingComparator() }
    private val trendingSpeedComparator by lazy { TrendingSpeedComparator() }
    private val roomsAvailabilityComparator by lazy { RoomsAvailabilityComparator() }

    private val initialType = Sort.Type.ByRank
    /**
     * The callback runs after each assignment and emits only on a real change, so assigning ByRank
     * while already at ByRank publishes nothing.
     */
    override var type: Sort.Type by Delegates.observable(initialType as Sort.Type) { _, old, new ->
        if (new != old) sortTypeStream.accept(new)
    }

    /**
     * The relay is seeded with the current type, so each new subscriber first receives the value
     * in effect.
     */
    private val sortTypeStream = BehaviorRelay.createDefault(type)

    override fun observeSortType(): Observable<Sort.Type> = sortTypeStream

    override fun reset() {
        type = initialType
    }

    override fun inInitialState(): Boolean = type == initialType

    fun comparator(): Comparator<GodHotel> = when (val sortType = type) {
        is Sort.Type.ByDistance -> {
            // This comparator is built fresh on each call because its target comes from this
            // ByDistance instance.
            DistanceComparator(sortType.distanceTarget)
        }
        Sort.Type.ByRank -> {
            // Hotels that compare equal here are ordered by rank, and those still equal are
            // ordered by popularity.
            favoritesComparator
                .then(rankComparator)
                .then(popularityComparator)
        }
        Sort.Type.ByDiscount -> {
            roomsAvailabilityComparator
                .then(discountComparator)
                .then(rankComparator)
                .then(popularityComparator)
        }
        Sort.Type.ByReviewsCount -> {
            reviewsCountComparator
        }
        Sort.Type.ByPrice -> {
            priceComparator
        }
        Sort.Type.ByTrendingSpeed -> {
            trendingSpeedComparator
                .then(ratingComparator)
                .then(rankComparator)
                .then(popularityComparator)
        }
        Sort.Type.ByRating -> {
            ratingComparator
        }
    }

    /**
     * For example, at ByRank this returns an empty map, and after switching to ByPrice it returns
     * a single entry mapping SORT_TYPE to ByPrice.
     */
    fun takeSnapshot() =
        if (!inInitialState()) {
            mapOf(TAG to type)
        } else {
            emptyMap<String, Sort.Type>()
        }

    fun restoreStateFromSnapshot(snapshot: Map<String, Any>) {
        (snapshot[TAG] as? Sort.Type)?.let { type ->
            if (type is Sort.Type.ByDistance) {
                // The distance filter gets the same target before the type is set and published.
                filters.distanceFilter.setParams(distanceTarget = type.distanceTarget)
            }
            this.type = type
        }
    }

    /**
     * Only the key's presence is checked here, while restoreStateFromSnapshot ignores any value
     * that is not a Sort.Type.
     */
    fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean = snapshot.containsKey(TAG)

    companion object {
        private const val TAG = "SORT_TYPE"
    }
}
