package com.calbelor.ui.screen.hotel.reviews.summarized

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.view.recycler.ItemView

/**
 * The summarized reviews tab: the rating highlights and visitors, or nothing when the ratings
 * could not be loaded.
 */
interface SummarizedReviewsView : MvpView, ItemView<SummarizedReviewsModel> {
    /**
     * Shown instead of the highlights when the ratings fail to load.
     */
    fun showRatingDataError()
}
