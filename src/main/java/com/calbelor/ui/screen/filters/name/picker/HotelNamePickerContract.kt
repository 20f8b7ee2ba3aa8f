package com.calbelor.ui.screen.filters.name.picker

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface HotelNamePickerContract {

    interface Interactor {

        /**
         * Hotels of the results whose names match the typed query; a submitted query sets the
         * hotel name filter and closes the picker.
         */
        fun viewModel(queryChanges: Observable<String>, querySubmits: Observable<String>): Observable<HotelNamePickerViewModel>
    }

    interface View : MvpView {

        fun queryChanges(): Observable<String>

        fun querySubmits(): Observable<String>

        fun bindTo(viewModel: HotelNamePickerViewModel)
    }
}
