/*
 * Connects the offers filter screen to its interactor and router. On attach, interactor view
 * models are delivered to the view on the UI scheduler and each screen action is routed, both
 * until detach. Any action other than done marks the filters as changed, and detaching afterwards
 * sends analytics.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterUiAction.OnCheckedGlobalFiltersDisable
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterUiAction.OnDoneClick
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterUiAction.OnToggleBedTypeFilterItem
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterUiAction.OnToggleFilterItem
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterUiAction.OnToggleGroupItem
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

class OffersFilterPresenter @Inject constructor(
    private val interactor: OffersFilterInteractor,
    private val appRouter: AppRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<OffersFilterContract.View>() {

    /**
     * Nothing in this class resets the flag, so once set it stays true for later attaches of this
     * presenter.
     */
    private var isFiltersChanged = false

    override fun attachView(view: OffersFilterContract.View) {
        super.attachView(view)
        // The view model stream is moved onto the UI scheduler before binding; screen actions are
        // not.
        interactor.viewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo)
        view.screenActions()
            .subscribeUntilDetach(onNext = { handleUiAction(it) }, onError = Timber::w)
    }

    private fun handleUiAction(action: Any) {
        // Tapping done alone never counts as a change, so opening and closing the sheet sends no
        // analytics.
        if (action != OnDoneClick) {
            isFiltersChanged = true
        }
        when (action) {
            OnDoneClick -> appRouter.closeModalBottomSheet()
            is OnToggleGroupItem -> {
                interactor.toggleGroupItem(action.key)
            }
            is OnToggleFilterItem -> {
                interactor.toggleFilterItem(action.key)
            }
            is OnToggleBedTypeFilterItem -> {
                interactor.toggleBedTypeFilterItem(action.key)
            }
            is OnCheckedGlobalFiltersDisable -> {
                interactor.toggleDisableGlobalFilters(action.checked)
            }
        }
    }

    /**
     * Analytics are sent only after the base detach has run.
     */
    override fun detachView() {
        super.detachView()
        if (isFiltersChanged) {
            interactor.sendAnalytics()
        }
    }
}
