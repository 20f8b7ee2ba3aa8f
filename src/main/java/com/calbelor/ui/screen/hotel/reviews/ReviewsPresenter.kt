/*
 * Builds the tab model for the hotel reviews screen once a view attaches, and records analytics
 * flags for it. Reviews and ratings are combined, turned into a ReviewsModel off the UI thread,
 * and bound to the view on the UI thread. Separately, switching to the detailed tab sets a flag,
 * and attaching sets the reviewsViewed flag.
 */
package com.calbelor.ui.screen.hotel.reviews

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab.DETAILED
import com.calbelor.ui.screen.hotel.reviews.ReviewsModel.ReviewTab.SUMMARIZED
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

class ReviewsPresenter @Inject constructor(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val reviewsRepo: HotelReviewsRepository,
    private val analyticsData: HotelAnalyticsData,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ReviewsView>() {

    override fun attachView(view: ReviewsView) {
        super.attachView(view)

        // The first ratings emission is skipped, so a model is produced only once a later ratings
        // value has arrived and reviews have emitted at least once.
        Observables.combineLatest(reviewsRepo.hotelReviews, ratingsRepo.hotelRatings.skip(1))
            .map { (reviews, ratings) -> prepareInitialModel(reviews, ratings.reviewsHighlights) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.tabsSwitching()
            .filter { it == DETAILED }
            .subscribeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { analyticsData.smartReviewsViewed.set(true) },
                Timber::w
            )

        analyticsData.reviewsViewed.set(true)
    }

    private fun prepareInitialModel(
        reviews: List<HotelReview>,
        highlights: List<HotelReviewHighlight>
    ): ReviewsModel {
        // SUMMARIZED comes before DETAILED when both are present. For example, 2 highlights and 0
        // reviews give [SUMMARIZED].
        val visibleTabs = mutableListOf<ReviewTab>().apply {
            if (highlights.isNotEmpty()) {
                add(SUMMARIZED)
            }
            if (reviews.isNotEmpty()) {
                add(DETAILED)
            }
        }
        // For FromAllReviewsButton, first() requires at least one visible tab and throws if both
        // lists are empty. For example, no highlights and 3 reviews open on DETAILED.
        val initialTab = when (initialData) {
            is ReviewsInitialData.FromReview -> DETAILED
            is ReviewsInitialData.FromReviewHighlight -> SUMMARIZED
            is ReviewsInitialData.FromAllReviewsButton -> visibleTabs.first()
        }
        return ReviewsModel(visibleTabs, initialTab)
    }
}
