/*
 * Turns the hotel's reviews and rating highlights from two repositories into a single ReviewsModel
 * state, published through reviewsModel. Observation begins in init and restart drops the current
 * subscription and starts a new one. Each update filters reviews to booking gates, pairs them with
 * the latest highlights and prefers reviews, then highlights, otherwise Empty. Loading is emitted
 * first, and any error is turned into Error.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class ReviewsInteractor @Inject constructor(
        private val ratingsRepo: HotelRatingsRepository,
        private val reviewsRepo: HotelReviewsRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Replays the latest state to each new subscriber, and receives no errors because they are
     * mapped to Error beforehand.
     */
    val reviewsModel = BehaviorRelay.create<ReviewsModel>()

    init {
        observeReviews()
    }


    /**
     * Subscribers see Loading again once the new subscription starts.
     */
    fun restart() {
        resetCompositeDisposable()
        observeReviews()
    }


    private fun observeReviews() {
        // No combined state appears until both repositories have emitted at least once, so Loading
        // stays until then; afterward an emission from either side recomputes the state.
        Observables.combineLatest(
                reviewsRepo.hotelReviews.map { applyBookingRequirements(it) },
                ratingsRepo.hotelRatings.map { it.reviewsHighlights }
        ) { reviews: List<HotelReview>, highlights: List<HotelRatingsData.HotelReviewHighlight> ->
            prepareReviewsModel(reviews, highlights)
        }
                .onErrorReturn { ReviewsModel.Error }
                .startWith(ReviewsModel.Loading)
                .subscribe({ reviewsModel.accept(it) }, Timber::w)
                .keepUntilDestroy()
    }

    private fun prepareReviewsModel(
            reviews: List<HotelReview>,
            highlights: List<HotelRatingsData.HotelReviewHighlight>
    ): ReviewsModel {
        // For example, one review with no highlights gives false, two reviews give true, and one
        // review plus any highlight gives true.
        val hasMore = highlights.isNotEmpty() || reviews.size > 1
        return when {
            reviews.isNotEmpty() -> ReviewsModel.ReviewsLoaded(reviews, hasMore)
            highlights.isNotEmpty() -> ReviewsModel.ReviewsHighlightsLoaded(highlights, hasMore)
            else -> ReviewsModel.Empty
        }
    }

    // Keeps only reviews from booking gates, falling back to all reviews when there are none
    private fun applyBookingRequirements(reviews: List<HotelReview>): List<HotelReview> {
        // If reviews come from one booking gate and one other gate, only the booking one is kept;
        // if none are from booking gates, the full list is returned unchanged.
        return reviews
                .filter { it.gate.isBooking() }
                .takeIf { it.isNotEmpty() } ?: reviews
    }
}
