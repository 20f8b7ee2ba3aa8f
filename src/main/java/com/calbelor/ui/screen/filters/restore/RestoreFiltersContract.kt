/*
 * Restore-filters item contract: the view renders a RestoreFiltersViewModel and reports restore
 * clicks, its only action, to the presenter.
 */
package com.calbelor.ui.screen.filters.restore

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface RestoreFiltersContract {

    interface View : MvpView, ItemView<FiltersItemModel.RestoreFilters> {

        fun observeViewActions(): Observable<ViewAction>
        fun bindTo(viewModel: RestoreFiltersViewModel)
    }

    sealed class ViewAction {
        object OnRestoreClicked : ViewAction()
    }
}
