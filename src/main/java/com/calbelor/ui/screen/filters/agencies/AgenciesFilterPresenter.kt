/*
 * Once a view attaches, subscribes to the interactor's agencies model on the io scheduler and
 * binds each emission to the view on the ui scheduler. Errors are only logged, and the
 * subscription is kept until the view detaches. chooseAgencies only hands off to the router's
 * agencies picker.
 */
package com.calbelor.ui.screen.filters.agencies

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class AgenciesFilterPresenter @Inject constructor(
    private val interactor: AgenciesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<AgenciesFilterContract.View>() {

    override fun attachView(view: AgenciesFilterContract.View) {
        super.attachView(view)

        interactor.getViewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { view.bindTo(it) },
                onError = { Timber.w(it) }
            )
    }

    fun chooseAgencies() {
        router.showAgenciesPicker()
    }
}
