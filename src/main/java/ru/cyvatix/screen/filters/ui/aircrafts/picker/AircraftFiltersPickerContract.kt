/*
 * MVP contract of the aircraft filter picker. The View only receives row lists, and the Presenter
 * also takes row events through AircraftFiltersPickerAdapter.Callback. The Interactor supplies the
 * rows as an Observable and provides checkAllAircrafts and revertChangedFilters.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter.AircraftFiltersPickerAdapter
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The aircraft filter picker: one row per aircraft model, with select all.
 */
interface AircraftFiltersPickerContract {

    interface View : MvpView {

        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View>, AircraftFiltersPickerAdapter.Callback {

        fun applyFiltersClicked()

        fun upButtonClicked()
    }

    interface Interactor {

        fun checkAllAircrafts(checked: Boolean)

        fun observeViewModel(): Observable<List<FiltersListItem>>

        fun revertChangedFilters()
    }
}
