/*
 * MVP contract of the agencies filter picker. The View only receives row lists, and the Presenter
 * also gets row callbacks through AgencyFiltersPickerAdapter.Callback. The Interactor streams the
 * rows through observeViewModel and offers checkAllAgencies and revertChangedFilters.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.filters.ui.agencies.picker.adapter.AgencyFiltersPickerAdapter
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The agencies filter picker: one row per agency, with select all.
 */
interface AgencyFiltersPickerContract {

    interface View : MvpView {

        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, AgencyFiltersPickerAdapter.Callback {

        fun applyFiltersClicked()

        fun upButtonClicked()
    }

    interface Interactor {

        fun checkAllAgencies(checked: Boolean)

        fun observeViewModel(): Observable<List<FiltersListItem>>

        fun revertChangedFilters()
    }
}
