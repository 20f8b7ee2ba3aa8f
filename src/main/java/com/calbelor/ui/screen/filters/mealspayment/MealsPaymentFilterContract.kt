/*
 * Pairs an interactor, which emits view models and toggles items by string key, with a view that
 * binds those models and emits the keys the user toggles.
 */
package com.calbelor.ui.screen.filters.mealspayment

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface MealsPaymentFilterContract {

    interface Interactor {
        fun viewModel(): Observable<MealsPaymentFilterViewModel>
        fun toggleItem(item: String)
    }

    interface View : MvpView, ItemView<FiltersItemModel.MealsPaymentFilter> {
        fun bindTo(viewModel: MealsPaymentFilterViewModel)
        fun toggleItem(): Observable<String>
    }
}
