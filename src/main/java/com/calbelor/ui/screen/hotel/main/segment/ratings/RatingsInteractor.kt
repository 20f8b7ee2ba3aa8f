/*
 * Maps each hotel info from the repository to a ratings state and publishes it on a relay that
 * replays the latest state. Each subscription emits Loading first, then LoadedData or Empty for
 * each hotel info, and Empty on error. The subscription starts at construction, and restart sets
 * it up again.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.TrustYou
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class RatingsInteractor @Inject constructor(
    private val infoRepo: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    val ratingsModel = BehaviorRelay.create<RatingsModel>()

    init {
        observeRatingData()
    }

    fun restart() {
        // Clears the current subscriptions before subscribing again, so the relay gets Loading
        // once more.
        resetCompositeDisposable()
        observeRatingData()
    }

    private fun observeRatingData() {
        infoRepo.hotelInfo
            .map { hotelInfo ->
                if (hasRating(hotelInfo.hotel)) {
                    // hasRating has already checked trustYou for null.
                    toRatingData(checkNotNull(hotelInfo.hotel.trustYou))
                } else {
                    RatingsModel.Empty
                }
            }
            .onErrorReturn { RatingsModel.Empty }
            .startWith(RatingsModel.Loading)
            .subscribe(
                { ratingsModel.accept(it) },
                { Timber.w(it) }
            ).keepUntilDestroy()
    }

    private fun toRatingData(trustYou: TrustYou) = RatingsModel.LoadedData(
        rating = trustYou.hotelSummary.score,
        summaryText = trustYou.hotelSummary.text,
        reviewsCount = trustYou.hotelSummary.reviewsCount,
        scoreData = trustYou.sentimentScoreList
            .filter { it.score > 0 }
            .map { Score(it.score, it.name) }
    )

    /**
     * Both checks must pass: a hotel with TrustYou data but a rating of 0 shows Empty.
     */
    private fun hasRating(hotel: Hotel) = hotel.trustYou != null && hotel.rating != 0
}
