/*
 * Wires the row on attach: view models flow from the interactor into the view, row taps open the
 * name picker and clear taps reset the filter. All three subscriptions are disposed when the view
 * detaches.
 */
package com.calbelor.ui.screen.filters.name

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class HotelNameFilterPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: HotelNameFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<HotelNameFilterContract.View>() {

    override fun attachView(view: HotelNameFilterContract.View) {
        super.attachView(view)

        // The stream is built on the io scheduler and bound on the ui scheduler, because bindTo
        // changes views.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewClicks()
            .subscribeUntilDetach({ router.showHotelNamePicker() }, Timber::w)

        view.clearClicks()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach({ interactor.clear() }, Timber::w)
    }
}
