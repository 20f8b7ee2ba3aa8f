/*
 * When a view attaches, repository ratings are turned into a SummarizedReviewsModel on the io
 * scheduler and bound on the ui scheduler. Its items run header, then each review highlight, then
 * an optional visitors entry, and the model also carries the position the list should start at.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.hotel.repo.HotelRatingsRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.ixdelia.utils.rx.RxSchedulers
import java.util.LinkedList
import javax.inject.Inject
import timber.log.Timber

class SummarizedReviewsPresenter @Inject constructor(
    private val initialData: ReviewsInitialData,
    private val ratingsRepo: HotelRatingsRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SummarizedReviewsView>() {

    override fun attachView(view: SummarizedReviewsView) {
        super.attachView(view)
        // The subscription lives until the view detaches, and errors are only logged.
        ratingsRepo.hotelRatings
            .map(::prepareReviewsModel)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
    }

    private fun prepareReviewsModel(hotelRatingsData: HotelRatingsData): SummarizedReviewsModel {
        val itemHeader = listOf(SummarizedReviewsModel.Item.Header)
        val items = LinkedList<SummarizedReviewsModel.Item>().apply {
            addAll(itemHeader)
            addAll(hotelRatingsData.reviewsHighlights.map { SummarizedReviewsModel.Item.ReviewHighlight(it) })

            // The visitors entry goes last, and only when there is visitor data.
            if (hotelRatingsData.visitorsData.isNotEmpty()) {
                add(SummarizedReviewsModel.Item.Visitors(hotelRatingsData.visitorsData))
            }
        }

        val initialPosition = when (initialData) {
            is ReviewsInitialData.FromReviewHighlight -> {
                // The highlight index is offset by the header. With highlights [a, b, c] and b
                // chosen, the position is 1 + 1 = 2. An item not in the list gives indexOf -1, so
                // the position is 0.
                itemHeader.size + hotelRatingsData.reviewsHighlights.indexOf(initialData.item)
            }
            else -> 0
        }
        return SummarizedReviewsModel(items, initialPosition)
    }
}
