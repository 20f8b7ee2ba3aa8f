/*
 * When a view attaches, the presenter passes the view's query and submit streams to the
 * interactor. It subscribes on the io scheduler and observes on the ui scheduler. Each view model
 * goes to view.bindTo, and errors are logged with Timber.w, through subscribeUntilDetach.
 */
package com.calbelor.ui.screen.filters.name.picker

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class HotelNamePickerPresenter @Inject constructor(
    private val rxSchedulers: RxSchedulers,
    private val interactor: HotelNamePickerContract.Interactor
) : BasePresenter<HotelNamePickerContract.View>() {

    override fun attachView(view: HotelNamePickerContract.View) {
        super.attachView(view)
        interactor.viewModel(view.queryChanges(), view.querySubmits())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
    }
}
