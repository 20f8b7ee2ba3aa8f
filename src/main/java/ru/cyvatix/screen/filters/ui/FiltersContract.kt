/*
 * Declares the view, presenter and interactor roles of the ticket filters screen: the interactor
 * emits ViewModel snapshots, the view renders them or a loading state, and the presenter also acts
 * as the filter list adapter's callback.
 */
package ru.cyvatix.screen.filters.ui

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.Completable
import io.reactivex.Observable

interface FiltersContract {
    interface View : MvpView {
        fun setData(data: ViewModel)
        fun showLoading()
        fun showSightseeingFilterInfo()
    }

    interface Presenter : MvpPresenter<View>, FiltersListAdapter.Callback {
        fun applyFiltersClicked()
        fun resetFiltersClicked()
        fun onBackPressed()
    }

    interface Interactor {
        fun observeViewModel(): Observable<ViewModel>
        fun resetFilters()
        fun resetFiltersIfWasNotApplied()
        fun restorePreviousSearchFilters()
        fun applyFilters(): Completable
        fun departureTimeIntervalSelected(segment: Int, tag: String?)
    }

    /**
     * One screen snapshot: the rows, plus the flags and count that drive the reset button and
     * apply button label.
     */
    data class ViewModel(
        val items: List<FiltersListItem>,
        val isFilterEnabled: Boolean,
        val isSoftFiltered: Boolean,
        val filteredTicketsCount: Int
    )
}
