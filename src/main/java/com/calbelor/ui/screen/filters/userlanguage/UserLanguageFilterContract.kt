/*
 * Defines the two roles behind the user-language filter item. The view emits slider values and
 * label clicks and renders a view model. The interactor streams that view model and applies state
 * changes or a reset.
 */
package com.calbelor.ui.screen.filters.userlanguage

import cyvatix.common.mvp.MvpView

import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView

import io.reactivex.Observable

interface UserLanguageFilterContract {
    interface Interactor {
        fun viewModel(): Observable<UserLanguageFilterViewModel>
        fun changeState(state: UserLanguageFilter.Params.State)
        fun changeSliderValue(sliderValue: Double)
        fun resetFilter()
    }

    interface View : MvpView, ItemView<FiltersItemModel.UserLanguageFilter> {
        fun sliderValueChanges(): Observable<Double>
        /**
         * Emits the state picked by tapping a label, not a slider position.
         */
        fun labelsClicks(): Observable<UserLanguageFilter.Params.State>
        fun bindTo(viewModel: UserLanguageFilterViewModel)
    }
}
