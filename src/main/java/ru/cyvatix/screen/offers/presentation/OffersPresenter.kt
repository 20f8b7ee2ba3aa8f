/*
 * Loads offers, turns them into list items for OffersView and reacts to item actions coming back
 * from the view. Each attach starts a load and subscribes to viewActions. A load first binds
 * progress items, then fetches offers from the navigator and builds list items on the computation
 * scheduler. It then delivers the list, the no-results state or the error state on the main
 * thread.
 */
package ru.cyvatix.screen.offers.presentation

import cyvatix.common.mvp.presenter.BasePresenter

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.screen.offers.domain.OffersExternalNavigator
import ru.cyvatix.screen.offers.domain.OffersFilterInteractor
import ru.cyvatix.screen.offers.presentation.OffersView.Action
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

import timber.log.Timber

class OffersPresenter @Inject constructor(
    private val offersExternalNavigator: OffersExternalNavigator,
    private val offersFilterInteractor: OffersFilterInteractor
) : BasePresenter<OffersView>() {

    /**
     * Handed to the fragment's adapter; actions are handled only after attachView subscribes to
     * it.
     */
    val viewActions: PublishRelay<Action> = PublishRelay.create()

    override fun attachView(view: OffersView) {
        super.attachView(view)
        // Loading starts before the relay subscription, so actions pushed before the next line are
        // lost, because PublishRelay does not replay.
        loadData()
        subscribeUntilDetach(viewActions, ::handleAction, Timber::w)
    }

    fun loadData() {
        view?.bind(offersFilterInteractor.getAllOffersProgressItems())
        val offersSingle = offersExternalNavigator.loadOffers()
            // list items are built off the main thread
            .observeOn(Schedulers.computation())
            .map {
                // Stores the loaded directions in the interactor; the getter below reads that
                // state, so the two calls must stay in this order.
                offersFilterInteractor.initOffersListItemsFromDirections(it)
                offersFilterInteractor.getAllOffersListItems()
            }
            .observeOn(AndroidSchedulers.mainThread())
        offersSingle.subscribeUntilDetach(
            onSuccess = {
                if (hasOffers(it)) {
                    view?.bind(it)
                } else {
                    view?.showNoResults()
                }
            },
            onError = {
                view?.showError()
            }
        )
    }

    /**
     * True if at least one one-way or round-trip offer row exists. For example, a list of three
     * items holding neither kind yields false, which leads to showNoResults.
     */
    private fun hasOffers(offers: List<OffersListItem>): Boolean {
        return offers.any {
            it is OffersListItem.OneWayOfferListItem || it is OffersListItem.RoundTripOfferListItem
        }
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.OnOfferClick -> {
                offersExternalNavigator.handleOfferDirectionChosen(action.direction)
            }
            is Action.OnWeekdaysSelectedChanged -> {
                // Returns the resulting set of selected days. This set goes to the navigator, and
                // then the list is rebound from the interactor without a new load.
                val selectedDays = offersFilterInteractor.toggleDayOfWeekSelection(action.dayOfWeek, action.isSelected)
                offersExternalNavigator.handleWeekDayFilterApplying(selectedDays)
                view?.bind(offersFilterInteractor.getAllOffersListItems())
            }
        }
    }
}
