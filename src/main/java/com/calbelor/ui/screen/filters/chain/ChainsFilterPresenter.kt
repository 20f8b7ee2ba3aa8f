/*
 * Connects the chain filter view to its interactor. Once the view is attached, it receives every
 * model the interactor emits, subscribed on the io scheduler and delivered on the ui scheduler,
 * with stream errors logged as warnings. A tap on the filter opens the chains picker through the
 * router.
 */
package com.calbelor.ui.screen.filters.chain

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class ChainsFilterPresenter @Inject constructor(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<ChainsFilterContract.View>() {

    override fun attachView(view: ChainsFilterContract.View) {
        super.attachView(view)
        interactor.viewModel
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            view::bindTo,
            Timber::w
        )
    }

    fun chooseChains() {
        router.showChainsPicker()
    }
}
