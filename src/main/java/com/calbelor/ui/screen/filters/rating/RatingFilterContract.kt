/*
 * The rating filter's MVP contract: the view renders view models and emits rating changes and
 * label clicks, while the interactor streams view models and applies or resets the rating.
 */
package com.calbelor.ui.screen.filters.rating

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface RatingFilterContract {

    interface View : MvpView, ItemView<Any> {

        fun bindTo(viewModel: RatingFilterViewModel)

        fun minRatingChanges(): Observable<Int>

        fun ratingLabelClicks(): Observable<Unit>
    }

    interface Interactor {

        fun viewModel(): Observable<RatingFilterViewModel>

        fun changeMinRating(minRating: Int)

        fun resetRatingFilter()
    }
}
