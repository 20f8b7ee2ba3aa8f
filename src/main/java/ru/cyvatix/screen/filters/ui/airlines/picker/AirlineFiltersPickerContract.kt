/*
 * Declares the three roles of the airline filter picker. The interactor holds the filter state and
 * emits the list rows through observeViewModel. The view shows those rows. The presenter sits
 * between the two and also receives the list adapter's events.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.filters.ui.airlines.picker.adapter.AirlinePickerAdapter
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The airlines filter picker: alliances, low-cost airlines and one row per airline.
 */
interface AirlineFiltersPickerContract {

    interface View : MvpView {

        fun setData(items: List<FiltersListItem>)
    }

    /**
     * Because it extends the adapter's Callback, the same presenter object can be handed to the
     * list adapter to receive row events.
     */
    interface Presenter : MvpPresenter<View>, AirlinePickerAdapter.Callback {

        fun applyFiltersClicked()

        fun upButtonClicked()
    }

    interface Interactor {

        fun checkAllItems(checked: Boolean)

        fun checkLowcosters(checked: Boolean)

        fun observeViewModel(): Observable<List<FiltersListItem>>

        fun revertChangedFilters()

        fun setAllianceChecked(name: String, checked: Boolean)
    }
}
