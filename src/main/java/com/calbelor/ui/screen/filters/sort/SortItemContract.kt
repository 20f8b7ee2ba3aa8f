/*
 * Defines the sort filter item's MVP pair: the view renders SortItemViewModel states and reports
 * clicks, while the interactor streams those states.
 */
package com.calbelor.ui.screen.filters.sort

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable
import kotlin.Unit

interface SortItemContract {

    interface View : MvpView, ItemView<FiltersItemModel.SortItem> {

        fun bindTo(viewModel: SortItemViewModel)
        fun viewClicks(): Observable<Unit>
    }

    interface Interactor {
        fun viewModel(): Observable<SortItemViewModel>
    }
}
