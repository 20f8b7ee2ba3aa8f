/*
 * Declares both sides of the chain filter row. The view receives whole multi-choice models through
 * bindTo, and the interactor streams those models and applies a user's toggle of one item.
 */
package com.calbelor.ui.screen.filters.chain

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Item
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface ChainsFilterContract {

    interface View : MvpView, ItemView<FiltersItemModel.ChainsFilter> {

        fun bindTo(viewModel: MultiChoiceFilterModel)
    }

    interface Interactor {

        val viewModel: Observable<MultiChoiceFilterModel>

        fun toggleItem(item: Item)
    }
}
