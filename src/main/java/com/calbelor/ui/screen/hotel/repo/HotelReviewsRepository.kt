/*
 * Loads up to REVIEWS_LIMIT reviews for the hotel in initialData, passing the current search id
 * and engine when a search exists. Each API review is converted into the screen's HotelReview
 * model, with its text split into typed comments and a logo URL sized and aligned for the device.
 * The cached observable is shared by all subscribers until reset builds a new one.
 */
package com.calbelor.ui.screen.hotel.repo

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.CalbelorApi
import com.calbelor.api.ImageUrlProvider
import com.calbelor.common.search.searchInfo
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import io.reactivex.Observable
import timber.log.Timber

@FeatureScope
class HotelReviewsRepository(
    private val initialData: HotelScreenInitialData,
    private val api: CalbelorApi,
    private val deviceInfo: DeviceInfo,
    private val searchRepository: SearchRepository,
    private val valueProvider: ValueProvider
) {

    /**
     * cache() lets every subscriber share one request and its result or error. A failed load stays
     * failed for later subscribers until reset is called.
     */
    var hotelReviews: Observable<List<HotelReview>> = initHotelReviewsObservable()
        private set

    /**
     * Only subscribers that read hotelReviews after this call get the new stream. Existing
     * subscribers stay on the old one.
     */
    fun reset() {
        hotelReviews = initHotelReviewsObservable()
    }

    private fun initHotelReviewsObservable(): Observable<List<HotelReview>> {
        // searchInfo() may be null, in which case both searchId and engine are passed as null.
        return api.hotelReviews(
            hotelId = initialData.hotelId,
            searchId = searchRepository.searchInfo()?.searchId,
            engine = searchRepository.searchInfo()?.searchMode?.engine,
            limit = REVIEWS_LIMIT
        )
            .toObservable()
            .map { reviews -> reviews.map { it.toItemModel() } }
            .doOnNext { Timber.i("Reviews loaded: " + it.size) }
            .doOnError { exception -> Timber.w(exception, "Failed to load hotel reviews") }
            .cache()
    }

    /**
     * The rating is scaled by ten and truncated to an Int, so 4.5 becomes 45. An empty url becomes
     * null.
     */
    private fun com.calbelor.api.model.HotelReview.toItemModel(): HotelReview {
        return HotelReview(
            author = authorName,
            review = review(this),
            date = date,
            rating = (rating * 10).toInt(),
            url = url.takeUnless { it.isEmpty() },
            gateLogoUrl = gateLogoUrl(this),
            gate = gate
        )
    }

    /**
     * Plain text wins. When text is not blank, it is the only comment, even if positive or
     * negative text exists.
     */
    private fun review(review: com.calbelor.api.model.HotelReview): List<HotelReview.Comment> {
        return when {
            !review.text.isBlank() -> listOf(
                HotelReview.Comment(
                    type = HotelReview.CommentType.NEUTRAL,
                    text = review.text
                )
            )

            review.textPositive.isNotBlank() && review.textNegative.isBlank() -> listOf(
                HotelReview.Comment(
                    type = HotelReview.CommentType.POSITIVE,
                    text = review.textPositive
                )
            )

            review.textPositive.isBlank() && review.textNegative.isNotBlank() -> listOf(
                HotelReview.Comment(
                    type = HotelReview.CommentType.NEGATIVE,
                    text = review.textNegative
                )
            )

            else -> {
                // Reached when both positive and negative texts are non-blank, and also when all
                // three texts are blank, which yields two comments with blank text.
                listOf(
                    HotelReview.Comment(
                        type = HotelReview.CommentType.POSITIVE,
                        text = review.textPositive
                    ),
                    HotelReview.Comment(
                        type = HotelReview.CommentType.NEGATIVE,
                        text = review.textNegative
                    )
                )
            }
        }
    }

    /**
     * The logo size comes from dimension resources in pixels, so the requested image matches the
     * layout size on each screen density.
     */
    private fun gateLogoUrl(review: com.calbelor.api.model.HotelReview): String {
        val width = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_width)
        val height = valueProvider.getDimensionPixelSize(R.dimen.hl_review_provider_logo_height)
        // Anchors the logo toward the layout's end side: west for right-to-left layouts, east
        // otherwise.
        val gravity = if (deviceInfo.isRtl) {
            ImageUrlProvider.Gravity.WEST
        } else {
            ImageUrlProvider.Gravity.EAST
        }
        return ImageUrlProvider.gateLogoImage(review.gate.id, width, height, gravity)
    }

    private companion object {
        /**
         * Upper bound on the number of reviews requested from the API in one call.
         */
        const val REVIEWS_LIMIT = 500
    }

}
