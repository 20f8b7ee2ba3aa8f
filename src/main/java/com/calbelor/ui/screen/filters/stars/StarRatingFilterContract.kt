/*
 * Declares the star-rating filter row's contract. The view renders star view models and emits the
 * star count the user toggles. The interactor supplies those models and applies each toggle.
 */
package com.calbelor.ui.screen.filters.stars

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface StarRatingFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.StarRatingFilter> {

        fun bindTo(viewModel: StarRatingFilterViewModel)

        fun toggleItem(): Observable<Int>
    }

    interface Interactor {

        fun viewModel(): Observable<StarRatingFilterViewModel>

        fun toggleItem(numStars: Int)
    }

}
