/*
 * Declares the roles of one route segment's filter screen. The interactor holds the selected
 * segment index and emits the screen's rows, and the view shows them. The presenter receives
 * clicks on airports and apply, chosen departure intervals and segment choices.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The filters of one segment of a complex route search.
 */
interface SegmentFiltersContract {

    interface View : MvpView {

        fun setData(items: List<FiltersListItem>)
    }

    interface Presenter : MvpPresenter<View> {

        fun airportsFiltersClicked()

        fun applyFiltersClicked()

        /**
         * segment gives the index of the segment the interval belongs to; tag may be null.
         */
        fun departureIntervalSelected(segment: Int, tag: String?)

        fun segmentIndexSelected(index: Int)
    }

    interface Interactor {

        var segmentIndex: Int

        fun observeViewModel(): Observable<List<FiltersListItem>>
    }
}
