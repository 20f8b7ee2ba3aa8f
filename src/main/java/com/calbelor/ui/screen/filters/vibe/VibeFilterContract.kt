/*
 * Defines the two sides of the vibe filter screen: a view that renders a view model and reports
 * toggles, and an interactor that supplies models.
 */
package com.calbelor.ui.screen.filters.vibe

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface VibeFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.VibeFilter> {

        fun bindTo(viewModel: VibeFilterViewModel)

        /**
         * Emits the key of each item the user toggles.
         */
        fun toggleItem(): Observable<String>
    }

    interface Interactor {
        fun viewModel(): Observable<VibeFilterViewModel>
        fun toggleItem(item: String)
    }
}
