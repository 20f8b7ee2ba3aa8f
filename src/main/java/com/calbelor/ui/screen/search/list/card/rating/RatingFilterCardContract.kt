/*
 * Extends the generic rating filter contract for the results card with a stream of automatic
 * rating adjustments and a toast that reports them.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import io.reactivex.Observable

interface RatingFilterCardContract {

    interface Interactor : RatingFilterContract.Interactor {
        fun observeAdjustments(): Observable<RatingFilterCardInteractor.Adjustment>
    }

    interface View : RatingFilterContract.View {
        fun showFilterAdjustmentNoHotelsWithHigherRatingToast(rating: Int)
    }
}
