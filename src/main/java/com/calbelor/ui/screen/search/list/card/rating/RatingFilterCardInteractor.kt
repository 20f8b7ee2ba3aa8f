/*
 * Card interactor for the rating filter that checks a requested minimum rating against the current
 * filtered and sorted hotel list before applying it. If no hotel would remain, it lowers the
 * minimum to the highest rating present and publishes an Adjustment for the presenter to show.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.filters.rating.RatingFilterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class RatingFilterCardInteractor @Inject constructor(
    searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    filters: Filters
) : RatingFilterInteractor(filters, searchRepository), RatingFilterCardContract.Interactor {

    /**
     * A PublishRelay keeps no history, so an adjustment emitted while no presenter is subscribed
     * is lost.
     */
    private val adjustmentsStream = PublishRelay.create<Adjustment>()

    override fun observeAdjustments(): Observable<Adjustment> {
        return adjustmentsStream
    }

    override fun changeMinRating(minRating: Int) {
        val filteredHotels = filtersRepository.filteredAndSortedHotelsStream.value
        // When no filtered hotel reaches the requested rating, fall back to the best available one
        if (filteredHotels.isNullOrEmpty() || filteredHotels.any { it.hotel.rating >= minRating }) {
            super.changeMinRating(minRating)
        } else {
            adjustFilterBounds(filteredHotels)
        }
    }

    private fun adjustFilterBounds(filteredHotels: List<GodHotel>) {
        val maxRating = filteredHotels.maxBy { it.hotel.rating }?.hotel?.rating ?: 0
        // The adjustment is published before the new minimum is applied.
        adjustmentsStream.accept(Adjustment(
            rating = maxRating
        ))
        super.changeMinRating(minRating = maxRating)
    }

    data class Adjustment(
        val rating: Int
    )
}
