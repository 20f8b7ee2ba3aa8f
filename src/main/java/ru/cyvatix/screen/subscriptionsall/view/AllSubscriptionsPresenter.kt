/*
 * Shows the list of all subscriptions. It passes the interactor's state and error streams to the
 * view, and turns adapter clicks on tickets, directions and flexible items into interactor calls
 * or router navigation. attachView registers with the event bus and keeps the stream subscriptions
 * in disposables. detachView unregisters before the base class runs. Open actions check isActual
 * first and show an outdated message otherwise. A login-button bus event opens the login screen.
 */
package ru.cyvatix.screen.subscriptionsall.view

import cyvatix.common.performance.PerformanceMetric
import cyvatix.common.performance.PerformanceTracker

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.threeten.bp.DayOfWeek

import javax.inject.Inject

import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.subscriptions.LoginButtonClickedEvent
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.offers.domain.OffersExternalNavigator
import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsInteractor
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.screen.subscriptionsall.view.adapter.AllSubscriptionsAdapter

import timber.log.Timber

class AllSubscriptionsPresenter @Inject constructor(
    private val interactor: AllSubscriptionsInteractor,
    private val performanceTracker: PerformanceTracker,
    private val router: AllSubscriptionsRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<AllSubscriptionsView>(),
    AllSubscriptionsAdapter.TicketsSubscriptionsClickListener,
    AllSubscriptionsAdapter.DirectionsSubscriptionsClickLictener,
    AllSubscriptionsAdapter.FlexibleSubscriptionsClickListener,
    AllSubscriptionsAdapter.RemoveOutdatedClickListener {

    override fun attachView(view: AllSubscriptionsView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        // Only the error stream is switched to the UI scheduler; state emissions reach
        // view.showState on whatever thread the interactor emits on. The auth-status and
        // subscription-event subscriptions are returned as disposables and kept alongside the view
        // streams.
        disposables.addAll(
            interactor.stateObservable
                .subscribeBy { view.showState(it) },
            interactor.errorsObservable
                .observeOn(rxSchedulers.ui())
                .subscribeBy { view.showErrorMessage() },
            interactor.subscribeOnAuthStatus(),
            interactor.subscribeOnSubscriptionEvents()
        )
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistering before super.detachView stops bus events from reaching this presenter
        // while the view is being torn down.
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Tracing starts before navigation, so the SUBSCRIPTION_TICKET_OPEN measurement covers opening
     * the details screen.
     */
    override fun onTicketClicked(ticket: SubscriptionsTicket) {
        if (ticket.isActual) {
            performanceTracker.startTracing(PerformanceMetric.SUBSCRIPTION_TICKET_OPEN)
            router.openTicketDetails(ticket.ticketDbModel)
        } else {
            view.showSubscriptionOutdatedMessage()
        }
    }

    override fun onDirectionClicked(direction: SubscriptionsDirection) {
        if (direction.isActual) {
            performanceTracker.startTracing(PerformanceMetric.SUBSCRIPTION_SEARCH_STARTUP)
            // The interactor is given the direction before the search screen is opened.
            interactor.startSearch(direction.directionDbModel)
            router.openSearchScreen()
        } else {
            view.showSubscriptionOutdatedMessage()
        }
    }

    override fun onFlexibleClicked(flexibleListItem: SubscriptionFlexibleListItem) {
        if (flexibleListItem.isActual) {
            // The offers sheet is driven by this anonymous navigator, which captures the clicked
            // item; the sheet calls back into it to load offers and to report the chosen
            // direction.
            router.openFlexibleOffers(
                flexibleListItem,
                object : OffersExternalNavigator {
                    // The week-day filter is not offered: applying it would change nothing below.
                    override fun isFilterAvailable(): Boolean = false

                    // Offers are delivered on the UI scheduler, so subscribers can update views
                    // directly.
                    override fun loadOffers(): Single<List<OffersDirection>> {
                        return interactor.loadOffersFor(flexibleListItem.flexibleDbModel)
                            .observeOn(rxSchedulers.ui())
                    }

                    // A chosen offer starts a search and then uses the same search-screen
                    // navigation as a direction click.
                    override fun handleOfferDirectionChosen(direction: OffersDirection) {
                        interactor.startSearchForOffer(direction)
                        router.openSearchScreen()
                    }

                    override fun handleWeekDayFilterApplying(weekDays: Set<DayOfWeek>) {}
                }
            )
        } else {
            view.showSubscriptionOutdatedMessage()
        }
    }

    /**
     * Remove and update actions skip the isActual check that the open actions make.
     */
    override fun onTicketRemoveClicked(ticket: SubscriptionsTicket) {
        interactor.removeTicketSubscription(ticket)
    }

    override fun onDirectionRemoveClicked(direction: SubscriptionsDirection) {
        interactor.removeDirectionSubscription(direction)
    }

    override fun onFlexibleRemoveClicked(flexibleListItem: SubscriptionFlexibleListItem) {
        interactor.removeFlexibleSubscription(flexibleListItem)
    }

    override fun onTicketUpdateClicked(ticket: SubscriptionsTicket) {
        interactor.updateTicketSubscription(ticket)
    }

    override fun onDirectionUpdateClicked(direction: SubscriptionsDirection) {
        interactor.updateDirectionSubscription(direction)
    }

    override fun onDirectionSettingsClicked(direction: SubscriptionsDirection) {
        router.openSettingsBottomSheet(direction.directionDbModel.getDirectionId())
    }

    override fun onFlexibleUpdateClicked(flexibleListItem: SubscriptionFlexibleListItem) {
        interactor.updateFlexibleSubscription(flexibleListItem)
    }

    /**
     * Failures are only logged; the view gets no message.
     */
    override fun onRemoveOutdatedClicked() {
        interactor.removeOutdatedSubscriptions()
            .subscribeBy(onError = { Timber.e(it) })
            .addTo(disposables)
    }

    fun reloadSubscriptions() {
        // The disposable returned by the reload is kept with the presenter's other subscriptions.
        interactor.reloadSubscriptions()
            .addTo(disposables)
    }

    /**
     * Otto delivers this event only while the presenter is registered, between attachView and
     * detachView.
     */
    @Subscribe
    fun onLoginButtonClickedEvent(event: LoginButtonClickedEvent) {
        router.openLogin()
    }
}
