/*
 * Declares the roles of the airport filter picker. The interactor keeps the current segment index
 * and the filter state, and emits the list rows. The view shows those rows. The presenter, which
 * is also the adapter's callback, receives clicks and segment choices.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The airports filter picker: departure and arrival airports of each city.
 */
interface AirportFiltersPickerContract {

    interface View : MvpView {

        fun setData(data: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, AirportFiltersPickerAdapter.Callback {

        fun applyFiltersClicked()

        fun segmentIndexSelected(index: Int)

        fun upButtonClicked()
    }

    interface Interactor {

        /**
         * This property is mutable, so the segment can be switched on the same interactor. The
         * presenter's segmentIndexSelected takes an index of the same kind.
         */
        var segmentIndex: Int

        fun checkAllAirports(checked: Boolean)

        fun observeViewModel(): Observable<List<FiltersListItem>>

        fun revertChangedFilters()
    }
}
