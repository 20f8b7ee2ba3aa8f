/*
 * Connects the room amenities filter view to its interactor. The interactor's view model stream is
 * read on the io scheduler and bound to the view on the ui scheduler. Toggle keys from the view
 * flow back to the interactor on io.
 */
package com.calbelor.ui.screen.filters.amenities.room

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class RoomAmenitiesFilterPresenter @Inject constructor(
    private val interactor: RoomAmenitiesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<RoomAmenitiesFilterContract.View>() {

    override fun attachView(view: RoomAmenitiesFilterContract.View) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { view.bindTo(it) },
                Timber::w
            )
        // Toggle handling runs off the main thread, and errors in either stream are only logged as
        // warnings.
        view.toggleItem()
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(
                { interactor.toggleItem(it) },
                Timber::w
            )
    }
}
