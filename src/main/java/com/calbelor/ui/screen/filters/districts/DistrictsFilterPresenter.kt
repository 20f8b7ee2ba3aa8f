/*
 * Feeds interactor models to the districts filter view and forwards clicks to the router. On
 * attach it subscribes to the model stream on the io scheduler and binds each model on the ui
 * scheduler. Errors are only logged, and in Rx an error ends the stream, so the view gets no
 * further models.
 */
package com.calbelor.ui.screen.filters.districts

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class DistrictsFilterPresenter @Inject constructor(
    private val interactor: DistrictsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<DistrictsFilterContract.View>() {

    override fun attachView(view: DistrictsFilterContract.View) {
        super.attachView(view)

        val viewModel = interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())

        viewModel.subscribeUntilDetach(
            onNext = { view.bindTo(it) },
            onError = { t -> Timber.w(t) }
        )
    }

    fun chooseDistricts() {
        router.showDistrictsPicker()
    }
}
