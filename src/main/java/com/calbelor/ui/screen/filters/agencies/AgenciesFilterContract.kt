/*
 * Pairs an agencies filter row view, which renders a multi-choice model, with an interactor that
 * streams that model and applies a single item's checked state to the filters.
 */
package com.calbelor.ui.screen.filters.agencies

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface AgenciesFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.AgenciesFilter> {
        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {
        fun getViewModel(): Observable<MultiChoiceFilterModel>
        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
