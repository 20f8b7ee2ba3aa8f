/*
 * Connects the hotel amenities filter view to its interactor while the view is attached. View
 * models flow from the interactor into the view, and toggled item keys flow from the view back to
 * the interactor.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class HotelAmenitiesFilterPresenter @Inject constructor(
    private val interactor: HotelAmenitiesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<HotelAmenitiesFilterContract.View>() {

    override fun attachView(view: HotelAmenitiesFilterContract.View) {
        super.attachView(view)

        // Interactor work runs on the io scheduler and results come back on ui, because bindTo
        // touches views.
        interactor
            .viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                view::bindTo,
                Timber::w
            )

        // Toggle keys move off the UI thread before reaching the interactor; failures in either
        // stream are only logged.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                interactor::toggleItem,
                Timber::w
            )
    }
}
