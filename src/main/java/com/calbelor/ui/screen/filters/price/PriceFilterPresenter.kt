/*
 * Connects a price filter view to its interactor while the view is attached. Interactor view
 * models flow to the view, and label clicks, slider ranges and tracking changes flow back to the
 * interactor, with each stream's errors logged as warnings.
 */
package com.calbelor.ui.screen.filters.price

import cyvatix.common.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

open class PriceFilterPresenter<V : PriceFilterContract.View> @Inject constructor(
    private val interactor: PriceFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<V>() {

    override fun attachView(view: V) {
        super.attachView(view)
        // Work runs on the io scheduler, but results arrive on the ui scheduler, so bindTo runs on
        // the UI thread.
        interactor.viewModel().subscribeOn(rxSchedulers.io()).observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            { view.bindTo(it) },
            { Timber.w(it) }
        )
        // The reset and range handlers run on the io scheduler, off the view's thread.
        view.priceLabelClicks().observeOn(rxSchedulers.io()).subscribeUntilDetach(
            { interactor.resetPriceFilter() },
            { Timber.w(it) }
        )
        view.priceRangeChanges().observeOn(rxSchedulers.io()).subscribeUntilDetach(
            { interactor.changeSliderRange(it) },
            { Timber.w(it) })
        // With no observeOn here, tracking changes reach the interactor on whatever thread the
        // view emits on.
        view.priceRangeTrackingChanges().subscribeUntilDetach(
            { interactor.changePriceRangeTracking(it) },
            { Timber.w(it) })
    }
}
