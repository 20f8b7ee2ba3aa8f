package com.calbelor.ui.screen.hotel.reviews.detailed

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

/**
 * The detailed reviews tab: shows the review list and reports taps on gates, logos and links.
 */
interface DetailedReviewsView : MvpView, ItemView<DetailedReviewsModel.ViewModel> {
    /**
     * Taps on gate labels, logos and gate review links.
     */
    fun screenActions(): Observable<DetailedReviewsModel.ScreenAction>
}
