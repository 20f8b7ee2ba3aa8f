/*
 * Declares the sorting picker's roles. The interactor supplies the SortingPickerItem list and
 * stores the chosen SortFactory.Type. The view shows the items, and the presenter receives the
 * selected item.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.sort.SortFactory

/**
 * The sorting picker of the filters screen.
 */
interface SortingPickerContract {

    interface View : MvpView {

        fun setData(data: List<SortingPickerItem>)
    }

    interface Presenter : MvpPresenter<View> {

        fun sortingTypeSelected(item: SortingPickerItem)
    }

    interface Interactor {

        fun getItemsList(): List<SortingPickerItem>

        fun setSortingType(type: SortFactory.Type)
    }
}
