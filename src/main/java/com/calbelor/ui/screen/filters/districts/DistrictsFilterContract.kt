/*
 * Defines the two sides of the districts filter row: a view that renders a multi-choice model, and
 * an interactor that streams that model and applies checkbox toggles.
 */
package com.calbelor.ui.screen.filters.districts

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface DistrictsFilterContract {

    interface View :
        MvpView,
        ItemView<FiltersItemModel.DistrictsFilter> {

        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {
        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: MultiChoiceFilterModel.Item)
    }
}
