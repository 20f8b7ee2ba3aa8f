/*
 * Pairs a reactive view with an interactor for the property-type filter. The interactor emits view
 * models and applies toggles, and the view renders those models and emits each user toggle as a
 * stream.
 */
package com.calbelor.ui.screen.filters.properties

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

interface PropertyTypesFilterContract {
    interface Interactor {
        fun viewModel(): Observable<PropertyTypesFilterViewModel>

        /**
         * propertyType is the key string of a view-model item: the type's index written as a
         * number.
         */
        fun togglePropertyType(propertyType: String)
        fun toggleExcludeDormitories(enabled: Boolean)
        fun toggleExcludeSoldOutProperties(enabled: Boolean)
    }

    interface View :
        MvpView,
        ItemView<FiltersItemModel.PropertyTypesFilter> {
        fun bindTo(viewModel: PropertyTypesFilterViewModel)

        fun togglePropertyType(): Observable<String>
        fun toggleExcludeDormitories(): Observable<Boolean>
        fun toggleExcludeSoldOutProperties(): Observable<Boolean>
    }
}
